/*
 * Declares the registration screen's callbacks and requests: getGraphicalCode is answered by
 * onSuccessCode, and getRegistered by registerSuccess, both with a parsed ToastBean.
 */
package com.vallevan.gyyk.ui.other.register;

import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class RegisterContract {
    interface View extends BaseView {

        void onSuccessCode(ToastBean tst);

        void registerSuccess(ToastBean tst);
    }

    interface Presenter extends BasePresenter<View> {
        void getGraphicalCode(RegisterActivity registerActivity);

        void getRegistered(RegisterActivity registerActivity, String phone, String randomNumber, String salesmanCode, String blank, String healthHousekeeper);
    }
}
