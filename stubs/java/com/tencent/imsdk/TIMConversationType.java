/* Stand-in for the IM SDK's legacy TIMConversationType (com.tencent.imsdk, imsdk 5.1.62): the kind of a conversation; the app uses C2C (one-to-one). */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C(1);

    private final int value;

    TIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
