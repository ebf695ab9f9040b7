/*
 * Stand-in for the IM SDK's legacy TIMFriendResult (com.tencent.imsdk.friendship, imsdk 5.1.62):
 * the outcome of a friend request; result code 0 added, 30001 already a friend, 30516 the user
 * allows no requests, 30539 waiting for the user to accept.
 */
package com.tencent.imsdk.friendship;

public class TIMFriendResult {

    private final String identifier;
    private final int resultCode;

    public TIMFriendResult(String identifier, int resultCode) {
        this.identifier = identifier;
        this.resultCode = resultCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getResultCode() {
        return resultCode;
    }
}
