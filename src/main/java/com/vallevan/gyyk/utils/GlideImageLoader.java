/*
 * Implements the image picker's displayImage by loading a local file path with Glide into the
 * given ImageView, center-cropped, with the same image shown while loading and on failure.
 */
package com.vallevan.gyyk.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.vallevan.gyyk.R;

import java.io.File;

/**
 * The image picker's loader: draws local photos with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_01)
                .error(R.mipmap.default_01)
                .centerCrop();
        // A zero or negative size sets no override, and Glide then sizes the image to the view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Glide.with(activity) ties the request to that activity's lifecycle, so the load stops
        // when the activity is destroyed.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(options)
                .into(imageView);
    }
}
