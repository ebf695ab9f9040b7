/*
 * Pairs the policy screen's category callback, Success, which receives the title list, with the
 * presenter request getTitle.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy;

import com.vallevan.gyyk.entity.TitleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class NationalPolicyContract {
    interface View extends BaseView {
        void Success(List<TitleBean> beanList);
    }


    interface Presenter extends BasePresenter<View> {
        void getTitle(NationalPolicyActivity activity);


    }

}
