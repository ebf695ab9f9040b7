/*
 * Runs the profile screen's network calls and reports results to the attached view. Each method
 * posts a UserApi request through HttpPost and turns the EntityBean reply into view callbacks or
 * toasts. getIndex drives the view's loading state, calling showLoading before the request and
 * showSuccess after either outcome, while the other two go through HttpPost.getDataDialog.
 */
package com.vallevan.gyyk.ui.my.myinformation;

import android.content.Context;
import android.text.TextUtils;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class MyInformationPresenter extends BasePresenterImpl<MyInformationContract.View> implements MyInformationContract.Presenter {

    @Override
    public void getHeadImg(final Context context, String path) {
        HttpPost.getDataDialog(context, UserApi.headimg(path), new SuccessListenter() {
            @Override
            public void success(EntityBean data) {
                // The upload reply is read as a plain string path; an empty one skips the view,
                // but the server message is toasted either way.
                String headimg = FastJsonTo.StringToObject(context, data, String.class);
                if (!TextUtils.isEmpty(headimg)) {
                    getMView().SuccessHeadImg(headimg);

                }
                ToastUtil.toastMsg(data.message);
            }

            @Override
            public void fail(String error) {
                ToastUtil.toastMsg(error);
            }
        });
    }

    @Override
    public void getIndex(final Context context) {
        HttpPost.getStringData(context, UserApi.getUser(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                getMView().showSuccess();
                UserBean userBean = FastJsonTo.StringToObject(context, data, UserBean.class);
                if (null != userBean) {
                    getMView().setUser(userBean);
                }

            }

            @Override
            public void fail(String error) {
                // showSuccess runs on failure too, so the loading state ends even when the request
                // fails.
                getMView().showSuccess();
                ToastUtil.toastMsg(error);
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void modifyUserInfo(Context context, String name, String idCard, String sex, String age) {
        HttpPost.getDataDialog(context, UserApi.modifyUserInfo(name,idCard,sex,age), new SuccessListenter() {
            @Override
            public void success(EntityBean data) {
                // Only code "1" counts as saved; a null reply reaches the view as a failure with
                // an empty message.
                if (data != null && data.code.equals("1")) {
                    getMView().modifyUserInfoSuccess(data.getMessage());
                } else {
                    getMView().modifyUserInfoFail(data != null ? data.getMessage() : "");
                }
            }

            @Override
            public void fail(String error) {
                getMView().modifyUserInfoFail(error);
            }
        });
    }
}
