/*
 * Checks whether year, month and day strings name a real calendar date by joining them and parsing
 * the result strictly as yyyyMMdd. It returns false only on a ParseException.
 */
package com.vallevan.gyyk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppSysDateMgr {

    public static boolean getDateIsTrue(String year, String month, String  day) {
        try {
            String str = year + month + day;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects values such as month 13 or February 30 instead of
            // rolling them into the next month.
            simpleDateFormat.setLenient(false);
            simpleDateFormat.parse(str);
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
