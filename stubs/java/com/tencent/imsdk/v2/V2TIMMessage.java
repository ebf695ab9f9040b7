/*
 * Stand-in for the IM SDK's V2TIMMessage (com.tencent.imsdk.v2, imsdk 5.1.62, whose native
 * libraries cannot load on the JVM): a one-to-one message with one element, a text or a custom
 * element. Messages are made by V2TIMMessageManager.createTextMessage / createCustomMessage and
 * filled in when sent; received ones come from ImServerStandIn.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private String msgID = "";
    private String userID = "";
    private String faceUrl = "";
    private boolean self;
    private int elemType = V2TIM_ELEM_TYPE_NONE;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;

    V2TIMMessage() {
    }

    static V2TIMMessage text(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    static V2TIMMessage custom(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    /** A stored message as viewer sees it (userID is the other party of the conversation). */
    static V2TIMMessage view(ImServerStandIn.Record r, String viewer, ImServerStandIn.User senderUser) {
        V2TIMMessage m = r.elemType == V2TIM_ELEM_TYPE_CUSTOM ? custom(r.data.clone()) : text(r.text);
        m.fillFrom(r, viewer, senderUser);
        return m;
    }

    void fillFrom(ImServerStandIn.Record r, String viewer, ImServerStandIn.User senderUser) {
        msgID = r.msgID;
        self = r.sender.equals(viewer);
        userID = self ? r.receiver : r.sender;
        faceUrl = senderUser.faceUrl;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The other party of the one-to-one conversation. */
    public String getUserID() {
        return userID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public boolean isSelf() {
        return self;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
