/* Stand-in for the IM SDK's V2TIMAdvancedMsgListener (com.tencent.imsdk.v2, imsdk 5.1.62): hears new messages for the signed-in user, on the main thread. */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
