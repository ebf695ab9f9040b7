/*
 * Carries an order record id, a canPay value kept as a string and an integer type, each read and
 * written through getters and setters with no logic tying them together.
 */
package com.vallevan.gyyk.entity;

public class CreateInfusOrderBean {

    private String orderRecordId;
    private String canPay;
    private int type;

    public String getOrderRecordId() {
        return orderRecordId;
    }

    public void setOrderRecordId(String orderRecordId) {
        this.orderRecordId = orderRecordId;
    }

    public String getCanPay() {
        return canPay;
    }

    public void setCanPay(String canPay) {
        this.canPay = canPay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
