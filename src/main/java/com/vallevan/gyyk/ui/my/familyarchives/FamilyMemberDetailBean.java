/*
 * Carries one family member's details as strings, each set and read through its own accessor pair
 * with no checks. sex and himself are flags written as the text "1", so compare them as strings,
 * e.g. "1".equals(getSex()).
 */
package com.vallevan.gyyk.ui.my.familyarchives;

/**
 * A family member's detail; sex "1" = female, himself "1" = the account owner.
 */
public class FamilyMemberDetailBean {
    private String name;
    private String identity;
    private String sex;
    /**
     * age is text rather than an int, so a missing age stays null instead of reading as 0.
     */
    private String age;
    private String tel;
    private String himself;

    public FamilyMemberDetailBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getHimself() {
        return himself;
    }

    public void setHimself(String himself) {
        this.himself = himself;
    }
}
