/*
 * Fetches doctor lists with dialog-backed HTTP GET requests and parses each response into
 * PrescribeOnlineDocList items before handing them to the attached view. Both methods deliver
 * results through getDoctorListSuccess. Only the department query reports a null parse result to
 * the view. Transport failures in either request are shown only as a toast.
 */
package com.vallevan.gyyk.ui.home.home;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

public class PrescribeOnlineDocListPresenter extends BasePresenterImpl<PrescribeOnlineDocListContract.View> implements PrescribeOnlineDocListContract.Presenter{

    @Override
    public void getDoctorList(PrescribeOnlineDocListActivity activity, String deptid) {
        HttpGet.getDataDialog(activity, UserApi.getPrescribingRoomsDocList(deptid), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                List<PrescribeOnlineDocList> result = FastJsonTo.StringToList(activity,entityBean,PrescribeOnlineDocList.class);
                // A null parse result is passed on as a failure, together with the raw EntityBean
                // so the view can read the response.
                if(result!=null){
                    getMView().getDoctorListSuccess(result);
                }else {
                    getMView().getDoctorListFail(entityBean);
                }
            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }
        });
    }

    @Override
    public void getNutritionDoctor(PrescribeOnlineDocListActivity activity) {
        HttpGet.getDataDialog(activity, UserApi.getNutritionDoctorList(), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                List<PrescribeOnlineDocList> result = FastJsonTo.StringToList(activity,entityBean,PrescribeOnlineDocList.class);
                // Results go to getDoctorListSuccess, the same callback as the department query. A
                // null parse result triggers no view callback here.
                if(result!=null){
                    getMView().getDoctorListSuccess(result);
                }
            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }
        });
    }
}
