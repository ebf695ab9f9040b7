/*
 * Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker.loader), which no registry serves:
 * what the app plugs in (utils.GlideImageLoader) to draw the picker's thumbnails.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at path in imageView, scaled for a width x height cell. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
