/*
 * Wraps the asynchronous calls of OkGoHttp.getString and OkGoHttp.requestStringIndex so callers
 * get a parsed EntityBean or an error message through a listener instead of a return value. Each
 * request method first checks SystemUtil.isNetworkConnected; with no network it reports the
 * check-network string at once and sends nothing. Online, it passes the function name and params
 * from FunctionParams to OkGoHttp with a callback whose success paths parse the body with fastjson
 * into EntityBean and call success, while parse exceptions and request errors become fail
 * messages. The methods differ in how progress is shown: a dialog callback, the listener's before
 * hook, or a BaseView's loading and success states. decrypt is a separate step that a caller can
 * apply to an EntityBean whose code is "1".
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
 * Holds only static methods and no fields, so calls share no state in this class; apart from
 * decrypt, every result arrives later through a listener.
 */
public class HttpGet {
    /**
     * Shows a StringDialogCallback for the request and logs the raw body. The context is cast to
     * Activity when that callback is built, so a non-Activity context throws ClassCastException
     * once the network check passes; offline it is never cast.
     */
    public static void getDataDialog(final Context context, FunctionParams params, final SuccessListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.getString(context, params.getFuncationName(), params.getParams(), new StringDialogCallback((Activity) context) {
                @Override
                public void onSuccess(Response<String> response) {
                    // LogUtil.e has an empty body, so this logging produces no output.
                    LogUtil.e("tag=====", response.body());
                    // The try also wraps the listener's success, so an exception thrown inside
                    // success is caught as well and is followed by fail with the parse-error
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
                    // The dialog callback's own error handling runs first; then
                    // ErrorUtils.getMessage turns the exception into the text passed to fail.
                    super.onError(response);
                    successListenter.fail(ErrorUtils.getMessage(context, response.getException()));
                }
            });

        } else {
            // Offline path: fail is called straight away on the caller's thread, with no dialog
            // built and no request sent.
            successListenter.fail(context.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Same flow as the overload above, except dialogMsg is handed to StringDialogCallback and the
     * body is not logged; the Activity cast rule is the same.
     */
    public static void getDataDialog(final Context mContext, FunctionParams params, String dialogMsg, final SuccessListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.getString(mContext, params.getFuncationName(), params.getParams(), new StringDialogCallback((Activity) mContext, dialogMsg) {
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
     * Runs on a plain StringCallback with no dialog, so any Context is accepted; the listener's
     * before hook stands in for progress display and is followed by success or fail.
     */
    public static void getStringData(final Context mContext, FunctionParams params, final SuccessLoadingListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.getString(mContext, params.getFuncationName(), params.getParams(), new StringCallback() {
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
                    // before is called here, ahead of any success or fail that this request
                    // produces.
                    successListenter.before();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    successListenter.fail(ErrorUtils.getMessage(mContext, response.getException()));
                }

                @Override
                public void onFinish() {
                    // Only defers to the superclass; the listener gets no separate finish signal.
                    super.onFinish();
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    // A cached response goes through the same parse-and-success path as a network
                    // one; when OkGo delivers both, the listener's success runs once for each, so
                    // it must cope with being called twice.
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
     * Ties the request to a BaseView: showLoading on start and showSuccess when a response
     * arrives. Every callback here, and the offline branch, returns first when mView is null, so
     * with a null view the listener hears neither success nor fail.
     */
    public static void getStringData(final BaseView mView, final Context mContext, FunctionParams params, final SuccessLoadingMoreListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.getString(mContext, params.getFuncationName(), params.getParams(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (mView == null) return;
                    // showSuccess comes before parsing, so the view leaves its loading state even
                    // when the body then fails to parse and fail is called.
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
                    if (mView == null) return;
                    // No view method is called on error; only fail is reported, so the listener
                    // decides what the view shows next.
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
            if (mView == null) return;
            successListenter.fail(mContext.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Same callbacks as the first getStringData, but the request goes through
     * OkGoHttp.requestStringIndex instead of getString.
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
     * Differs from the BaseView getStringData in two ways: onStart does not call showLoading, and
     * offline the listener's fail is called even when mView is null.
     */
    public static void getStringRefreshMore(final BaseView mView, final Context mContext, FunctionParams params, final SuccessLoadingMoreListenter successListenter) {
        if (SystemUtil.isNetworkConnected()) {//判断网络是否可用
            OkGoHttp.getString(mContext, params.getFuncationName(), params.getParams(), new StringCallback() {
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
                    // Only defers to the superclass; no loading state is shown for this request.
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
            // Unlike the success and error callbacks, this branch has no null check on mView.
            successListenter.fail(mContext.getString(R.string.error_please_check_network));
        }
    }

    /**
     * Decodes the payload in two stages: the string form of data is decrypted with an RSA private
     * key loaded by RsaUtils, and that result is then AES-decrypted with a key and IV. Exceptions
     * from either stage propagate to the caller.
     */
    public static String decrypt(EntityBean entityBean) throws Exception {
        // The constant-first equals is null-safe, so a null code falls through to the empty-string
        // result without touching data; with code "1" and null data, toString throws
        // NullPointerException.
        if ("1".equals(entityBean.code)) {
            //1、 获取到私钥；
            String privateKey = RsaUtils.loadPrivateKey("YOUR_RSA_PRIVATE_KEY");
            //2、使用私钥解密
            String desText = RsaUtils.decryptDataWithKey(entityBean.data.toString(), privateKey);
            return AesUtils.decrypt(desText, "YOUR_AES_KEY", "YOUR_AES_IV");
        }
        // An empty string here means the code was not "1", which a caller cannot tell apart from a
        // payload that decrypts to an empty string.
        return "";
    }
}
