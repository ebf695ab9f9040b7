/*
 * Requests doctor data from NcdApi.joinDoctor through HttpPost and drives the view's states:
 * loading in before, then either success or error. The response is parsed into a TreatmentBean and
 * passed to Success. If parsing yields null, the empty state is shown instead.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.doctor;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.TreatmentBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class DoctorPresenter extends BasePresenterImpl<DoctorContract.View> implements DoctorContract.Presenter {
    @Override
    public void getDate(final DoctorActivity activity) {
        HttpPost.getStringData(activity, NcdApi.joinDoctor(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // showSuccess runs before parsing, so the parse outcome decides afterwards whether
                // Success or showEmpty follows.
                getMView().showSuccess();
                TreatmentBean informationBean = FastJsonTo.StringToObject(activity, entityBean, TreatmentBean.class);
                if (informationBean != null) {
                    getMView().Success(informationBean);
                } else {
                    // The empty state gets an empty message and 0 as its second argument.
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String errorMsg) {
                getMView().showError(errorMsg, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}
