/*
 * Sends requests through OkGoHttp.requestString and OkGoHttp.requestStringIndex and turns each
 * reply into an EntityBean for a listener, mirroring HttpGet method for method. Every request
 * method checks SystemUtil.isNetworkConnected before building a callback; with no network it calls
 * fail with the check-network string and sends nothing. Replies reaching onSuccess, or
 * onCacheSuccess where it is overridden, are parsed with fastjson; a parse exception becomes the
 * parse-error string and a request error becomes the text from ErrorUtils.getMessage. Progress is
 * shown by a StringDialogCallback, the listener's before hook or a BaseView, depending on the
 * method. decrypt unwraps the data of a code "1" EntityBean and is not called by the request
 * methods.
 */
package com.vallevan.gyyk.http;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.api.FunctionParams;
import com.vallevan.gyyk.mvp.BaseView;
import com.vallevan.gyyk.utils.AesUtils;
import com.vallevan.gyyk.utils.RsaUtils;
import com.vallevan.gyyk.utils.SystemUtil;

/**
 * Static-only, with no fields: each call builds its own callback, and outcomes reach the caller
 * only through the listener it passes in.
 */
public class HttpPost {
    /**
     * Builds a StringDialogCallback from the context cast to Activity; that cast happens only
     * after the network check, so a non-Activity context throws ClassCastException online but gets
     * a plain fail offline.
     */
    public static void getDataDialog(final Context context, FunctionParams params, final SuccessListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.requestString(context, params.getFuncationName(), params.getParams(), new StringDialogCallback((Activity) context) {
                @Override
                public void onSuccess(Response<String> response) {
                    // LogUtil.e does nothing, so this call leaves no trace of the body.
                    LogUtil.e("tag=====", response.body());
                    // The catch covers both parsing and the listener's success, so an exception
                    // thrown from success leads to a second call, fail, with the parse-error
                    // string.
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(context.getString(R.string.error_parse_data_error));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // After the superclass's error handling, the exception from the response is
                    // turned into readable text by ErrorUtils.getMessage.
                    super.onError(response);
                    successListenter.fail(ErrorUtils.getMessage(context, response.getException()));
                }
            });

        } else {
            // With no network, fail runs synchronously before this method returns and no dialog is
            // shown.
            successListenter.fail(context.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Identical to the overload above apart from passing dialogMsg to StringDialogCallback and not
     * logging the body.
     */
    public static void getDataDialog(final Context mContext, FunctionParams params, String dialogMsg, final SuccessListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.requestString(mContext, params.getFuncationName(), params.getParams(), new StringDialogCallback((Activity) mContext, dialogMsg) {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    successListenter.fail(ErrorUtils.getMessage(mContext, response.getException()));
                }
            });

        } else {
            successListenter.fail(mContext.getString(R.string.error_please_check_network));
        }
    }

    /**
     * No dialog and no cast, so any Context works; the listener's before hook is its signal that
     * the request has started.
     */
    public static void getStringData(final Context mContext, FunctionParams params, final SuccessLoadingListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.requestString(mContext, params.getFuncationName(), params.getParams(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Runs before any success or fail for this request, giving the listener a
                    // point to show its own progress.
                    successListenter.before();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    successListenter.fail(ErrorUtils.getMessage(mContext, response.getException()));
                }

                @Override
                public void onFinish() {
                    // Passes straight to the superclass; the listener receives nothing on finish.
                    super.onFinish();
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    // Cached replies are parsed exactly like network ones, so if OkGo delivers a
                    // cached and then a network reply, success fires twice for one call.
                    super.onCacheSuccess(response);
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }
            });
        } else {
            successListenter.fail(mContext.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Unlike the matching HttpGet overload, this one takes a plain SuccessListenter. With a
     * non-null view it calls showLoading on start and showSuccess on each reply; with a null view
     * every callback, and the offline branch, returns early, so the listener gets no result at
     * all.
     */
    public static void getStringData(final BaseView mView, final Context mContext, FunctionParams params, final SuccessListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.requestString(mContext, params.getFuncationName(), params.getParams(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (mView == null) return;
                    // showSuccess runs before parsing, so even a reply that fails to parse leaves
                    // the view in its success state while fail is reported.
                    mView.showSuccess();
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (mView == null) return;
                    mView.showLoading();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Errors reach the listener only; the view gets no call here, so clearing its
                    // loading state is left to the listener.
                    if (mView == null) return;
                    successListenter.fail(ErrorUtils.getMessage(mContext, response.getException()));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    if (mView == null) return;
                    mView.showSuccess();
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }
            });
        } else {
            // The null check comes before fail, so offline with a null view the call ends
            // silently.
            if (mView == null) return;
            successListenter.fail(mContext.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Same shape as the SuccessLoadingListenter getStringData, except the request goes through
     * OkGoHttp.requestStringIndex.
     */
    public static void getStringDataIndex(final Context mContext, FunctionParams params, final SuccessLoadingListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.requestStringIndex(mContext, params.getFuncationName(), params.getParams(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    successListenter.before();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    successListenter.fail(ErrorUtils.getMessage(mContext, response.getException()));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }
            });
        } else {
            successListenter.fail(mContext.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Like the BaseView getStringData but showLoading is not called on start, and offline the
     * listener's fail runs whatever mView is.
     */
    public static void getStringRefreshMore(final BaseView mView, final Context mContext, FunctionParams params, final SuccessLoadingMoreListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.requestString(mContext, params.getFuncationName(), params.getParams(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (mView == null) return;
                    mView.showSuccess();
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    // Only the superclass runs here, so no loading state is shown.
                    super.onStart(request);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (mView == null) return;
                    successListenter.fail(ErrorUtils.getMessage(mContext, response.getException()));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    if (mView == null) return;
                    mView.showSuccess();
                    try {
                        EntityBean entityBean = JSON.parseObject(response.body(), EntityBean.class);
                        successListenter.success(entityBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        successListenter.fail(mContext.getString(R.string.error_parse_data_error));
                    }
                }
            });
        } else {
            // No mView check on this branch, so fail is reported even with a null view.
            successListenter.fail(mContext.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Two-stage decode: the string form of data goes through RSA decryption with a private key
     * from RsaUtils, and the result through AES decryption with a key and IV; either stage's
     * exception propagates to the caller.
     */
    public static String decrypt(EntityBean entityBean) throws Exception {
        // Calling equals on the literal makes a null code safe: it returns an empty string; only
        // code "1" reaches data, and a null data then throws NullPointerException.
        if ("1".equals(entityBean.code)) {
            //1、 获取到私钥；
            String privateKey = RsaUtils.loadPrivateKey("YOUR_RSA_PRIVATE_KEY");
            //2、使用私钥解密
            String desText = RsaUtils.decryptDataWithKey(entityBean.data.toString(), privateKey);
            return AesUtils.decrypt(desText, "YOUR_AES_KEY", "YOUR_AES_IV");
        }
        // A caller cannot tell this empty result from a payload that decrypts to an empty string.
        return "";
    }
}
