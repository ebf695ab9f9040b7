/*
 * Describes one care plan document by name, plan date and the address of its file, all stored as
 * plain strings.
 */
package com.vallevan.gyyk.entity;

/**
 * A care plan document.
 */
public class PlanBean {
    private String name;
    private String planDate;
    private String fileUrl;

    public PlanBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    /**
     * Returns the stored text unchanged, and null until it is set.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
