/*
 * Holds a payment amount kept as a string and a tencentid string, each with a plain getter and
 * setter.
 */
package com.vallevan.gyyk.entity;

public class OnlinePayBean {
    private String money;
    private String tencentid;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTencentid() {
        return tencentid;
    }

    public void setTencentid(String tencentid) {
        this.tencentid = tencentid;
    }
}
