/*
 * Sends the ID-card number to the server as the "identity" field of a user update and reports the
 * outcome to the view.
 */
package com.vallevan.gyyk.ui.my.myinformation.uploadidcard;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

/**
 * description：上传身份证
 */
public class UploadIDCardPresenter extends BasePresenterImpl<UploadIDCardContract.View> implements UploadIDCardContract.Presenter {

    @Override
    public void getModifyUser(final UploadIDCardActivity activity, String id) {
        // The activity goes along as context for the request; the listener then receives either a
        // parsed bean or an error message.
        HttpPost.getDataDialog(activity, UserApi.modifyUser("identity",id), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                // Only code "1" counts as success; a null bean or any other code is passed to
                // FastJsonTo.loginOut along with the activity.
                if(bean!=null&&bean.code.equals("1")){
                    ToastUtil.toastMsg(bean.getMessage());
                    getMView().Success();
                }else {
                    FastJsonTo.loginOut(bean,activity);
                }
            }

            @Override
            public void fail(String message) {
                // A failure only shows the message; Success is not called, so the screen stays
                // open.
                ToastUtil.toastMsg(message);
            }
        });
    }
}
