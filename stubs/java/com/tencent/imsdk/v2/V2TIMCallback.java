/* Stand-in for the IM SDK's V2TIMCallback (com.tencent.imsdk.v2, imsdk 5.1.62): result of a call without a value, on the main thread. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
