/*
 * Stand-in for utilcode's SnackbarUtils (com.blankj.utilcode.util). The served utilcode 1.30.7 is
 * built on AndroidX, so it can't be used with the support library. Only the member the app calls:
 * dismiss(), which closes the snackbar shown through this class; the app shows none through it,
 * so there is nothing to close.
 */
package com.blankj.utilcode.util;

public final class SnackbarUtils {

    private SnackbarUtils() {
    }

    public static void dismiss() {
    }
}
