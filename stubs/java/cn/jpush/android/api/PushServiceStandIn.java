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
 *    intent with the JPushInterface.EXTRA_* extras.
 * When the manifest declares no such receiver, the broadcasts go out implicitly within the app's
 * package (for receivers registered at run time). Broadcasts arrive on the main thread. Each call
 * returns the number of manifest receivers it addressed.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.service.JPushMessageReceiver;

public final class PushServiceStandIn {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private PushServiceStandIn() {
    }

    /** A notification arrives (and is shown); msgId and notificationId are given when missing. */
    public static int deliverNotification(Context context, NotificationMessage notification) {
        number(notification);
        JPushInterface.log("notification arrived " + notification);
        return send(context, JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, notification,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras(notification));
    }

    /** The user taps the notification. */
    public static int openNotification(Context context, NotificationMessage notification) {
        number(notification);
        JPushInterface.log("notification opened " + notification);
        return send(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, notification,
                JPushInterface.ACTION_NOTIFICATION_OPENED, extras(notification));
    }

    /** A custom message arrives (shown to nobody; the app's receivers decide). */
    public static int deliverCustomMessage(Context context, CustomMessage message) {
        if (TextUtils.isEmpty(message.msgId)) message.msgId = String.valueOf(NEXT_ID.getAndIncrement());
        JPushInterface.log("custom message " + message);
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MSG_ID, message.msgId);
        extras.putString(JPushInterface.EXTRA_TITLE, message.title);
        extras.putString(JPushInterface.EXTRA_MESSAGE, message.message);
        extras.putString(JPushInterface.EXTRA_EXTRA, message.extra);
        extras.putString(JPushInterface.EXTRA_CONTENT_TYPE, message.contentType);
        return send(context, JPushMessageReceiver.KIND_MESSAGE, message,
                JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
    }

    /** The device got its registration id (JPushInterface.init, once per install). */
    static int announceRegistration(Context context, String registrationId) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_REGISTRATION_ID, registrationId);
        return send(context, JPushMessageReceiver.KIND_REGISTER, registrationId,
                JPushInterface.ACTION_REGISTRATION_ID, extras);
    }

    private static void number(NotificationMessage n) {
        if (n.notificationId == 0) n.notificationId = NEXT_ID.getAndIncrement();
        if (TextUtils.isEmpty(n.msgId)) n.msgId = String.valueOf(n.notificationId);
    }

    private static Bundle extras(NotificationMessage n) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MSG_ID, n.msgId);
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, n.notificationId);
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, n.notificationTitle);
        extras.putString(JPushInterface.EXTRA_ALERT, n.notificationContent);
        extras.putString(JPushInterface.EXTRA_EXTRA, n.notificationExtras);
        return extras;
    }

    private static int send(Context context, String kind, Serializable payload, String plainAction, Bundle plainExtras) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        String pkg = app.getPackageName();

        Intent toReceiver = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        toReceiver.putExtra(JPushMessageReceiver.EXTRA_KIND, kind);
        toReceiver.putExtra(JPushMessageReceiver.EXTRA_PAYLOAD, payload);
        Intent plain = new Intent(plainAction);
        plain.putExtras(plainExtras);

        int sent = sendToDeclared(app, pkg, toReceiver) + sendToDeclared(app, pkg, plain);
        if (sent == 0) {
            app.sendBroadcast(new Intent(toReceiver).setPackage(pkg));
            app.sendBroadcast(new Intent(plain).setPackage(pkg));
        }
        return sent;
    }

    /** Sends intent explicitly to each receiver of pkg's manifest whose filter takes its action. */
    private static int sendToDeclared(Context app, String pkg, Intent intent) {
        List<ResolveInfo> found = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(intent.getAction()).setPackage(pkg), 0);
        int n = 0;
        if (found == null) return 0;
        for (ResolveInfo info : found) {
            if (info.activityInfo == null) continue;
            Intent explicit = new Intent(intent);
            explicit.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            app.sendBroadcast(explicit);
            n++;
        }
        return n;
    }
}
