/*
 * Wraps a ViewPager and a row of dots along its bottom edge in a FrameLayout. setAdapter stores
 * the BannerAdapter and copies its list into data through updateData, which installs a fresh
 * PagerAdapter that asks the BannerAdapter for each page's view, then rebuilds the dots. A
 * page-change listener recolours the dots as pages change. Auto scroll is a Runnable posted on a
 * main-thread Handler that moves one page and reposts itself while autoScroll is true;
 * stopAutoScroll and detaching remove it.
 */
package com.belvitix.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belvitix.ui.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner with a row of dots under it. The adapter makes each page's view; the banner
 * keeps the list it pages through ({@link #updateData(List)}). While auto scroll runs, the banner
 * moves to the next page every few seconds and wraps from the last page to the first.
 */
public class PYBanner<T> extends FrameLayout {

    /** Gives the banner its list and the view for each page. */
    public abstract static class BannerAdapter<T> {
        /**
         * Read once in setAdapter; later changes to the list reach the banner only through
         * updateData.
         */
        public abstract List<T> getData();

        /**
         * This banner passes convertView as null, so each page view is built fresh.
         */
        public abstract View getView(Context context, ViewGroup container, View convertView, int position);
    }

    private static final long AUTO_SCROLL_INTERVAL = 4000;

    private final ViewPager viewPager;
    private final LinearLayout dotContainer;
    /**
     * Bound to the main looper so the scroll task runs on the UI thread, where the ViewPager may
     * be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdapter<T> adapter;
    /**
     * The banner's own copy of the list; the page count, the dots and the scroll wrap all use its
     * size.
     */
    private final List<T> data = new ArrayList<>();
    /**
     * White at half alpha (0x80) for the dots of pages not shown.
     */
    private int dotNormalColor = Color.argb(0x80, 0xFF, 0xFF, 0xFF);
    private int dotSelectedColor = Color.WHITE;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (autoScroll && count > 1) {
                // Example: with 3 pages and page 2 showing, (2 + 1) % 3 = 0, so the banner moves
                // back to the first page; with one page or none, or after stopAutoScroll, the task
                // does not repost and the chain ends.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
            }
        }
    };

    public PYBanner(@NonNull Context context) {
        this(context, null);
    }

    public PYBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PYBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // Lets pages draw into the padding set by setBannerPadding, so neighbouring pages can show
        // at the sides.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotContainer = new LinearLayout(context);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        dotContainer.setGravity(Gravity.CENTER);
        LayoutParams dotParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        dotParams.bottomMargin = ScreenUtil.dpToPx(8);
        addView(dotContainer, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void setAdapter(BannerAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter must not be null, since its list is read at once.
        updateData(adapter.getData());
    }

    /** Pages through this list from now on; the pages are rebuilt. */
    public void updateData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A new PagerAdapter each time makes the ViewPager drop and recreate every page for the
        // new list; getCount is 0 while no BannerAdapter is set, so a list given before setAdapter
        // is kept but not shown.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter == null ? 0 : data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page object is the view itself, which is why isViewFromObject compares by
                // identity and destroyItem removes it directly.
                View view = adapter.getView(container.getContext(), container, null, position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildDots();
        // The new adapter may not trigger a page change, so the dots are coloured here for the
        // page currently shown.
        updateDots(viewPager.getCurrentItem());
    }

    private void buildDots() {
        dotContainer.removeAllViews();
        // A single page or an empty list gets no dots, and updateDots then has no children to
        // colour.
        if (data.size() < 2) {
            return;
        }
        int size = ScreenUtil.dpToPx(6);
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Dots are 6dp wide with 3dp on each side, leaving 6dp between neighbours.
            params.leftMargin = params.rightMargin = size / 2;
            dotContainer.addView(dot, params);
        }
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            // A new oval is made for each dot on each call, so a colour change reaches every dot.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? dotSelectedColor : dotNormalColor);
            dotContainer.getChildAt(i).setBackground(dot);
        }
    }

    public void setDotNormalColor(@ColorInt int color) {
        dotNormalColor = color;
        updateDots(viewPager.getCurrentItem());
    }

    public void setDotSelectedColor(@ColorInt int color) {
        dotSelectedColor = color;
        updateDots(viewPager.getCurrentItem());
    }

    /** View.VISIBLE, View.INVISIBLE or View.GONE for the row of dots. */
    public void setDotIndicatorContainerVisible(int visibility) {
        dotContainer.setVisibility(visibility);
    }

    /** Padding of the pages inside the banner; the neighbouring pages show in it. */
    public void setBannerPadding(int left, int top, int right, int bottom) {
        viewPager.setPadding(left, top, right, bottom);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first stops repeated calls from running two scroll chains at once, and restarts
        // the 4-second wait.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, AUTO_SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is removed; autoScroll keeps its value, so scrolling resumes only
        // after a new startAutoScroll call.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
