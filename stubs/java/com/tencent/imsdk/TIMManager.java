/*
 * Stand-in for the IM SDK's legacy TIMManager (com.tencent.imsdk, imsdk 5.1.62, whose native
 * libraries cannot load on the JVM): login, on the same in-process server as the V2 API
 * (com.tencent.imsdk.v2.ImServerStandIn).
 */
package com.tencent.imsdk;

import com.tencent.imsdk.v2.ImServerStandIn;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    private TIMManager() {
    }

    /** Signs identifier in; fails for an empty id or sig. */
    public void login(String identifier, String userSig, final TIMCallBack callback) {
        try {
            ImServerStandIn.get().login(identifier, userSig);
            TIMFriendshipManager.postSuccess(callback);
        } catch (ImServerStandIn.Failure f) {
            TIMFriendshipManager.postError(callback, f);
        }
    }
}
