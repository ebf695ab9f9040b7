/*
 * Fetches one article's details for MonitorInfoActivity. A loading state is shown before the
 * request. On success the response is parsed into an ArticleBean and passed to Success, or an
 * empty state is shown if parsing gives null. On failure the error message is passed to showError.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor.monitorinfo;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.ArticleBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

public class MonitorInfoPresenter extends BasePresenterImpl<MonitorInfoContract.View> implements MonitorInfoContract.Presenter {
    @Override
    public void getInfo(MonitorInfoActivity activity, String id) {
        HttpPost.getStringData(activity, HomeApi.getArticleDetails(id),new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // Loading is ended before parsing, so even a response that parses to null leaves
                // the loading state before the empty state is shown.
                getMView().showSuccess();
                ArticleBean articleBeans= FastJsonTo.StringToObject(activity,data,ArticleBean.class);
                if (articleBeans!=null){
                    getMView().Success(articleBeans);
                }else {
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

}
