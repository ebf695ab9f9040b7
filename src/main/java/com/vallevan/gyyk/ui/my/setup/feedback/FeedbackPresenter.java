/*
 * Sends a feedback submission with its two text fields and uploaded images through a
 * loading-dialog request tied to the given activity, then reports the outcome. A response code of
 * "1" calls the view's Success, any other code is handed with the activity to FastJsonTo.loginOut,
 * and a request failure only shows its message as a toast.
 */
package com.vallevan.gyyk.ui.my.setup.feedback;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.entity.UploadBean;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

import java.util.List;

public class FeedbackPresenter extends BasePresenterImpl<FeedbackContract.View> implements FeedbackContract.Presenter{
    @Override
    public void submitFeedback(FeedbackActivity activity, String message, String messageContent,List<UploadBean> images) {
        HttpPost.getDataDialog(activity, UserApi.submitFeedback(message,messageContent,images), new SuccessListenter() {
            @Override
            public void success(EntityBean bean) {
                if(bean.code.equals("1")){
                    getMView().Success();
                }else {
                    FastJsonTo.loginOut(bean,activity);
                }
            }

            @Override
            public void fail(String message) {
                ToastUtil.toastMsg(message);
            }
        });
    }
}
