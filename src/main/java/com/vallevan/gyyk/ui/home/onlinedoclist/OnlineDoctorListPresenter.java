/*
 * Requests one page of online doctors for a keyword from HomeApi.getDoctorOtoNew with a GET
 * request. It parses the body into PrescribeOnlineDocList objects and forwards them, the empty
 * state or the error code to the attached view.
 */
package com.vallevan.gyyk.ui.home.onlinedoclist;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class OnlineDoctorListPresenter extends BasePresenterImpl<OnlineDoctorListContract.View>
        implements OnlineDoctorListContract.Presenter {

    @Override
    public void getList(Context activity, int page, String keyword) {
        // The page number and keyword go straight into the address built by HomeApi, with no check
        // on either value here.
        HttpGet.getStringData(activity, HomeApi.getDoctorOtoNew(page, keyword), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                List<PrescribeOnlineDocList> data = FastJsonTo.StringToList(activity, bean, PrescribeOnlineDocList.class);
                // A null parse result shows the empty state; a non-null empty list is still passed
                // to Success.
                if (data != null) {
                    getMView().Success(data);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String errorNum) {
                getMView().showError(errorNum, "");
            }

            @Override
            public void before() {

            }
        });
    }
}
