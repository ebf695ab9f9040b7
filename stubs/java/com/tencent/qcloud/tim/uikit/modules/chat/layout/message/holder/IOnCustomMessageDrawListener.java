/*
 * Stand-in for TUIKit's IOnCustomMessageDrawListener (com.tencent.qcloud.tim.uikit.modules.chat
 * .layout.message.holder; the app's modified TUIKit, which no registry serves): called by the
 * chat list for each custom message it shows, to draw it into parent.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {

    void onDraw(ICustomMessageViewGroup parent, MessageInfo info);
}
