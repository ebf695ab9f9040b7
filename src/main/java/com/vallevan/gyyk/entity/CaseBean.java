package com.vallevan.gyyk.entity;

/**
 * A medical case entry; imgUrl holds a JSON array of image urls.
 */
public class CaseBean {
    private String caseDate;
    /**
     * JSON text, e.g. ["a.jpg","b.jpg"] for two images; parse it before showing.
     */
    private String imgUrl;

    public CaseBean() {
    }

    public String getCaseDate() {
        return caseDate;
    }

    public void setCaseDate(String caseDate) {
        this.caseDate = caseDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
