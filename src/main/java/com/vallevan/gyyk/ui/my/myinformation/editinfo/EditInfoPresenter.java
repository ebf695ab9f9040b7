/*
 * Sends one user field change, such as key "name" with the typed value, to the server via
 * UserApi.modifyUser and HttpPost.getDataDialog. On success it tells the view, so the view can
 * store the value locally.
 */
package com.vallevan.gyyk.ui.my.myinformation.editinfo;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class EditInfoPresenter extends BasePresenterImpl<EditInfoContract.View> implements EditInfoContract.Presenter {

    @Override
    public void getModifyUser(EditInfoActivity activity, String key, String value) {
        HttpPost.getDataDialog(activity, UserApi.modifyUser(key, value), new SuccessListenter() {
            @Override
            public void success(EntityBean responseJSON) {
                // Success needs a non-null response with code "1". Other responses, null included,
                // are handed with the activity to FastJsonTo.loginOut.
                if (responseJSON != null && responseJSON.code.equals("1")) {
                    ToastUtil.toastMsg(responseJSON.getMessage());
                    getMView().Success();
                } else {
                    FastJsonTo.loginOut(responseJSON, activity);
                }
            }

            @Override
            public void fail(String errorMessage) {
                ToastUtil.toastMsg(errorMessage);
            }
        });
    }
}
