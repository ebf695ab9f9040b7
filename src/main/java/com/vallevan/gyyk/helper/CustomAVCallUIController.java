package com.vallevan.gyyk.helper;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Where ChatLayoutHelper registers each chat layout it sets up for audio/video call notices; no
 * call notices are sent here, so the layout is not kept.
 */
public class CustomAVCallUIController {

    /**
     * Created once when the class loads; every caller shares this instance.
     */
    private static final CustomAVCallUIController INSTANCE = new CustomAVCallUIController();

    private CustomAVCallUIController() {
    }

    public static CustomAVCallUIController getInstance() {
        return INSTANCE;
    }

    /** The chat view call notices would be sent through; not kept. */
    public void setUISender(ChatLayout layout) {
    }
}
