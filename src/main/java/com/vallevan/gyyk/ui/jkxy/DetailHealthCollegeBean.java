/*
 * Holds one health-college article, its id, title and picture, as a plain bean with no logic;
 * unset fields stay null.
 */
package com.vallevan.gyyk.ui.jkxy;

/**
 * An article of a health-college channel.
 */
public class DetailHealthCollegeBean {
    private String id;
    private String title;
    private String showPic;

    public DetailHealthCollegeBean() {
    }

    /**
     * Nothing checks the id, so a null or empty value passes through unchanged.
     */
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

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }
}
