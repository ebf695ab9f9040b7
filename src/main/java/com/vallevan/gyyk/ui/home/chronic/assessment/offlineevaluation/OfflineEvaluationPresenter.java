/*
 * Fetches the offline assessment article over HTTP and drives the view through its states. It
 * shows loading before the request, and shows the error text on failure. On success it shows
 * content, then hands over the parsed article, or switches to the empty state when parsing returns
 * null.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.offlineevaluation;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class OfflineEvaluationPresenter extends BasePresenterImpl<OfflineEvaluationContract.View> implements OfflineEvaluationContract.Presenter {
    @Override
    public void getOfflineAssessment(final OfflineEvaluationActivity activity) {
        HttpPost.getStringData(activity, HomeApi.offlineAssessment(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // Content state is shown before parsing, so a null result below immediately
                // replaces it with the empty state.
                getMView().showSuccess();
                // The activity passed in serves both as the request context and as the parsing
                // context.
                ArticleBean entity = FastJsonTo.StringToObject(activity, bean, ArticleBean.class);
                if (entity != null) {
                    getMView().Success(entity);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String failText) {
                getMView().showError(failText, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}
