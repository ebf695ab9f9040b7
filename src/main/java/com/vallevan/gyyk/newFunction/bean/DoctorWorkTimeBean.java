package com.vallevan.gyyk.newFunction.bean;

/**
 * Whether a doctor can be consulted now: code 1 = chat now, 2 = apply first, 3 = off duty;
 * talkfee is the consultation fee.
 */
public class DoctorWorkTimeBean {
    /**
     * Stays 0 when unset, which matches none of 1, 2 or 3.
     */
    private int code;
    private String talkfee;

    public DoctorWorkTimeBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getTalkfee() {
        return talkfee;
    }

    public void setTalkfee(String talkfee) {
        this.talkfee = talkfee;
    }
}
