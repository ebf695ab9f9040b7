/*
 * Stand-in for TUIKit's ChatLayout (com.tencent.qcloud.tim.uikit.modules.chat; the app's modified
 * TUIKit, which no registry serves): a one-to-one chat view over the IM SDK stand-in. It shows a
 * title bar, the conversation with the ChatInfo's partner (loaded from the IM server) and an
 * input that sends text messages; new messages from the partner appear as they
 * arrive while the view is attached. Custom messages are drawn through the
 * IOnCustomMessageDrawListener set on getMessageLayout().
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {

    /** Messages loaded when the conversation opens. */
    private static final int HISTORY_COUNT = 200;

    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;
    private boolean listening;
    private boolean wasDetached;

    private final V2TIMAdvancedMsgListener newMessageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            String peer = peerId();
            if (peer != null && peer.equals(msg.getUserID())) {
                messageLayout.addMessage(new MessageInfo(msg));
            }
        }
    };

    public ChatLayout(Context context) {
        super(context);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(getContext());
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(getContext());
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg);
            }
        });
    }

    /**
     * Sets the default look. showSenderName would show the sender's nickname above received
     * bubbles; one-to-one chats (every caller) pass false, which is how rows are drawn.
     */
    public void initDefault(boolean showSenderName) {
    }

    /** Opens the conversation with chatInfo's partner: title, history, new messages. */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        String title = chatInfo == null ? null : chatInfo.getChatName();
        titleBar.setTitle(TextUtils.isEmpty(title) ? (peerId() == null ? "" : peerId()) : title);
        messageLayout.setMessages(null);
        loadMessages();
    }

    /** Reloads the conversation from the IM server. */
    public void loadMessages() {
        final String peer = peerId();
        if (peer == null) return;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> newestFirst) {
                        if (!peer.equals(peerId())) return;
                        List<MessageInfo> list = new ArrayList<>();
                        for (int i = newestFirst.size() - 1; i >= 0; i--) {
                            list.add(new MessageInfo(newestFirst.get(i)));
                        }
                        messageLayout.setMessages(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        toast("加载消息失败 " + code + " " + desc);
                    }
                });
    }

    /** Sends msg to the partner; it is shown once the server took it. */
    public void sendMessage(final MessageInfo msg) {
        String peer = peerId();
        if (peer == null || msg == null) return;
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), peer, null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        messageLayout.addMessage(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        toast("发送失败 " + code + " " + desc);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /** The app's login token; the app's custom message views don't ask for it. */
    public void setToken(String token) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessageListener);
            listening = true;
            // messages that came while the view was detached
            if (wasDetached) loadMessages();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(newMessageListener);
        listening = false;
        wasDetached = true;
        super.onDetachedFromWindow();
    }

    private String peerId() {
        return chatInfo == null || TextUtils.isEmpty(chatInfo.getId()) ? null : chatInfo.getId();
    }

    private void toast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
