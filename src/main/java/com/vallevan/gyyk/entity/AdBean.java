package com.vallevan.gyyk.entity;

import java.io.Serializable;

/**
 * A banner entry. Serializable because WebViewInfoActivity receives it as the "data" extra;
 * type "4" means link is a video.
 */
public class AdBean implements Serializable {
    /**
     * A fixed id keeps the stream class id the same when fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String image;
    private String link;
    /**
     * A String, so the check is against the text "4", not the number.
     */
    private String type;

    public AdBean() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
