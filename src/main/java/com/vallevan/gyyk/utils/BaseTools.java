package com.vallevan.gyyk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers: password rule, JSON array to list, dialling, timestamp to date text.
 */
public class BaseTools {

    /**
     * True when the password holds only letters and digits and has at least one of each. The
     * minimum length (8) is checked by the callers, each with its own message.
     */
    public static boolean isLetterDigit(String str) {
        return StringUtil.isLetterDigit(str);
    }

    /** Parses a JSON array; always an ArrayList (DateDialog casts the result to one). */
    public static <T> List<T> getJsonList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        List<T> parsed = JSON.parseArray(json, clazz);
        if (parsed != null) {
            list.addAll(parsed);
        }
        return list;
    }

    /** Opens the dialler with the number filled in; the user still has to press call. */
    public static void dialPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            ToastUtil.toastMsg("暂无电话号码");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Millisecond timestamp to "yyyy年MM月dd日 HH:mm" (DateUtil.stampToDate). Text that is not a
     * number is returned as it is ("" for null).
     */
    public static String stampToDate(String stamp) {
        if (TextUtils.isEmpty(stamp) || "null".equals(stamp)) {
            return "";
        }
        try {
            return DateUtil.stampToDate(stamp.trim());
        } catch (NumberFormatException e) {
            return stamp;
        }
    }
}
