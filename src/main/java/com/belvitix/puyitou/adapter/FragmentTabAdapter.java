/*
 * Pager adapter over a fixed list of fragments with optional titles, which also records the
 * fragment instance live at each position.
 */
package com.belvitix.puyitou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    /**
     * Filled from super.instantiateItem, which may return a fragment the FragmentManager already
     * holds instead of a new one from getItem, so this map has the instance actually shown;
     * destroyItem removes entries.
     */
    final SparseArray<Fragment> fragmentsByPosition = new SparseArray<Fragment>();

    protected ArrayList<String> titles;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentsByPosition.put(position, f);
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentsByPosition.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null instead of throwing when titles is null or shorter than the fragment list.
        if (titles != null && position >= 0 && position < titles.size()) {
            return titles.get(position);
        } else {
            return null;
        }
    }
}
