package com.belvitix.ui.third.h5spanner;

/**
 * Text checks used before text is turned into spans.
 */
public class HtmlTextUtil {

    private HtmlTextUtil() {
    }

    /** null or no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
