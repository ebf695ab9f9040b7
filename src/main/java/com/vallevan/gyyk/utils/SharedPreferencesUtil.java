/*
 * Keeps one lazily created instance wrapping the private "gyyk_values" preferences file, with
 * string read and write methods.
 */
package com.vallevan.gyyk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in their own preferences file.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;

    private final SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        // The application context keeps the singleton from holding on to whichever activity first
        // asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("gyyk_values", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling first cannot create two instances.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void setStringValue(String key, String value) {
        // apply writes to disk in the background, and getStringValue sees the new value at once.
        prefs.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
