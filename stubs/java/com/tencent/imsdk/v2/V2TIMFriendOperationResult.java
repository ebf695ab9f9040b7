/* Stand-in for the IM SDK's V2TIMFriendOperationResult (com.tencent.imsdk.v2, imsdk 5.1.62): the outcome of a friend request (ImServerStandIn.FRIEND_* codes). */
package com.tencent.imsdk.v2;

public class V2TIMFriendOperationResult {

    private final int resultCode;
    private final String resultInfo;

    V2TIMFriendOperationResult(int resultCode, String resultInfo) {
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    /**
     * Gives fixed texts per code, where the IM SDK passes on the server's own result description.
     */
    static String describe(int code) {
        switch (code) {
            case ImServerStandIn.FRIEND_ADDED:
                return "OK";
            case ImServerStandIn.FRIEND_ALREADY:
                return "already a friend";
            default:
                return "error " + code;
        }
    }
}
