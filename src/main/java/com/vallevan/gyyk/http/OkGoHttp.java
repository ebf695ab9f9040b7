/*
 * Wraps OkGo so each call site sends a POST or GET in one line. Every request method swaps a null
 * HttpParams for an empty one, joins a base address with the given path, attaches the caller's tag
 * and hands the response text to the given StringCallback asynchronously. Most methods take the
 * base from Url.getUrl(); the Index variants use MyConstants.API instead. setJson is a separate
 * helper that flattens HttpParams into a JSON string.
 */
package com.vallevan.gyyk.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.vallevan.gyyk.api.Url;
import com.vallevan.gyyk.config.MyConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe OkGo框架
 */

public class OkGoHttp {
    /**
     * 网络请求String返回   有弹框
     */
    public static void requestString(Object tag, String url, HttpParams params, StringDialogCallback callback) {
        // A null params becomes an empty HttpParams, so params() always receives an object and
        // callers may pass null when there is nothing to send.
        if (params == null) {
            params = new HttpParams();
        }
        // The tag lets every request started with the same object be cancelled together through
        // OkGo's cancel-by-tag.
        OkGo.<String>post(Url.getUrl() + url)//
                .tag(tag)//
                .params(params)
                .execute(callback);
    }

    /**
     * 网络请求String返回   无弹框
     */
    public static void requestString(Object tag, String url, HttpParams params, StringCallback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        OkGo.<String>post(Url.getUrl() + url)//
                .tag(tag)//
                .params(params)
                .execute(callback);
    }

    /**
     * 网络请求String返回   无弹框
     */
    public static void requestStringIndex(Object tag, String url, HttpParams params, StringCallback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        // Same as requestString without a dialog, but the path is appended to MyConstants.API
        // rather than Url.getUrl().
        OkGo.<String>post(MyConstants.API + url)//
                .tag(tag)//
                .params(params)
                .execute(callback);
    }

    /**
     * 附件上传
     */
    public static void uploadFileList(Object tag, String url, HttpParams params, StringCallback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        OkGo.<String>post(Url.getUrl() + url)//
                .tag(tag)//
                .params(params)
                .execute(callback);
    }

    /**
     * Adds every file in fileList under the single form key fileKey, which makes the POST a
     * multipart upload alongside the ordinary params.
     */
    public static void uploadFileList(Object tag, String url, HttpParams params, String fileKey, List<File> fileList, StringCallback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        OkGo.<String>post(Url.getUrl() + url)//
                .tag(tag)//
                .params(params)
                .addFileParams(fileKey, fileList)
                .execute(callback);
    }

    /**
     * 获取JSON字符串
     */
    public static String setJson(HttpParams params) {
        JSONObject jsonObject = new JSONObject();
        // Only the URL-style parameter map is read, so any file parameters in params are left out
        // of the JSON.
        LinkedHashMap<String, List<String>> paramsMap = params.urlParamsMap;
        List<String> keyList = new ArrayList<String>(paramsMap.keySet());

        try {
            for (int i = 0; i < keyList.size(); i++) {
                for (int k = 0; k < paramsMap.get(keyList.get(i)).size(); k++) {
                    // put replaces an earlier value for the same key, so a key holding values a
                    // and b ends up as "b" in the output.
                    jsonObject.put(keyList.get(i), paramsMap.get(keyList.get(i)).get(k));
                }
            }
        } catch (JSONException e) {
            // On a JSON error the trace is printed and the keys put so far are still returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }



    /************************************ get Method********************************************************/

    /**
     * 网络请求String返回   有弹框
     */
    public static void getString(Object tag, String url, HttpParams params, StringDialogCallback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        // For a GET, OkGo sends the params as a query string after the path rather than as a form
        // body.
        OkGo.<String>get(Url.getUrl() + url)//
                .tag(tag)//
                .params(params)
                .execute(callback);
    }

    /**
     * 网络请求String返回   无弹框
     */
    public static void getString(Object tag, String url, HttpParams params, StringCallback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        OkGo.<String>get(Url.getUrl() + url)//
                .tag(tag)//
                .params(params)
                .execute(callback);
    }

    /**
     * 网络请求String返回   无弹框
     */
    public static void getStringIndex(Object tag, String url, HttpParams params, StringCallback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        OkGo.<String>get(MyConstants.API + url)//
                .tag(tag)//
                .params(params)
                .execute(callback);
    }
}
