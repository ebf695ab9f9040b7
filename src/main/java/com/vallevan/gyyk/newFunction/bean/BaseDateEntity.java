package com.vallevan.gyyk.newFunction.bean;

import java.io.Serializable;

/**
 * Base of a calendar cell: the date and whether the user selected it.
 */
public class BaseDateEntity implements Serializable {
    /**
     * Fixed at 1 so saved cells stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    /**
     * Not set by the constructor, so every new cell starts unselected.
     */
    private boolean select;

    public BaseDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
