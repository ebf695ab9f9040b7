package com.vallevan.gyyk.entity;

/**
 * A doctor-search history entry; the list is stored as JSON under HISTORY_KEY.
 */
public class HistoryBean {
    private String title;

    public HistoryBean() {
    }

    /**
     * Used to add a search term. The no-arg constructor is for parsing.
     */
    public HistoryBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
