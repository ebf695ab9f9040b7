package com.vallevan.gyyk.ui.home.nutritioncenter;

/**
 * The nutrition self-test: its explanation, name and the id of its question set (esid).
 */
public class NutritionSelfTestBean {
    private String explains;
    private String name;
    /**
     * A string: compare ids with equals, not ==, and pass them on unchanged.
     */
    private String esid;

    public NutritionSelfTestBean() {
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEsid() {
        return esid;
    }

    public void setEsid(String esid) {
        this.esid = esid;
    }
}
