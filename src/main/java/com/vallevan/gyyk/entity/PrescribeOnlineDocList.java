/*
 * Wraps one list of doctors offered for online consultation. Each doctor is a DoclistBean with
 * profile text, three price fields, an im field and a boolean video flag. The outer object only
 * holds the list, and all detail lives in the static nested class, which can be built without an
 * outer instance. Every field except video is a String set and read without checks.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * A group of doctors for online consultation.
 */
public class PrescribeOnlineDocList {
    /**
     * Starts null, so a missing list and an empty list are two different states a caller has to
     * handle.
     */
    private List<DoclistBean> doclist;

    public PrescribeOnlineDocList() {
    }

    public List<DoclistBean> getDoclist() {
        return doclist;
    }

    public void setDoclist(List<DoclistBean> doclist) {
        this.doclist = doclist;
    }

    /**
     * A doctor of the list. The video flag is read with getVideo().
     */
    public static class DoclistBean {
        private String id;
        private String name;
        private String icon;
        private String skill;
        private String background;
        private String title;
        private String depname;
        private String hosname;
        /**
         * Three separate price fields, fee, talkfee and videomoney, are kept as text. None is
         * parsed or checked here, so numeric use needs parsing first.
         */
        private String fee;
        private String talkfee;
        private String videomoney;
        private String im;
        /**
         * A primitive boolean, so a value that is never set reads as false rather than null.
         */
        private boolean video;

        public DoclistBean() {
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public String getHosname() {
            return hosname;
        }

        public void setHosname(String hosname) {
            this.hosname = hosname;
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

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        /**
         * Named with "get" rather than "is", so tools that follow the JavaBeans isVideo convention
         * for boolean properties won't find this accessor by name.
         */
        public boolean getVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }
    }
}
