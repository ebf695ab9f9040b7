/*
 * Requests the department list with a dialog-backed GET, parses it into
 * PrescribeOnlineBean.DepList items and hands a non-null list to the view's getDataSuccess. A null
 * parse result produces no view call. A request failure is shown only as a toast, so nothing here
 * ever calls getDataFail.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.PrescribeOnlineBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

public class DoctorGroupPresenter extends BasePresenterImpl<DoctorGroupContract.View> implements DoctorGroupContract.Presenter{

    @Override
    public void getData(Context context) {
        HttpGet.getDataDialog(context, HomeApi.getDoctorGroupDept(), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                List<PrescribeOnlineBean.DepList> list = FastJsonTo.StringToList(context,entityBean, PrescribeOnlineBean.DepList.class);
                if(list!=null){
                    getMView().getDataSuccess(list);
                }
            }

            @Override
            public void fail(String message) {
             ToastUtil.toastMsg(message);
            }
        });
    }
}
