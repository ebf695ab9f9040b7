package com.vallevan.gyyk.http;

/**
 * Both methods do nothing, so LogUtil.e calls in this package produce no output.
 */
public class LogUtil {
    // Logging is disabled; both overloads do nothing.
    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Exception e) {
    }
}
