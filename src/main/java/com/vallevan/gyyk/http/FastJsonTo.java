/*
 * Converts server reply wrappers (EntityBean) into typed objects or lists with fastjson, and holds
 * small Gson helpers for raw JSON. A code of "1" means success and the data payload is parsed,
 * optionally from one named field of a JSON object. Any other code is passed to loginOut: "2" ends
 * the session and opens the login screen, and other codes show the server message. Parse
 * exceptions are caught, logged, and shown as the parse-error toast, and the method then returns
 * null or false.
 */
package com.vallevan.gyyk.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseAppManager;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.config.MyConstants;
import com.vallevan.gyyk.ui.other.login.LoginActivity;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.utils.UserInfoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FastJsonTo {
    /**
     * String 转成 List
     */
    public static <T> List<T> StringToList(Context context, EntityBean entityBean, Class<T> tClass, String filter) {
        // Stays null for a non-success code or empty data, so callers must check for null rather
        // than empty.
        List<T> listMsg = null;
        try {
            if (entityBean.getCode().equals("1")) {
                List<T> list = new ArrayList<>();
                if (TextUtils.isEmpty(filter)) {
                    if (!TextUtils.isEmpty(entityBean.getData().toString())) {
                        list = JSON.parseArray(entityBean.getData().toString(), tClass);
                        listMsg = list;
                    }
                } else {
                    if (!TextUtils.isEmpty(entityBean.getData().toString())) {
                        // With a filter, data must be a JSON object; the list is read from its
                        // field named by filter, e.g. filter "list" on {"list":[...]} parses that
                        // array.
                        JSONObject resultsObj = new JSONObject(entityBean.getData().toString());
                        list = JSON.parseArray(resultsObj.getString(filter), tClass);
                        listMsg = list;
                    }
                }
            } else {
                loginOut(entityBean,context);
            }
            // Returns null on a non-success code; the three-argument overload returns an empty
            // list instead.
            return listMsg;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastMsg(context.getString(R.string.error_parse_data_error));
        }
        return null;
    }

    public static <T> T StringToObject(Context context, EntityBean entityBean, Class<T> tClass, String filter) {
        T t = null;
        try {
            if (entityBean.getCode().equals("1")) {
                if (TextUtils.isEmpty(filter)) {
                    if (tClass.equals(String.class)) {
                        // For a String target the whole data text is returned as is, even when
                        // empty.
                        t = (T) entityBean.getData().toString();
                    } else {
                        if (!TextUtils.isEmpty(entityBean.getData().toString())) {
                            t = JSON.parseObject(entityBean.getData().toString(), tClass);
                        }
                    }
                } else {
                    if (tClass.equals(String.class)) {
                        // The filter is ignored for a String target; the unparsed data text is
                        // returned.
                        t = (T) entityBean.getData().toString();
                    } else {
                        if (!TextUtils.isEmpty(entityBean.getData().toString())) {
                            JSONObject resultsObj = new JSONObject(entityBean.getData().toString());
                            t = JSON.parseObject(resultsObj.getString(filter), tClass);
                        }
                    }
                }
            } else {
                loginOut(entityBean,context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastMsg(context.getString(R.string.error_parse_data_error));
        }
        return t;
    }

    public static <T> List<T> StringToList(Context context, EntityBean entityBean, Class<T> tClass) {
        List<T> listMsg = null;
        try {
            List<T> list = new ArrayList<>();
            if (entityBean.getCode().equals("1")) {
                if (!TextUtils.isEmpty(entityBean.getData().toString())) {
                    list = JSON.parseArray(entityBean.getData().toString(), tClass);
                    listMsg = list;
                }
            } else {
                loginOut(entityBean,context);
                // Unlike the filtered overload, a non-success code gives an empty list; empty data
                // still gives null.
                listMsg = list;
            }
            return listMsg;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastMsg(context.getString(R.string.error_parse_data_error));
        }
        return null;
    }

    public static <T> T StringToObject(Context context, EntityBean entityBean, Class<T> tClass) {
        T t = null;
        try {
            if (entityBean.getCode().equals("1")) {
                if (tClass.equals(String.class)) {
                    // Unlike the filtered overload, empty data text here leaves the result null
                    // instead of returning an empty string.
                    if (!TextUtils.isEmpty(entityBean.getData().toString())) {
                        t = (T) entityBean.getData().toString();
                    }
                } else {
                    if (!TextUtils.isEmpty(entityBean.getData().toString())) {
                        t = JSON.parseObject(entityBean.getData().toString(), tClass);
                    }
                }
            } else {
                loginOut(entityBean,context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastMsg(context.getString(R.string.error_parse_data_error));
        }
        return t;
    }

    public static boolean StringToObject(Context context, EntityBean entityBean) {
        try {
            // A null bean fails this test and reaches loginOut, whose exception is caught below,
            // so the caller gets false and the parse-error toast.
            if (entityBean != null && entityBean.getCode().equals("1")){
                return true;
            }else {
                loginOut(entityBean,context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastMsg(context.getString(R.string.error_parse_data_error));
        }
        return false;
    }



    public static void loginOut(EntityBean entityBean, Context context) {
        // Code "2" ends the session: the token and user info are cleared and every tracked
        // activity is finished before LoginActivity starts. The context must be an Activity,
        // because it is cast to finish it last.
        if (entityBean.getCode().equals("2")){
            GetData.saveUserInfo(context, MyConstants.TOKEN_KEY, "");
            BaseAppManager.getAppManager().finishAllActivity();
            UserInfoUtils.setEmptyInfo(context);
            context.startActivity(new Intent(context, LoginActivity.class));
            ((Activity)context).finish();
        }else {
            // Any other non-success code only shows the server's message, and only when one is
            // present.
            if (!TextUtils.isEmpty(entityBean.getMessage())){
                ToastUtil.toastMsg(entityBean.getMessage());
            }
        }

    }



    /**
     * 将json字符串转换为相应的JavaBean对象
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // A new Gson is built per call; fields are mapped by Gson's defaults, not by fastjson
        // annotations.
        Gson gson = new Gson();
        return gson.fromJson(json, cls);
    }
    /**
     * 将json字符串转换为相应的List
     */
    public static <T> List<T> listFromJson(String json, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * 将JsonArray 转换 List
     */
    public static <T> List<T> jsonArrayToList(JsonArray jsonArray, Class<T> cls){
        Gson gson = new Gson();
        // Null or empty input gives a new empty list, never null.
        if (jsonArray == null || jsonArray.size() == 0){
            return new ArrayList<T>();
        }
        int total = jsonArray.size();
        List<T> retList = new ArrayList<T>(total);

        for (int i =0; i < total; i++){
            // Each element is converted separately with Gson, in array order.
            T temp = gson.fromJson(jsonArray.get(i), cls);
            retList.add(temp);
        }

        return retList;
    }
}
