/* Stand-in for the IM SDK's legacy TIMFriendRequest (com.tencent.imsdk.friendship, imsdk 5.1.62): a request to add identifier as a friend. */
package com.tencent.imsdk.friendship;

public class TIMFriendRequest {

    private final String identifier;

    public TIMFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
