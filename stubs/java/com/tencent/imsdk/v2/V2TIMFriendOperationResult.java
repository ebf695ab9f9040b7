/* Stand-in for the IM SDK's V2TIMFriendOperationResult (com.tencent.imsdk.v2, imsdk 5.1.62): the outcome of a friend request (ImServerStandIn.FRIEND_* codes). */
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {

    private final String userID;
    private final int resultCode;
    private final String resultInfo;

    V2TIMFriendOperationResult(String userID, int resultCode, String resultInfo) {
        this.userID = userID;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    static String describe(int code) {
        switch (code) {
            case ImServerStandIn.FRIEND_ADDED:
                return "OK";
            case ImServerStandIn.FRIEND_ALREADY:
                return "already a friend";
            case ImServerStandIn.FRIEND_DENY_ANY:
                return "the user allows no friend requests";
            case ImServerStandIn.FRIEND_PENDING:
                return "waiting for the user to accept";
            default:
                return "error " + code;
        }
    }
}
