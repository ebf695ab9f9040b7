package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * The home-page reply (Home/getHome), as HomeFragment reads it: the chronic-disease hot articles,
 * the user's health manager (saved for the manager dialogs), the app's download link (shared from
 * the "my" tab) and the number of unread messages.
 */
public class HomeBean {
    private List<ArticleBean> article;
    private String managerName;
    private String managerTel;
    private String downloadUrl;
    private int msgNum;

    public HomeBean() {
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerTel() {
        return managerTel;
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
