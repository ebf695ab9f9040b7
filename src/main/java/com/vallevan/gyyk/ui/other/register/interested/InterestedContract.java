/*
 * Declares both sides of the interest screen: the view receives the interest list and the submit
 * confirmation, and the presenter loads that list and submits the joined ids.
 */
package com.vallevan.gyyk.ui.other.register.interested;

import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class InterestedContract {

    interface View extends BaseView {
        void Success(List<DiseaseBean> departmentList);

        void SuccessFollow();
    }

    interface Presenter extends BasePresenter<View> {
        void getType(InterestedActivity activity);

        void followWelcomeCheck(InterestedActivity activity, String data);
    }
}
