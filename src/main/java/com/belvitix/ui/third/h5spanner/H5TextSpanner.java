package com.belvitix.ui.third.h5spanner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;

/**
 * Turns the HTML fragments the server sends (help answers, rules, agreements) into styled text
 * for a TextView. Images in the fragment are left out; trailing line breaks are dropped.
 */
public class H5TextSpanner {

    private final Context context;

    public H5TextSpanner(Context context) {
        this.context = context;
    }

    public CharSequence parse(String html) {
        if (HtmlTextUtil.isEmpty(html)) {
            return "";
        }
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable empty = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
                empty.setBounds(0, 0, 0, 0);
                return empty;
            }
        }, null));
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.delete(end, text.length());
    }
}
