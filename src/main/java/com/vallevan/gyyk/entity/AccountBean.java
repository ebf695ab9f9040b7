package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * A node of the fast-consultation account tree: group, then child, then account; each level
 * keeps the next one in list.
 */
public class AccountBean {
    private String name;
    private String icon;
    private String account;
    private String remarks;
    /**
     * The next level down. Every level is the same type, so only the depth tells a group from a
     * child or an account.
     */
    private List<AccountBean> list;

    public AccountBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<AccountBean> getList() {
        return list;
    }

    public void setList(List<AccountBean> list) {
        this.list = list;
    }
}
