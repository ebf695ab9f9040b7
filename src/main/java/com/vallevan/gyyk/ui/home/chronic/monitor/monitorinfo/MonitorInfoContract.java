/*
 * Pairs the article screen's one result callback, Success, with the presenter request getInfo that
 * leads to it.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor.monitorinfo;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class MonitorInfoContract {
    interface View extends BaseView {
        void Success(ArticleBean articleBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getInfo(MonitorInfoActivity activity, String id);
    }
}
