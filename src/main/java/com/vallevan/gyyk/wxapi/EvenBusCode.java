/*
 * Serializable holder posted over EventBus after a WeChat SDK callback. It carries the SDK
 * response and the local class name of the activity that was current when the callback arrived. It
 * also holds an integer refresh code, which stays 0 unless set through the constructor or the
 * setter.
 */
package com.vallevan.gyyk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.Serializable;

/**
 * 发送微信请求返回值实体类
 * **/
public class EvenBusCode implements Serializable {

    //调用的页面
    private String ac;
    private int refresh_code;

    private BaseResp baseResp;

    public EvenBusCode() {
    }

    public EvenBusCode(int code) {
        refresh_code = code;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public BaseResp getBaseResp() {
        return baseResp;
    }

    public void setBaseResp(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

    public int getRefresh_code() {
        return refresh_code;
    }

    public void setRefresh_code(int refresh_code) {
        this.refresh_code = refresh_code;
    }
}
