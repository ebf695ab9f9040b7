/*
 * Holds one doctor from a by-date search as plain strings. It has a public no-argument constructor
 * and a getter and setter for each field, the shape that fastjson-style mappers fill.
 */
package com.vallevan.gyyk.newFunction.bean;

/**
 * A doctor found by date; sex is "1" for female.
 */
public class DateSearchDoctor {
    /**
     * All seven fields start null and the getters return them as stored, so callers must cope with
     * null in any of them.
     */
    private String id;
    private String name;
    private String position;
    private String primary;
    private String depName;
    private String icon;
    private String sex;

    public DateSearchDoctor() {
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the raw text; no mapping to a label happens here.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
