/*
 * Stand-in for the IM SDK's legacy TIMCheckFriendResult (com.tencent.imsdk.friendship, imsdk
 * 5.1.62): the relation with one checked user. Result type 0: no relation; 1: the user is in my
 * friend list; 2: I am in the user's list; 3: both ways.
 */
package com.tencent.imsdk.friendship;

public class TIMCheckFriendResult {

    private final String identifier;
    private final int resultType;

    public TIMCheckFriendResult(String identifier, int resultType) {
        this.identifier = identifier;
        this.resultType = resultType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public int getResultType() {
        return resultType;
    }
}
