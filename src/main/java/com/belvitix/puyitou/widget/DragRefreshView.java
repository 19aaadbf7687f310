/*
 * Pull-to-refresh container: a ViewDragHelper lets the user drag a child down only while that
 * child's scrollable content is at the top. The first child (dragView, the header) is laid out
 * directly above the dragged child, so it follows the drag. While dragging,
 * clampViewPositionVertical caps the position at the header's layout height and arms
 * readyToRefresh, and onViewPositionChanged moves the header and reports a pull percentage. On
 * release, onViewReleased fires onRefresh if refresh is armed and the child is past a third of the
 * header height, then slides the child back to the top.
 */
package com.belvitix.puyitou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.belvitix.puyitou.R;

public class DragRefreshView extends RelativeLayout {
    private ViewDragHelper dragHelper;
    private View dragView;
    /**
     * -1 means not yet captured. Both are filled on the first clamp call that gets past the
     * padding check, from the header's measured width and its layout-param height.
     */
    private int dragViewWidth = -1, dragViewHeight = -1;

    /**
     * Set only when the drag is clamped at the full header height and cleared after every release,
     * so a refresh needs the pull to reach that limit within the current gesture.
     */
    private boolean readyToRefresh = false;


    public DragRefreshView(Context context) {
        super(context);
        initAttrs(null, 0);
    }

    public DragRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    public DragRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.DragRefreshView, defStyle, 0);
        a.recycle();

        // The helper drives all dragging through DragCallback; a sensitivity of 1.0f keeps its
        // normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    private DragRefreshListener listener;

    public void setListener(DragRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropped on detach so the view keeps no reference to it; every call site checks for null.
        this.listener = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is taken as the header only when a second child exists to be dragged.
        // The drag callbacks use dragView without a null check, so the layout needs at least two
        // children.
        if (getChildCount() > 1) {
            dragView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and up event.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while a slide started by settleView is in progress. continueSettling
        // advances the child and returns true until it arrives, so another frame is requested each
        // time.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(DragRefreshView.this);
        }
    }

    /**
     * Starts an animated slide of the child to (left, top). Returns false when the child is
     * already there and no animation is needed.
     */
    boolean settleView(View releasedChild, int left, int top) {
        if (dragHelper.smoothSlideViewTo(releasedChild, left, top)) {
            ViewCompat.postInvalidateOnAnimation(DragRefreshView.this);
            return true;
        } else {
            return false;
        }
    }

    // A view counts as at the top when every scrollable view inside it is scrolled to the top
    private boolean isAtTop(View view) {
        if (view instanceof ScrollView) {
            return view.getScrollY() == 0;
        }

        if (view instanceof ListView) {
            // A ListView is checked with canScrollVertically(-1): false means nothing is above the
            // first row.
            return !ViewCompat.canScrollVertically(view, -1);
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                boolean can = isAtTop(child);
                if (!can) {
                    return false;
                }
            }
        }

        // Plain views and empty groups count as at the top.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any touched child may be captured, the header included, as long as its content is at
            // the top. onDragStart fires on every successful capture.
            boolean isAtTop = isAtTop(child);
            if (isAtTop && listener != null) {
                listener.onDragStart();
            }

            return isAtTop;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            // Example: with a header height of 90 px, a release at top 45 fires onRefresh only if
            // the gesture earlier reached 90 and armed readyToRefresh. A release at 30 or less
            // never fires it.
            if (readyToRefresh && releasedChild.getTop() > (dragViewHeight / 3) && listener != null) {
                listener.onRefresh();
            }

            // Slides back to top 0 whether or not a refresh was fired.
            settleView(releasedChild, releasedChild.getLeft(), 0);

            if (listener != null) {
                listener.onRelease();
            }

            readyToRefresh = false;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range makes the helper treat the child as vertically draggable, so it can
            // take over vertical moves that start on clickable children.
            return 1;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Upward drags stop at the top padding.
            if (top < getPaddingTop()) {
                return getPaddingTop();
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dragView.getLayoutParams();
            if (dragViewHeight < 0) {
                dragViewWidth = dragView.getMeasuredWidth();
                dragViewHeight = layoutParams.height;
            }

            // Past the header height the drag is pinned there and refresh is armed. Example:
            // height 90 and raw top 120 return 90.
            if (top > layoutParams.height) {
                readyToRefresh = true;
                return layoutParams.height;
            }

            // Below the limit, half of dy is taken off the proposed top, e.g. top 60 with dy 10
            // gives 55.
            return top - dy / 2;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // The header's bottom edge sits on the dragged child's top, so at top 0 the header
            // lies fully above the visible area.
            dragView.layout(
                    0, top - dragViewHeight,
                    dragViewWidth, top);

            if (listener != null) {
                // Reported as a percentage of the header height: with height 90, top 45 reports 50
                // and the clamp limit reports 100.
                listener.onPull(Math.abs(top) * 100 / dragViewHeight);
            }
        }
    }

    public interface DragRefreshListener {
        void onPull(int percent);

        void onRefresh();

        void onDragStart();

        void onRelease();
    }
}
