package com.vallevan.gyyk.wxapi;

/**
 * An EventBus event: a code and optional data. Codes posted: 1 = the doctor page was left,
 * 1001 = consultation paid (data = the consultation sheet id), 1002 = the WeChat pay flow ended.
 */
public class EventMsg {

    private int code;
    /**
     * Null when made with the code-only constructor.
     */
    private String data;

    public EventMsg(int code) {
        this.code = code;
    }

    public EventMsg(int code, String data) {
        this.code = code;
        this.data = data;
    }
}
