/*
 * Fades pages by their distance from the centre: fully opaque at 0, linearly fainter and invisible
 * at one page or more away.
 */
package com.belvitix.ui.widget.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer implements ViewPager.PageTransformer {
    private float minAlpha = .5f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1.0f || position >= 1.0f) {
            page.setAlpha(0.0f);
        } else if (position == 0.0f) {
            page.setAlpha(1.0f);
        } else {
            // For example, position -0.25 gives alpha 0.75.
            float alpha = 1 - Math.abs(position);
            page.setAlpha(alpha);
        }
    }

}
