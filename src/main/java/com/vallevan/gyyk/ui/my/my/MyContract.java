/*
 * Pairs a presenter that fetches the current user, with or without a loading state, with a view
 * that receives the resulting UserBean through setUser.
 */
package com.vallevan.gyyk.ui.my.my;

import android.content.Context;

import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class MyContract {

    interface Presenter extends BasePresenter<View> {
        void getIndex(Context news);
        void getIndexR(Context news);
    }

    interface View extends BaseView {
        void setUser(UserBean news);
    }
}
