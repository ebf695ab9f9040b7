package com.vallevan.gyyk.view.wheel.bean;

/**
 * A year of the year picker and its label, e.g. 1990 and "1990年".
 */
public class AgeBean {
    /**
     * 0 and null until the setters run.
     */
    private int year;
    private String name;

    public AgeBean() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
