/*
 * Pairs the view callbacks of the assessment list with the presenter requests that feed them.
 * getList answers with Success, getListRefresh with SuccessRefresh or ErrorRefresh, and
 * getListMore with SuccessMore or ErrorMore.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment;

import com.vallevan.gyyk.entity.EstimateBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class BasicsAssessmentContract {
    interface View extends BaseView {
        void Success(List<EstimateBean> list);

        void SuccessRefresh(List<EstimateBean> list);

        void SuccessMore(List<EstimateBean> list);

        void ErrorRefresh(String error);

        void ErrorMore();
    }

    interface Presenter extends BasePresenter<View> {
        void getList(BasicsAssessmentActivity activity, int page);

        void getListRefresh(BasicsAssessmentActivity activity, int page);

        void getListMore(BasicsAssessmentActivity activity, int page);

    }
}
