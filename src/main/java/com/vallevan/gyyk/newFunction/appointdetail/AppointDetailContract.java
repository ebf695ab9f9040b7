package com.vallevan.gyyk.newFunction.appointdetail;

import android.content.Context;

import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.wxapi.WXReturn;

/**
 * Outpatient booking payment (AppointPayActivity): the doctor's details, then the order, then the
 * WeChat pay parameters. Every callback gets a non-null argument (the Kotlin view declares them
 * non-null).
 */
public class AppointDetailContract {

    public interface Presenter extends BasePresenter<View> {
        void getDoctorDetails(Context context, String doctorId);

        /**
         * moneytype "1" is a first visit, "2" a return visit.
         */
        void createOrder(Context context, String timeId, String name, String phone, String moneytype);

        /**
         * totalPrice is sent as given, with pay type "1".
         */
        void payOrderInfo(Context context, String orderRecordId, String totalPrice);
    }

    public interface View extends BaseView {
        void getDoctorDetailsSuccess(DoctorInfoBean doctorInfoBean);

        void getDoctorDetailsFail(String errString);

        /**
         * Called only with a reply FastJsonTo could read; an unreadable reply calls neither this
         * nor createOrderFail.
         */
        void createOrderSuccess(ToastBean toastBean);

        void createOrderFail(String errString);

        void payOrderInfoSuccess(WXReturn wxReturn);

        /**
         * Gets the failed request's message.
         */
        void payOrderInfoFail(String errString);
    }
}
