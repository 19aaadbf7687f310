package com.belvitix.lib.utils;

import android.support.annotation.StringRes;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvitix.lib.base.AppContextHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/** Text helpers: resource strings, emptiness checks, number text and the password rule. */
public final class StringUtils {

    /** Letters and digits only, with at least one of each; the 6-16 length is checked by the screens. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");

    private StringUtils() {
    }

    /** The app's string resource, filled with the format arguments when there are any. */
    public static String getString(@StringRes int resId, Object... args) {
        // id 0 stands for "no string" (dialogs pass it for no title or hint, then use their default)
        if (resId == 0) {
            return "";
        }
        if (args == null || args.length == 0) {
            return AppContextHolder.getContext().getString(resId);
        }
        return AppContextHolder.getContext().getString(resId, args);
    }

    /** Sets the formatted string resource on the view. */
    public static void setText(TextView view, @StringRes int resId, Object... args) {
        view.setText(getString(resId, args));
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** True for every text that holds nothing but white space, and for null. */
    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isAllNotEmpty(CharSequence... texts) {
        for (CharSequence text : texts) {
            if (isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /** Never null: null gives "". */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /** The text without leading and trailing white space; null gives "". */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    /** The plain text of an HTML content (tags dropped, entities decoded). */
    public static String formatHtml(String content) {
        if (isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content).toString();
    }

    /** 138****5678: the middle four digits of a phone number hidden. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Letters and digits, both present (the length is checked apart). */
    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** The number in the text; empty or not a number gives 0. */
    public static double toDouble(CharSequence text) {
        if (isBlank(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.toString().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Integer.parseInt of the trimmed text: throws NumberFormatException for anything else. */
    public static int toInt(String text) {
        return Integer.parseInt(text.trim());
    }

    /**
     * Compares two values that are numbers by their value, and any others as text; null counts as
     * "".
     */
    public static int compare(String a, String b) {
        String left = trim(a);
        String right = trim(b);
        try {
            return new BigDecimal(left).compareTo(new BigDecimal(right));
        } catch (NumberFormatException e) {
            return left.compareTo(right);
        }
    }

    /** Two decimals: 5.234 gives "5.23"; withPercent adds "%". */
    public static String formatNumber(double value, boolean withPercent) {
        return formatNumber(value, "0.00", withPercent);
    }

    /** The value in the DecimalFormat pattern (half up); withPercent adds "%". */
    public static String formatNumber(double value, String pattern, boolean withPercent) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        String text = format.format(value);
        return withPercent ? text + "%" : text;
    }
}
