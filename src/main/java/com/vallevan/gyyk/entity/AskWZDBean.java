/*
 * Holds a consultation fee kept as a string and an integer sheet id, each with a plain getter and
 * setter.
 */
package com.vallevan.gyyk.entity;

public class AskWZDBean {
    private String talkfee;

    public String getTalkfee() {
        return talkfee;
    }

    public void setTalkfee(String talkfee) {
        this.talkfee = talkfee;
    }

    private int sheetid;

    public int getSheetid() {
        return sheetid;
    }

    public void setSheetid(int sheetid) {
        this.sheetid = sheetid;
    }
}
