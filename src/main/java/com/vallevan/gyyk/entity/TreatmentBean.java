/*
 * Splits departments into a special list and a normal list, both of DepartmentBean, stored and
 * returned as given and null until set.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

public class TreatmentBean {
    private List<DepartmentBean> special;
    private List<DepartmentBean> normal;

    public List<DepartmentBean> getSpecial() {
        return special;
    }

    public void setSpecial(List<DepartmentBean> special) {
        this.special = special;
    }

    public List<DepartmentBean> getNormal() {
        return normal;
    }

    public void setNormal(List<DepartmentBean> normal) {
        this.normal = normal;
    }
}
