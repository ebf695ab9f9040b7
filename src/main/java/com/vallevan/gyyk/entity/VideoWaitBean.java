package com.vallevan.gyyk.entity;

/**
 * The video-waiting reply (orderonline/getWaiting): whether the user is in the waiting room
 * (status "1").
 */
public class VideoWaitBean {
    /**
     * A string, so test with "1".equals(status), which also copes with null.
     */
    private String status;

    public VideoWaitBean() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
