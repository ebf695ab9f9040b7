/*
 * Loads the monitor home list through HttpPost.getStringData and drives the view's page states
 * from the listener callbacks. before shows loading, fail shows the error hint, and success first
 * ends loading. It then either hands a non-empty list to Success or shows the empty state.
 */
package com.vallevan.gyyk.ui.home.chronic.monitor;

import com.vallevan.gyyk.api.NcdApi;
import com.vallevan.gyyk.entity.MonitorBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class MonitorPresenter extends BasePresenterImpl<MonitorContract.View>
        implements MonitorContract.Presenter {




    @SuppressWarnings("unchecked")
    @Override
    public void getList(MonitorActivity activity) {


        HttpPost.getStringData(activity, NcdApi.getMonitorHome(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // Called before parsing, so loading ends even when the result turns out empty.
                getMView().showSuccess();


              List<MonitorBean> list=  FastJsonTo.StringToList(activity,entityBean,MonitorBean.class);


                // A null parse result and an empty list both lead to showEmpty("", 0), so Success
                // never receives an empty list.
                if (list != null && list.size() > 0)

                    getMView().Success(list);


                else getMView().showEmpty("",0);





            }

            @Override
            public void fail(String hint) {
                getMView().showError(hint,"");
            }

            @Override
            public void before() {
                getMView().showLoading();

            }
        });
    }
}
