/* Stand-in for TUIKit's GlideEngine (com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl; the app's modified TUIKit, which no registry serves): loads an image URL into a view with Glide. */
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

public class GlideEngine {

    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, null);
    }

    /** listener (may be null) hears whether the load worked. */
    public static void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(url).listener(listener).into(imageView);
    }
}
