/*
 * A broadcast receiver for JPush intents. It logs the registration id, custom message contents and
 * notification arrival. On a notification tap it launches MainActivity in a new task. Actions
 * match by exact string, and any other action is logged as unhandled.
 */
package com.vallevan.gyyk.newFunction.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vallevan.gyyk.ui.MainActivity;

public class MyPushReceiver extends BroadcastReceiver {
    public static final String TAG = MyPushReceiver.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收 Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            Log.d(TAG, "收到了自定义消息。消息内容是d：" + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            Log.d(TAG, "onReceive: " + bundle);
            // Every tapped notification opens MainActivity regardless of its extras, which are
            // only logged above.
            Intent i = new Intent(context, MainActivity.class);
            // NEW_TASK is required because the activity is started from a receiver context, not
            // from an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
