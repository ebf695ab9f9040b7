/*
 * Pairs presenter calls with view callbacks for the disease-add screen. getType loads the choices
 * delivered through Success, and followWelcomeCheck submits the comma-joined ids, answered by
 * SuccessFollow.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.mychronicadd;

import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MyChronicAddContract {
    interface Presenter extends BasePresenter<MyChronicAddContract.View> {
        void getType(MyChronicAddActivity activity);
        void followWelcomeCheck(MyChronicAddActivity activity,String welcomeIds);

    }

    interface View extends BaseView {
        void Success(List<DiseaseBean> list);

        void SuccessFollow();
    }
}
