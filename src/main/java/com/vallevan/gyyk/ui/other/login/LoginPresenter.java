/*
 * Sends code-login and graphical-code requests through HttpPost with a dialog, parses each reply
 * into a ToastBean and passes it to the attached view. Failures only show a toast.
 */
package com.vallevan.gyyk.ui.other.login;

import com.vallevan.gyyk.api.LoginApi;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void phoneLogin(LoginActivity activity, String phone, String code) {
        HttpPost.getDataDialog(activity, LoginApi.AppLoginByCode(phone, code), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // If parsing yields null, the view is not called, so the screen gets neither a
                // success callback nor a toast from this branch.
                ToastBean bean = FastJsonTo.StringToObject(activity, entityBean, ToastBean.class);
                if (bean != null) {
                    getMView().onLoginSuccess(bean);
                }
            }

            @Override
            public void fail(String msg) {

                ToastUtil.toastMsg(msg);
            }
        });
    }

    @Override
    public void getGraphicalCode(LoginActivity activity) {

        // Same flow as phoneLogin, but the request is built from the activity and a parsed result
        // goes to onCodeSuccess.
        HttpPost.getDataDialog(activity, LoginApi.GetGraphicalCode(activity), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                ToastBean bean = FastJsonTo.StringToObject(activity, entityBean, ToastBean.class);
                if (bean != null) {
                    getMView().onCodeSuccess(bean);
                }
            }

            @Override
            public void fail(String msg) {

                ToastUtil.toastMsg(msg);
            }
        });
    }


}
