/*
 * Fetches one prescription by id and moves the view through loading, success, empty and error
 * states around the reply. The view shows loading in before(), then receives the parsed JSON, an
 * empty state or an error.
 */
package com.vallevan.gyyk.newFunction;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

/**
 * Reads the prescription through the prescription-slip call (UserApi.getChuFangJian,
 * "doc/recipe/findRecipeNew" {id}), the only prescription detail the server offers.
 */
public class PresDetailPresenter extends BasePresenterImpl<PresDetailContract.View> implements PresDetailContract.Presenter {

    @Override
    public void getPresDetail(final Context context, String id) {
        HttpPost.getStringData(context, UserApi.getChuFangJian(id), new SuccessLoadingListenter() {
            @Override
            public void before() {
                getMView().showLoading();
            }

            @Override
            public void success(EntityBean bean) {
                // The view may be gone when the reply arrives; returning here avoids calling into
                // a detached view.
                if (getMView() == null) return;
                // The success state is shown before parsing, so a reply that doesn't parse then
                // replaces it with the empty state.
                getMView().showSuccess();
                JSONObject json = FastJsonTo.StringToObject(context, bean, JSONObject.class);
                if (json != null) {
                    getMView().getPresDetailSuccess(json);
                } else {
                    // A null parse shows the server's message when there is one, else the default
                    // 未找到该处方.
                    getMView().showEmpty(TextUtils.isEmpty(bean.message) ? "未找到该处方" : bean.message, 0);
                }
            }

            @Override
            public void fail(String msg) {
                if (getMView() == null) return;
                getMView().showError(msg, "");
            }
        });
    }
}
