/*
 * Requests HomeApi.searchDoctor for a keyword and parses the response into DoctorBean items for
 * SearchDoctorActivity. setSearch wraps the request in the view's loading state and ends in
 * success, empty or error. setSearchRefresh, used by pull-to-refresh, reports only through
 * SuccessRefresh or ErrorRefresh so the refresh indicator can stop. Each callback calls
 * getMView(), so a view must be attached.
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

public class SearchDoctorPresenter extends BasePresenterImpl<SearchDoctorContract.View> implements SearchDoctorContract.Presenter {
    @Override
    public void setSearch(final SearchDoctorActivity activity, String content) {
        HttpPost.getStringData(activity, HomeApi.searchDoctor(content), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean response) {
                // showSuccess runs before parsing, so the loading state is left even when the
                // result turns out empty.
                getMView().showSuccess();
                List<DoctorBean> datas = FastJsonTo
                        .StringToList(activity, response, DoctorBean.class);
                // Null or zero items show the empty state with a blank message instead of calling
                // Success.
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
                if (datas != null && datas.size() > 0) {
                    // No results end the refresh through ErrorRefresh with a blank message; the
                    // activity then only stops its indicator.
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
