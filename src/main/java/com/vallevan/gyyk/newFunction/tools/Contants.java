/*
 * Process-wide mutable statics shared between screens: a friend-permission constant, the current
 * consultation detail id, the famousType and famousId values, a quick type, and one shared chat
 * session.
 */
package com.vallevan.gyyk.newFunction.tools;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class Contants {

    public static final String TIM_FRIEND_ALLOW_ANY = "AllowType_Type_AllowAny";


    public static String onlineConsultationDetailId = "";

    public static int famousType;

    public static ChatInfo chatInfo = new ChatInfo();

    public static int quickType = 0;

    public static String famousId = "";


}
