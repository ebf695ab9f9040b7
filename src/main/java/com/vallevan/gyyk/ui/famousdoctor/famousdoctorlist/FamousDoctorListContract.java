/*
 * Declares the interfaces that connect the doctor-list fragment and its presenter. The presenter
 * loads the list either for a first load or for a pull-to-refresh, and answers through the
 * matching View callbacks.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class FamousDoctorListContract {

    interface View extends BaseView {

        //初次获取数据
        void Success(List<DoctorBean> list);

        //下拉刷新
        void SuccessRefresh(List<DoctorBean> list);

        //下拉加载失败
        void ErrorRefresh(String error);
    }

    interface Presenter extends BasePresenter<FamousDoctorListContract.View> {

        //获取医生列表
        void getList(FamousDoctorListFragment fragment, String time, String id, String type);

        //获取医生列表(下拉刷新)
        void getRefresh(FamousDoctorListFragment fragment,  String time, String id, String type);
    }
}
