package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription;

/**
 * The payment state of a prescription: type "1" = still to pay, time = ms left to pay
 * (0 or less = expired).
 */
public class PrescriptionPayInfo {
    /**
     * Compared as a string: use "1".equals(type), which also copes with a reply that has no type.
     */
    private String type;
    /**
     * A primitive, so a time left out of the reply stays 0, which counts as expired.
     */
    private long time;
    private String money;
    private String boilmoney;

    public PrescriptionPayInfo() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBoilmoney() {
        return boilmoney;
    }

    public void setBoilmoney(String boilmoney) {
        this.boilmoney = boilmoney;
    }
}
