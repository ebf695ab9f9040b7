/*
 * Holds the signed-in user's profile as seven text fields with a getter and setter each, all null
 * until set. Age is text rather than a number. The identifier is called userId here but id in
 * ToastBean, so copying between them needs an explicit mapping.
 */
package com.vallevan.gyyk.entity;

/**
 * The signed-in user's profile.
 */
public class UserBean {

    /**
     * No constructor is declared, so Java supplies the implicit no-argument one.
     */
    private String userId;
    private String name;
    private String sex;
    private String age;
    private String identity;
    private String icon;
    private String address;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
