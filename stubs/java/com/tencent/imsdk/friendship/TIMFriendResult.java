/*
 * Stand-in for the IM SDK's legacy TIMFriendResult (com.tencent.imsdk.friendship, imsdk 5.1.62):
 * the outcome of a friend request; the app reads nothing of it (success means the user was added
 * or already a friend).
 */
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
}
