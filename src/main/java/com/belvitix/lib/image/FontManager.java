/*
 * Loads one shared typeface from the app's font asset and sets it on text views. init must run
 * with a context before getInstance returns anything but null. The double-checked lock on the
 * volatile field means concurrent init calls create only one instance, and later init calls are
 * ignored.
 */
package com.belvitix.lib.image;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontManager {

    public Typeface typeface = null;

    private static volatile FontManager instance;
    
    public static FontManager getInstance() {
        return instance;
    }
    
    public static void init(Context context) {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager(context);
                }
            }
        }
    }

    private FontManager(Context context) {

        typeface = Typeface.createFromAsset(context.getAssets(),
                                            "fonts/CenturyGothic.TTF");
    }

    /**
     * Null entries are skipped, so callers can pass views that may be absent from the current
     * layout.
     */
    public void applyFonts(TextView... params) {
        for (TextView param : params) {
            if (param != null) {
                applyFont(param);
            }
        }
    }

    public void applyFont(TextView param) {

        if (typeface != null && param != null) {
            param.setTypeface(typeface);
        }
    }

    public Typeface getTypeface() {

        if (typeface != null) {
            return this.typeface;
        }
        return null;
    }
}
