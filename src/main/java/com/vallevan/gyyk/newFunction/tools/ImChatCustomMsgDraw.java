/*
 * A custom-message draw hook for the chat UI. onDraw receives the parent view group and the
 * message info but adds nothing to the group. The constructors keep a context and a fragment
 * manager.
 */
package com.vallevan.gyyk.newFunction.tools;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ImChatCustomMsgDraw implements IOnCustomMessageDrawListener {


    private Context context;

    private String sheepId = "";
    private String presId = "";
    private String presType = "";
    private String imID = "";
    private FragmentManager fragmentManager;

    public ImChatCustomMsgDraw(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Also stores the IM id; with the two-argument constructor, imID stays an empty string.
     */
    public ImChatCustomMsgDraw(Context context, String imId, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.imID = imId;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
    }
}
