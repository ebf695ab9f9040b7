package com.vallevan.gyyk.entity;

/**
 * A picture to upload; img_url is a local path or a url.
 */
public class UploadBean {
    /**
     * Nothing marks whether this is a path or a url; callers tell them apart themselves.
     */
    private String img_url;

    public UploadBean() {
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
