/*
 * Declares the calls between the appointment list screen and its presenter. The presenter loads by
 * a type string either as a first load, answered mainly by Success, or as a pull-to-refresh,
 * answered by SuccessRefresh or ErrorRefresh.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentlist;

import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MyAppointmentListContract {
    interface View extends BaseView {
        void Success(List<OrderBean> list);

        void SuccessRefresh(List<OrderBean> list);

        void ErrorRefresh(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getList(MyAppointmentListFragment fragment, String type);

        void getListRefresh(MyAppointmentListFragment fragment, String type);
    }
}
