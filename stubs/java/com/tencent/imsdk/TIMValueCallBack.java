/* Stand-in for the IM SDK's legacy TIMValueCallBack (com.tencent.imsdk, imsdk 5.1.62): result of a call with a value, on the main thread. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
