/*
 * Fetches the hospital picture data over HTTP and drives the view through loading, success and
 * failure. The before callback shows loading. On success it ends loading, parses the response into
 * a ToastBean and passes it to the view only when parsing gives a non-null result. On failure it
 * ends loading and shows the message as a toast.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class HospitalPresenter extends BasePresenterImpl<HospitalContract.View> implements HospitalContract.Presenter {
    @Override
    public void getNcdHospitalPics(final HospitalActivity activity) {
        HttpPost.getStringData(activity, NcdApi.getNcdHospitalPics(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                ToastBean objectToUser = FastJsonTo.StringToObject(activity, bean, ToastBean.class);
                if (objectToUser != null) {
                    getMView().Success(objectToUser);
                }
            }

            @Override
            public void fail(String msg) {
                // showSuccess runs on failure too, so the loading state is cleared whether or not
                // the request succeeds.
                getMView().showSuccess();
                ToastUtil.toastMsg(msg);
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}
