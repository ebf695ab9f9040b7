package com.vallevan.gyyk.imageloader;

/**
 * Hands out the app's image loader (one GlideLoader for the whole app).
 */
public class ILFactory {

    private static ILoader loader;

    /**
     * Synchronized, so two threads calling this at once never create two GlideLoaders.
     */
    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new GlideLoader();
        }
        return loader;
    }
}
