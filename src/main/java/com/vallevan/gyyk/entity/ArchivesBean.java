package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * A health archive. sex is 1 (female) or 2 (male) and age 0 means unknown; archives is passed
 * on to MyArchivesFragment as a JSON array of TitleBean.
 */
public class ArchivesBean {
    private String name;
    /**
     * Defaults to 0 when the reply omits it. 0 is neither female nor male.
     */
    private int sex;
    /**
     * An omitted age also reads as 0, the unknown value.
     */
    private int age;
    private String identity;
    /**
     * Stays null when the reply has none; check it before handing it on.
     */
    private List<TitleBean> archives;

    public ArchivesBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public List<TitleBean> getArchives() {
        return archives;
    }

    public void setArchives(List<TitleBean> archives) {
        this.archives = archives;
    }
}
