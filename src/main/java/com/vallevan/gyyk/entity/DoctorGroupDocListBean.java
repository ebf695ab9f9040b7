/*
 * Models a named group holding a list of doctor entries. Each entry is a DoclistBean with display
 * strings such as department, hospital, icon and title, plus a video flag and a video price. The
 * outer class only stores and returns the name and list without checking them, so the getter hands
 * back the reference it was given.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

public class DoctorGroupDocListBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until setDoclist is called.
     */
    private List<DoclistBean> doclist;

    public List<DoclistBean> getDoclist() {
        return doclist;
    }

    public void setDoclist(List<DoclistBean> doclist) {
        this.doclist = doclist;
    }

    /**
     * A non-static inner class, so each entry can only be created through an enclosing
     * DoctorGroupDocListBean instance.
     */
    public class DoclistBean {
        private String background;
        /**
         * Whether video is offered; the matching price in videomoney stays a string.
         */
        private boolean video;
        private String videomoney;
        private String skill;
        /**
         * These fields are public as well as having accessors, so direct field writes and setter
         * writes reach the same value.
         */
        public String marks;
        public String depname;
        public String hosname;
        public String icon;
        public String id;
        public String title;
        public String name;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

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

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getMarks() {
            return marks;
        }

        public void setMarks(String marks) {
            this.marks = marks;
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
