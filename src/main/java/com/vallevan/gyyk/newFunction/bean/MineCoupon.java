/*
 * Holds one coupon's name, remark, validity text and picture as four strings, each null until its
 * setter runs and returned unchanged by its getter.
 */
package com.vallevan.gyyk.newFunction.bean;

/**
 * A coupon of the user.
 */
public class MineCoupon {
    private String name;
    private String remark;
    /**
     * Validity is plain text; nothing here parses it or checks whether the coupon can still be
     * used.
     */
    private String validate;
    private String picture;

    public MineCoupon() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
