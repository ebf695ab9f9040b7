/*
 * Loads article list pages for the policy list and turns each network result into view callbacks.
 * The first load goes through a request that reports loading, success, empty and error states on
 * the view. Refresh and next-page requests go through a second request path, and report only list
 * or error results. Each path builds the request from the id and page, parses the response into
 * ArticleBean objects, then picks a view callback according to whether the parsed list is null or
 * empty.
 */
package com.vallevan.gyyk.ui.home.chronic.nationalpolicy.nationalpolicylist;

import com.vallevan.gyyk.api.FunctionParams;
import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class NationalPolicyListPresenter extends BasePresenterImpl<NationalPolicyListContract.View> implements NationalPolicyListContract.Presenter {
    @Override
    public void getList(final NationalPolicyListFragment fragment,int page, String id) {
        FunctionParams url = HomeApi.getArticleList(id,page);
        HttpPost.getStringData(fragment.getActivity(), url, new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean result) {
                // The success state is shown before parsing, so even an empty result first
                // switches to success and then to the empty state below.
                getMView().showSuccess();
                List<ArticleBean> list = FastJsonTo.StringToList(fragment.getActivity(),result,ArticleBean.class);
                if(list!=null && list.size()>0){
                    getMView().Success(list);
                }else{
                    // Both a null list and a list with no items show the empty state, so the
                    // adapter is not given data.
                    getMView().showEmpty("",0);

                }
            }

            @Override
            public void fail(String error) {
                getMView().showError(error,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getRefresh(final NationalPolicyListFragment fragment,int page, String cid) {
        FunctionParams url = HomeApi.getArticleList(cid,page);
        // This request path also receives the view; the listener has no before hook here, so no
        // loading state is shown for refresh.
        HttpPost.getStringRefreshMore(getMView(), fragment.getActivity(), url, new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean result) {
                List<ArticleBean> list = FastJsonTo.StringToList(fragment.getActivity(),result,ArticleBean.class);
                // An empty but non-null list still counts as success and clears the adapter; only
                // a failed parse reports an error, with an empty message, so no toast is shown.
                if(list!=null){
                    getMView().SuccessRefresh(list);
                }else{
                    getMView().Error("");
                }
            }

            @Override
            public void fail(String error) {
                getMView().Error(error);
            }
        });
    }

    @Override
    public void getMore(final NationalPolicyListFragment fragment, int page, String cid) {
        FunctionParams url = HomeApi.getArticleList(cid,page);
        HttpPost.getStringRefreshMore(getMView(), fragment.getActivity(), url, new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean result) {
                List<ArticleBean> list = FastJsonTo.StringToList(fragment.getActivity(),result,ArticleBean.class);
                // An empty page is passed on to SuccessMore, which marks the end of the list; a
                // null parse is handled as a failed page, and ErrorMore rolls back the page
                // number.
                if(list!=null){
                    getMView().SuccessMore(list);
                }else{
                    getMView().ErrorMore();
                }
            }

            @Override
            public void fail(String error) {
                getMView().ErrorMore();
            }
        });
    }
}
