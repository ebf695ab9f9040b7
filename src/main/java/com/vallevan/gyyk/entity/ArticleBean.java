/*
 * A plain data holder filled from the server's JSON through the no-argument constructor and
 * setters. One class serves several kinds of content, so a reply may leave some fields unset: the
 * object fields stay null, and the int and boolean fields stay 0 and false.
 */
package com.vallevan.gyyk.entity;

import java.util.List;

/**
 * An article, activity, policy or hot-spot item. timeStart and timeEnd are epoch seconds, the
 * unit of DateUtil.currentTime(); edits is a JSON array of the sign-up field names and attends
 * holds the form built from it.
 */
public class ArticleBean {
    private String id;
    private String title;
    private String marks;
    private String resources;
    private String showPic;
    private String click;
    private String outLinkUrl;
    private String content;
    /**
     * false both when the user has not signed up and when the reply omits the flag; the two cases
     * cannot be told apart here.
     */
    private boolean attend;
    /**
     * 0 when the reply omits it, the same as timeEnd; any code comparing against the current time
     * must treat 0 as unset.
     */
    private int timeStart;
    private int timeEnd;
    /**
     * Kept as the raw JSON text; building or editing attends never changes this string.
     */
    private String edits;
    /**
     * EnrollAdapter's watchers set values on the EditsBean objects themselves, so if these beans
     * are the ones shown in the form, this list holds the typed answers without any copying.
     */
    private List<EditsBean> attends;
    /**
     * A text form of the activity time, separate from the int second fields; nothing here keeps
     * the two consistent.
     */
    private String actTime;
    private String address;

    public ArticleBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getOutLinkUrl() {
        return outLinkUrl;
    }

    public void setOutLinkUrl(String outLinkUrl) {
        this.outLinkUrl = outLinkUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAttend() {
        return attend;
    }

    public void setAttend(boolean attend) {
        this.attend = attend;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getEdits() {
        return edits;
    }

    public void setEdits(String edits) {
        this.edits = edits;
    }

    public List<EditsBean> getAttends() {
        return attends;
    }

    public void setAttends(List<EditsBean> attends) {
        this.attends = attends;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
