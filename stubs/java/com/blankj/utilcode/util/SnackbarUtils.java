/*
 * Stand-in for utilcode's SnackbarUtils (com.blankj.utilcode.util). The served utilcode 1.30.7 is
 * built on AndroidX, so this one uses the support library's Snackbar. Only the member the app
 * calls: dismiss(), which closes the snackbar shown through this class, if one is still showing.
 * (The app itself shows none through it.)
 */
package com.blankj.utilcode.util;

import android.support.design.widget.Snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarUtils {

    /** The snackbar shown last through this class. */
    private static WeakReference<Snackbar> sReference;

    private SnackbarUtils() {
    }

    public static void dismiss() {
        Snackbar snackbar = sReference == null ? null : sReference.get();
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        sReference = null;
    }
}
