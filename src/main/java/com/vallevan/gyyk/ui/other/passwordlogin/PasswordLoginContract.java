/*
 * Declares the password-login screen's callbacks and requests: phoneLogin is answered by
 * onLoginSuccess, and getUser by getUserSuccess with the parsed user. The code argument of
 * phoneLogin is what the presenter sends as the password.
 */
package com.vallevan.gyyk.ui.other.passwordlogin;

import android.content.Context;

import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class PasswordLoginContract {
    public interface View extends BaseView {

        void onLoginSuccess(ToastBean tst);

        void getUserSuccess(UserBean userBean);
    }

    interface Presenter extends BasePresenter<View> {

        void phoneLogin(PasswordLoginActivity context, String phone, String code);

        void getUser(Context context);
    }
}
