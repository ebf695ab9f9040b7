/*
 * Pairs the BingLi detail view, which receives a BingLiDetailBean list or error text, with a
 * presenter that loads details by recipe id.
 */
package com.vallevan.gyyk.ui.my.bingli;

import android.content.Context;

import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class BingLiContract {
    interface View extends BaseView{


        void getBingLiDetailSuccess(List<BingLiDetailBean> bingLiDetailBeanList);

        void getBingLiDetailFail(String error);
    }


    interface Presenter extends BasePresenter<View>{
        void getBingLiDetail(Context context,String recipeid);

    }
}
