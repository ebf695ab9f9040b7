package com.vallevan.gyyk.newFunction.minedoctor;

/**
 * A doctor the user follows ("my doctors"). Not final: OnlineConsultationInfo extends it with
 * the consultation fees.
 */
public class MineDoctorBean {
    /**
     * The fields are public and the accessors add nothing. Writing a field directly and calling
     * its setter have the same effect, and a subclass inherits both.
     */
    public String id;
    public String name;
    /** Professional title. */
    public String title;
    /** Hospital name. */
    public String hosname;
    public String position;
    /** Avatar URL. */
    public String icon;
    /** The doctor's IM account, used to start a chat. */
    public String im;
    /** What the doctor is good at. */
    public String skill;
    /** The doctor's introduction. */
    public String background;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHosname() {
        return hosname;
    }

    public void setHosname(String hosname) {
        this.hosname = hosname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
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

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
