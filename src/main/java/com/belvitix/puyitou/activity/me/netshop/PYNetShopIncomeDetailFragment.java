/*
 * Shows the investment detail for one period, whose key arrives as the "arg_date" argument.
 * initViews first builds the title from that key, then sends two requests, one for DHT items and
 * one for PS items. Each request's callback stores its tab's date and formatted amount and sets
 * its loaded flag. Each request's onComplete calls showTabsIfReady, which builds the two-page
 * ViewPager and TabLayout only once both flags are set, so it does not matter which response
 * arrives first. A failed request still sets its flag, with a zero amount, so one failure does not
 * keep the tabs from appearing.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.NSDHTItem;
import com.belvitix.puyitou.model.NSPSItem;
import com.belvitix.puyitou.net.http.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class PYNetShopIncomeDetailFragment extends BaseFragment {
    @BindView(R.id.ns_income_invest_title)
    TextView mTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Period key from the arguments. It is sent unchanged to both requests and split to build the
     * title.
     */
    private String date;
    /**
     * Date strings read from the first item of each response and handed to the matching detail
     * page. They stay null when a response list is null or empty.
     */
    private String psDate;
    private String dhtDate;
    /**
     * Formatted amounts shown in the tab titles. They are set to a formatted zero on failure or on
     * an empty list.
     */
    private String psAmount;
    private String dhtAmount;
    /**
     * Set by the success or failure callback of each request. Both must be true before the tabs
     * are built.
     */
    private boolean psLoaded = false;
    private boolean dhtLoaded = false;

    /**
     * Callers pass a Bundle holding "arg_date", which onGetArguments reads back under that key.
     */
    public static PYNetShopIncomeDetailFragment newInstance(Bundle bundle) {
        PYNetShopIncomeDetailFragment fragment = new PYNetShopIncomeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        date = arguments.getString("arg_date");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_income_detail;
    }

    @Override
    protected void initViews() {
        updateTitle();
        loadData();
    }

    private void updateTitle() {
        // The title is set only when the key splits into exactly two parts on "-". "A-B" passes
        // "A" and "B" as format arguments, while "A" or "A-B-C" leaves the layout's title text
        // unchanged.
        if (!TextUtils.isEmpty(date)) {
            String[] split = date.split("-");
            if (split.length == 2) {
                mTitle.setText(getString(R.string.ns_income_invest_detail, split[0], split[1]));
            }
        }
    }

    private void loadData() {
        // With an empty or missing key no request is sent, so the loaded flags stay false and the
        // tabs are never built.
        if (!TextUtils.isEmpty(date)) {
            addRequest(RequestFactory.getInstance().getDhtItems(date, new ResultCallback<List<NSDHTItem>>() {
                @Override
                public void onSuccess(List<NSDHTItem> result) {
                    // Only the first item is read. A null or empty list leaves this tab's date
                    // unset and gives it a zero amount.
                    if (result != null && result.size() > 0) {
                        dhtDate = result.get(0).getDATA_DATESTR();
                        dhtAmount = MoneyUtils.format(result.get(0).getINVEST_AMOUNT_ZX());
                    } else {
                        dhtAmount = MoneyUtils.format(0.00);
                    }
                    dhtLoaded = true;
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // The error is shown only while the fragment is attached, but the zero amount
                    // and the loaded flag are recorded either way.
                    if (!isFragmentDetach()) {
                        onHttpError(errorCode, errorMessage);
                    }
                    dhtAmount = MoneyUtils.format(0.00);
                    dhtLoaded = true;
                }

                @Override
                public void onComplete() {
                    // Whichever request is the second to record its result is the one that finds
                    // both flags set here.
                    if (!isFragmentDetach()) {
                        showTabsIfReady();
                    }
                }
            }));

            addRequest(RequestFactory.getInstance().getPsItems(date, new ResultCallback<List<NSPSItem>>() {
                @Override
                public void onSuccess(List<NSPSItem> result) {
                    // Same handling as the DHT response: only the first item is read, and the
                    // amount is zero when the list is null or empty.
                    if (result != null && result.size() > 0) {
                        psDate = result.get(0).getDATA_DATESTR();
                        psAmount = MoneyUtils.format(result.get(0).getTOTAL_AMOUNT_PS());
                    } else {
                        psAmount = MoneyUtils.format(0.00);
                    }
                    psLoaded = true;
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    if (!isFragmentDetach()) {
                        onHttpError(errorCode, errorMessage);
                    }
                    psAmount = MoneyUtils.format(0.00);
                    psLoaded = true;
                }

                @Override
                public void onComplete() {
                    if (!isFragmentDetach()) {
                        showTabsIfReady();
                    }
                }
            }));
        }
    }

    private void showTabsIfReady() {
        if (dhtLoaded && psLoaded) {
            // The TabLayout is looked up from rootView here instead of being bound. The adapter is
            // set first so that setupWithViewPager can read the page titles from it.
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            setupViewPager();
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void setupViewPager() {
        // Titles and fragments share one order, so index 0 is the DHT page and index 1 the PS
        // page. setCurrentItem(0) opens on the DHT tab.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.ns_tab_dht, dhtAmount));
        titles.add(getString(R.string.ns_tab_ps, psAmount));

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PYNetShopDHTDetailFragment.newInstance(dhtDate));
        fragments.add(PYNetShopPSDetailFragment.newInstance(psDate));

        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Pages are fixed when the adapter is built, and getItem hands out the prebuilt fragments by
     * position.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;
        // Fragments currently instantiated by the pager, keyed by position
        final SparseArray<Fragment> fragmentCache = new SparseArray<>();

        ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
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
            // The superclass may return a fragment the FragmentManager already holds for this
            // position instead of the one from getItem, so the cache records the instance actually
            // shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        // Removes the cached fragment for this position, then delegates to the superclass
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null when there is no titles list or the index falls outside it, so that tab
            // gets no text.
            if (titles == null || position < 0 || position >= titles.size()) {
                return null;
            } else {
                return titles.get(position);
            }
        }
    }
}
