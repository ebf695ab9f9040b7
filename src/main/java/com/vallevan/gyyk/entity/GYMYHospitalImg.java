/*
 * Carries one image string from the server reply, set through the setter and null when omitted.
 */
package com.vallevan.gyyk.entity;

/**
 * The hospital introduction image.
 */
public class GYMYHospitalImg {
    private String image;

    public GYMYHospitalImg() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
