/*
 * Loads one prescription by recipe id for ChuFangJianContract.View. getChuFangJian posts the
 * request built by UserApi.getChuFangJian through HttpPost. The listener sends server code "1" to
 * getChuFangJianSuccess with the data as a JSONObject, while other codes and transport failures go
 * to getChuFangJianFail.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class ChuFangJianPresenter extends BasePresenterImpl <ChuFangJianContract.View> implements ChuFangJianContract.Presenter {

    @Override
    public void getChuFangJian(final Context context, String recipeId) {
        HttpPost.getDataDialog(context, UserApi.getChuFangJian(recipeId), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                if ("1".equals(bean.code)) {
                    // The data must be a JSONObject here; any other type throws
                    // ClassCastException.
                    JSONObject json = (JSONObject) bean.data;
                    getMView().getChuFangJianSuccess(json);
                } else {
                    getMView().getChuFangJianFail(bean.message);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().getChuFangJianFail(msg);
            }
        });
    }
}
