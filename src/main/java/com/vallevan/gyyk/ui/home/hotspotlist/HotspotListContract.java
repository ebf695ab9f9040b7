/*
 * Declares how the hotspot article list and its presenter talk: the presenter fetches a given page
 * for the first load, a refresh or a load-more, and the view gets the matching success or error
 * callback.
 */
package com.vallevan.gyyk.ui.home.hotspotlist;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

/**
 * 类：首页->慢性病热点
 */
public class HotspotListContract {
    interface View extends BaseView {
        void Success(List<ArticleBean> list);

        void SuccessRefresh(List<ArticleBean> list);

        void SuccessMore(List<ArticleBean> list);

        void Error();

        void ErrorMore();
    }

    interface Presenter extends BasePresenter<View> {
        void getTopArticle(HotspotListActivity activity, int page);

        void getRefresh(HotspotListActivity activity, int page);

        void getMore(HotspotListActivity activity, int page);
    }
}
