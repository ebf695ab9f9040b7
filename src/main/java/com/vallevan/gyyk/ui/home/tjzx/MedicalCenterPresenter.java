/*
 * Loads the medical center list from the HomeApi.getPhysical address through HttpGet and routes
 * the outcome to the view's success, fail or error callbacks.
 */
package com.vallevan.gyyk.ui.home.tjzx;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class MedicalCenterPresenter extends BasePresenterImpl<MedicalCenterContract.View> implements MedicalCenterContract.Presenter {
    @Override
    public void getData(Context activity) {
        HttpGet.getStringData(getMView(), activity, HomeApi.getPhysical(), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                // FastJsonTo turns the response into PhysicalBean objects; a null result is
                // treated as failure, and the view then gets the whole EntityBean instead of a
                // list.
                List<PhysicalBean> list = FastJsonTo.StringToList(activity, bean, PhysicalBean.class);
                if (list != null) {
                    getMView().getDataSuccess(list);
                } else {
                    getMView().getDataFail(bean);
                }
            }

            @Override
            public void fail(String error) {
                // Transport failures drop the error text and show the base view's error state with
                // two empty strings.
                getMView().showError("", "");
            }
        });
    }
}
