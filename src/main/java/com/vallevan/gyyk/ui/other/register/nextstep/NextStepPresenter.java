/*
 * Sends the registration request for the password step and hands a successfully parsed reply back
 * to the view.
 */
package com.vallevan.gyyk.ui.other.register.nextstep;

import com.vallevan.gyyk.api.LoginApi;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class NextStepPresenter extends BasePresenterImpl<NextStepContract.View> implements NextStepContract.Presenter {

    @Override
    public void getRegistered(final NextStepActivity activity, String phone, String code, String recommend, String password, String healthHousekeeper) {
        HttpPost.getDataDialog(activity, LoginApi.register(phone, code, recommend, password, healthHousekeeper), new SuccessListenter() {
            @Override
            public void success(EntityBean data) {
                // A null result from FastJsonTo.StringToObject skips the view callback, so the
                // activity's Success never receives a null bean.
                ToastBean toast = FastJsonTo.StringToObject(activity,data,ToastBean.class);
                if(toast!=null) {
                getMView().Success(toast);
                }
            }

            @Override
            public void fail(String error) {
                // On failure only the error text is toasted. The view is not called, so the
                // password screen stays as it was and the user can tap confirm again.
                ToastUtil.toastMsg(error);
            }
        });
    }
}
