/*
 * Performs the two network requests behind the appointment detail screen and reports back through
 * the view. getInfo fetches the order detail, drives the view's loading, success, empty and error
 * states, and passes the parsed detail to Success. payOrder requests payment parameters for the
 * given order and amount and hands them to SuccessWX, showing a toast on failure.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentinfo;

import com.vallevan.gyyk.api.OrderApi;
import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.wxapi.WXReturn;

public class MyAppointmentInfoPresenter extends BasePresenterImpl<MyAppointmentInfoContract.View> implements MyAppointmentInfoContract.Presenter{

    @Override
    public void getInfo(final MyAppointmentInfoActivity activity, String id) {
        // before shows the loading state. On success the view first leaves that state, and a body
        // that does not parse into a detail is shown as the empty state instead of reaching
        // Success.
        HttpPost.getStringData(activity, UserApi.getMyOrderDetail(id), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                DoctorInfoBean doctorInfoBean = FastJsonTo.StringToObject(activity, bean, DoctorInfoBean.class);
                if (doctorInfoBean != null) {
                    getMView().Success(doctorInfoBean);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void payOrder(final MyAppointmentInfoActivity activity, String id, String orderMoney) {
        // Unlike getInfo, this sets no loading or error state on the view; failures only show a
        // toast, and a body that does not parse into WXReturn is dropped with no message.
        HttpPost.getDataDialog(activity, OrderApi.payOrder(id, orderMoney, "1"), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                WXReturn wxr = FastJsonTo.StringToObject(activity, bean, WXReturn.class);
                if (wxr != null) {
                    getMView().SuccessWX(wxr);
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }

}
