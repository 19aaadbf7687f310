package com.belvitix.ui.widget.span;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in its own text colour (and background colour), with or without an
 * underline. Subclasses say what a tap does.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {

    private final int backgroundColor;
    private final int textColor;
    private final boolean underline;

    public ColoredClickableSpan(@ColorInt int textColor, boolean underline) {
        this(Color.TRANSPARENT, textColor, underline);
    }

    public ColoredClickableSpan(@ColorInt int backgroundColor, @ColorInt int textColor, boolean underline) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.bgColor = backgroundColor;
        ds.setUnderlineText(underline);
    }
}
