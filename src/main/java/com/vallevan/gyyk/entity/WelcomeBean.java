/*
 * Holds two lists of DiseaseBean tags offered at registration, diseases and interests. Both lists
 * start null, so callers check each before use.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * The disease and interest tags offered at registration.
 */
public class WelcomeBean {
    private List<DiseaseBean> disease;
    private List<DiseaseBean> interest;

    public WelcomeBean() {
    }

    public List<DiseaseBean> getDisease() {
        return disease;
    }

    public void setDisease(List<DiseaseBean> disease) {
        this.disease = disease;
    }

    public List<DiseaseBean> getInterest() {
        return interest;
    }

    public void setInterest(List<DiseaseBean> interest) {
        this.interest = interest;
    }
}
