/*
 * Pairs the detail screen's view, which receives the fetched article through Success, with a
 * presenter that loads an article by id for a given activity.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgeinfo;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

public class KnowledgeInfoContract {
    interface View extends BaseView {
        void Success(ArticleBean articleBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void getInfo(KnowledgeInfoActivity activity, String id);
    }
}
