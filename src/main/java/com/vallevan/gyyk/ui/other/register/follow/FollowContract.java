/*
 * Declares both sides of the follow screen: the view receives the disease list and the follow
 * confirmation, and the presenter loads the list and submits the joined ids.
 */
package com.vallevan.gyyk.ui.other.register.follow;

import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class FollowContract {

    interface View extends BaseView {
        void Success(List<DiseaseBean> departmentList);

        void SuccessFollow();
    }

    interface Presenter extends BasePresenter<View> {
        void getType(FollowActivity activity);

        void followWelcomeCheck(FollowActivity activity, String data);
    }
}
