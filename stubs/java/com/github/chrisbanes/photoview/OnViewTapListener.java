package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Stand-in for PhotoView's OnViewTapListener (com.github.chrisbanes:PhotoView is not served):
 * a single tap anywhere on the view, x and y in view pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
