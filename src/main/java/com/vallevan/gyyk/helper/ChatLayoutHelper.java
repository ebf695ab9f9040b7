/*
 * Sets up a chat layout to render custom messages. It first registers the layout with the shared
 * call UI controller, then installs a listener that parses each custom message's JSON payload into
 * a CustomHelloMessage. Payloads that pass the version check are stamped with the message ID and
 * sender and drawn by CustomHelloTIMUIController, using the context held since construction.
 */
package com.vallevan.gyyk.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.vallevan.gyyk.utils.DemoLog;

public class ChatLayoutHelper {

    private static final String TAG = "ChatLayoutHelper";

    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    public void customizeChatLayout(final ChatLayout layout) {
        //第一步：注册音视频系统消息处理的Util类
        CustomAVCallUIController.getInstance().setUISender(layout);
        //第二步：添加自定义消息样式
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
    }

    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo msgInfo) {

            // Only custom elements carry the JSON payload; any other element type is left to the
            // default rendering.
            if (msgInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem customElem = msgInfo.getTimMessage().getCustomElem();
            CustomHelloMessage data = null;
            try {
                Gson gson = new Gson();
                // The payload bytes are decoded with the platform default charset. A parse failure
                // is logged and leaves data null, so the message then also falls into the "No
                // Custom Data" branch.
                data = gson.fromJson(new String(customElem.getData()), CustomHelloMessage.class);
            } catch (Exception e) {
                DemoLog.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
            }
            if (data == null) {
                DemoLog.e(TAG, "No Custom Data: " + new String(customElem.getData()));
            } else if (data.version == 0 || (data.version == 4 && data.businessID.equals("text_link"))) {
                // The IM message's own ID replaces whatever msgID the payload carried.
                data.msgID = msgInfo.getTimMessage().getMsgID();
                String from = msgInfo.getTimMessage().getUserID();
                CustomHelloTIMUIController.onDraw(mContext, parent, data, from);
            } else {
                DemoLog.w(TAG, "unsupported version: " + data);
            }
        }
    }
}
