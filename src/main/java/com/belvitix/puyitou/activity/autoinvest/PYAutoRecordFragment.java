/*
 * Hosts two tabbed pages, the invest-record list and the open-record list, in a ViewPager with
 * matching titles, and closes itself from a back button. initViews creates the pager pages before
 * linking the tab strip to the pager.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;

import java.util.ArrayList;

public class PYAutoRecordFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static PYAutoRecordFragment newInstance() {
        return new PYAutoRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_record;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        // Looked up from rootView directly rather than through a bound field.
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        setupPager();
        // Called after setupPager so the tabs are built from an adapter that already has its pages
        // and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupPager() {
        // Titles and fragments pair up by index, so both lists must keep the same order and
        // length.
        ArrayList<String> pageTitles = new ArrayList<>();
        pageTitles.add(getString(R.string.invest_record));
        pageTitles.add(getString(R.string.open_record));
        ArrayList<Fragment> pageFragments = new ArrayList<>();
        pageFragments.add(PYAutoInvestRecordFragment.newInstance());
        pageFragments.add(PYAutoOpenRecordFragment.newInstance());
        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), pageFragments, pageTitles));
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        back();
    }
}
