/*
 * Wraps the IM SDK's QLog so that every tag gets the fixed prefix "TUIKitDemo-", which lets this
 * app's log lines be filtered together. Each static method forwards one log level with the
 * prefixed tag and the message unchanged.
 */
package com.vallevan.gyyk.utils;

import com.tencent.imsdk.log.QLog;

public class DemoLog extends QLog {
    private static final String PRE = "TUIKitDemo-";

    private static String mixTag(String tag) {
        return PRE + tag;
    }

    public static void v(String tag, String msg) {
        QLog.v(DemoLog.mixTag(tag), msg);
    }

    public static void d(String tag, String msg) {
        QLog.d(DemoLog.mixTag(tag), msg);
    }

    public static void i(String tag, String msg) {
        QLog.i(DemoLog.mixTag(tag), msg);
    }

    public static void w(String tag, String msg) {
        QLog.w(DemoLog.mixTag(tag), msg);
    }

    public static void e(String tag, String msg) {
        QLog.e(DemoLog.mixTag(tag), msg);
    }
}
