/*
 * Pairs a closing reason's id with its display title, both plain strings set after the no-argument
 * constructor.
 */
package com.vallevan.gyyk.ui.my.setup.zhuxiao;

/**
 * A reason offered for closing the account.
 */
public class ZhuXiaoReason {
    private String id;
    private String title;

    public ZhuXiaoReason() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
