/*
 * Declares the view and presenter pair for the assessment screen: the presenter fetches hospital
 * data for an activity, and the view receives the parsed result in Success.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment;

import com.vallevan.gyyk.entity.HospitalBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class AssessmentContract {

    interface View extends BaseView {

        void Success(HospitalBean result);

    }

    interface Presenter extends BasePresenter<View> {

        void getHospital(AssessmentActivity activity, String hospital_id);

    }

}
