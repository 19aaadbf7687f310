/*
 * A custom AppBarLayout behavior that rewrites the consumed flag of nested flings before the base
 * behavior handles them.
 */
package com.belvitix.puyitou.widget.recycleview;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
    }

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is named
     * in a layout attribute.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // velocityY 为正或列表未滚动到顶部时，视为 fling 已被消费
        if (target instanceof ScrollingView) {
            // For example, a downward fling (velocityY -3000) on a list at offset 0 gives false.
            // Non-ScrollingView targets keep the flag they reported.
            consumed = velocityY > 0 || ((ScrollingView) target).computeVerticalScrollOffset() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

    }
}
