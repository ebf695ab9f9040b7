/*
 * Fetches the NcdApi.getDiseaseHome endpoint in two ways and parses each response into a
 * DiseaseBean list with FastJsonTo. setList goes through getStringData, whose before, success and
 * fail hooks drive the base view's showLoading, showSuccess and showError states before the list
 * reaches Success. setListRefresh goes through getStringRefreshMore, which also receives the view,
 * and reports only through SuccessRefresh or Error. A null parse result counts as failure in both
 * paths.
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.DiseaseBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class MyIndexPresenter extends BasePresenterImpl<MyIndexContract.View> implements MyIndexContract.Presenter {

    @Override
    public void setList(MyIndexActivity context) {
        HttpPost.getStringData(context, NcdApi.getDiseaseHome(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // showSuccess runs before parsing, so a null parse switches to the success state
                // and then to showError.
                getMView().showSuccess();
                List<DiseaseBean> data = FastJsonTo.StringToList(context, entityBean, DiseaseBean.class);
                if(data != null){
                    getMView().Success(data);
                }else {
                    // Empty strings are passed because no server message is available when parsing
                    // returns null.
                    getMView().showError("", "");
                }
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void setListRefresh(MyIndexActivity context) {
        // The view is passed alongside the context, unlike in setList's call.
        HttpPost.getStringRefreshMore(getMView(), context, NcdApi.getDiseaseHome(), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean entityBean) {
                List<DiseaseBean> data = FastJsonTo.StringToList(context, entityBean, DiseaseBean.class);
                if(data != null){
                    getMView().SuccessRefresh(data);
                }else {
                    // An empty message makes the activity skip the toast while still calling
                    // refreshComplete.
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
