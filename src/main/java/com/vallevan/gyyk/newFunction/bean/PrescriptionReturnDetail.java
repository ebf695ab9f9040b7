/*
 * Holds one prescription drug line as six strings, the same shape as PresDetail but with usages
 * instead of company; every field is null until its setter runs.
 */
package com.vallevan.gyyk.newFunction.bean;

/**
 * A drug line of a prescription; price and num are numeric strings.
 */
public class PrescriptionReturnDetail {
    private String drugName;
    /**
     * Stored as text even though it holds a number; parsing and any rounding are left to callers.
     */
    private String num;
    private String unit;
    private String specification;
    /**
     * usages is free text, stored and returned unchanged.
     */
    private String usages;
    private String price;

    public PrescriptionReturnDetail() {
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUsages() {
        return usages;
    }

    public void setUsages(String usages) {
        this.usages = usages;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
