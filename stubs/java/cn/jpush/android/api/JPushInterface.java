/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api; the JPush client is not served,
 * io.github.jpush:jiguang-sdk is the server-side SDK). The push service cannot be reached, so
 * registration happens at once on the device: the registration id is made on first use and kept
 * in the app's preferences, stable for the install. Nothing arrives by itself; a test delivers
 * pushes through PushServiceStandIn. The ACTION_ and EXTRA_ names are the ones the app's
 * MyPushReceiver reads.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "cn.jpush.android.standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ANNOUNCED = "registration_announced";

    /** Starts push: registers the device (once per install) and tells the app's receivers its id. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        String id = getRegistrationID(app);
        SharedPreferences prefs = prefs(app);
        if (!prefs.getBoolean(KEY_ANNOUNCED, false)) {
            prefs.edit().putBoolean(KEY_ANNOUNCED, true).apply();
            PushServiceStandIn.announceRegistration(app, id);
        }
    }

    /** This install's registration id (made on first call, then kept). */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            // This stub makes the id on the device; real JPush gets it from its server, and
            // getRegistrationID gives an empty string until then.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
