/*
 * Fetches one page of top articles from HomeApi and turns each response into an ArticleBean list
 * for the hotspot list screen. getTopArticle uses HttpPost.getStringData and drives the view's
 * loading, content, empty and error states. getRefresh and getMore use getStringRefreshMore and
 * report through the view's refresh and load-more callbacks. Each method parses with
 * FastJsonTo.StringToList and branches on whether the result is null or empty.
 */
package com.vallevan.gyyk.ui.home.hotspotlist;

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

public class HotspotListPresenter extends BasePresenterImpl<HotspotListContract.View> implements HotspotListContract.Presenter {
    @Override
    public void getTopArticle(HotspotListActivity activity, int page) {
        HttpPost.getStringData(activity, HomeApi.getTopArticle(page), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // Takes the view out of its loading state before parsing, so even a null or empty
                // result does not leave it loading.
                getMView().showSuccess();

                List<ArticleBean> list = FastJsonTo.StringToList(activity, bean, ArticleBean.class);
                // A null result and an empty list both lead to the empty state.
                if (list != null && list.size() > 0) {
                    getMView().Success(list);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg, "");
            }

            @Override
            public void before() {
                // Runs before the request and puts the view in its loading state.
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getRefresh(HotspotListActivity activity, int page) {
        HttpPost.getStringRefreshMore(getMView(), activity, HomeApi.getTopArticle(page), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                List<ArticleBean> list = FastJsonTo.StringToList(activity, bean, ArticleBean.class);
                // An empty refresh is treated like a failure: Error only closes the refresh
                // header, so the old list stays on screen.
                if (list != null && list.size() > 0) {
                    getMView().SuccessRefresh(list);
                } else {
                    getMView().Error();
                }
            }

            @Override
            public void fail(String msg) {
                // Unlike getMore, a refresh failure shows the message to the user.
                ToastUtil.toastMsg(msg);
                getMView().Error();
            }
        });
    }

    @Override
    public void getMore(HotspotListActivity activity, int page) {
        HttpPost.getStringRefreshMore(getMView(), activity, HomeApi.getTopArticle(page), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                List<ArticleBean> list = FastJsonTo.StringToList(activity, bean, ArticleBean.class);
                // An empty list is still passed on so the view can mark the end of the data. Only
                // a null result becomes ErrorMore, which makes the view roll back its page
                // counter.
                if (list != null) {
                    getMView().SuccessMore(list);
                } else {
                    getMView().ErrorMore();
                }
            }

            @Override
            public void fail(String msg) {
                getMView().ErrorMore();
            }
        });
    }
}
