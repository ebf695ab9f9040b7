package com.vallevan.gyyk.entity;

/**
 * A hospital: name, HTML content and icon. Also the hospital object of DoctorBean.
 */
public class HospitalBean {
    private String name;
    /**
     * HTML markup to be rendered, not shown as plain text.
     */
    private String content;
    /**
     * A single image; HospitalBean has no logo field.
     */
    private String icon;

    public HospitalBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
