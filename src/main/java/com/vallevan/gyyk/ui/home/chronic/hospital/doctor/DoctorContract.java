/*
 * Pairs the doctor screen's view and presenter: the presenter's getDate loads data for a
 * DoctorActivity, and the view receives the result through Success.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import com.vallevan.gyyk.entity.TreatmentBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class DoctorContract {
    interface View extends BaseView {
        void Success(TreatmentBean treatmentBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getDate(DoctorActivity doctorActivity);
    }
}
