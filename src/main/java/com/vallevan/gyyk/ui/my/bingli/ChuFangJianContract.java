/*
 * Pairs the presenter and view for loading a prescription by recipe id. The presenter's
 * getChuFangJian fetches it, and the view learns the result through getChuFangJianSuccess with the
 * JSON object or getChuFangJianFail with a message.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class ChuFangJianContract {
    interface Presenter extends BasePresenter<ChuFangJianContract.View> {
        void getChuFangJian(Context context, String recipeId);

    }

    interface View extends BaseView {
        void getChuFangJianSuccess(JSONObject json);

        void getChuFangJianFail(String msg);
    }
}
