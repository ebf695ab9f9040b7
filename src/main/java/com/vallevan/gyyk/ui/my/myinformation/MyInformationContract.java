/*
 * Pairs the profile screen's view callbacks with the presenter requests that produce them:
 * getIndex leads to setUser, getHeadImg to SuccessHeadImg, and modifyUserInfo to
 * modifyUserInfoSuccess or modifyUserInfoFail.
 */
package com.vallevan.gyyk.ui.my.myinformation;

import android.content.Context;

import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class MyInformationContract {
    interface View extends BaseView {

        // 获取头像
        void SuccessHeadImg(String success);

        void setUser(UserBean data);

        void setSex(String data);

        void setAge(String data);

        void modifyUserInfoSuccess(String success);

        void modifyUserInfoFail(String error);
    }

    interface Presenter extends BasePresenter<View> {
        void getHeadImg(Context context, String path);

        void getIndex(Context context);

        void modifyUserInfo(Context context, String name, String idCard, String sex, String age);
    }
}
