/*
 * Defines the case list's view callbacks and the presenter's two loads. Both presenter methods
 * take the activity because it is passed on as the context for the request and for the parsing.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import com.vallevan.gyyk.entity.CaseBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class MyCaseContract {
    interface View extends BaseView {
        /**
         * Success answers the first load, SuccessRefresh a pull.
         */
        void Success(List<CaseBean> beanList);
        void SuccessRefresh(List<CaseBean> beanList);

        void Error(String error);
    }

    interface Presenter extends BasePresenter<View> {
        void getList(MyCaseActivity activity);
        void getRefresh(MyCaseActivity activity);
    }

}
