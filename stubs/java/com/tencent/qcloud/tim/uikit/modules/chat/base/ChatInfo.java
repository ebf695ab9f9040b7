/*
 * Stand-in for TUIKit's ChatInfo (com.tencent.qcloud.tim.uikit.modules.chat.base; the app's
 * modified TUIKit, which no registry serves): which conversation a chat view shows: its type
 * (TIMConversationType value, C2C for one-to-one), the partner's IM id and the title. Only
 * Serializable, as the app puts it into intents without a cast.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String id;
    private String chatName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
