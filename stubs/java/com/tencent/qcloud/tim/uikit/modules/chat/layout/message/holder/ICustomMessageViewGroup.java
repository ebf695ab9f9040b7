/*
 * Stand-in for TUIKit's ICustomMessageViewGroup (com.tencent.qcloud.tim.uikit.modules.chat.layout
 * .message.holder; the app's modified TUIKit, which no registry serves): the place in a chat row
 * where an IOnCustomMessageDrawListener puts the view it draws for a custom message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    /** Shows view inside the message bubble, beside the sender's avatar. */
    void addMessageContentView(View view);
}
