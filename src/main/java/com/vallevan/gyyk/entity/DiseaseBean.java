package com.vallevan.gyyk.entity;

/**
 * A disease or interest tag, also used as a health-index item (unit, indexSelf = the value
 * the user entered). checked is the tag's selection state.
 */
public class DiseaseBean {
    private String id;
    private String name;
    /**
     * Selection state of the tag; false on every parsed item unless the reply sets it.
     */
    private boolean checked;
    private String unit;
    /**
     * A String, so the entered value, e.g. "5.6", is kept exactly as typed.
     */
    private String indexSelf;

    public DiseaseBean() {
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIndexSelf() {
        return indexSelf;
    }

    public void setIndexSelf(String indexSelf) {
        this.indexSelf = indexSelf;
    }
}
