/*
 * Stand-in for the IM SDK's V2TIMOfflinePushInfo (com.tencent.imsdk.v2, imsdk 5.1.62): the title and text of
 * the push a receiver who is offline would get. The app passes null; the stand-in sends no push.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
