/*
 * Stand-in for TUIKit (com.tencent.qcloud.tim.uikit; the app's modified TUIKit, which no
 * registry serves): init, login, logout and IM event listeners over the IM SDK stand-in
 * (com.tencent.imsdk.v2). The server's forced-offline and expired-sig events reach every added
 * IMEventListener on the main thread (the stand-in server plays only forced-offline).
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {

    private static final String MODULE = "TUIKit";
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    static {
        // pass the SDK's events on to the IMEventListeners
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                for (IMEventListener l : LISTENERS) l.onForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                for (IMEventListener l : LISTENERS) l.onUserSigExpired();
            }
        });
    }

    /** Starts TUIKit (its SDK listeners); the stand-in server needs neither context nor app id. */
    public static void init(Context context, int appID) {
    }

    /** Signs userid in to IM; fails for an empty id or sig. */
    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }
}
