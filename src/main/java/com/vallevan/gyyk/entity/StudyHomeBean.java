/*
 * Holds the health-college home reply, which carries only a list of banner images; the list is
 * null until set.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * The health-college home reply: its banner.
 */
public class StudyHomeBean {
    private List<AdBean> banner;

    public StudyHomeBean() {
    }

    public List<AdBean> getBanner() {
        return banner;
    }

    public void setBanner(List<AdBean> banner) {
        this.banner = banner;
    }
}
