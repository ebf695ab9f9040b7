/*
 * Sends an edited address to the server under the "address" field via UserApi.modifyUser and
 * HttpPost.getDataDialog, then reports back through the view's Success callback.
 */
package com.vallevan.gyyk.ui.my.myinformation.addressedit;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.http.EntityBean;
import com.vallevan.gyyk.http.FastJsonTo;
import com.vallevan.gyyk.http.HttpPost;
import com.vallevan.gyyk.http.SuccessListenter;
import com.vallevan.gyyk.mvp.BasePresenterImpl;
import com.vallevan.gyyk.utils.ToastUtil;

public class AddressEditPresenter extends BasePresenterImpl<AddressEditContract.View> implements AddressEditContract.Presenter {

    @Override
    public void setEdit(AddressEditActivity activity, String address) {
        HttpPost.getDataDialog(activity, UserApi.modifyUser("address", address), new SuccessListenter() {
            @Override
            public void success(EntityBean responseJSON) {
                // Only a non-null response with code "1" counts as success. Any other response,
                // null included, goes to FastJsonTo.loginOut, while transport failures only show
                // their message.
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
