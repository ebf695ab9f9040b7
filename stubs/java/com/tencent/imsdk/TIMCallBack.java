/* Stand-in for the IM SDK's legacy TIMCallBack (com.tencent.imsdk, imsdk 5.1.62): result of a call without a value, on the main thread. */
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
