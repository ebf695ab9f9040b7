package com.vallevan.gyyk.entity;

/**
 * One field of a sign-up form: its name and the value the user typed. Lists of these are sent
 * back as JSON with the keys name and value.
 */
public class EditsBean {
    /**
     * Renaming a field here changes the JSON key sent back.
     */
    private String name;
    private String value;

    public EditsBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
