/*
 * Names the two calls the detail screen makes to its presenter and the two results the presenter
 * hands back: the order detail, and the parameters for the WeChat payment screen.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentinfo;

import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.wxapi.WXReturn;

public class MyAppointmentInfoContract {
    interface View extends BaseView{

        void Success(DoctorInfoBean bean);

        void SuccessWX(WXReturn wxr);

    }
    interface Presenter extends BasePresenter<View>{

        void getInfo(MyAppointmentInfoActivity activity, String id);

        void payOrder(MyAppointmentInfoActivity myAppointmentInfoActivity, String id, String orderMoney);
    }
}
