package com.vallevan.gyyk.ui.other.wechatlogin;

import com.vallevan.gyyk.entity.ToastBean;

/**
 * The reply of a WeChat login. state "no" means the WeChat account is not bound to a phone yet;
 * then ACCESS_TOKEN and OPENID are passed on to the binding step. Otherwise it carries the login
 * like ToastBean: token, im, tencentim/tencentsig and the user fields (types as in UserBean).
 * ACCESS_TOKEN is public because Kotlin reads it as a field (bean.ACCESS_TOKEN); OPENID is read
 * through getOPENID(), which Kotlin also sees as bean.openid.
 */
public class WXLoginBean {

    private String state;
    public String ACCESS_TOKEN;
    private String OPENID;
    private String token;
    private ToastBean.ImBean im;
    private String tencentim;
    private String tencentsig;
    private String id;
    private String name;
    private String sex;
    private String age;
    private String identity;
    private String icon;
    private String address;
    private String nickname;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ToastBean.ImBean getIm() {
        return im;
    }

    public void setIm(ToastBean.ImBean im) {
        this.im = im;
    }

    public String getTencentim() {
        return tencentim;
    }

    public void setTencentim(String tencentim) {
        this.tencentim = tencentim;
    }

    public String getTencentsig() {
        return tencentsig;
    }

    public void setTencentsig(String tencentsig) {
        this.tencentsig = tencentsig;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
