/*
 * Loads the interest list and submits the chosen ids for the interest screen, reporting outcomes
 * to the attached view. getType moves the view from loading to one of three states: the list when
 * the parsed response has interest entries, empty when it has none or cannot be parsed, and error
 * with the failure message. followWelcomeCheck sends the ids with the type argument "1", and a
 * response code of "1" counts as success. Any other code goes to FastJsonTo.loginOut, and a failed
 * request only shows a toast.
 */
package com.vallevan.gyyk.ui.other.register.interested;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.WelcomeBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class InterestedPresenter extends BasePresenterImpl<InterestedContract.View> implements InterestedContract.Presenter {

    @Override
    public void getType(final InterestedActivity activity) {
        HttpPost.getStringData(activity, HomeApi.getWelcomeCheck(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean data) {
                // Clears the loading state first, so the list or empty state set afterward is what
                // remains shown.
                getMView().showSuccess();
                WelcomeBean welcomeBean = FastJsonTo.StringToObject(activity, data, WelcomeBean.class);
                // Reads the interest entries of the same response bean the follow screen reads
                // diseases from. A null bean, a null list and an empty list all show the empty
                // state.
                if (welcomeBean != null && welcomeBean.getInterest() != null && welcomeBean.getInterest().size() > 0) {
                    getMView().Success(welcomeBean.getInterest());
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
    public void followWelcomeCheck(final InterestedActivity activity, String departmentId) {
        // "1" here and "2" in FollowPresenter are the only difference between the two submit
        // calls.
        HttpPost.getDataDialog(activity, HomeApi.followWelcomeCheck(departmentId, "1"), new SuccessListenter() {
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
