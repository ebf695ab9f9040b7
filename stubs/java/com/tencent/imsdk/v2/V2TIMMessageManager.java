/*
 * Stand-in for the IM SDK's V2TIMMessageManager (com.tencent.imsdk.v2, imsdk 5.1.62): makes text
 * and custom messages, sends them one-to-one, reads a conversation's history and registers
 * new-message listeners, all on the in-process ImServerStandIn.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    private static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    static V2TIMMessageManager getInstance() {
        return INSTANCE;
    }

    private V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.text(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMMessage.custom(data);
    }

    /**
     * Sends message from the signed-in user to receiver (one-to-one: groupID must be null).
     * Returns the message id ("" when the call fails at once); the callback gets the sent message.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        try {
            if (groupID != null && groupID.length() > 0) {
                throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS,
                        "group messages are not kept by this stand-in");
            }
            // priority, onlineUserOnly and offlinePushInfo are not read, so the message is kept
            // even with onlineUserOnly set, which the real SDK keeps out of history.
            ImServerStandIn.get().send(message, receiver);
            ImServerStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onProgress(100);
                        callback.onSuccess(message);
                    }
                }
            });
            return message.getMsgID();
        } catch (ImServerStandIn.Failure f) {
            V2TIMManager.postError(callback, f);
            return "";
        }
    }

    /**
     * Up to count of the newest messages with userID, newest first. lastMsg is not read: the chat
     * view always asks from the newest (null).
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        try {
            final List<V2TIMMessage> list = ImServerStandIn.get().history(userID, count);
            ImServerStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onSuccess(list);
                }
            });
        } catch (ImServerStandIn.Failure f) {
            V2TIMManager.postError(callback, f);
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImServerStandIn.get().addMessageListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImServerStandIn.get().removeMessageListener(listener);
    }
}
