/*
 * Carries one monitoring topic as five text fields, each read and written through its own getter
 * and setter with no checks.
 */
package com.vallevan.gyyk.entity;

/**
 * A monitoring topic.
 */
public class MonitorBean {
    private String id;
    private String title;
    private String text;
    private String marks;
    private String showPic;

    /**
     * The no-argument constructor leaves every field null, so readers must handle a null title,
     * text or picture until the setters run.
     */
    public MonitorBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }
}
