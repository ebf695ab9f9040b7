/*
 * Implements the contract's three requests with the HTTP helpers and reports each outcome to the
 * view from getMView(). getData and getNutrientsActDetails are GETs whose bodies are parsed into a
 * list or a single bean. A null parse result goes to getDataFail with the raw entity. attend posts
 * the activity id and the JSON of the chosen fields, and only code "1" counts as success. A
 * request failure in any of the three shows a toast and doesn't call the view.
 */
package com.vallevan.gyyk.ui.home.nutritioncenter;

import android.content.Context;

import com.vallevan.gyyk.api.ActApi;
import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

public class ScreeningResultsPresenter extends BasePresenterImpl<ScreeningResultsContract.View>
        implements ScreeningResultsContract.Presenter {


    @Override
    public void getData(final Context activity) {
        HttpGet.getDataDialog(activity, UserApi.getNutritionDoctorList(), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // The body is parsed into nutritionist entries; null means parsing failed and the
                // raw entity goes to getDataFail.
                List<PrescribeOnlineDocList> confirm = FastJsonTo.StringToList(activity,
                        entityBean, PrescribeOnlineDocList.class);
                if (confirm != null) {
                    getMView().getDataSuccess(confirm);
                }else {
                    getMView().getDataFail(entityBean);
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }

    @Override
    public void getNutrientsActDetails(final Context activity) {
        HttpGet.getDataDialog(activity, UserApi.getNutrientsActDetails(), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // Same pattern as getData, with a single NutrientsActDetailsBean.
                NutrientsActDetailsBean confirm = FastJsonTo.StringToObject(activity,
                        entityBean, NutrientsActDetailsBean.class);
                if (confirm != null) {
                    getMView().getNutrientsActDetailsSuccess(confirm);
                }else {
                    getMView().getDataFail(entityBean);
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }

    @Override
    public void attend(Context activity, String actid, String editJson) {
        HttpPost.getDataDialog(activity, ActApi.attend(actid,editJson), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // Any code other than "1" shows the server message as a toast instead of reaching
                // the view.
                if ("1".equals(entityBean.code)) {
                    getMView().attendSuccess();
                }else {
                    ToastUtil.toastMsg(entityBean.getMessage());
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }
}
