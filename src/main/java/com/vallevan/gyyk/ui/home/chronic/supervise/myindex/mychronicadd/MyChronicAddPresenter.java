/*
 * Runs the two network calls of the disease-add screen and turns their results into view
 * callbacks. getType fetches the selectable diseases and drives the view through its loading,
 * success, empty and error states. followWelcomeCheck posts the chosen ids through a dialog
 * request and reports success only when the response code is "1".
 */
package com.vallevan.gyyk.ui.home.chronic.supervise.myindex.mychronicadd;

import com.vallevan.gyyk.api.HomeApi;
import com.vallevan.gyyk.entity.WelcomeBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.http.SuccessLoadingListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class MyChronicAddPresenter extends BasePresenterImpl<MyChronicAddContract.View> implements MyChronicAddContract.Presenter {


    @Override
    public void getType(final MyChronicAddActivity activity) {
        HttpPost.getStringData(activity, HomeApi.getWelcomeCheck(), new SuccessLoadingListenter() {
            @Override
            public void success(EntityBean entityBean) {
                getMView().showSuccess();
                WelcomeBean welcomeBean = FastJsonTo.StringToObject(activity, entityBean, WelcomeBean.class);
                // The empty state is shown when the parsed bean is null, its disease list is null,
                // or that list has no items; only a non-empty list reaches Success.
                if (welcomeBean != null && welcomeBean.getDisease() != null && welcomeBean.getDisease().size() > 0) {
                    getMView().Success(welcomeBean.getDisease());
                } else {
                    getMView().showEmpty("", 0);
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
    public void followWelcomeCheck( final MyChronicAddActivity activity,String welcomeIds) {
        // Sends the comma-joined id string built by the activity together with the fixed value
        // "2".
        HttpPost.getDataDialog(activity, HomeApi.addWelcomeCheck(welcomeIds,"2"), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // Any other code goes to FastJsonTo.loginOut with the response. No view callback
                // follows, so the screen stays open.
                if(entityBean.code.equals("1")) {
                    getMView().SuccessFollow();
                }else {
                    FastJsonTo.loginOut(entityBean,activity);
                }
            }

            @Override
            public void fail(String msg) {
                // A failed request only shows its message, leaving the screen open so the user can
                // save again.
                ToastUtil.toastMsg(msg);
            }
        });
    }
}
