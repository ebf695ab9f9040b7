/*
 * Holds one entry of the medical-record list as plain strings that are filled through setters and
 * read back through getters, with no checks on any value.
 */
package com.vallevan.gyyk.ui.my.bingli;

/**
 * An item of the medical-record list; createDate is a millisecond time stamp.
 */
public class MedicalRecordsBean {
    private String doctorIcon;
    private String doctorName;
    private String depName;
    /**
     * createDate is kept as text rather than a long, so BaseTools.stampToDate can turn it into a
     * date. That method returns "" for null or "null" and gives back text that is not a number
     * unchanged.
     */
    private String createDate;
    private String recipeid;
    private String drugtypeid;

    /**
     * The no-argument constructor and setters let a reflection-based parser, such as fastjson's
     * JSON.parseArray used in BaseTools, build the bean.
     */
    public MedicalRecordsBean() {
    }

    public String getDoctorIcon() {
        return doctorIcon;
    }

    public void setDoctorIcon(String doctorIcon) {
        this.doctorIcon = doctorIcon;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRecipeid() {
        return recipeid;
    }

    public void setRecipeid(String recipeid) {
        this.recipeid = recipeid;
    }

    public String getDrugtypeid() {
        return drugtypeid;
    }

    public void setDrugtypeid(String drugtypeid) {
        this.drugtypeid = drugtypeid;
    }
}
