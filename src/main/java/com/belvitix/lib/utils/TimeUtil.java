package com.belvitix.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as text: formatting, parsing and changing a date text from one pattern to another. */
public final class TimeUtil {

    private TimeUtil() {
    }

    private static SimpleDateFormat pattern(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** The time (milliseconds) in the pattern. */
    public static String format(long millis, String pattern) {
        return pattern(pattern).format(new Date(millis));
    }

    /**
     * The date text, read in inPattern, written in outPattern: "2018-07-15" with "yyyy-MM-dd" and
     * "MM月dd日" gives "07月15日". A text that does not parse is given back as it is (null as "").
     */
    public static String format(String date, String inPattern, String outPattern) {
        if (date == null) {
            return "";
        }
        try {
            return pattern(outPattern).format(pattern(inPattern).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** A yyyyMMdd date as yyyy-MM-dd: "20180715" gives "2018-07-15". */
    public static String formatDate(String date) {
        return format(date, "yyyyMMdd", "yyyy-MM-dd");
    }

    /** The time (milliseconds) of the date text in the pattern; 0 when it does not parse. */
    public static long parse(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            return pattern(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Today moved by the given number of days, as yyyy-MM-dd: -30 gives the date 30 days ago. */
    public static String getDateOffset(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }
}
