package com.vallevan.gyyk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallevan.gyyk.base.MyApplication;

/**
 * The app's saved values (token, user, flags), in one SharedPreferences file.
 */
public class GetData {

    private static final String PREFS = "gyyk";

    private static SharedPreferences prefs(Context context) {
        // The application context is used, so passing an activity does not keep it alive.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Saves a String or boolean value; null saves "". */
    public static void saveUserInfo(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Anything that is not a Boolean is stored as text, so an int 3 is saved as "3" and must
        // be read with getSaveStrKey.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply() writes to disk in the background; the new value is readable at once.
        editor.apply();
    }

    /** The saved String, or "" when there is none. */
    public static String getSaveStrKey(String key) {
        return prefs(MyApplication.getAppContext()).getString(key, "");
    }

    public static boolean getSaveBoolKey(String key, boolean defValue) {
        // Uses MyApplication's context, so it works only after the application's onCreate.
        return prefs(MyApplication.getAppContext()).getBoolean(key, defValue);
    }
}
