/*
 * A plain holder of three string ids with a no-argument constructor, getters and setters, which
 * lets a JSON parser fill it and Java serialization carry it.
 */
package com.vallevan.gyyk.view.dialog;

import java.io.Serializable;

/**
 * What a review push refers to. Serializable because CommitDoctorActivity receives it as the
 * "custommessage" extra.
 */
public class CommitPushMessageBean implements Serializable {
    /**
     * A fixed version id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String doctorId;
    private String sheetId;
    private String orderId;

    public CommitPushMessageBean() {
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
