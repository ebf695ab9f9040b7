/* Stand-in for the IM SDK's V2TIMFriendshipManager (com.tencent.imsdk.v2, imsdk 5.1.62): friend requests, on ImServerStandIn. */
package com.tencent.imsdk.v2;

public class V2TIMFriendshipManager {

    private static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    static V2TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private V2TIMFriendshipManager() {
    }

    /** Adds application's user to the signed-in user's friends; the result code tells how it went. */
    public void addFriend(final V2TIMFriendAddApplication application,
                          final V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        try {
            String userID = application == null ? null : application.getUserID();
            int code = ImServerStandIn.get().addFriend(userID);
            final V2TIMFriendOperationResult result =
                    new V2TIMFriendOperationResult(code, V2TIMFriendOperationResult.describe(code));
            ImServerStandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onSuccess(result);
                }
            });
        } catch (final ImServerStandIn.Failure f) {
            V2TIMManager.postError(callback, f);
        }
    }
}
