/*
 * Reads the running app's version code and version name from the package manager, and compares a
 * version string with the installed version name. Both comparisons first turn each dotted string
 * into one integer with calcVersion, then compare those integers. newVersion is true only for a
 * strictly higher value, and equalVersion only for the same value.
 */
package com.vallevan.gyyk.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class Common {
    /**
     * 获取应用版本号信息
     */
    public static int getVerCode(Context context) {
        // Stays -1 if the app's own package can't be found.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verCode;
    }

    /**
     * 获取应用版本名信息
     */
    public static String getVerName(Context context) {
        // Stays empty on failure, which calcVersion later turns into 0.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg", e.getMessage());
        }
        return verName;
    }

    public static boolean newVersion(String appVersion, Context mcontext) {
        int number = calcVersion(appVersion);
        int localVersion = calcVersion(getVerName(mcontext.getApplicationContext()));
        Log.i("INFO", String.format("number::%d Url.version::%d::", number, localVersion));
        return number > localVersion;
    }

    public static boolean equalVersion(String appVersion, Context mcontext) {
        int number = calcVersion(appVersion);
        int localVersion = calcVersion(getVerName(mcontext.getApplicationContext()));
        Log.i("INFO", String.format("number::%d Url.version::%d::", number, localVersion));
        return number == localVersion;
    }

    /**
     * Each non-empty part shifts the earlier ones left by two decimal digits: "1.2.10" gives
     * (1*100+2)*100+10 = 10210. A null string gives 0, an empty part as in "1..2" is skipped
     * (giving 102), and a part that is not a number throws NumberFormatException.
     */
    private static int calcVersion(String version) {
        int number = 0;
        if (version != null) {
            String[] vl = version.split("\\.");
            for (int i = 0; i < vl.length; i++) {
                if (!TextUtils.isEmpty(vl[i])) {
                    // trim lets parts carry spaces around them, as in "1. 2".
                    number = number * 100 + Integer.valueOf(vl[i].trim());
                }
            }
        }

        return number;
    }
}
