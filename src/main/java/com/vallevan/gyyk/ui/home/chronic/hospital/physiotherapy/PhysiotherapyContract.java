/*
 * Sets out the physiotherapy screen's steps. The presenter loads the item list, loads one item's
 * details by id, creates an order and fetches payment data, and the view answers these with
 * Success, SuccessInfo, SuccessOrder and SuccessWX in turn.
 */
package com.vallevan.gyyk.ui.home.chronic.hospital.physiotherapy;

import com.vallevan.gyyk.entity.DepartmentBean;
import com.vallevan.gyyk.entity.DoctorInfoBean;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.wxapi.WXReturn;

import java.util.List;

public class PhysiotherapyContract {
    interface View extends BaseView{

        void Success(List<DepartmentBean> departmentBeans);
        void SuccessInfo(DoctorInfoBean doctorInfoBean);
        void SuccessOrder(ToastBean toastBean, OrderBean orderBean);
        void SuccessWX(WXReturn wxReturn,OrderBean orderBean);
    }

    interface Presenter extends BasePresenter<View>{
        void getDate(PhysiotherapyActivity activity);
        void getDateIatrotechnique(PhysiotherapyActivity activity,String id);
        /**
         * The order itself travels with the separate fields so that the view's callbacks can
         * receive it.
         */
        void createOrder(PhysiotherapyActivity activity,String reserveDate, String auxiliarys, String opusCode, OrderBean orderBean);
        void getWX(PhysiotherapyActivity activity,OrderBean orderBean);
    }

}
