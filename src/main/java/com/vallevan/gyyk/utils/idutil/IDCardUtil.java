package com.vallevan.gyyk.utils.idutil;

import java.util.Calendar;

/**
 * Checks a Chinese resident ID number and reads sex and age from it.
 * 18 digits: 6-digit area, birth date yyyyMMdd, 3-digit sequence (its last digit odd = male),
 * and an ISO 7064 MOD 11-2 check character (0-9 or X). The old 15-digit numbers have the birth
 * date as yyMMdd (19yy), a 3-digit sequence and no check character.
 */
public class IDCardUtil {

    /**
     * Weight i is 2^(17-i) mod 11. For example, 2^17 = 131072 leaves 7.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11. For example, a sum of 156 gives 156 % 11 = 2, so 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** True for a well-formed 18-digit number with a right check character, or a 15-digit one. */
    public static boolean isIDCard(String idCard) {
        // Trimmed and upper-cased, so a lower-case 'x' check character passes.
        String id = normalize(idCard);
        if (id == null) {
            return false;
        }
        if (id.length() == 18) {
            for (int i = 0; i < 17; i++) {
                if (!Character.isDigit(id.charAt(i))) return false;
            }
            char last = id.charAt(17);
            if (!Character.isDigit(last) && last != 'X') return false;
            // Runs only after the 17 digits are confirmed, since checkCode does arithmetic on the
            // characters.
            if (checkCode(id) != last) return false;
        } else if (id.length() == 15) {
            for (int i = 0; i < 15; i++) {
                if (!Character.isDigit(id.charAt(i))) return false;
            }
        } else {
            return false;
        }
        // Both lengths must also hold a real birth date.
        return birthDate(id) != null;
    }

    /** "男" or "女" by the sequence's last digit (odd = male); "" when the number can't be read. */
    public static String getSex(String idCard) {
        String id = normalize(idCard);
        if (id == null || birthDate(id) == null) {
            return "";
        }
        // The last digit of the sequence is at index 16 (18 digits) or index 14 (15 digits).
        char c = id.length() == 18 ? id.charAt(16) : id.charAt(14);
        // A 15-digit number's sequence is not checked for digits elsewhere on this path.
        if (!Character.isDigit(c)) {
            return "";
        }
        return (c - '0') % 2 == 1 ? "男" : "女";
    }

    /** Age in completed years on today's date; 0 when the number can't be read. */
    public static int getRealAge(String idCard) {
        // normalize may return null; birthDate then returns null.
        int[] birth = birthDate(normalize(idCard));
        if (birth == null) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int age = year - birth[0];
        // Before this year's birthday, one year is not yet complete.
        if (month < birth[1] || (month == birth[1] && day < birth[2])) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Same as getRealAge (completed years). */
    public static int getAgeByIdCard(String idCard) {
        return getRealAge(idCard);
    }

    private static String normalize(String idCard) {
        if (idCard == null) {
            return null;
        }
        String id = idCard.trim().toUpperCase();
        // Any other length gives null, which every caller treats as unreadable.
        return id.length() == 18 || id.length() == 15 ? id : null;
    }

    private static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    /** {year, month, day} of a real date not after today and not before 1900, else null. */
    private static int[] birthDate(String id) {
        if (id == null) {
            return null;
        }
        // Always 8 characters. The 18-digit number uses positions 6 to 13; the 15-digit one uses 6
        // to 11 behind "19".
        String date = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        for (int i = 0; i < date.length(); i++) {
            if (!Character.isDigit(date.charAt(i))) return null;
        }
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        // Cleared so the time fields are zero. A birth date of today is then not after now.
        cal.clear();
        cal.set(year, month - 1, 1);
        // The month's real length, so 29 February passes only in leap years.
        if (day > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        cal.set(Calendar.DAY_OF_MONTH, day);
        if (cal.after(Calendar.getInstance())) {
            return null;
        }
        return new int[]{year, month, day};
    }
}
