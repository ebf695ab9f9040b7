package com.vallevan.gyyk.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Run-time permission checks.
 */
public class PermissionsChecker {

    /** True when every one of the permissions is granted (always true before Android 6). */
    public static boolean checkPermissions(Context context, String... permissions) {
        // Null or empty asks for nothing and counts as granted.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
