/*
 * Stand-in for TUIKit's MessageInfoUtil (com.tencent.qcloud.tim.uikit.modules.message; the app's
 * modified TUIKit, which no registry serves): builds MessageInfo objects around new IM messages.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.Charset;

public class MessageInfoUtil {

    /** A custom message whose data are the bytes of data (UTF-8), e.g. a JSON card. */
    public static MessageInfo buildCustomMessage(String data) {
        byte[] bytes = (data == null ? "" : data).getBytes(Charset.forName("UTF-8"));
        return new MessageInfo(V2TIMManager.getMessageManager().createCustomMessage(bytes));
    }

    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(V2TIMManager.getMessageManager().createTextMessage(text));
    }
}
