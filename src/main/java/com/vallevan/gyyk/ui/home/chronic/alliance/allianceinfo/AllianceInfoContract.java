/*
 * Pairs the screen's callbacks with the presenter's two requests: getInfo leads to Success and
 * attend leads to SuccessAttend, each called with the activity and article id.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance.allianceinfo;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class AllianceInfoContract {
    interface View extends BaseView {
        void Success(ArticleBean articleBean);

        void SuccessAttend();
    }

    interface Presenter extends BasePresenter<View> {
        void getInfo(AllianceInfoActivity activity, String id);

        void attend(AllianceInfoActivity activity, String id, String customField);
    }

}
