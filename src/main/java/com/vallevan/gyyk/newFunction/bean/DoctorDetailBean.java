/*
 * Carries one doctor's detail-page data as plain fields behind getter and setter pairs, with no
 * checks or conversion in between. Each getter returns exactly what its setter stored, so every
 * reference field stays null and video stays false until set, except marks, which starts as an
 * empty string.
 */
package com.vallevan.gyyk.newFunction.bean;

import com.vallevan.gyyk.ui.other.commit.PatientCommitBean;
import java.util.List;

/**
 * A doctor's detail page: profile, fees, whether video is offered, and patient reviews.
 * marks starts as "" because the page calls marks.isEmpty() without a null check.
 */
public class DoctorDetailBean {
    private String im;
    private String name;
    private String icon;
    private String position;
    private String skill;
    private String depname;
    private String background;
    private String hosname;
    /**
     * setMarks stores whatever it gets, so passing null undoes the empty-string start that the
     * page relies on.
     */
    private String marks = "";
    /**
     * videomoney and talkfee are kept as text; nothing here parses or formats the amounts.
     */
    private String videomoney;
    private String talkfee;
    /**
     * False by default, so a bean whose setVideo was never called reads as offering no video.
     */
    private boolean video;
    private List<PatientCommitBean> evaluate;

    public DoctorDetailBean() {
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getHosname() {
        return hosname;
    }

    public void setHosname(String hosname) {
        this.hosname = hosname;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getVideomoney() {
        return videomoney;
    }

    public void setVideomoney(String videomoney) {
        this.videomoney = videomoney;
    }

    public String getTalkfee() {
        return talkfee;
    }

    public void setTalkfee(String talkfee) {
        this.talkfee = talkfee;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in the
     * bean; null until setEvaluate runs.
     */
    public List<PatientCommitBean> getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(List<PatientCommitBean> evaluate) {
        this.evaluate = evaluate;
    }
}
