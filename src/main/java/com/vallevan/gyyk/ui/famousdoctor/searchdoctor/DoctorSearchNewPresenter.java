/*
 * Sends a doctor search for a keyword through HttpPost and hands the parsed DoctorBean list to the
 * attached view. setSearch drives the view's loading, success, empty and error states.
 * setSearchRefresh serves pull-to-refresh and reports only through SuccessRefresh or ErrorRefresh,
 * so the view can end its refresh indicator whatever the outcome. Every callback calls getMView(),
 * so a view must be attached while a request is in flight.
 */
package com.vallevan.gyyk.ui.famousdoctor.searchdoctor;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class DoctorSearchNewPresenter extends BasePresenterImpl<DoctorSearchNewContract.View> implements DoctorSearchNewContract.Presenter {
    @Override
    public void setSearch(final SearchDoctorActivity activity, String content) {
        HttpPost.getStringData(activity, HomeApi.searchDoctor(content), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean response) {
                // Leaves the loading state before parsing, so an empty result can then switch the
                // view to the empty state.
                getMView().showSuccess();
                List<DoctorBean> datas = FastJsonTo
                        .StringToList(activity, response, DoctorBean.class);
                // A null parse and a zero-length list both count as no match and show the empty
                // state with a blank message.
                if (datas != null && datas.size() > 0) {
                    getMView().Success(datas);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String errorMsg) {
                getMView().showError(errorMsg, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void setSearchRefresh(final SearchDoctorActivity activity, String content) {
        HttpPost.getStringRefreshMore(getMView(), activity, HomeApi.searchDoctor(content), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean response) {
                List<DoctorBean> datas = FastJsonTo
                        .StringToList(activity, response, DoctorBean.class);
                // An empty result is routed to ErrorRefresh with a blank message, so no list is
                // passed to the view.
                if (datas != null && datas.size() > 0) {
                    getMView().SuccessRefresh(datas);
                } else {
                    getMView().ErrorRefresh("");
                }
            }
            @Override
            public void fail(String errorMsg) {
                getMView().ErrorRefresh(errorMsg);
            }
        });
    }
}
