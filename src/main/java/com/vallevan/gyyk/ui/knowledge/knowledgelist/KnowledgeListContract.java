/*
 * Defines the list screen's view callbacks for a first page, an appended page and the two failure
 * cases. It also defines a presenter with separate calls for the initial load, pull-to-refresh and
 * load-more, each taking a type string and a page number.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgelist;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class KnowledgeListContract {
    interface View extends BaseView {
        void getSuccess(List<ArticleBean> articleBeans);

        void getSuccessMore(List<ArticleBean> articleBeans);

        void RefreshError();

        void MoreError();
    }

    interface Presenter extends BasePresenter<View> {
        void getList(knowledgeListFragment activity, String types, int page);

        void getRefresh(knowledgeListFragment activity, String types, int page);

        void getLoadMore(knowledgeListFragment activity, String types, int page);
    }

}
