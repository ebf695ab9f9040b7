package com.vallevan.gyyk.newFunction;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

/**
 * 处方详情
 */
public class PresDetailContract {
    interface View extends BaseView {
        /**
         * The prescription as the server sends it (recipeid, createdate, department, patient*,
         * diseasename, drugtypeid, drugs, money, ...), read by name as ChuFangJianFragment does.
         */
        void getPresDetailSuccess(JSONObject json);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * id is the recipe id and is sent unchanged; PresDetailActivity checks it is non-empty
         * before calling.
         */
        void getPresDetail(Context context, String id);
    }
}
