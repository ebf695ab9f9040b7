/*
 * Fetches pages of the assessment list by HTTP POST and routes each result to the view callback
 * for that request path. The first load goes through a loading listener, so the view shows
 * loading, then success with the list, the empty state or an error. Refresh and load-more use a
 * second helper that is also handed the view, and they report only through their own success and
 * error callbacks.
 */
package com.vallevan.gyyk.ui.home.chronic.assessment.basicsassessment;

import com.vallevan.gyyk.api.EstimateApi;
import com.vallevan.gyyk.entity.EstimateBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class BasicsAssessmentPresenter
        extends BasePresenterImpl<BasicsAssessmentContract.View>
        implements BasicsAssessmentContract.Presenter {
    /**
     * 获取评估列表的数据
     */
    @Override
    public void getList(final BasicsAssessmentActivity activity, int page) {
        HttpPost.getStringData(activity, EstimateApi.getEstimateList(page), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                List<EstimateBean> list = FastJsonTo.StringToList(activity, bean, EstimateBean.class);
                // Only null leads to showEmpty, while an empty list still reaches Success and
                // leaves the adapter with no rows.
                if (list != null) {
                    getMView().Success(list);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String error) {
                getMView().showError(error, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getListRefresh(final BasicsAssessmentActivity activity, int page) {
        // The view is passed to the helper directly, along with the listener.
        HttpPost.getStringRefreshMore(getMView(), activity, EstimateApi.getEstimateList(page), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                List<EstimateBean> list = FastJsonTo.StringToList(activity, bean, EstimateBean.class);
                if (list != null) {
                    getMView().SuccessRefresh(list);
                } else {
                    // A reply that does not parse ends the refresh with an empty message, which
                    // the activity ends without a toast.
                    getMView().ErrorRefresh("");
                }
            }

            @Override
            public void fail(String error) {
                getMView().ErrorRefresh(error);
            }
        });
    }

    @Override
    public void getListMore(final BasicsAssessmentActivity activity, int page) {
        HttpPost.getStringRefreshMore(getMView(), activity, EstimateApi.getEstimateList(page), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                List<EstimateBean> list = FastJsonTo.StringToList(activity, bean, EstimateBean.class);
                // The list may be empty here, and the activity treats that as the end of the data.
                if (list != null) {
                    getMView().SuccessMore(list);
                } else {
                    // A parse failure and a failed request both call ErrorMore, which the activity
                    // uses to step the page back by one.
                    getMView().ErrorMore();
                }
            }

            @Override
            public void fail(String error) {
                getMView().ErrorMore();
            }
        });
    }
}
