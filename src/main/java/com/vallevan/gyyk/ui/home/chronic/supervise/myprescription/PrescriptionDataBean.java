/*
 * Holds one prescription record as filled from the server response by FastJsonTo.StringToList, and
 * is read by MyPrescriptionNewAdapter to draw a row. It is a plain bean with a getter and setter
 * per field and no checks, so every value arrives exactly as parsed. Fields absent from the
 * response stay null for strings and 0 for ints.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription;

public class PrescriptionDataBean {

    /**
     * Kept as a String. The adapter appends an empty string to it and hands the result to
     * BaseTools.stampToDate for display.
     */
    private String createDate;
    private String doctorTel;
    private String recipename;
    private String drugtypeName;
    private int recipeid;
    private String name;
    /**
     * Compared as text with "1" for unpaid rows, where "1" makes the adapter show the expired
     * marker.
     */
    private String state;
    /**
     * The adapter styles the pay button of a type "1" list only when this field is 0.
     */
    private int isPay;
    private int doctorid;
    private int drugtypeid;
    private String doctorName;
    private String tencentid;

    /**
     * Shown only when the adapter's list type is "3".
     */
    private int infusionCount;
    /**
     * This field is separate from the adapter's own String type; a value of 4 here makes the
     * adapter show the extra icon on the row.
     */
    private int type;
    /**
     * The price is kept as a String; when it is null or empty, the adapter shows 0 instead.
     */
    private String canprice;

    public String getCanprice() {
        return canprice;
    }

    public void setCanprice(String canprice) {
        this.canprice = canprice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInfusionCount() {
        return infusionCount;
    }

    public void setInfusionCount(int infusionCount) {
        this.infusionCount = infusionCount;
    }

    public String getTencentid() {
        return tencentid;
    }

    public void setTencentid(String tencentid) {
        this.tencentid = tencentid;
    }

    public int getDrugtypeid() {
        return drugtypeid;
    }

    public void setDrugtypeid(int drugtypeid) {
        this.drugtypeid = drugtypeid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDoctorTel() {
        return doctorTel;
    }

    public void setDoctorTel(String doctorTel) {
        this.doctorTel = doctorTel;
    }

    public String getRecipename() {
        return recipename;
    }

    public void setRecipename(String recipename) {
        this.recipename = recipename;
    }

    public String getDrugtypeName() {
        return drugtypeName;
    }

    public void setDrugtypeName(String drugtypeName) {
        this.drugtypeName = drugtypeName;
    }

    public int getRecipeid() {
        return recipeid;
    }

    public void setRecipeid(int recipeid) {
        this.recipeid = recipeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(int doctorid) {
        this.doctorid = doctorid;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
