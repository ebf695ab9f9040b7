/*
 * Both loads fetch UserApi.getMyOrderList(type) and parse the body into OrderBean items; they
 * differ only in how results reach the view. getList drives the view's loading, content, empty and
 * error states, while getListRefresh reports through SuccessRefresh and ErrorRefresh so the
 * fragment can end its pull-to-refresh.
 */
package com.vallevan.gyyk.ui.my.myappointment.myappointmentlist;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.OrderBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class MyAppointmentListPresenter extends BasePresenterImpl<MyAppointmentListContract.View> implements MyAppointmentListContract.Presenter {
    @Override
    public void getList(MyAppointmentListFragment fragment, String type) {
        HttpPost.getStringData(fragment.getActivity(), UserApi.getMyOrderList(type), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // showSuccess comes before parsing, so an empty result still leaves the loading
                // state before switching to showEmpty.
                getMView().showSuccess();
                List<OrderBean> list = FastJsonTo.StringToList(fragment.getActivity(), bean, OrderBean.class);
                if (null != list && list.size() > 0)
                    getMView().Success(list);
                else
                    getMView().showEmpty("", 0);
            }

            @Override
            public void fail(String msg) {
                getMView().showError(msg, "");
            }

            @Override
            public void before() {
                // before runs ahead of the request and puts the view in its loading state.
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getListRefresh(MyAppointmentListFragment fragment, String type) {
        // The view itself is handed to getStringRefreshMore, and this listener has no before step,
        // so no loading state is shown.
        HttpPost.getStringRefreshMore(getMView(), fragment.getActivity(), UserApi.getMyOrderList(type), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {

                List<OrderBean> list = FastJsonTo.StringToList(fragment.getActivity(), bean, OrderBean.class);
                if (null != list && list.size() > 0)
                    getMView().SuccessRefresh(list);
                else {
                    // A null or empty list ends the refresh with an empty message, which the
                    // fragment does not toast, and then shows the empty state.
                    getMView().ErrorRefresh("");
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String msg) {
                getMView().ErrorRefresh(msg);
            }
        });
    }
}
