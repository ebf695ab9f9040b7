/*
 * Wraps a single WXContentBean under content, null until setContent is called.
 */
package com.vallevan.gyyk.entity;

public class WXDataBean {
    private WXContentBean content;

    public WXContentBean getContent() {
        return content;
    }

    public void setContent(WXContentBean content) {
        this.content = content;
    }
}
