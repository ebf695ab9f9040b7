/*
 * Pairs a view and presenter for the medical center detail screen; the presenter's getData takes a
 * Context, and the view receives InfusionCenterContentBean lists on both its success and its
 * failure callback.
 */
package com.vallevan.gyyk.ui.home.tjzx;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.ui.home.infusioncenter.InfusionCenterContentBean;

import java.util.List;

public class MedicalCenterDetailContract {
    interface View extends BaseView {
        void getDataSuccess(List<InfusionCenterContentBean> infusionCenterContentBeans);

        void getDataFail(List<InfusionCenterContentBean> infusionCenterContentBeans);

    }

    interface Presenter extends BasePresenter<View> {
        void getData(Context activity);

    }
}
