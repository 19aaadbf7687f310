/*
 * Hosts two tabs, links and message settings, in a ViewPager, with a back button that leaves the
 * page. onResume asks the hosting PYNetShopHomeActivity for a preset tab index, jumps to it and
 * resets it to -1, so the jump happens once per request.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;
import com.belvitix.puyitou.activity.base.BaseFragment;

import java.util.ArrayList;

public class PYNetShopManagerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by the generated view binding, while the tab layout is looked up by hand in initViews.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static PYNetShopManagerFragment newInstance() {
        PYNetShopManagerFragment fragment = new PYNetShopManagerFragment();
        return fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.btn_back) {
            back();
        }
    }

    @Override
    protected void initViews() {
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        setViewClickListener(this, R.id.btn_back);
        // The pager needs its adapter before setupWithViewPager, because the tabs take their
        // titles and count from that adapter.
        setupTabs();
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupTabs() {
        // Titles and fragments are matched by index, so their order must stay the same: index 0 is
        // links and index 1 is message settings.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.link));
        tabTitles.add(getString(R.string.message_setting));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(PYNetShopLinkFragment.newInstance());

        fragments.add(PYNetShopMSFragment.newInstance());

        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, tabTitles));
        // getChildFragmentManager keeps both pages inside this fragment's life cycle.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        //进入此fragment带有下一步动作的。在onResume里面处理
        if (getActivity() instanceof PYNetShopHomeActivity) {
            // A value of 0 or more selects that tab; -1 means no tab was asked for.
            int position = ((PYNetShopHomeActivity) getActivity()).getSelectedIndex();
            if (position >= 0) {
                // After jumping, the index is reset to -1 so that a later resume does not jump
                // again.
                viewPager.setCurrentItem(position);
                ((PYNetShopHomeActivity) getActivity()).setSelectedIndex(-1);
            }
        }
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_manager;
    }

    @Override
    protected String getPageName() {
        return "展业中心";
    }

}
