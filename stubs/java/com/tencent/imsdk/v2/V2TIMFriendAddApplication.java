/* Stand-in for the IM SDK's V2TIMFriendAddApplication (com.tencent.imsdk.v2, imsdk 5.1.62): a request to add userID as a friend. */
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {

    private final String userID;
    private String addSource = "";

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getAddSource() {
        return addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }
}
