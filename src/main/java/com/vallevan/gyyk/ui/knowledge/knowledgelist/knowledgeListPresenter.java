/*
 * Loads one page of articles for a category id and hands them to the KnowledgeListContract view,
 * with three paths that differ in how they report state. getList drives the full-screen loading,
 * content, empty and error states through SuccessLoadingListenter callbacks. getRefresh and
 * getLoadMore go through HttpPost.getStringRefreshMore and report only through RefreshError or
 * MoreError, plus a toast on failure. All three parse the response with FastJsonTo.StringToList
 * and use the fragment's activity as context, so the fragment must still be attached when the
 * callbacks run.
 */
package com.vallevan.gyyk.ui.knowledge.knowledgelist;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

public class knowledgeListPresenter extends BasePresenterImpl<KnowledgeListContract.View> implements KnowledgeListContract.Presenter {

    /**
     * 获得文章列表
     *
     * @param knowledgeListFragment
     * @param cid
     * @param pagenum
     */
    @Override
    public void getList(final knowledgeListFragment knowledgeListFragment, String cid, int pagenum) {
        // The request URL is built from the category id and page number, so the caller owns the
        // page count.
        HttpPost.getStringData(knowledgeListFragment.getActivity(), HomeApi.getArticleList(cid, pagenum), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // The success state is shown before parsing, so an empty result moves from success
                // to the empty state in the same callback.
                getMView().showSuccess();
                List<ArticleBean> articleBeans = FastJsonTo.StringToList(knowledgeListFragment.getActivity(), entityBean, ArticleBean.class);
                // A null parse result and a zero-size list are both treated as empty.
                if (articleBeans != null && articleBeans.size() > 0) {
                    getMView().getSuccess(articleBeans);

                } else {
                    // An empty message and a zero are passed, so the view decides what the empty
                    // state looks like.
                    getMView().showEmpty("", 0);

                }
            }

            @Override
            public void fail(String error) {
                getMView().showError(error, "");

            }

            @Override
            public void before() {
                getMView().showLoading();

            }
        });
    }

    /**
     * 刷新
     *
     * @param knowledgeListFragment
     * @param cateid
     * @param pagenum
     */
    @Override
    public void getRefresh(final knowledgeListFragment knowledgeListFragment, String cateid, int pagenum) {
        // The view itself is passed in as well as the listener, unlike getList, so this path shows
        // no full-screen loading or success state of its own.
        HttpPost.getStringRefreshMore(getMView(), knowledgeListFragment.getActivity(), HomeApi.getArticleList(cateid,
                pagenum), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean entityBean) {
                List<ArticleBean> articleBeans = FastJsonTo.StringToList(knowledgeListFragment.getActivity(), entityBean, ArticleBean.class);
                // An empty first page on refresh is reported as a refresh error, not as an empty
                // screen.
                if (articleBeans != null && articleBeans.size() > 0) {
                    getMView().getSuccess(articleBeans);
                } else {
                    // A null or empty result leaves the current list in place and signals a failed
                    // refresh.
                    getMView().RefreshError();
                }
            }

            @Override
            public void fail(String error) {
                ToastUtil.toastMsg(error);
                // Network failure both toasts the message and ends the refresh through the same
                // RefreshError path as an empty result.
                getMView().RefreshError();

            }
        });
    }

    /**
     * 加载更多
     *
     * @param knowledgeListFragment
     * @param cateid
     * @param pagenum
     */
    @Override
    public void getLoadMore(final knowledgeListFragment knowledgeListFragment, String cateid, int pagenum) {
        HttpPost.getStringRefreshMore(getMView(), knowledgeListFragment.getActivity(), HomeApi.getArticleList(cateid,
                pagenum), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean entityBean) {

                List<ArticleBean> articleBeans = FastJsonTo.StringToList(knowledgeListFragment.getActivity(), entityBean, ArticleBean.class);
                // Only null counts as an error here; an empty list still goes to getSuccessMore,
                // so a page past the end is delivered as zero new items.
                if (articleBeans != null) {
                    getMView().getSuccessMore(articleBeans);
                } else {
                    getMView().MoreError();
                }
            }

            @Override
            public void fail(String error) {
                ToastUtil.toastMsg(error);
                getMView().MoreError();

            }
        });
    }
}
