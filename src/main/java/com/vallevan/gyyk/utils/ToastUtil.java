/*
 * Shows short toasts through the application context, so callers need no Context of their own, and
 * drops null or empty text before any toast is made.
 */
package com.vallevan.gyyk.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.vallevan.gyyk.base.MyApplication;

/**
 * Short toasts on the app context; an empty message shows nothing.
 */
public class ToastUtil {

    public static void toastMsg(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastMsg(int resId) {
        // The resolved text goes through toastMsg(String), so an empty resource string also shows
        // nothing.
        toastMsg(MyApplication.getAppContext().getString(resId));
    }

    public static void toastMsgCenter(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast toast = Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
