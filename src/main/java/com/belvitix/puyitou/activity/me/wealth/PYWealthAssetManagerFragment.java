/*
 * Fetches the user's asset summary. If the user has assets, it shows them in two tabs; if not, it
 * opens a separate page. loadNetData and the hosting activity's onNewIntent call loadAssets(true),
 * which rebuilds the tab pager. A Constants event from the bus calls loadAssets(false), which only
 * refreshes the stored userAsset and posts it again as an AssetHolder. The fragment registers on
 * the bus in initViews and unregisters in onDestroy.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;
import com.belvitix.puyitou.holder.AssetHolder;
import com.belvitix.puyitou.holder.Constants;
import com.belvitix.puyitou.model.UserAsset;
import com.belvitix.puyitou.net.http.newrequest.account.AssetByUserIdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PYWealthAssetManagerFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_modify_record)
    TextView tvModifyRecord;

    public static PYWealthAssetManagerFragment newInstance() {
        PYWealthAssetManagerFragment fragment = new PYWealthAssetManagerFragment();
        return fragment;
    }

    @OnClick(R.id.tv_modify_record)
    public void onViewClicked() {
        ActivityNavigator.openNormalPage(getActivity(), 1798);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_asset_manager;
    }

    @Override
    protected void initViews() {
        EventBusUtils.register(this);
    }

    @Override
    protected void loadNetData() {
        loadAssets(true);
    }

    /**
     * When initTabs is false, the existing pager and its child fragments are kept, and only the
     * AssetHolder post carries the new data.
     */
    public void loadAssets(final boolean initTabs) {
        new AssetByUserIdRequest().setCallback(new RequestCallback<UserAsset>() {
            @Override
            public void onSuccess(Request call, ApiResult<UserAsset> result) {
                // Runs before the detach check, so the dialog is dismissed even when the response
                // is thrown away.
                dismissLoadingDlg();
                // The callback can arrive after the fragment has left its activity, when its views
                // and getActivity may no longer be usable.
                if (!isFragmentDetach() && result.getData() != null) {
                    if (result.getData().hasAsset()) {
                        tvModifyRecord.setVisibility(View.VISIBLE);
                        // Stored before setupTabs, which passes this object to the first tab's
                        // fragment.
                        userAsset = result.getData();
                        if (initTabs) {
                            setupTabs();
                        }
                        EventBusUtils.post(new AssetHolder(userAsset));
                    } else {
                        // With no assets, page 1795 is opened instead of the tabs, and this
                        // fragment is left in place.
                        PYNormalActivity.start(getActivity(), 1795);
                    }
                }
            }
        }).start();
    }

    /**
     * Holds the latest successful result; stays null until the first response with assets arrives.
     */
    UserAsset userAsset;

    @Subscribe
    public void onEvent(Constants filter) {
        loadAssets(false);
    }

    /**
     * The tab order is fixed: index 0 is the asset overview built from userAsset and index 1 is
     * the graph. Custom tab views are attached after setupWithViewPager, because that call
     * recreates the tabs from the adapter titles and would discard views set earlier.
     */
    final void setupTabs() {
        ArrayList<String> titles = new ArrayList<>(2);
        titles.add("资产总览");
        titles.add("图表分析");
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        fragments.add(PYWealthAssetFragment.newInstance(userAsset));
        fragments.add(PYWealthGraphFragment.create("null"));
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
        // Loops over the tabs the layout now holds, one per adapter title, which makes two here.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createTabView(i));
                ((ViewGroup)mTabLayout.getChildAt(0)).getChildAt(i).setPadding(0,0,0,0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Adds custom tab views on top of FragmentTabAdapter and reads the titles list that class
     * exposes.
     */
    private class TabPagerAdapter extends FragmentTabAdapter {

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fm, fragments, titles);
        }

        private View createTabView(int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_wealth_asset, null);
            TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
            String title = titles.get(position);
            // The first title gets the left-edge background and any other title gets the
            // right-edge one, so the two tabs look like one segmented control. If the first title
            // in setupTabs is renamed without changing this string, both tabs get the right-edge
            // background.
            if ("资产总览".equals(title)) {
                tvTab.setBackgroundResource(R.drawable.bg_tab_left_s);
            } else {
                tvTab.setBackgroundResource(R.drawable.bg_tab_right_s);
            }
            tvTab.setText(title);
            return view;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentType {
        int FRAGMENT_ASSET = 0;
        int FRAGMENT_GRAPH = 1;
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        back();
    }
}
