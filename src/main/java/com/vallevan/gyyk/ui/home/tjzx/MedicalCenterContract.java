/*
 * Declares the medical center list pairing: the presenter fetches with a Context, and the view
 * gets a PhysicalBean list or, on failure, the raw EntityBean.
 */
package com.vallevan.gyyk.ui.home.tjzx;

import android.content.Context;

import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MedicalCenterContract {
    public interface View extends BaseView {
        void getDataSuccess(List<PhysicalBean> list);

        void getDataFail(EntityBean entityBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getData(Context activity);

    }
}
