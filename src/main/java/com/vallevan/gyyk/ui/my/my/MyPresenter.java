/*
 * Loads the current user from UserApi.getUser through HttpPost and hands the parsed UserBean to
 * the view's setUser. getIndex brackets the request with the view's showLoading and showSuccess.
 * getIndexR, which MyFragment calls on resume, makes the same request silently. Both show the
 * failure message as a toast and skip setUser when parsing yields null.
 */
package com.vallevan.gyyk.ui.my.my;

import android.content.Context;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class MyPresenter extends BasePresenterImpl<MyContract.View> implements MyContract.Presenter {

    @Override
    public void getIndex(final Context news) {
        // The Context is final because the anonymous listener captures it for the parse step.
        HttpPost.getStringData(news, UserApi.getUser(), new SuccessLoadingListenter() {
            @Override
            public void before() {
                getMView().showLoading();
            }

            @Override
            public void success(EntityBean str) {
                getMView().showSuccess();
                // A null parse result skips setUser, so the view keeps whatever it showed before.
                UserBean userBean = FastJsonTo.StringToObject(news, str, UserBean.class);
                if (userBean != null) {
                    getMView().setUser(userBean);
                }
            }

            @Override
            public void fail(String test) {
                // The loading state is ended on failure as well as on success, before the message
                // is shown.
                getMView().showSuccess();
                ToastUtil.toastMsg(test);
            }
        });
    }

    @Override
    public void getIndexR(final Context news) {
        // Same request and parse as getIndex, but with an empty before and no showSuccess, so no
        // loading indicator is involved.
        HttpPost.getStringData(news, UserApi.getUser(), new SuccessLoadingListenter() {
            @Override
            public void before() {
            }

            @Override
            public void success(EntityBean str) {
                UserBean userBean = FastJsonTo.StringToObject(news, str, UserBean.class);
                if (userBean != null) {
                    getMView().setUser(userBean);
                }
            }

            @Override
            public void fail(String test) {
                ToastUtil.toastMsg(test);
            }
        });
    }
}
