/*
 * Fetches the address from HomeApi.getRoomsNew with a GET request. It parses the response into
 * DoctorOtoNewBean items and reports the outcome to the attached view through the listener
 * callbacks; the before callback does nothing here.
 */
package com.vallevan.gyyk.ui.home.onlineconsulation;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OnlineConsultationPresenter extends BasePresenterImpl<OnlineConsultationContract.View>
        implements OnlineConsultationContract.Presenter {

    @Override
    public void getList(@NotNull Context activity) {
        HttpGet.getStringData(activity, HomeApi.getRoomsNew(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // The success state is shown before parsing, so the view leaves its loading state
                // even when parsing yields null and the empty state follows.
                getMView().showSuccess();
                List<DoctorOtoNewBean> data = FastJsonTo.StringToList(activity, bean, DoctorOtoNewBean.class);
                // Only null triggers the empty state; an empty parsed list still goes to Success.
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
