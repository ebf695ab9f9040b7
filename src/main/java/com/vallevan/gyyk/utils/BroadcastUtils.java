/*
 * Sends two implicit broadcasts with fixed action strings that ask any receiver registered for
 * that action to close its screen. The first targets the video screen, the second the room screen.
 * The receivers' intent filters must use exactly these action strings.
 */
package com.vallevan.gyyk.utils;

import android.content.Context;
import android.content.Intent;

/**
 *@description 关闭页面的广播
 */
public class BroadcastUtils {

    /**
     * 关闭VideoActivity，即关闭聊天界面
     */
    public static void sendFinishActivityBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("receiver_action_finish_video");
        context.sendBroadcast(intent);
    }

    /**
     * 关闭RoomActivity -> VideoActivity，即关闭聊天界面
     */
    public static void sendFinishRoomBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction("receiver_action_finish_room");
        context.sendBroadcast(intent);
    }

}
