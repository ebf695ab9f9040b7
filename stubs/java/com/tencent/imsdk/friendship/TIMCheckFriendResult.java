/*
 * Stand-in for the IM SDK's legacy TIMCheckFriendResult (com.tencent.imsdk.friendship, imsdk
 * 5.1.62): the relation with one checked user, one way. Result type 0: no relation; 1: the user
 * is in my friend list.
 */
package com.tencent.imsdk.friendship;

public class TIMCheckFriendResult {

    private final int resultType;

    public TIMCheckFriendResult(int resultType) {
        this.resultType = resultType;
    }

    public int getResultType() {
        return resultType;
    }
}
