/*
 * Defines the contract between the policy list screen and its presenter: three loading calls, for
 * first load, pull-to-refresh and next page, each with a result callback on the view, plus error
 * callbacks for the list and for paging.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy.nationalpolicylist;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class NationalPolicyListContract {
    interface View extends BaseView {

        void Success(List<ArticleBean> data);

        void SuccessRefresh(List<ArticleBean> data);

        void SuccessMore(List<ArticleBean> data);

        void Error(String msg);

        void ErrorMore();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Each call takes the fragment, which supplies the Activity context for the request, the
         * 1-based page, and the article list id.
         */
        void getList(NationalPolicyListFragment fragment, int page, String id);

        void getRefresh(NationalPolicyListFragment fragment, int page, String id);

        void getMore(NationalPolicyListFragment fragment, int page, String id);
    }
}
