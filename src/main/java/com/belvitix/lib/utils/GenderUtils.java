package com.belvitix.lib.utils;

import java.util.Calendar;

/**
 * Gender, birthday and age read from a Chinese resident ID number (18 digits, or the old 15): the
 * birthday is yyyyMMdd from the 7th character (yyMMdd in 19xx for 15), and the 17th (15th) digit is
 * odd for men and even for women. Gender codes: 1 man, 2 woman, 0 unknown.
 */
public final class GenderUtils {
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    private GenderUtils() {
    }

    private static boolean isValid(String idCard) {
        return idCard != null && (idCard.length() == 18 || idCard.length() == 15)
                && idCard.substring(0, idCard.length() - 1).matches("\\d+");
    }

    /** yyyyMMdd, or null for a number that is not an ID number. */
    private static String birthday(String idCard) {
        if (!isValid(idCard)) {
            return null;
        }
        return idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
    }

    /** 1 man, 2 woman, 0 for a number that is not an ID number. */
    public static int getGenderInteger(String idCard) {
        if (!isValid(idCard)) {
            return 0;
        }
        int digit = idCard.charAt(idCard.length() == 18 ? 16 : 14) - '0';
        return digit % 2 == 1 ? MALE : FEMALE;
    }

    /** "男" or "女", "" for a number that is not an ID number. */
    public static String getGender(String idCard) {
        return getGenderName(getGenderInteger(idCard));
    }

    /** The name of a gender code: 1 "男", 2 "女", others "". */
    public static String getGenderName(int gender) {
        switch (gender) {
            case MALE:
                return "男";
            case FEMALE:
                return "女";
            default:
                return "";
        }
    }

    /** The birthday as yyyy-MM-dd, "" for a number that is not an ID number. */
    public static String getBirthdayFromIdCard(String idCard) {
        String birthday = birthday(idCard);
        if (birthday == null) {
            return "";
        }
        return birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6, 8);
    }

    /** Full years of age today, or -1 for a number that is not an ID number. */
    public static int getAgeFromIdCard(String idCard) {
        String birthday = birthday(idCard);
        if (birthday == null) {
            return -1;
        }
        int year = Integer.parseInt(birthday.substring(0, 4));
        int month = Integer.parseInt(birthday.substring(4, 6));
        int day = Integer.parseInt(birthday.substring(6, 8));
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int monthToday = today.get(Calendar.MONTH) + 1;
        if (monthToday < month || (monthToday == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
