/*
 * Describes one bookable slot: its id, time text, half-day marker, price and two status texts, all
 * plain strings read and set without checks.
 */
package com.vallevan.gyyk.entity;

/**
 * An appointment time slot; ap is "am" or "pm", full and yz are status texts.
 */
public class OrderTimeBean {
    private String id;
    private String time;
    private String ap;
    /**
     * Price kept as text, so any sum or comparison needs parsing first, and a null or non-numeric
     * value would fail at that point.
     */
    private String money;
    private String full;
    private String yz;

    public OrderTimeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getYz() {
        return yz;
    }

    public void setYz(String yz) {
        this.yz = yz;
    }
}
