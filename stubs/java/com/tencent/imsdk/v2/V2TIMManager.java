/*
 * Stand-in for the IM SDK's V2TIMManager (com.tencent.imsdk.v2, imsdk 5.1.62, whose native
 * libraries cannot load on the JVM): login, logout and the own profile, plus the message and
 * friendship managers, all on the in-process ImServerStandIn. Callbacks arrive on the main thread.
 */
package com.tencent.imsdk.v2;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.getInstance();
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.getInstance();
    }

    protected V2TIMManager() {
    }

    /** Signs userID in with its sig; fails for an empty id or sig. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        try {
            ImServerStandIn.get().login(userID, userSig);
            postSuccess(callback);
        } catch (ImServerStandIn.Failure f) {
            postError(callback, f);
        }
    }

    public void logout(V2TIMCallback callback) {
        ImServerStandIn.get().logout();
        postSuccess(callback);
    }

    /** Changes the own face URL when info's was set (the server keeps no other profile field). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        try {
            if (info == null) {
                throw new ImServerStandIn.Failure(ImServerStandIn.ERR_INVALID_PARAMETERS, "info is null");
            }
            ImServerStandIn.get().setSelfProfile(info.faceUrlSet ? info.faceUrl : null);
            postSuccess(callback);
        } catch (ImServerStandIn.Failure f) {
            postError(callback, f);
        }
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        ImServerStandIn.get().addSdkListener(listener);
    }

    static void postSuccess(final V2TIMCallback callback) {
        if (callback == null) return;
        ImServerStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    static void postError(final V2TIMCallback callback, final ImServerStandIn.Failure f) {
        if (callback == null) return;
        ImServerStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(f.code, String.valueOf(f.getMessage()));
            }
        });
    }

    static void postError(final V2TIMValueCallback<?> callback, final ImServerStandIn.Failure f) {
        if (callback == null) return;
        ImServerStandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(f.code, String.valueOf(f.getMessage()));
            }
        });
    }
}
