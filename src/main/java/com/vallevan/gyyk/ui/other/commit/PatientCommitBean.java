/*
 * Holds one patient review as text fields plus an int star count, filled through the no-argument
 * constructor and setters.
 */
package com.vallevan.gyyk.ui.other.commit;

/**
 * A patient's review of a doctor; createDate is a millisecond time stamp, satisficing the
 * number of stars.
 */
public class PatientCommitBean {
    private String name;
    /**
     * The raw number; StringUtil.getStarPhoneNumber can mask it, e.g. "13812345678" to
     * "138****5678".
     */
    private String tel;
    private String createDate;
    private String content;
    /**
     * An int, so a review without a value reads as 0 stars rather than null.
     */
    private int satisficing;

    public PatientCommitBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSatisficing() {
        return satisficing;
    }

    public void setSatisficing(int satisficing) {
        this.satisficing = satisficing;
    }
}
