/*
 * Holds one message-centre row as four strings; MineMessagePresenter.toMsg fills them from a
 * notice and from the read state kept on the phone.
 */
package com.vallevan.gyyk.newFunction.bean;

/**
 * A message of the user's message centre; isck "0" means unread, createDate is a time stamp.
 */
public class MineMsg {
    private String id;
    /**
     * toMsg puts the notice's title here, not its body.
     */
    private String content;
    private String createDate;
    /**
     * toMsg writes "1" when the id is in the locally saved read list, otherwise "0".
     */
    private String isck;

    public MineMsg() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsck() {
        return isck;
    }

    public void setIsck(String isck) {
        this.isck = isck;
    }
}
