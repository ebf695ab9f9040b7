/*
 * Abstract bitmap receiver; the cancel and failure hooks do nothing unless a subclass overrides
 * them.
 */
package com.vallevan.gyyk.imageloader;

import android.graphics.Bitmap;

public abstract class LoadCallback {

    public abstract void onLoadReady(Bitmap bitmap);

    void onLoadCanceled() {
    }

    void onLoadFailed(Throwable e) {
    }
}
