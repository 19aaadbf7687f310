/*
 * Hosts two child pages, built from PYDHTFragment and PYPSFragment, in a ViewPager with two text
 * tabs above it. Clicking a tab moves the pager, and every page change recolors the tabs so the
 * selected one is red and the other black. A caller can request a page through setPendingPage
 * before the views exist; onResume applies the request once the pager is bound and then clears it.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PYGJZXFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Index {

    }

    public static PYGJZXFragment newInstance() {
        return new PYGJZXFragment();
    }

    @BindView(R.id.tv_dht)
    TextView mTvDht;
    @BindView(R.id.tv_ps)
    TextView mTvPs;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gjzx;
    }

    @Override
    protected void initViews() {
        // Page order fixes the tab indexes: 0 is the DHT tab and 1 is the PS tab, and
        // onPageSelected and onViewClicked both rely on this.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PYDHTFragment.newInstance());
        fragments.add(PYPSFragment.newInstance());

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // host activity.
        mVpContainer.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments));
        // A limit of 2 covers every page, so neither page is destroyed when the user switches
        // tabs.
        mVpContainer.setOffscreenPageLimit(2);
        mVpContainer.addOnPageChangeListener(this);
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each tab is red only when its own index is selected; for example, position 1 turns PS
        // red and DHT black.
        mTvPs.setTextColor(getResources().getColor(position == 1 ? R.color.common_red : R.color.common_black));
        mTvDht.setTextColor(getResources().getColor(position == 0 ? R.color.common_red : R.color.common_black));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.tv_dht, R.id.tv_ps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dht:
                mVpContainer.setCurrentItem(0);
                break;
            case R.id.tv_ps:
                mVpContainer.setCurrentItem(1);
                break;
        }
    }

    /**
     * A value of -1 means no page change has been requested.
     */
    private int pendingPage = -1;

    public void setPendingPage(@Index int position) {
        pendingPage = position;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before the views are bound, in which case the request
        // stays pending until a later resume.
        if (pendingPage != -1 && mVpContainer != null) {
            mVpContainer.setCurrentItem(pendingPage);
            pendingPage = -1;
        }
    }

    private static class TabPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            return fragments == null ? 0 : fragments.size();
        }

    }

}
