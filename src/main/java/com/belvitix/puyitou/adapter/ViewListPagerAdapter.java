/*
 * Pager adapter over a fixed list of ready-made views with optional titles, which calls a listener
 * each time a page is put into the container.
 */
package com.belvitix.puyitou.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {

    public final ArrayList<View> views;

    public interface OnViewInstantiatedListener {
        void onViewInstantiated(View view, int position);
    }

    private final OnViewInstantiatedListener listener;
    private final ArrayList<String> titles;

    public ViewListPagerAdapter(ArrayList<View> views, ArrayList<String> titles, OnViewInstantiatedListener listener) {
        this.views = views;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The listener runs before the view is attached, and runs again each time the pager
        // re-creates that page.
        View view  = views.get(position);
        if (listener != null) {
            listener.onViewInstantiated(view, position);
        }
        container.addView(view, 0);
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position, which frees it to be added again, since a view can have
        // only one parent.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles list needs at least as many entries as there are views, since it is
        // indexed without a bounds check.
        return titles != null ? titles.get(position) : super.getPageTitle(position);

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
