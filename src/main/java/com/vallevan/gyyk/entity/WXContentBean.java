package com.vallevan.gyyk.entity;

/**
 * The content of WXDataBean. Nothing reads its fields, so none are declared here.
 */
public class WXContentBean {
    /**
     * With no fields declared, an instance carries no data.
     */
    public WXContentBean() {
    }
}
