/*
 * Declares the MVP pair for a category's content. The view receives TitleBean entries through
 * getSuccess, and the presenter exposes getCategory taking a Context.
 */
package com.vallevan.gyyk.ui.home.hospital;

import android.content.Context;

import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class SpecialSectionContentContract {
    interface View extends BaseView{
        /**
         * 获取分类中的专病列表
         */
        void getSuccess(List<TitleBean> list);

    }

    interface Presenter extends BasePresenter<View> {

        void getCategory(Context context);

    }
}
