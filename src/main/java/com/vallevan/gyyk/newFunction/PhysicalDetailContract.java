package com.vallevan.gyyk.newFunction;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.newFunction.bean.Physical;
import com.vallevan.gyyk.ui.home.tjzx.PhysicalBean;

/**
 * 体检套餐详情
 */
public class PhysicalDetailContract {
    interface View extends BaseView {
        /**
         * physical: the package (picture, note, prices); page: its title and HTML description,
         * either may be empty.
         */
        void getPhysicalSuccess(Physical physical, PhysicalBean page);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * id is a package's checkid; it is matched against the whole package list, not looked up
         * on its own.
         */
        void getPhysicalDetail(Context context, String id);
    }
}
