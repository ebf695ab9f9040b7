/*
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service; the JPush client is not
 * served): the app subclasses it and declares the subclass in the manifest with the action
 * cn.jpush.android.intent.RECEIVE_MESSAGE. PushServiceStandIn sends it explicit broadcasts, which
 * onReceive hands to the callback of their kind. The default onNotifyMessageOpened opens the
 * app's launcher activity, as the push service does for a tapped notification; the other
 * callbacks do nothing by default.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Unlike the real class, this stub has no onRegister callback, so subclasses never receive the
 * registration id.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /** Extras of the stand-in's broadcasts: what happened, and the message it concerns. */
    public static final String EXTRA_KIND = "cn.jpush.android.standin.KIND";
    public static final String EXTRA_PAYLOAD = "cn.jpush.android.standin.PAYLOAD";

    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_MESSAGE = "message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String kind = intent.getStringExtra(EXTRA_KIND);
        Serializable payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (KIND_NOTIFICATION_ARRIVED.equals(kind)) {
            onNotifyMessageArrived(context, (NotificationMessage) payload);
        } else if (KIND_NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, (NotificationMessage) payload);
        } else if (KIND_MESSAGE.equals(kind)) {
            onMessage(context, (CustomMessage) payload);
        } else {
            Log.w("JPush", "unknown message kind " + kind);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** Opens the app's launcher activity. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launch);
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** Results of alias, tag and mobile-number operations (the stand-in has none to report). */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
