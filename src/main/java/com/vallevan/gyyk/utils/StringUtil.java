package com.vallevan.gyyk.utils;

import android.text.TextUtils;

/**
 * String checks and masking.
 */
public class StringUtil {

    /**
     * True when str holds only letters and digits and has at least one of each ("abc12345" yes,
     * "12345678" and "abc_1234" no). Length is left to the callers.
     */
    public static boolean isLetterDigit(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else {
                return false;
            }
        }
        return hasLetter && hasDigit;
    }

    /** Keeps the first character of a name and stars the rest: "张三丰" → "张**". */
    public static String getStarName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.length() <= 1) {
            return trimmed;
        }
        StringBuilder sb = new StringBuilder(trimmed.substring(0, 1));
        for (int i = 1; i < trimmed.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** Stars the middle four digits of an 11-digit phone: "13812345678" → "138****5678". */
    public static String getStarPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String trimmed = phone.trim();
        if (trimmed.length() < 7) {
            return trimmed;
        }
        if (trimmed.length() == 11) {
            return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
        }
        // Other lengths: keep the first and last three characters.
        StringBuilder sb = new StringBuilder(trimmed.substring(0, 3));
        for (int i = 3; i < trimmed.length() - 3; i++) {
            sb.append('*');
        }
        return sb.append(trimmed.substring(trimmed.length() - 3)).toString();
    }
}
