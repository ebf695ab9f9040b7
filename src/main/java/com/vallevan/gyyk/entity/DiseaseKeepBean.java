/*
 * Pairs an index id with an index value, both strings, settable through the two-argument
 * constructor or the setters.
 */
package com.vallevan.gyyk.entity;

public class DiseaseKeepBean{


    private String indexId;
    private String indexSelf;

    /**
     * The no-argument constructor leaves both fields null until they are set.
     */
    public DiseaseKeepBean() {
    }

    public DiseaseKeepBean(String indexId, String indexSelf) {
        this.indexId = indexId;
        this.indexSelf = indexSelf;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public String getIndexSelf() {
        return indexSelf;
    }

    public void setIndexSelf(String indexSelf) {
        this.indexSelf = indexSelf;
    }
}
