/*
 * Holds the online prescribing room's reply as two lists: banner images as AdBean items and
 * departments as the nested DepList type.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * The online prescribing room: banner images and departments.
 */
public class PrescribeOnlineBean {
    /**
     * Both lists start null, not empty, so callers must check each before iterating.
     */
    private List<AdBean> banner;
    private List<DepList> depList;

    public PrescribeOnlineBean() {
    }

    public List<AdBean> getBanner() {
        return banner;
    }

    public void setBanner(List<AdBean> banner) {
        this.banner = banner;
    }

    public List<DepList> getDepList() {
        return depList;
    }

    public void setDepList(List<DepList> depList) {
        this.depList = depList;
    }

    /**
     * A department of the online prescribing room.
     */
    public static class DepList {
        private String id;
        private String name;

        /**
         * Being a static nested class, DepList can be built on its own with this constructor,
         * without an enclosing PrescribeOnlineBean instance.
         */
        public DepList() {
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
    }
}
