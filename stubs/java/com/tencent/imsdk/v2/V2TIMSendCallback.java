/* Stand-in for the IM SDK's V2TIMSendCallback (com.tencent.imsdk.v2, imsdk 5.1.62): result of sending a message, with upload progress. */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    /** Upload progress in percent (text and custom messages go at once: 100). */
    void onProgress(int progress);
}
