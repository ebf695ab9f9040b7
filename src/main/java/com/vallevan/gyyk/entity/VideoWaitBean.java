package com.vallevan.gyyk.entity;

/**
 * The video-waiting reply (orderonline/getWaiting): the user's video consultation that can be
 * waited for, and whether the user is in its waiting room (status "1").
 */
public class VideoWaitBean {
    private String orderId;
    private String doctorName;
    private String time;
    private String status;

    public VideoWaitBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
