/*
 * Handles JPush callbacks. Tapping a notification opens a screen chosen by the "url" field of the
 * notification's JSON extras. A custom message titled as an evaluation parameter opens a dialog
 * screen with the raw extra as its payload. Each launch sets FLAG_ACTIVITY_NEW_TASK because a
 * receiver context is not an activity. Unknown url values and parse failures fall back to the base
 * class; the tag, alias and mobile-number callbacks only delegate to it.
 */
package com.vallevan.gyyk.newFunction.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSONObject;
import com.vallevan.gyyk.config.GetData;
import com.vallevan.gyyk.newFunction.MineMessageActivity;
import com.vallevan.gyyk.ui.home.chronic.supervise.myprescription.MyPrescriptionNewActivity;
import com.vallevan.gyyk.ui.my.appointment.MyAppointmentActivity;
import com.vallevan.gyyk.view.dialog.DialogActivity;

public class CustomJPushMsgReceiver extends JPushMessageReceiver {


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.d("CustomJPushMsgReceiver", "onNotifyMessageArrived: " + message.notificationExtras);
        super.onNotifyMessageArrived(context, message);

    }

    /**
     * 通知点击事件
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // If the extras are missing or are not a JSON object, the failure lands in the catch
        // below, which runs the default handling instead.
        String n = message.notificationExtras;
        try {
            JSONObject map = JSONObject.parseObject(n);
            String type = map.getString("url");
            // An empty or absent url opens nothing and, unlike the default branch, does not call
            // the base handler either.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "recipel":
                        Intent recipel = new Intent(context, MyPrescriptionNewActivity.class);
                        // CLEAR_TOP reuses an instance already in the task by closing the
                        // activities above it, rather than stacking a duplicate.
                        recipel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(recipel);
                        break;
                    case "video":
                        Intent video = new Intent(context, MyAppointmentActivity.class);
                        video.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        video.putExtra("type", "2");
                        context.startActivity(video);
                        break;
                    case "notice":
                        Intent notice = new Intent(context, MineMessageActivity.class);
                        notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // jumpFrom is put as an int, so the message screen must read it with an
                        // int getter to see the 2.
                        notice.putExtra("jumpFrom", 2);
                        context.startActivity(notice);
                        break;
                    default:
                        super.onNotifyMessageOpened(context, message);
                        break;
                }
            }
        } catch (Exception e) {
            // Catches both parse errors and a null map, so a malformed payload still gets the
            // library's default open behaviour.
            super.onNotifyMessageOpened(context, message);
        }
        Log.d("CustomJPushMsgReceiver", "onNotifyMessageOpened: " + message.notificationExtras);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d("CustomJPushMsgReceiver", "onMessage: " + customMessage.extra);
        Log.d("CustomJPushMsgReceiver", "customMessageTitle: " + customMessage.title);
        super.onMessage(context, customMessage);
        // The base handler always runs first; without an extra there is no payload for the dialog,
        // so nothing more happens.
        if (TextUtils.isEmpty(customMessage.extra)) return;

        // No dialog opens while the saved show_home_ad_dialog flag is true; an unset flag counts
        // as false.
        if (!GetData.getSaveBoolKey("show_home_ad_dialog", false)) {
            // Only these two titles open the dialog; the match is exact, and a null title matches
            // neither.
            if (TextUtils.equals(customMessage.title, "问诊单评价参数")
                    || TextUtils.equals(customMessage.title, "视频评价参数")) {
                Intent intent = new Intent(context, DialogActivity.class);
                Bundle bundle = new Bundle();
                // The dialog receives the extra JSON unchanged under intent_string, with source
                // set to commit_info.
                bundle.putString("intent_string", customMessage.extra);
                bundle.putString("source", "commit_info");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
        // This check sits outside the flag test, so a video evaluation message sends the refresh
        // broadcast even when the dialog was held back.
        if (TextUtils.equals(customMessage.title, "视频评价参数")) {
            sendHomeHouzhenBroadCast(context);
        }
    }

    /**
     * Sends the implicit action refresh_home_houzhen with no extras; any receiver registered for
     * that action picks it up.
     */
    private void sendHomeHouzhenBroadCast(Context context) {
        Intent intent = new Intent();
        intent.setAction("refresh_home_houzhen");
        context.sendBroadcast(intent);
    }


    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);

    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
