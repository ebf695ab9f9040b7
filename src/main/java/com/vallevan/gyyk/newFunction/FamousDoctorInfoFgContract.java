package com.vallevan.gyyk.newFunction;

import android.app.Activity;

import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.wxapi.WXReturn;

/**
 * The fragment variant of FamousDoctorInfoContract (doctor schedule, booking and WeChat pay),
 * used by OnlineConsultationThreeFragment; the requests take the fragment's activity.
 */
public class FamousDoctorInfoFgContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * Shows the loading and error states; getInfoRefresh shows neither.
         */
        void getInfo(Activity activity, String id);

        void getInfoRefresh(Activity activity, String id);

        /**
         * orderBean must have its time slot (getTimeBean) set; the slot id is sent.
         */
        void createOrder(Activity activity, OrderBean orderBean);

        /**
         * The same OrderBean comes back through SuccessWX with the payment data.
         */
        void getWX(Activity activity, String id, OrderBean orderBean);
    }

    interface View extends BaseView {
        void Success(DoctorInfoBean doctorInfoBean);

        /**
         * orderBean is the one given to createOrder, passed back so the view can go on to getWX.
         */
        void SuccessOrder(ToastBean toastBean, OrderBean orderBean);

        void SuccessWX(WXReturn wxReturn, OrderBean orderBean);
    }
}
