/*
 * Holds the account's binding state in three strings with getters and setters and no logic. The
 * states are text, so they are tested with "0".equals(...) rather than compared as numbers, and a
 * null state equals neither value.
 */
package com.vallevan.gyyk.ui.my.account;

/**
 * Whether WeChat is bound and a password is set ("0" = no), and the WeChat nickname.
 */
public class AccountStateBean {
    private String weChatState;
    private String passwordState;
    private String nickName;

    public AccountStateBean() {
    }

    public String getWeChatState() {
        return weChatState;
    }

    public void setWeChatState(String weChatState) {
        this.weChatState = weChatState;
    }

    public String getPasswordState() {
        return passwordState;
    }

    public void setPasswordState(String passwordState) {
        this.passwordState = passwordState;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
