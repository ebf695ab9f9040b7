/*
 * Sends the password-change request through HttpPost.getDataDialog, using the request built by
 * UserApi.ModifyPassword, and routes the result. A response code of "1" shows a success toast and
 * calls the view's Success. Any other code goes to FastJsonTo.loginOut, and a failure shows its
 * message as a toast.
 */
package com.vallevan.gyyk.ui.my.modifypwd;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class ModifyPwdPresenter extends BasePresenterImpl<ModifyPwdContract.View> implements ModifyPwdContract.Presenter{
    @Override
    public void modify(final ModifyPwdActivity mContext ,String oldpwd, String newpwd) {
        HttpPost.getDataDialog(mContext
                , UserApi.ModifyPassword(oldpwd,newpwd)
                , new SuccessListenter() {
                    @Override
                    public void success(EntityBean response) {
                        // A null response is ignored: no toast is shown and the screen stays open.
                        if(response!=null){
                            if("1".equals(response.code)){
                                ToastUtil.toastMsg("修改成功");
                                getMView().Success();
                            }else{
                                // Every code other than "1" is handed to FastJsonTo.loginOut with
                                // the activity, and the view is not notified.
                                FastJsonTo.loginOut(response,mContext);
                            }
                        }

                    }
                    @Override
                    public void fail(String message) {
                        ToastUtil.toastMsg(message);
                    }
                });
    }

}
