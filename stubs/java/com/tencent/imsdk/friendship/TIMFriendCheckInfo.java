/*
 * Stand-in for the IM SDK's legacy TIMFriendCheckInfo (com.tencent.imsdk.friendship, imsdk
 * 5.1.62): the users to check and the check type (the app passes 0, one way; the stand-in checks
 * one way whatever the type). Kotlin callers assign users and checkType as properties, so each
 * setter has its getter.
 */
package com.tencent.imsdk.friendship;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendCheckInfo {

    private List<String> users = new ArrayList<>();
    private int checkType;

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }
}
