/* Stand-in for the IM SDK's V2TIMValueCallback (com.tencent.imsdk.v2, imsdk 5.1.62): result of a call with a value, on the main thread. */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
