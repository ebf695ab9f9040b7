/*
 * A doctor of the infusion centre as parsed from JSON. It keeps the hospital and department as
 * plain names, unlike DoctorBean's nested objects. Every fee is stored as text exactly as sent,
 * and one boolean shows whether video visits are offered.
 */
package com.vallevan.gyyk.entity;

/**
 * A doctor of the infusion centre; im is the doctor's IM account.
 */
public class InfusionDoctorBean {
    private String id;
    private String name;
    private String hosname;
    /**
     * This field and skill are free text shown as sent; both stay null when the reply omits them.
     */
    private String background;
    private String skill;
    /**
     * fee, talkfee and videomoney are strings, so any sum or comparison needs parsing first, and a
     * missing fee is null rather than zero.
     */
    private String fee;
    private String talkfee;
    private String videomoney;
    private String title;
    private String depname;
    private String icon;
    /**
     * Null when the reply omits it, so code that opens a chat from this doctor must check it
     * first.
     */
    private String im;
    /**
     * false both when the reply says false and when it leaves the field out.
     */
    private boolean video;

    public InfusionDoctorBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHosname() {
        return hosname;
    }

    public void setHosname(String hosname) {
        this.hosname = hosname;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTalkfee() {
        return talkfee;
    }

    public void setTalkfee(String talkfee) {
        this.talkfee = talkfee;
    }

    public String getVideomoney() {
        return videomoney;
    }

    public void setVideomoney(String videomoney) {
        this.videomoney = videomoney;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
