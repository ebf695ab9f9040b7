package com.vallevan.gyyk.entity;

import com.vallevan.gyyk.newFunction.bean.MineMsg;

import java.util.List;

/**
 * The home-page reply (Home/getHome), as HomeFragment reads it: the chronic-disease hot articles,
 * the user's health manager (saved for the manager dialogs), the app's download link (shared from
 * the "my" tab) and the current notices (the messages centre's; the unread badge counts those not
 * read on this phone).
 */
public class HomeBean {
    /**
     * Null when the reply omits it, not an empty list; check before iterating.
     */
    private List<ArticleBean> article;
    private String managerName;
    private String managerTel;
    /**
     * Null when absent; check it before sharing.
     */
    private String downloadUrl;
    /**
     * Null when absent. Only notices sent in this reply can be counted.
     */
    private List<MineMsg> notice;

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

    public List<MineMsg> getNotice() {
        return notice;
    }

    public void setNotice(List<MineMsg> notice) {
        this.notice = notice;
    }
}
