/*
 * Pairs an id with a display name for one popup entry; both are strings that stay null until their
 * setters run.
 */
package com.vallevan.gyyk.newFunction.bean;

/**
 * An entry of a selection popup.
 */
public class Popwin {
    private String id;
    private String name;

    public Popwin() {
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
}
