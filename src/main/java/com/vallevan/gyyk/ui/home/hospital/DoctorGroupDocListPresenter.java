/*
 * Loads the doctors of one department with a GET request whose listener drives the view's page
 * states. before shows loading. success shows content, then delivers the parsed list or switches
 * to the empty state. fail shows the error state with the message.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.DoctorGroupDocListBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class DoctorGroupDocListPresenter extends BasePresenterImpl<DoctorGroupDocListContract.View> implements DoctorGroupDocListContract.Presenter{

    @Override
    public void getData(Context context, String deptid) {
        HttpGet.getStringData(context, HomeApi.getDoctorGroupDeptDcotor(deptid), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // showSuccess runs before parsing, so a null parse result moves the view from
                // content straight to the empty state.
                getMView().showSuccess();
                List<DoctorGroupDocListBean> list = FastJsonTo.StringToList(context,entityBean,DoctorGroupDocListBean.class);
                if(list!=null){
                    getMView().getDataSuccess(list);
                }else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String message) {
                getMView().showError(message,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }
}
