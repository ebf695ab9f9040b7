/*
 * Declares the MVP pair for the special-section screen. getData takes a Context, and results
 * arrive as PrescribeOnlineBean items through getDataSuccess or getDataFail.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.entity.PrescribeOnlineBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class SpecialSectionContract {
    public interface View extends BaseView{
        /**
         * 获取获取科室成功
         */
        void  getDataSuccess(List<PrescribeOnlineBean> list);

        /**
         * 获得科室失败
         * @param list
         */
        void getDataFail(List<PrescribeOnlineBean> list);

    }

    interface Presenter extends BasePresenter<View> {

        void getData(Context context);

    }
}
