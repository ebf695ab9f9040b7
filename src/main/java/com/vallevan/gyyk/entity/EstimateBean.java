/*
 * A self-assessment topic parsed from JSON: an id and a display name, both strings left null when
 * absent.
 */
package com.vallevan.gyyk.entity;

/**
 * A self-assessment topic.
 */
public class EstimateBean {
    private String id;
    private String name;

    public EstimateBean() {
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
