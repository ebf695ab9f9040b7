/*
 * Stores a small labelled item as seven text fields. Five of them have both a getter and a setter,
 * while time and week have only setters.
 */
package com.vallevan.gyyk.entity;

/**
 * A tab, category or name/value line. DateUtil also uses it for a day (time in epoch seconds,
 * week name).
 */
public class TitleBean {
    private String id;
    private String name;
    private String value;
    private String category;
    private String icon;
    private String time;
    private String week;

    public TitleBean() {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * time and week are write-only in this class: no getter exists, so values passed to these
     * setters can't be read back through TitleBean.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
