/*
 * Pairs the password-step view and presenter. The presenter's getRegistered takes the activity
 * plus the five registration values, and the view receives the parsed server reply through
 * Success.
 */
package com.vallevan.gyyk.ui.other.register.nextstep;

import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

/**
 * MVP 设计模式  契约类 方法 结果方法抽取
 */
public class NextStepContract {
    /**
     * 接口的方法 抽取放到这里
     */
    interface View extends BaseView {
        void Success(ToastBean entityBean);
    }
    interface Presenter extends BasePresenter<View> {
        void getRegistered(NextStepActivity activity, String phone, String code, String recommend, String password, String healthHousekeeper);
    }
}
