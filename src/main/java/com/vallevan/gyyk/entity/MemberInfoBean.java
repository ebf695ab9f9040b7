/*
 * Holds one family member's record as six text fields, each with a plain getter and setter and no
 * checks. Every field is a String, so the whole object can go through Java serialization.
 */
package com.vallevan.gyyk.entity;

import java.io.Serializable;

/**
 * A family member. Serializable because it is passed as the "archivesBean" extra; sex is "1"
 * (female) or "2" (male).
 */
public class MemberInfoBean implements Serializable {
    /**
     * Fixed at 1 so a serialized instance still reads back after compatible field changes.
     * Changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String sex;
    /**
     * Stored as text, not a number, so any arithmetic on age needs parsing by the caller.
     */
    private String age;
    private String identity;
    private String tel;

    public MemberInfoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
