/*
 * Contract for the health college screen, with three presenter requests that each answer on their
 * own view callback: getData delivers a StudyHomeBean, getHealthArticleList returns one page of
 * articles for a channel id, and getChannelList returns channel entries or a failure EntityBean.
 */
package com.vallevan.gyyk.ui.jkxy;

import android.content.Context;

import com.vallevan.gyyk.entity.StudyHomeBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.mvp.BasePresenter;
import com.vallevan.gyyk.mvp.BaseView;

import java.util.List;

public class HealthCollegeContract {
    interface View extends BaseView {
        void Success(StudyHomeBean mdata);
        void SuccessRefresh(StudyHomeBean mdata);
        void getHealthArticleListSuccess(List<DetailHealthCollegeBean> mDataList);
        void getChannelListSuccess(List<ChannelListBean> mDataList);
        void getChannelListFail(EntityBean entityBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(Context activity);
        void getHealthArticleList(Context activity, String cid, int page);
        void getChannelList(Context activity);
    }
}
