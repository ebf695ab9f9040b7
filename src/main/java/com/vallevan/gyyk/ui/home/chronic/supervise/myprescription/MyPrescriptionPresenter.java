/*
 * Loads the prescription list over HTTP through HttpPost and UserApi.myPrescription, turns each
 * response into PrescriptionDataBean rows with FastJsonTo, and reports to the view held by
 * BasePresenterImpl. getList drives the view's loading, success, empty and error states.
 * getListRefresh goes through HttpPost.getStringRefreshMore and reports only rows or an error
 * message.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myprescription;

import android.content.Context;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class MyPrescriptionPresenter extends BasePresenterImpl<MyPrescriptionContract.View>
        implements MyPrescriptionContract.Presenter {
    @Override
    public void getList(Context activity, String type, String keyword, int page) {
        // The type, keyword and page arguments go straight into the request built by
        // UserApi.myPrescription. The before callback runs ahead of the request, so the loading
        // state shows first.
        HttpPost.getStringData(activity, UserApi.myPrescription(type, keyword, page), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                getMView().showSuccess();
                List<PrescriptionDataBean> list = FastJsonTo.StringToList(activity, entityBean, PrescriptionDataBean.class);
                if (list != null) {
                    getMView().Success(list);
                } else {
                    // Only a null list from FastJsonTo switches the view to its empty state; an
                    // empty but non-null list is still passed to Success.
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
    public void getListRefresh(Context activity, String type, String keyword, int page) {
        // The view itself is passed to getStringRefreshMore, and no before callback is overridden
        // here, so no loading state is shown for a refresh.
        HttpPost.getStringRefreshMore(getMView(), activity, UserApi.myPrescription(type, keyword, page), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean entityBean) {
                List<PrescriptionDataBean> list = FastJsonTo.StringToList(activity, entityBean, PrescriptionDataBean.class);
                if (list != null) {
                    getMView().SuccessRefresh(list);
                } else {
                    // On a null list the view both shows its empty state and receives Error with
                    // an empty message.
                    getMView().showEmpty("", 0);
                    getMView().Error("");
                }
            }

            @Override
            public void fail(String error) {
                getMView().Error(error);
            }
        });

    }

}
