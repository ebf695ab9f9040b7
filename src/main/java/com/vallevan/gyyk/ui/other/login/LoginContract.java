/*
 * Declares the code-login screen's callbacks and the presenter requests that produce them:
 * getGraphicalCode is answered by onCodeSuccess, and phoneLogin by onLoginSuccess.
 */
package com.vallevan.gyyk.ui.other.login;

import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class LoginContract {
    public interface View extends BaseView {

        void onCodeSuccess(ToastBean tst);

        void onLoginSuccess(ToastBean tst);
    }

    interface Presenter extends BasePresenter<View> {

        void phoneLogin(LoginActivity context, String phone, String code);

        void getGraphicalCode(LoginActivity context);
    }
}
