package com.vallevan.gyyk.entity;

/**
 * The doctor of DoctorInfoBean2. Nothing reads its fields, so none are declared here.
 */
public class DoctorBean2 {
    /**
     * Gives DoctorInfoBean2's doctor field a type.
     */
    public DoctorBean2() {
    }
}
