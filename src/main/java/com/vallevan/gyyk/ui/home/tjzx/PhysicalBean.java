package com.vallevan.gyyk.ui.home.tjzx;

/**
 * A page of the medical centre: its tab title and HTML content.
 */
public class PhysicalBean {
    private String title;
    /**
     * HTML markup, so it needs a view that renders HTML rather than plain text.
     */
    private String content;

    public PhysicalBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
