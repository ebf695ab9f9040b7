/*
 * Loads the doctor list for the fragment through HttpPost and forwards the results to the attached
 * view. getList drives the view's loading, success, empty and error states for a first load.
 * getRefresh reports only through SuccessRefresh or ErrorRefresh, so that the pull-to-refresh
 * header can be ended. Both build the same request from HomeApi.getDateDoctor with time, id and
 * type.
 */
package com.vallevan.gyyk.ui.famousdoctor.famousdoctorlist;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.DoctorBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;

import java.util.List;

public class FamousDoctorListPresenter extends BasePresenterImpl<FamousDoctorListContract.View> implements FamousDoctorListContract.Presenter {

    @Override
    public void getList(FamousDoctorListFragment fragment, String time, String id, String type) {
        HttpPost.getStringData(fragment.getActivity(), HomeApi.getDateDoctor(time, id, type), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean bean) {
                // showSuccess runs before parsing, so the content state is set first, even if the
                // list then turns out empty.
                getMView().showSuccess();
                List<DoctorBean> list = FastJsonTo.StringToList(fragment.getActivity(), bean, DoctorBean.class);
                // A null or empty list switches the view to its empty state instead of calling
                // Success.
                if (list != null && list.size() > 0) {
                    getMView().Success(list);
                } else {
                    getMView().showEmpty("", 0);
                }
            }

            @Override
            public void fail(String error) {
                getMView().showError(error, "");
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getRefresh(FamousDoctorListFragment fragment,  String time, String id, String type) {
        HttpPost.getStringRefreshMore(getMView(), fragment.getActivity(), HomeApi.getDateDoctor(time, id, type), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean bean) {
                List<DoctorBean> list = FastJsonTo.StringToList(fragment.getActivity(), bean, DoctorBean.class);
                // Unlike getList, an empty list is passed on, so a refresh can clear the grid.
                // Only a null parse result becomes ErrorRefresh with an empty message, which stops
                // the refresh without a toast.
                if (list != null) {
                    getMView().SuccessRefresh(list);
                } else {
                    getMView().ErrorRefresh("");
                }
            }

            @Override
            public void fail(String error) {
                getMView().ErrorRefresh(error);
            }
        });
    }
}
