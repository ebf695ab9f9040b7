/*
 * Extends the doctor record with online consultation details: department name, a video-support
 * flag and three fee strings. The fee fields start as empty strings rather than null, so reading
 * them before any setter gives "". The department name starts as null.
 */
package com.vallevan.gyyk.newFunction.bean;

import com.vallevan.gyyk.newFunction.minedoctor.MineDoctorBean;

public class OnlineConsultationInfo extends MineDoctorBean {
    /**
     * Fees are held as text, so callers parse or display them as they arrive.
     */
    public String fee = "";
    public String videomoney = "";
    public String depname;
    public boolean video;//是否支持视频
    public String talkfee = "";

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getVideomoney() {
        return videomoney;
    }

    public void setVideomoney(String videomoney) {
        this.videomoney = videomoney;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getTalkfee() {
        return talkfee;
    }

    public void setTalkfee(String talkfee) {
        this.talkfee = talkfee;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
