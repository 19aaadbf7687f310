package com.belvitix.lib.utils;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text: select a part of the text (every place it occurs), then style it; select
 * another part, style it, and so on. Before the first select the whole text is selected.
 *
 * <pre>MultiSpanUtil.create(R.string.total, amount).select(amount).colorRes(R.color.red).textSize(16).into(view);</pre>
 */
public final class MultiSpanUtil {

    private MultiSpanUtil() {
    }

    public static SpanBuilder create(CharSequence text) {
        return new SpanBuilder(text);
    }

    /** The string resource, filled with the format arguments when there are any. */
    public static SpanBuilder create(@StringRes int resId, Object... args) {
        return new SpanBuilder(StringUtils.getString(resId, args));
    }

    public static class SpanBuilder {
        private final SpannableStringBuilder text;
        /** Start and end of each selected range. */
        private final List<int[]> selection = new ArrayList<>();

        SpanBuilder(CharSequence text) {
            this.text = new SpannableStringBuilder(text == null ? "" : text);
            selection.add(new int[]{0, this.text.length()});
        }

        /** Selects every place the part occurs; a part that does not occur selects nothing. */
        public SpanBuilder select(CharSequence part) {
            selection.clear();
            if (part == null || part.length() == 0) {
                return this;
            }
            String whole = text.toString();
            String target = part.toString();
            int start = whole.indexOf(target);
            while (start >= 0) {
                selection.add(new int[]{start, start + target.length()});
                start = whole.indexOf(target, start + target.length());
            }
            return this;
        }

        /** Selects the whole text. */
        public SpanBuilder selectAll() {
            selection.clear();
            selection.add(new int[]{0, text.length()});
            return this;
        }

        /** Selects every place the text of the string resource occurs. */
        public SpanBuilder select(@StringRes int resId) {
            return select(StringUtils.getString(resId));
        }

        private SpanBuilder span(Object prototype) {
            for (int[] range : selection) {
                text.setSpan(copy(prototype), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /** A new span like the prototype for each range: one span object can mark only one range. */
        private static Object copy(Object prototype) {
            if (prototype instanceof ForegroundColorSpan) {
                return new ForegroundColorSpan(((ForegroundColorSpan) prototype).getForegroundColor());
            }
            if (prototype instanceof BackgroundColorSpan) {
                return new BackgroundColorSpan(((BackgroundColorSpan) prototype).getBackgroundColor());
            }
            if (prototype instanceof AbsoluteSizeSpan) {
                AbsoluteSizeSpan size = (AbsoluteSizeSpan) prototype;
                return new AbsoluteSizeSpan(size.getSize(), size.getDip());
            }
            if (prototype instanceof StyleSpan) {
                return new StyleSpan(((StyleSpan) prototype).getStyle());
            }
            return prototype;
        }

        public SpanBuilder color(@ColorInt int color) {
            return span(new ForegroundColorSpan(color));
        }

        public SpanBuilder colorRes(@ColorRes int colorRes) {
            return color(ToastUtil.getColor(colorRes));
        }

        public SpanBuilder backgroundColorRes(@ColorRes int colorRes) {
            return span(new BackgroundColorSpan(ToastUtil.getColor(colorRes)));
        }

        /** Text size in sp. */
        public SpanBuilder textSize(int sp) {
            return span(new AbsoluteSizeSpan(sp, true));
        }

        public SpanBuilder bold(boolean bold) {
            return bold ? span(new StyleSpan(Typeface.BOLD)) : this;
        }

        /** The style (bold, italic) of the typeface. */
        public SpanBuilder typeface(Typeface typeface) {
            return span(new StyleSpan(typeface.getStyle()));
        }

        /**
         * Makes the selection a link that calls the listener (the TextView needs
         * LinkMovementMethod); it keeps its colour and gets no underline.
         */
        public SpanBuilder clickable(boolean clickable, View.OnClickListener listener) {
            return clickable ? span(new LinkSpan(listener, null)) : this;
        }

        /** As clickable(clickable, listener), drawn in the colour. */
        public SpanBuilder clickable(boolean clickable, @ColorInt int color, View.OnClickListener listener) {
            return clickable ? span(new LinkSpan(listener, color)) : this;
        }

        public SpannableStringBuilder build() {
            return text;
        }

        /** The text in the base colour, under the colours of the selections. */
        public SpannableStringBuilder build(@ColorInt int baseColor) {
            text.setSpan(new ForegroundColorSpan(baseColor), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // the base colour must lie under the others: set them again after it
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                if (span.getForegroundColor() == baseColor && text.getSpanStart(span) == 0
                        && text.getSpanEnd(span) == text.length()) {
                    continue;
                }
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return text;
        }

        public void into(TextView view) {
            view.setText(text);
        }
    }

    private static class LinkSpan extends ClickableSpan {
        private final View.OnClickListener listener;
        private final Integer color;

        LinkSpan(View.OnClickListener listener, Integer color) {
            this.listener = listener;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            if (color != null) {
                paint.setColor(color);
            }
            paint.setUnderlineText(false);
        }
    }
}
