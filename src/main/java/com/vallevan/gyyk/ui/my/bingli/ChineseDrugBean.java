/*
 * Holds one drug's name, count and way of use as plain strings, read and written through getters
 * and setters; WestDrugBean extends it with two more fields.
 */
package com.vallevan.gyyk.ui.my.bingli;

//药物对象

public class ChineseDrugBean {

    private String drugName;
    private String drugCount;
    private String drugWay;

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getDrugCount() {
        return drugCount;
    }

    public void setDrugCount(String drugCount) {
        this.drugCount = drugCount;
    }

    public String getDrugWay() {
        return drugWay;
    }

    public void setDrugWay(String drugWay) {
        this.drugWay = drugWay;
    }
}
