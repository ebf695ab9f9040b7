/*
 * Turns an exception caught during a request into localized text for the user, and maps that text
 * back to an icon resource. getErrorImag compares against the same string resources that
 * getMessage returns, so the two are meant to be used as a pair with the same Context.
 */
package com.vallevan.gyyk.http;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.vallevan.gyyk.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

/**
 * View层错误提示
 */

public class ErrorUtils {


    /**
     * 根据上下文和异常获取返回文字
     *
     * @param context 上下文
     * @param e       错误异常
     * @return 错误内容
     */
    public static String getMessage(Context context, Throwable e) {
        if (context != null) {
            // Order matters: UnknownHostException, MalformedURLException and ProtocolException are
            // IOException subclasses, so they must be tested before the plain IOException branch
            // or they would all produce the generic network message. For example, an
            // UnknownHostException yields error_not_found_server, while a bare IOException or a
            // socket error yields error_please_check_network.
            if (e instanceof NetworkErrorException)
                return context.getString(R.string.error_please_check_network);
            else if (e instanceof TimeoutException)
                return context.getString(R.string.error_timeout);
            else if (e instanceof UnknownHostException)
                return context.getString(R.string.error_not_found_server);
            else if (e instanceof MalformedURLException)
                return context.getString(R.string.error_url_error);
            else if (e instanceof ProtocolException)
                return context.getString(R.string.error_system_unsupport_method);
            else if (e instanceof JSONException)
                return context.getString(R.string.error_parse_data_error);
            else if (e instanceof CertificateException)
                return context.getString(R.string.url_address_error);
            else if (e instanceof IOException)
                return context.getString(R.string.error_please_check_network);
            else {
                // Any other throwable, such as a RuntimeException, gets the unknown-error text.
                return context.getString(R.string.error_un_know);
            }
        } else
            return context.getString(R.string.error_un_know);
    }


    /**
     * 根据错误内容返回图片
     *
     * @param msg 错误内容
     * @return 图片资源id
     */
    public static int getErrorImag(Context context, String msg) {
        // Matching is by exact text resolved through this context, so msg must come from
        // getMessage with the same resources and language. Only the network, timeout and
        // server-not-found messages give ic_wifi_off; everything else, including the
        // url_address_error text produced for CertificateException, which no branch tests, falls
        // through to ic_warm.
        if (context.getString(R.string.error_please_check_network).equals(msg))
            return R.drawable.ic_wifi_off;
        else if (context.getString(R.string.error_timeout).equals(msg))
            return R.drawable.ic_wifi_off;
        else if (context.getString(R.string.error_not_found_server).equals(msg))
            return R.drawable.ic_wifi_off;
        else if (context.getString(R.string.error_url_error).equals(msg))
            return R.drawable.ic_warm;
        else if (context.getString(R.string.error_system_unsupport_method).equals(msg))
            return R.drawable.ic_warm;
        else if (context.getString(R.string.error_parse_data_error).equals(msg))
            return R.drawable.ic_warm;
        else if (context.getString(R.string.error_un_know).equals(msg))
            return R.drawable.ic_warm;
        else
            return R.drawable.ic_warm;
    }
}
