package com.vallevan.gyyk.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/**
 * Image loading as the app uses it (GlideLoader is the one implementation, see ILFactory).
 */
public interface ILoader {

    void init(Context context);

    void loadNet(ImageView target, String url, Options options);

    void loadNoNet(ImageView target, String url, Options options);

    void loadResource(ImageView target, int resId, Options options);

    void loadAssets(ImageView target, String assetName, Options options);

    void loadFile(ImageView target, File file, Options options);

    void loadFileNoCatch(ImageView target, File file, Options options);

    void loadFileUrl(ImageView target, String url, Options options);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

    void resume(Context context);

    void pause(Context context);

    /** Placeholder and error images of one request; -1 means none. */
    class Options {

        /**
         * These -1 defaults are always overwritten by the constructor; to get no image, pass -1
         * explicitly.
         */
        public int loadingResId = -1;
        public int loadErrorResId = -1;

        /**
         * Resource ids; either may be -1 to show no placeholder or no error image.
         */
        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        /** Used when a caller passes no options. */
        public static Options defaultOptions() {
            // Every request made without its own Options uses these XDroidConf images.
            return new Options(XDroidConf.IL_LOADING_RES, XDroidConf.IL_ERROR_RES);
        }
    }
}
