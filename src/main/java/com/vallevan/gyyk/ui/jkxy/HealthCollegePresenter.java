/*
 * Presenter for the health college screen that sends three network requests and turns each reply
 * into calls on the bound view. Each request passes a listener. FastJsonTo parses the reply body
 * into an entity or a list, and a non-null result goes to the matching success callback. A null
 * result goes to an empty or fail callback, and a transport failure goes to showError. Only
 * getData uses a loading listener, so only that request calls showLoading before it starts.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.content.Context;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.StudyHomeBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class HealthCollegePresenter extends BasePresenterImpl<HealthCollegeContract.View> implements HealthCollegeContract.Presenter {

    @Override
    public void getData(final Context activity) {
        HttpPost.getStringData(activity, NcdApi.getStudyHome(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // showSuccess runs before parsing, so the loading state ends even when the parse
                // yields null and showEmpty follows.
                getMView().showSuccess();
                StudyHomeBean learningVideo = FastJsonTo.StringToObject(activity, bean, StudyHomeBean.class);
                if (learningVideo != null) {
                    getMView().Success(learningVideo);
                } else {
                    // A null parse result is shown as the empty state with a blank message and 0
                    // as the second argument.
                    getMView().showEmpty("",0);
                }
            }

            @Override
            public void fail(String errorMessage) {
                getMView().showError(errorMessage,"");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getChannelList(final Context activity) {
        // Uses HttpGet.getDataDialog with a plain SuccessListenter, which has no before hook, so
        // this call never enters the view's loading state.
        HttpGet.getDataDialog(activity, NcdApi.getChannelList(), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                List<ChannelListBean> channelList = FastJsonTo.StringToList(activity, bean, ChannelListBean.class);
                if (channelList != null) {
                    getMView().getChannelListSuccess(channelList);
                } else {
                    getMView().getChannelListFail(bean);
                }
            }

            @Override
            public void fail(String errorMessage) {
                getMView().showError(errorMessage,"");
            }
        });
    }

    @Override
    public void getHealthArticleList(final Context activity, String moduleId, int pageNum) {
        HttpPost.getDataDialog(activity, NcdApi.getHealthArticleList(moduleId, pageNum), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                getMView().showSuccess();
                List<DetailHealthCollegeBean> mDataList = FastJsonTo.StringToList(activity, bean, DetailHealthCollegeBean.class);
                if (mDataList != null) {
                    getMView().getHealthArticleListSuccess(mDataList);
                } else {
                    // A null list is reported through getChannelListFail, the same view callback
                    // that getChannelList uses, and it receives the raw reply bean.
                    getMView().getChannelListFail(bean);
                }
            }

            @Override
            public void fail(String errorMessage) {
                getMView().showError(errorMessage,"");
            }
        });
    }
}
