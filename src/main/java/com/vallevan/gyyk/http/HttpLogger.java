/*
 * Routes each line emitted by OkHttp's HttpLoggingInterceptor to Logcat at debug level under the
 * tag OkGoLog.
 */
package com.vallevan.gyyk.http;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.d("OkGoLog", message);
    }
}
