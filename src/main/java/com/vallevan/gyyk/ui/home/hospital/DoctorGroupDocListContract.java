/*
 * Declares the MVP pair for the doctors of one department. getData takes the department id, and
 * the view receives parsed DoctorGroupDocListBean items.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.entity.DoctorGroupDocListBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class DoctorGroupDocListContract {
    public interface View extends BaseView{
        /**
         * 获取获取科室成功
         */
        void  getDataSuccess(List<DoctorGroupDocListBean> list);

        /**
         * 获得科室失败
         * @param list
         */
        void getDataFail(List<DoctorGroupDocListBean> list);

        /**
         * Redeclared from BaseView; the presenter calls it when the response parses to null.
         */
        @Override
        void showEmpty(String message, int type);

    }

    interface Presenter extends BasePresenter<View> {

        void getData(Context context,String id);
    }
}
