/*
 * Stand-in for TUIKit's MessageInfo (com.tencent.qcloud.tim.uikit.modules.message; the app's
 * modified TUIKit, which no registry serves): one message of a chat view, around the IM
 * message it shows.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {

    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getId() {
        return timMessage.getMsgID();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /** The text of a text message, a short stand-in for other kinds. */
    public String getExtra() {
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && timMessage.getTextElem() != null) {
            return timMessage.getTextElem().getText();
        }
        return "[自定义消息]";
    }
}
