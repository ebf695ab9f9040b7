/*
 * Stand-in for the IM SDK's QLog (com.tencent.imsdk.log, imsdk 5.1.62): static log calls, to
 * android.util.Log. Not final: the app's DemoLog extends it.
 */
package com.tencent.imsdk.log;

import android.util.Log;

public class QLog {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
