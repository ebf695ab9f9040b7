/*
 * Sends the three booking-payment requests for the view: doctor details, order creation and
 * payment parameters. Each call is independent, and the presenter holds no state between them. The
 * view supplies the doctor id, then the time slot and visit type, then the order record id and
 * price. Replies are parsed with FastJsonTo and forwarded only when the result is non-null and a
 * view is still attached.
 */
package com.vallevan.gyyk.newFunction.appointdetail;

import android.content.Context;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.api.OrderApi;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.wxapi.WXReturn;

/**
 * Home/getDoctorDetails, order/createOrder and order/payOrder (pay type "1", WeChat), as in
 * FamousDoctorInfoPresenter: FastJsonTo handles a refused reply (code "2" logs out), a failed
 * request reaches the view's fail callback.
 */
public class AppointDetailPresenter extends BasePresenterImpl<AppointDetailContract.View> implements AppointDetailContract.Presenter {

    @Override
    public void getDoctorDetails(final Context context, String doctorId) {
        // Uses the loading-listener form with an empty before(), so this presenter does not tell
        // the view to show loading for this request.
        HttpPost.getStringData(context, HomeApi.getDoctorDetails(doctorId), new SuccessLoadingListenter() {
            @Override
            public void before() {
            }

            @Override
            public void success(EntityBean bean) {
                DoctorInfoBean doctorInfoBean = FastJsonTo.StringToObject(context, bean, DoctorInfoBean.class);
                // When parsing returns null, neither the success nor the fail callback is made, so
                // the view hears nothing from this request.
                if (doctorInfoBean != null && getMView() != null) {
                    getMView().getDoctorDetailsSuccess(doctorInfoBean);
                }
            }

            @Override
            public void fail(String s) {
                if (getMView() != null) getMView().getDoctorDetailsFail(s);
            }
        });
    }

    @Override
    public void createOrder(final Context context, String timeId, String name, String phone, String moneytype) {
        // The order and payment requests go through getDataDialog, not the getStringData form the
        // doctor lookup uses.
        HttpPost.getDataDialog(context, OrderApi.createOrder(timeId, name, phone, moneytype), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                ToastBean toastBean = FastJsonTo.StringToObject(context, bean, ToastBean.class);
                if (toastBean != null && getMView() != null) {
                    getMView().createOrderSuccess(toastBean);
                }
            }

            @Override
            public void fail(String s) {
                if (getMView() != null) getMView().createOrderFail(s);
            }
        });
    }

    @Override
    public void payOrderInfo(final Context context, String orderRecordId, String totalPrice) {
        // The order record id and total price come from the caller and are passed through with no
        // check here.
        HttpPost.getDataDialog(context, OrderApi.payOrder(orderRecordId, totalPrice, "1"), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                WXReturn wxReturn = FastJsonTo.StringToObject(context, bean, WXReturn.class);
                if (wxReturn != null && getMView() != null) {
                    getMView().payOrderInfoSuccess(wxReturn);
                }
            }

            @Override
            public void fail(String s) {
                if (getMView() != null) getMView().payOrderInfoFail(s);
            }
        });
    }
}
