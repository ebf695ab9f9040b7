/*
 * Requests home-screen data on behalf of a fragment and passes the results to the attached view.
 * Each method sends one request through HttpPost or HttpGet, using the fragment's activity as
 * context. It parses the reply body with FastJsonTo and calls the matching view callback;
 * transport failures are shown as a toast. getHome drives the loading state through before,
 * success and fail. getHomeRefresh instead hands the view to the refresh helper and reports
 * failure through Error. Four handlers also require the response code "1" before treating a reply
 * as accepted.
 */
package com.vallevan.gyyk.ui.home.home;

import android.support.v4.app.Fragment;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.HomeBean;
import com.vallevan.gyyk.entity.HomePhoneBean;
import com.vallevan.gyyk.entity.PopUpActBean;
import com.vallevan.gyyk.entity.UserBean;
import com.vallevan.gyyk.entity.VideoWaitBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpGet;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.http.SuccessLoadingMoreListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void getHome(final Fragment fragment) {
        HttpPost.getStringData(fragment.getActivity(), HomeApi.getHome(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                getMView().showSuccess();
                HomeBean infor = FastJsonTo.StringToObject(fragment.getActivity(), data, HomeBean.class);
                getMView().Success(infor);
            }

            @Override
            public void fail(String message) {
                getMView().showSuccess();
                ToastUtil.toastMsg(message);
            }

            @Override
            public void before() {
                getMView().showLoading();
            }
        });
    }

    @Override
    public void getHomeRefresh(final Fragment fragment) {
        // Calls the same endpoint as getHome but has no loading hooks. The view itself goes to
        // getStringRefreshMore, and on failure the view gets Error after the toast.
        HttpPost.getStringRefreshMore(getMView(), fragment.getActivity(), HomeApi.getHome(), new SuccessLoadingMoreListenter() {
            @Override
            public void success(EntityBean data) {
                HomeBean infor = FastJsonTo.StringToObject(fragment.getActivity(), data, HomeBean.class);
                getMView().Success(infor);
            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
                getMView().Error();
            }
        });
    }

    @Override
    public void getUser(final Fragment fragment) {
        // before is empty, so no loading state is shown. SuccessUser fires only for a non-null
        // parse; otherwise the view is not told anything.
        HttpPost.getStringData(fragment.getActivity(), UserApi.getUser(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                UserBean infor = FastJsonTo.StringToObject(fragment.getActivity(), data, UserBean.class);
                if (infor != null) {
                    getMView().SuccessUser(infor);
                }
            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void before() {

            }
        });
    }

    @Override
    public void getCustomerServicePhone(Fragment fragment) {
        // Uses GET and follows the same pattern: a null parse is silently dropped, and fail only
        // toasts.
        HttpGet.getStringData(fragment.getActivity(), HomeApi.getHomeCustonServicePhone(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                HomePhoneBean infor = FastJsonTo.StringToObject(
                        fragment.getActivity(), data, HomePhoneBean.class);
                if (infor != null) {
                    getMView().getCustomerServicePhoneSuccess(infor);
                }
            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void before() {

            }
        });
    }

    @Override
    public void getPopUpAct(Fragment fragment) {
        HttpGet.getStringData(fragment.getActivity(), HomeApi.getPopUpAct(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // Only code "1" reaches the view. A parsed bean goes to getPopUpActSuccess, and a
                // null parse sends the server message to getPopUpActFail. Any other code produces
                // no callback at all.
                if ("1".equals(data.code)) {
                    PopUpActBean infor = FastJsonTo.StringToObject(fragment.getActivity(), data, PopUpActBean.class);
                    if (infor != null) {
                        getMView().getPopUpActSuccess(infor);
                    } else {
                        getMView().getPopUpActFail(data.message);
                    }
                }

            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void before() {

            }
        });
    }

    @Override
    public void getVideoWait(Fragment fragment) {
        HttpGet.getStringData(fragment.getActivity(), HomeApi.getVideoWaiting(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // Success needs both code "1" and data.success true. For example, code "1" with
                // success false, or code "0", both end in getVideoWaitFail. On the success path
                // the flag passed along is always true.
                if ("1".equals(data.code)) {
                    if(data.success){
                        VideoWaitBean infor = FastJsonTo.StringToObject(fragment.getActivity(), data,VideoWaitBean.class );
                        getMView().getVideoWaitSuccess(data.success, infor);
                    }else{
                        getMView().getVideoWaitFail();
                    }
                } else {
                    getMView().getVideoWaitFail();
                }

            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void before() {

            }
        });
    }

    @Override
    public void openWaiting(Fragment fragment) {
        HttpPost.getStringData(fragment.getActivity(), HomeApi.openVideoWaiting(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // Code "1" leads to openWaitingSuccess; any other code passes the server message
                // to openWaitingFail. A transport failure only toasts, and neither callback fires.
                if ("1".equals(data.code)) {
                    getMView().openWaitingSuccess();
                } else {
                    getMView().openWaitingFail(data.message);
                }

            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void before() {

            }
        });
    }

    @Override
    public void endWaiting(Fragment fragment) {
        HttpPost.getStringData(fragment.getActivity(), HomeApi.endVideoWaiting(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // Same shape as openWaiting, except that endWaitingFail carries no message.
                if ("1".equals(data.code)) {
                    getMView().endWaitingSuccess();
                } else {
                    getMView().endWaitingFail();
                }

            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }

            @Override
            public void before() {

            }
        });
    }

}
