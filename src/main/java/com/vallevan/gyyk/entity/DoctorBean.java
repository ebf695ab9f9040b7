/*
 * A doctor as parsed from JSON, with the hospital and department nested as their own objects.
 * Numbers that the screen formats are typed as numbers, and the other values are kept as text.
 */
package com.vallevan.gyyk.entity;

/**
 * A doctor. sex 1 means female; visitmoney is a number because it goes through DecimalFormat.
 */
public class DoctorBean {
    private String id;
    private String name;
    private String position;
    private String primary;
    private String marks;
    private String icon;
    /**
     * 0 when the reply omits it, which is neither 1 nor any other coded value, so display code
     * needs a fallback.
     */
    private int sex;
    /**
     * A second fee field kept as text beside visitmoney; nothing here ties the two together.
     */
    private String money;
    /**
     * 0.0 when absent, so a missing fee is formatted as a zero amount rather than left out.
     */
    private double visitmoney;
    /**
     * Null when the reply has no hospital object, and the same holds for department; check before
     * calling getName().
     */
    private HospitalBean hospital;
    private DepartmentBean department;

    public DoctorBean() {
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public double getVisitmoney() {
        return visitmoney;
    }

    public void setVisitmoney(double visitmoney) {
        this.visitmoney = visitmoney;
    }

    public HospitalBean getHospital() {
        return hospital;
    }

    public void setHospital(HospitalBean hospital) {
        this.hospital = hospital;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }
}
