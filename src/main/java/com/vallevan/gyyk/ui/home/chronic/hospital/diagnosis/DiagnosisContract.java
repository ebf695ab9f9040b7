/*
 * Pairs the view callbacks that the activity implements with the requests the presenter serves.
 * Each request reports success through one View method: getDate through Success,
 * getDateIatrotechnique through SuccessInfo, createOrder through SuccessOrder and getWX through
 * SuccessWX.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.diagnosis;

import com.vallevan.gyyk.entity.DepartmentBean;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.wxapi.WXReturn;

import java.util.List;

public class DiagnosisContract {
    interface View extends BaseView {
        void Success(List<DepartmentBean> list);

        void SuccessInfo(DoctorInfoBean bean);

        void SuccessOrder(ToastBean bean, OrderBean orderBean);

        void SuccessWX(WXReturn wxReturn, OrderBean orderBean);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Each request takes the activity itself, which the presenter uses as the context for the
         * HTTP call and for parsing.
         */
        void getDate(DiagnosisActivity diagnosisActivity);

        void getDateIatrotechnique(DiagnosisActivity diagnosisActivity,String departmentId);

        void createOrder(DiagnosisActivity diagnosisActivity, String time_id, String order_name, String order_mobile, OrderBean orderBean);

        void getWX(DiagnosisActivity diagnosisActivity, OrderBean orderBean);
    }
}
