package com.vallevan.gyyk.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the sectioned doctor search list: a section header, or a doctor.
 */
public class DoctorBeanNew extends SectionEntity<DoctorBean> {

    /**
     * Header row: only the header text is set, no doctor.
     */
    public DoctorBeanNew(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Doctor row, not a header.
     */
    public DoctorBeanNew(DoctorBean doctor) {
        super(doctor);
    }
}
