/*
 * Issues the registration screen's two requests through HttpPost.getDataDialog, parses each reply
 * into a ToastBean with FastJsonTo and hands non-null results to the view's matching callback.
 * Errors are shown only as toasts.
 */
package com.vallevan.gyyk.ui.other.register;

import com.vallevan.gyyk.api.LoginApi;
import com.vallevan.gyyk.entity.ToastBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void getGraphicalCode(RegisterActivity registerActivity) {
        HttpPost.getDataDialog(registerActivity, LoginApi.GetGraphicalCode(registerActivity), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                // A null parse skips onSuccessCode, so the activity never decrypts a code or sends
                // the phone code request.
                ToastBean toastBean = FastJsonTo.StringToObject(registerActivity, entityBean, ToastBean.class);
                if (toastBean != null) {
                    getMView().onSuccessCode(toastBean);
                }
            }

            @Override
            public void fail(String msg) {

                ToastUtil.toastMsg(msg);
            }
        });
    }

    @Override
    public void getRegistered(RegisterActivity activity, String phone, String randomNumber, String salesmanCode, String blank, String healthHousekeeper) {

        // Arguments go to LoginApi.register in the order received, and RegisterActivity passes an
        // empty string as blank.
        HttpPost.getDataDialog(activity, LoginApi.register(phone, randomNumber, salesmanCode, blank, healthHousekeeper), new SuccessListenter() {
            @Override
            public void success(EntityBean entityBean) {
                ToastBean toastBean = FastJsonTo.StringToObject(activity, entityBean, ToastBean.class);
                // A null parse skips registerSuccess, so no token is saved and the screen stays
                // open.
                if (toastBean != null) {
                    getMView().registerSuccess(toastBean);
                }
            }

            @Override
            public void fail(String msg) {

                ToastUtil.toastMsg(msg);

            }
        });
    }
}
