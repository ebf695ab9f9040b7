package com.vallevan.gyyk.newFunction.appointdetail;

import android.content.Context;
import android.text.TextUtils;

import com.vallevan.gyyk.R;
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
 * FamousDoctorInfoPresenter. Code "2" logs out; any other failure reaches the view's fail callback
 * with a message (never null).
 */
public class AppointDetailPresenter extends BasePresenterImpl<AppointDetailContract.View> implements AppointDetailContract.Presenter {

    @Override
    public void getDoctorDetails(final Context context, String doctorId) {
        HttpPost.getStringData(context, HomeApi.getDoctorDetails(doctorId), new SuccessLoadingListenter() {
            @Override
            public void before() {
            }

            @Override
            public void success(EntityBean bean) {
                if (getMView() == null) return;
                if ("2".equals(bean.code)) {
                    FastJsonTo.loginOut(bean, context);
                    return;
                }
                DoctorInfoBean doctorInfoBean = "1".equals(bean.code) ? FastJsonTo.StringToObject(context, bean, DoctorInfoBean.class) : null;
                if (doctorInfoBean != null) {
                    getMView().getDoctorDetailsSuccess(doctorInfoBean);
                } else {
                    getMView().getDoctorDetailsFail(failText(context, bean));
                }
            }

            @Override
            public void fail(String s) {
                if (getMView() != null) getMView().getDoctorDetailsFail(message(context, s));
            }
        });
    }

    @Override
    public void createOrder(final Context context, String timeId, String name, String phone, String moneytype) {
        HttpPost.getDataDialog(context, OrderApi.createOrder(timeId, name, phone, moneytype), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                if (getMView() == null) return;
                if ("2".equals(bean.code)) {
                    FastJsonTo.loginOut(bean, context);
                    return;
                }
                ToastBean toastBean = "1".equals(bean.code) ? FastJsonTo.StringToObject(context, bean, ToastBean.class) : null;
                if (toastBean != null) {
                    getMView().createOrderSuccess(toastBean);
                } else {
                    getMView().createOrderFail(failText(context, bean));
                }
            }

            @Override
            public void fail(String s) {
                if (getMView() != null) getMView().createOrderFail(message(context, s));
            }
        });
    }

    @Override
    public void payOrderInfo(final Context context, String orderRecordId, String totalPrice) {
        HttpPost.getDataDialog(context, OrderApi.payOrder(orderRecordId, totalPrice, "1"), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                if (getMView() == null) return;
                if ("2".equals(bean.code)) {
                    FastJsonTo.loginOut(bean, context);
                    return;
                }
                WXReturn wxReturn = "1".equals(bean.code) ? FastJsonTo.StringToObject(context, bean, WXReturn.class) : null;
                if (wxReturn != null) {
                    getMView().payOrderInfoSuccess(wxReturn);
                } else {
                    getMView().payOrderInfoFail(failText(context, bean));
                }
            }

            @Override
            public void fail(String s) {
                if (getMView() != null) getMView().payOrderInfoFail(message(context, s));
            }
        });
    }

    /**
     * The server's message for a refused request; the parse-error text when there is none or the
     * reply was "1" without usable data.
     */
    private static String failText(Context context, EntityBean bean) {
        return "1".equals(bean.code) ? message(context, null) : message(context, bean.message);
    }

    private static String message(Context context, String message) {
        return TextUtils.isEmpty(message) ? context.getString(R.string.error_parse_data_error) : message;
    }
}
