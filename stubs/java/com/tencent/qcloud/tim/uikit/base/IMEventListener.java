/*
 * Stand-in for TUIKit's IMEventListener (com.tencent.qcloud.tim.uikit.base; the app's modified
 * TUIKit, which no registry serves): the IM events TUIKit passes on, on the main thread. The app
 * overrides onForceOffline and onUserSigExpired; every method does nothing by default.
 */
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {

    /** The signed-in account was signed in on another device; this login has ended. */
    public void onForceOffline() {
    }

    /** The user sig has expired; this login has ended. */
    public void onUserSigExpired() {
    }
}
