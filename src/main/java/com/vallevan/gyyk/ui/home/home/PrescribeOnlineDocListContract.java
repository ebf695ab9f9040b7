/*
 * Declares the MVP pair for the online prescribing doctor list. The presenter loads doctors either
 * for a department or from the nutrition list, and reports back through the view's success or
 * failure callbacks.
 */
package com.vallevan.gyyk.ui.home.home;

import com.vallevan.gyyk.entity.PrescribeOnlineDocList;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class PrescribeOnlineDocListContract {
    interface View extends BaseView{
        /**
         * 获取获取科室获取医生信息成功
         */
        void  getDoctorListSuccess(List<PrescribeOnlineDocList> list);

        /**
         * 获取获取科室获取医生信息失败
         * @param entityBean
         */
        void getDoctorListFail(EntityBean entityBean);

        /**
         * 获取营养医生成功
         * @param list
         */
        void getNutritionDoctorSuccess(List<PrescribeOnlineDocList> list);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * deptid selects the department whose doctors are fetched; the activity is also the
         * request's context.
         */
        void getDoctorList(PrescribeOnlineDocListActivity activity,String deptid);

        void getNutritionDoctor(PrescribeOnlineDocListActivity activity);
    }
}
