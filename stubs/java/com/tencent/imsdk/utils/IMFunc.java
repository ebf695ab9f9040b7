/* Stand-in for the IM SDK's IMFunc (com.tencent.imsdk.utils, imsdk 5.1.62): device checks; isBrandXiaoMi reads android.os.Build. */
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {

    /** Whether the device is made by Xiaomi (its brand or manufacturer, Redmi phones included). */
    public static boolean isBrandXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND)
                || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || "redmi".equalsIgnoreCase(Build.BRAND);
    }
}
