/*
 * Fetches article pages from one list endpoint and routes the outcome to the view. The first load
 * drives the full-screen loading, success, empty and error states through the listener's before,
 * success and fail hooks. Refresh and load-more pass the view to HttpPost and report back through
 * the list callbacks instead. Each request parses the response into ArticleBean items before
 * choosing which callback to call.
 */
package com.vallevan.gyyk.ui.home.chronic.alliance;

import com.vallevan.gyyk.api.ActApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class AlliancePresenter extends BasePresenterImpl<AllianceContract.View> implements AllianceContract.Presenter {

    @Override
    public void getList(final AllianceActivity activity, int page) {
        HttpPost.getStringData(activity, ActApi.getActList(page), new SuccessLoadingListenter() {

            @Override
            public void before() {
                getMView().showLoading();
            }

            @Override
            public void success(EntityBean resultBean) {
                getMView().showSuccess();
                List<ArticleBean> list = FastJsonTo.StringToList(activity, resultBean, ArticleBean.class);
                // No items on the first load shows the empty state instead of an empty list.
                if (list!=null&&list.size()>0){
                    getMView().Success(list);
                }else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String resultMsg) {
                getMView().showError(resultMsg,"");
            }
        });
    }

    @Override
    public void getListRefresh(final AllianceActivity activity, int page) {
        HttpPost.getStringRefreshMore(getMView(),activity, ActApi.getActList(page), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean resultBean) {
                List<ArticleBean> list = FastJsonTo.StringToList(activity, resultBean, ArticleBean.class);
                if (list!=null&&list.size()>0){
                    getMView().SuccessRefresh(list);
                }else {
                    // An empty refresh is reported as an error with an empty message, so the
                    // activity stops the refresh indicator without a toast and keeps the old rows.
                    getMView().Error("");
                }
            }

            @Override
            public void fail(String resultMsg) {
                getMView().Error(resultMsg);
            }
        });
    }

    @Override
    public void getListMore(final AllianceActivity activity, int page) {
        HttpPost.getStringRefreshMore(getMView(),activity, ActApi.getActList(page), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean resultBean) {
                List<ArticleBean> list = FastJsonTo.StringToList(activity, resultBean, ArticleBean.class);
                // An empty list still counts as success here, so the activity can mark the end of
                // the data. Only a null result is treated as an error, which makes the activity
                // roll back its page number.
                if (list!=null){
                    getMView().SuccessMore(list);
                }else {
                    getMView().ErrorMore();
                }
            }

            @Override
            public void fail(String resultMsg) {
                // On failure the activity decrements its page and switches the footer to its
                // load-error state.
                getMView().ErrorMore();
            }
        });
    }


}
