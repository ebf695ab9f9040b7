/*
 * Fetches the case list from one endpoint in two modes and reports back to the view. getList
 * drives the full-screen states: loading before the request, then content, empty or error.
 * getRefresh skips those states except empty, and always answers with SuccessRefresh or Error so
 * the activity can end its refresh indicator.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.mycase;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.CaseBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class MyCasePresenter extends BasePresenterImpl<MyCaseContract.View> implements MyCaseContract.Presenter {
    @Override
    public void getList(final MyCaseActivity activity) {
        HttpPost.getStringData(activity, UserApi.myCase(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // Marks the load done before parsing, so an empty result can still switch to the
                // empty state right after.
                getMView().showSuccess();
                List<CaseBean> list = FastJsonTo.StringToList(activity,entityBean,CaseBean.class);
                // A null list and a zero-length list both lead to the empty state, never to
                // Success with nothing in it.
                if (list!=null&&list.size()>0){
                    getMView().Success(list);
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

    @Override
    public void getRefresh(final MyCaseActivity activity) {
        // Sends the same UserApi.myCase() request as getList with no page value, so a refresh
        // reloads the whole list.
        HttpPost.getStringRefreshMore(getMView(), activity, UserApi.myCase(), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean entityBean) {
                List<CaseBean> list = FastJsonTo.StringToList(activity,entityBean,CaseBean.class);
                if (list!=null&&list.size()>0){
                    getMView().SuccessRefresh(list);
                }else {
                    getMView().showEmpty("",0);
                    // Needed alongside showEmpty because the activity ends its refresh indicator
                    // only in SuccessRefresh or Error.
                    getMView().Error("");
                }
            }

            @Override
            public void fail(String msg) {
                getMView().Error(msg);
            }
        });

    }
}
