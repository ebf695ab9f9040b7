/*
 * Stores one answer option of a self-assessment question: its id, its text and a selection flag.
 */
package com.vallevan.gyyk.entity;

/**
 * One option of a self-assessment question; is_select marks the user's choice.
 */
public class OptionBean {
    private String id;
    private String item;
    private boolean is_select;

    public OptionBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * The getter name is the field name is_select with the boolean "is" prefix added. Renaming the
     * field changes the accessor names callers use.
     */
    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
