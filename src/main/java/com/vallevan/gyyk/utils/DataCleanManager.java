/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize adds up
 * the recursive byte size of both folders and formats it. clearAllCache walks the same folders and
 * deletes their contents depth first. Both methods check the same mounted-storage condition, so
 * they always cover the same set of folders.
 */
package com.vallevan.gyyk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal cache, which holds Glide's disk cache,
 * and the external cache).
 */
public class DataCleanManager {

    /** Total size of the cache folders, e.g. "0KB", "12.5KB", "3.21MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted; getExternalCacheDir may still
        // return null, which getFolderSize treats as 0 bytes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Deletes everything inside the cache folders (the folders themselves stay). */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A missing path or a plain file is left untouched; only a directory's children are
        // removed.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null when the folder can't be listed, and that case is treated as
        // nothing to delete.
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    private static boolean deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // The result is ignored by callers, so a file that can't be deleted stays and the walk
        // goes on with the rest.
        return file.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file adds its length; a folder adds the sum over its children, recursively.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Bytes to text; anything under 1 KB shows as "0KB", like the label's layout text. */
    private static String getFormatSize(double size) {
        // Example: 12800 bytes gives 12.5 KB, shown as "12.5KB". 3365930 bytes gives 3287.04 KB
        // and then 3.2099 MB, shown as "3.21MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString keeps the BigDecimal from picking up binary digits. HALF_UP to two
            // places, then stripTrailingZeros, turns 12.50 into 12.5. toPlainString avoids the
            // "2E+1" form that stripping 20.00 would give.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString() + "GB";
    }
}
