/*
 * Loads the disease list and submits the chosen ids for the follow screen, reporting results to
 * the attached view. getType moves the view from loading to one of three states: the list when the
 * parsed response has disease entries, empty when it has none or cannot be parsed, and error with
 * the failure message. followWelcomeCheck sends the ids with the type argument "2" and treats
 * response code "1" as success. Any other code goes to FastJsonTo.loginOut, and a failed request
 * shows a toast.
 */
package com.vallevan.gyyk.ui.other.register.follow;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.WelcomeBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class FollowPresenter extends BasePresenterImpl<FollowContract.View> implements FollowContract.Presenter {

    @Override
    public void getType(final FollowActivity activity) {
        HttpPost.getStringData(activity, HomeApi.getWelcomeCheck(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // Leaves the loading state before parsing, so the list or empty state set next
                // replaces it.
                getMView().showSuccess();
                WelcomeBean welcomeBean = FastJsonTo.StringToObject(activity, data, WelcomeBean.class);
                // A null bean, a null list and an empty list all lead to the same empty state.
                if (welcomeBean != null && welcomeBean.getDisease() != null && welcomeBean.getDisease().size() > 0) {
                    getMView().Success(welcomeBean.getDisease());
                } else
                    getMView().showEmpty("", 0);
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
    public void followWelcomeCheck(final FollowActivity activity, String departmentId) {
        // The ids go through as received, so an empty string is still posted.
        HttpPost.getDataDialog(activity, HomeApi.followWelcomeCheck(departmentId, "2"), new SuccessListenter() {
            @Override
            public void success(EntityBean data) {
                if (data.code.equals("1")) {
                    getMView().SuccessFollow();
                } else {
                    FastJsonTo.loginOut(data, activity);
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.toastMsg(msg);
            }
        });
    }
}
