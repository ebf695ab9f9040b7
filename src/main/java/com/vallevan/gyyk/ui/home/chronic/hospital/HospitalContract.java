/*
 * Pairs the hospital view, which receives parsed picture data, with a presenter that fetches it
 * for an activity.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital;

import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class HospitalContract {
    interface View extends BaseView {
        void Success(ToastBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getNcdHospitalPics(HospitalActivity activity);
    }
}
