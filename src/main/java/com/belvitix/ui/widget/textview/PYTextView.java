/*
 * Sets the app's font on a text view through FontManager; both shorter constructors chain into the
 * three-argument one, so every way of creating it applies the font.
 */
package com.belvitix.ui.widget.textview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belvitix.lib.image.FontManager;

/**
 * A TextView in the app's own font (FontManager), used for product names, amounts and rates.
 */
public class PYTextView extends AppCompatTextView {

    public PYTextView(Context context) {
        this(context, null);
    }

    public PYTextView(Context context, @Nullable AttributeSet attrs) {
        // Passing textViewStyle as the default style attribute keeps the theme's usual TextView
        // look, which 0 would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PYTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font is skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            FontManager.getInstance().applyFont(this);
        }
    }
}
