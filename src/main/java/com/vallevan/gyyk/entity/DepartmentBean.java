/*
 * A department tree node parsed from JSON. Each node names itself and holds its sub-departments,
 * so one class describes every level of the tree.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * A department or doctor group, with its sub-departments in children.
 */
public class DepartmentBean {
    private String id;
    private String name;
    private String icon;
    private String logo;
    /**
     * Null when the reply has no children key, and possibly empty otherwise; a recursive walk must
     * check for both before descending.
     */
    private List<DepartmentBean> children;

    public DepartmentBean() {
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<DepartmentBean> getChildren() {
        return children;
    }

    public void setChildren(List<DepartmentBean> children) {
        this.children = children;
    }
}
