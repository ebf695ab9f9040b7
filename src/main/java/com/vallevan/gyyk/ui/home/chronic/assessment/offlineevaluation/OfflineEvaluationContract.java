/*
 * Declares the screen's view callback, which receives the fetched article, and the presenter call
 * that starts the fetch.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.offlineevaluation;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class OfflineEvaluationContract {
    interface View extends BaseView {
        void Success(ArticleBean entity);
    }

    interface Presenter extends BasePresenter<View> {
        void getOfflineAssessment(OfflineEvaluationActivity activity);
    }
}
