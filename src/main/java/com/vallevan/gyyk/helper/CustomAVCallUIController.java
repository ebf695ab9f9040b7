package com.vallevan.gyyk.helper;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import java.lang.ref.WeakReference;

/**
 * Keeps the chat view that audio/video call notices go to (ChatLayoutHelper registers each chat
 * layout it sets up). Held weakly, so a closed chat screen is not kept alive.
 */
public class CustomAVCallUIController {

    private static final CustomAVCallUIController INSTANCE = new CustomAVCallUIController();

    private WeakReference<ChatLayout> uiSender = new WeakReference<>(null);

    private CustomAVCallUIController() {
    }

    public static CustomAVCallUIController getInstance() {
        return INSTANCE;
    }

    /** The chat view call notices are sent through. */
    public void setUISender(ChatLayout layout) {
        uiSender = new WeakReference<>(layout);
    }

    /** The registered chat view, or null once it is gone. */
    public ChatLayout getUISender() {
        return uiSender.get();
    }
}
