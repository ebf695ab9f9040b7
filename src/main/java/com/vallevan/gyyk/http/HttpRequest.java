/*
 * Wraps one server check into a two-way callback: recordsTest posts UserApi.getRecoedsTest()
 * through HttpPost.getDataDialog, so the context must be an Activity, and calls onSuccess only
 * when code is "1" and the converted ForTestBean's state equals "yes".
 */
package com.vallevan.gyyk.http;

import android.content.Context;
import android.text.TextUtils;

import com.vallevan.gyyk.api.UserApi;
import com.vallevan.gyyk.utils.ToastUtil;

public class HttpRequest {

    public static void recordsTest(Context context, final Response response) {
        HttpPost.getDataDialog(context, UserApi.getRecoedsTest(), new SuccessListenter() {
            @Override
            public void fail(String error) {
                // Request and parse failures only show a toast; response gets no callback on this
                // path.
                ToastUtil.toastMsg(error);
            }

            @Override
            public void success(EntityBean mData) {
                if ("1".equals(mData.code)) {
                    ForTestBean forTestBean = FastJsonTo.StringToObject(context, mData, ForTestBean.class);
                    if (forTestBean != null) {
                        if (TextUtils.equals(forTestBean.getState(), "yes")) {
                            response.onSuccess();
                        } else {
                            response.onFail(mData);
                        }
                    } else {
                        // A null result from FastJsonTo, like another state or code, hands the
                        // whole EntityBean to onFail.
                        response.onFail(mData);
                    }
                } else {
                    response.onFail(mData);
                }
            }
        });
    }


    public interface Response {
        void onSuccess();

        void onFail(EntityBean failData);
    }
}
