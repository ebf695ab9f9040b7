package com.vallevan.gyyk.ui.other.wechatlogin;

import com.vallevan.gyyk.entity.ToastBean;

/**
 * The reply of a WeChat login. state "no" means the WeChat account is not bound to a phone yet;
 * then ACCESS_TOKEN and OPENID are passed on to the binding step. Otherwise it carries the login
 * as ToastBean does: token, im, tencentim/tencentsig and the user fields.
 * ACCESS_TOKEN is public because Kotlin reads it as a field (bean.ACCESS_TOKEN); OPENID is read
 * through getOPENID(), which Kotlin also sees as bean.openid.
 */
public class WXLoginBean extends ToastBean {

    private String state;
    public String ACCESS_TOKEN;
    private String OPENID;

    public WXLoginBean() {
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    public void setACCESS_TOKEN(String ACCESS_TOKEN) {
        this.ACCESS_TOKEN = ACCESS_TOKEN;
    }

    public String getOPENID() {
        return OPENID;
    }

    public void setOPENID(String OPENID) {
        this.OPENID = OPENID;
    }
}
