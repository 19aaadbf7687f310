package com.belvitix.lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts given as number texts or doubles. A text that is not a number
 * throws NumberFormatException.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    public static boolean isGreater(String a, String b) {
        return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) > 0;
    }

    public static boolean isGreaterOrEqual(String a, String b) {
        return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) >= 0;
    }

    /** a - b without binary rounding errors: 0.3 - 0.1 gives 0.2. */
    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * The remainder of a divided by b, with scale decimals: "250", "100", 1 gives "50.0". A divisor
     * of zero gives "" (no step to check).
     */
    public static String remainder(String a, String b, int scale) {
        BigDecimal divisor = new BigDecimal(b.trim());
        if (divisor.signum() == 0) {
            return "";
        }
        return new BigDecimal(a.trim()).remainder(divisor).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
