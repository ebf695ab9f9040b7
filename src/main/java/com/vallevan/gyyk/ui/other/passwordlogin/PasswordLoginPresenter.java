/*
 * Performs password login and a user-profile fetch over HttpPost, parses the replies with
 * FastJsonTo and passes non-null results to the attached view. Login goes through getDataDialog.
 * The profile fetch uses getStringData with a listener whose before hook does nothing.
 */
package com.vallevan.gyyk.ui.other.passwordlogin;

import android.content.Context;

import com.vallevan.gyyk.api.LoginApi;
import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class PasswordLoginPresenter extends BasePresenterImpl<PasswordLoginContract.View> implements PasswordLoginContract.Presenter {
    @Override
    public void phoneLogin(PasswordLoginActivity activity, String phone, String code) {
        // The code argument is passed to AppLoginByPassword as the password.
        HttpPost.getDataDialog(activity, LoginApi.AppLoginByPassword(phone, code), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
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
    public void getUser(Context context) {
        HttpPost.getStringData(context, UserApi.getUser(), new SuccessLoadingListenter() {

            @Override
            public void before() {

            }

            @Override
            public void success(EntityBean entityBean) {
                // A null parse result skips getUserSuccess, leaving the view without user data and
                // without a toast.
                UserBean bean = FastJsonTo.StringToObject(context, entityBean, UserBean.class);
                if (bean != null) {
                    getMView().getUserSuccess(bean);
                }
            }

            @Override
            public void fail(String msg) {

                // On failure the message is only toasted, and getUserSuccess is not called.
                ToastUtil.toastMsg(msg);
            }
        });
    }

}
