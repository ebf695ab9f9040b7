/*
 * Stand-in for the IM SDK's V2TIMUserFullInfo (com.tencent.imsdk.v2, imsdk 5.1.62): a user's
 * profile. Given to V2TIMManager.setSelfInfo, the face URL is changed on the server when it was
 * set; nickname and allow type are taken and not kept (see ImServerStandIn). Kotlin callers
 * assign nickname, faceUrl and allowType as properties, so each setter has its getter beside it.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    String nickName = "";
    String faceUrl = "";
    int allowType;
    boolean faceUrlSet;

    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname == null ? "" : nickname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
        faceUrlSet = true;
    }

    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }
}
