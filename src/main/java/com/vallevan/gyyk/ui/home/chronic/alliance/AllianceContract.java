/*
 * Pairs the screen's callbacks with the presenter's requests for the article list. Each of the
 * three requests (first load, refresh and load-more) takes the activity and a page number, where
 * the activity uses 1 for the first page. Each kind of request has its own success callback.
 * Load-more failures have a separate callback that carries no message, while Error carries one.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance;

import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class AllianceContract {

    interface View extends BaseView {
        /**
         *首次加载数据成功
         */
        void Success(List<ArticleBean> list);
        /**
         * 刷新加载数据成功
         */
        void SuccessRefresh(List<ArticleBean> list);

        /**
         * 加载更多数据成功
         */
        void SuccessMore(List<ArticleBean> list);

        /**
         * 加载数据失败
         */
        void Error(String resultMsg);
        /**
         * 加载更多数据失败
         */
        void ErrorMore();
    }



    interface Presenter extends BasePresenter<View> {


        /**
         * 首次加载数据
         * @param activity
         */
        void getList(AllianceActivity activity, int page);
        /**
         * 刷新加载数据
         * @param activity
         */
        void getListRefresh(AllianceActivity activity, int page);
        /**
         * 加载更多数据
         * @param activity
         */
        void getListMore(AllianceActivity activity, int page);
    }

}
