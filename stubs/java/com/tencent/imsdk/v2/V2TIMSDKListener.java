/*
 * Stand-in for the IM SDK's V2TIMSDKListener (com.tencent.imsdk.v2, imsdk 5.1.62): hears the
 * server's events for the signed-in user (signed in elsewhere, sig expired), on the main thread.
 * The stand-in server plays only the first (ImServerStandIn.kickOffline).
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
