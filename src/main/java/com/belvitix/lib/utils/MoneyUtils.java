package com.belvitix.lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number text for amounts, rates and net values, and comparisons of amounts by their decimal value
 * (so 0.1 + 0.2 equals 0.3).
 */
public final class MoneyUtils {
    /** Patterns for StringUtils.formatNumber. */
    public static final String PERCENT_FORMAT = "0.00";
    public static final String RATE_FORMAT = "0.00";
    public static final String VALUE_FORMAT = "0.0000";
    public static final String DECIMAL_FORMAT = "0.##";

    private MoneyUtils() {
    }

    private static String format(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** Up to two decimals, trailing zeros dropped, no grouping: 12.5 gives "12.5", 2345.0 gives "2345". */
    public static String format(double value) {
        return format(value, "0.##");
    }

    /** Always two decimals, no grouping: 5.2 gives "5.20". */
    public static String formatTwoDecimal(double value) {
        return format(value, "0.00");
    }

    /**
     * An amount of money: two decimals, no grouping: 12345.6 gives "12345.60" (screens read it back as a number and put
     * it into amount fields).
     */
    public static String formatMoney(double value) {
        return format(value, "0.00");
    }

    /** A net value: four decimals: 1.23456 gives "1.2346". */
    public static String formatNetValue(double value) {
        return format(value, "0.0000");
    }

    /** A whole number: 12.6 gives "13". */
    public static String formatInteger(double value) {
        return format(value, "0");
    }

    /** The amount in yuan as whole cents: 1.5 gives "150". */
    public static String toCentsString(double yuan) {
        return BigDecimal.valueOf(yuan).multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** Compared at 6 decimals, so binary rounding noise does not count. */
    private static int compare(double a, double b) {
        return BigDecimal.valueOf(a).setScale(6, RoundingMode.HALF_UP)
                .compareTo(BigDecimal.valueOf(b).setScale(6, RoundingMode.HALF_UP));
    }

    public static boolean isEqual(double a, double b) {
        return compare(a, b) == 0;
    }

    public static boolean isGreaterThan(double a, double b) {
        return compare(a, b) > 0;
    }

    public static boolean isGreaterOrEqual(double a, double b) {
        return compare(a, b) >= 0;
    }

    public static boolean isLessOrEqual(double a, double b) {
        return compare(a, b) <= 0;
    }
}
