/*
 * Stand-in for the IM SDK's V2TIMUserFullInfo (com.tencent.imsdk.v2, imsdk 5.1.62): a user's
 * profile. Given to V2TIMManager.setSelfInfo, only the fields that were set are changed on the
 * server. Kotlin callers assign nickname, faceUrl and allowType as properties, so each setter has
 * its getter beside it.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    public static final int V2TIM_FRIEND_ALLOW_ANY = ImServerStandIn.ALLOW_ANY;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = ImServerStandIn.NEED_CONFIRM;
    public static final int V2TIM_FRIEND_DENY_ANY = ImServerStandIn.DENY_ANY;

    String userID = "";
    String nickName = "";
    String faceUrl = "";
    int allowType = V2TIM_FRIEND_ALLOW_ANY;
    boolean nickNameSet;
    boolean faceUrlSet;
    boolean allowTypeSet;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname == null ? "" : nickname;
        nickNameSet = true;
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
        allowTypeSet = true;
    }
}
