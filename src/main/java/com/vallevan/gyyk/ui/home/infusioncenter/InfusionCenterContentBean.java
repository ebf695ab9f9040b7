package com.vallevan.gyyk.ui.home.infusioncenter;

/**
 * A page of the infusion centre: its tab title and picture.
 */
public class InfusionCenterContentBean {
    private String name;
    private String picture;

    /**
     * The empty constructor and setters let the JSON parser fill the bean.
     */
    public InfusionCenterContentBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
