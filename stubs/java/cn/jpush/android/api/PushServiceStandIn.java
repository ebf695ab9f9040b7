/*
 * Stand-in for the JPush push service's delivery to the device (the JPush client is not served
 * and the service cannot be reached, so nothing arrives by itself). This is the one entry point
 * through which a test hands the app a push, as the push service would:
 *
 *   PushServiceStandIn.deliverNotification(context, notification)  // a notification arrives
 *   PushServiceStandIn.openNotification(context, notification)     // the user taps it
 *   PushServiceStandIn.deliverCustomMessage(context, message)      // a custom (silent) message
 *
 * Each looks up, through the PackageManager, the app's receivers declared in the manifest and
 * sends each an explicit broadcast:
 *  - JPushMessageReceiver subclasses (action cn.jpush.android.intent.RECEIVE_MESSAGE) get the
 *    message object, handed to onNotifyMessageArrived / onNotifyMessageOpened / onMessage;
 *  - plain receivers of the JPushInterface.ACTION_* actions (such as MyPushReceiver) get the
 *    intent, a custom message with its JPushInterface.EXTRA_MESSAGE and EXTRA_EXTRA.
 * The registration id (JPushInterface.init) goes to the plain receivers only, with
 * EXTRA_REGISTRATION_ID. Broadcasts arrive on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

public final class PushServiceStandIn {

    private PushServiceStandIn() {
    }

    /** A notification arrives (and is shown). */
    public static void deliverNotification(Context context, NotificationMessage notification) {
        send(context, JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, notification,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, new Bundle());
    }

    /** The user taps the notification. */
    public static void openNotification(Context context, NotificationMessage notification) {
        send(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, notification,
                JPushInterface.ACTION_NOTIFICATION_OPENED, new Bundle());
    }

    /** A custom message arrives (shown to nobody; the app's receivers decide). */
    public static void deliverCustomMessage(Context context, CustomMessage message) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, message.message);
        extras.putString(JPushInterface.EXTRA_EXTRA, message.extra);
        send(context, JPushMessageReceiver.KIND_MESSAGE, message,
                JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
    }

    /** The device got its registration id (JPushInterface.init, once per install). */
    static void announceRegistration(Context context, String registrationId) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Intent plain = new Intent(JPushInterface.ACTION_REGISTRATION_ID);
        plain.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, registrationId);
        sendToDeclared(app, app.getPackageName(), plain);
    }

    private static void send(Context context, String kind, Serializable payload, String plainAction, Bundle plainExtras) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        String pkg = app.getPackageName();

        Intent toReceiver = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        toReceiver.putExtra(JPushMessageReceiver.EXTRA_KIND, kind);
        toReceiver.putExtra(JPushMessageReceiver.EXTRA_PAYLOAD, payload);
        Intent plain = new Intent(plainAction);
        plain.putExtras(plainExtras);

        sendToDeclared(app, pkg, toReceiver);
        sendToDeclared(app, pkg, plain);
    }

    /** Sends intent explicitly to each receiver of pkg's manifest whose filter takes its action. */
    private static void sendToDeclared(Context app, String pkg, Intent intent) {
        List<ResolveInfo> found = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(intent.getAction()).setPackage(pkg), 0);
        if (found == null) return;
        for (ResolveInfo info : found) {
            if (info.activityInfo == null) continue;
            Intent explicit = new Intent(intent);
            explicit.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            app.sendBroadcast(explicit);
        }
    }
}
