/*
 * Hosts two tab buttons above a child container. The selection tab shows
 * PYFundSelectionListFragment there, while the all tab is intercepted to start the full fund-list
 * screen. The starting tab comes from the "type" argument, or is the selection tab when there are
 * no arguments at all. initViews builds the tabs before selecting that one. The back and search
 * buttons leave the page or open page 153.
 */
package com.belvitix.puyitou.activity.fund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.FragmentTabManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYFundListFragment extends BaseFundFragment {
    private FragmentTabManager fundManager;

    @BindView(R.id.btn_tab_selection) Button btnTabSelection;
    @BindView(R.id.btn_tab_all) Button btnTabAll;

    /**
     * A tab tag from Type, read by loadTab as the tab to show first.
     */
    private String type;

    public static PYFundListFragment newInstance(final Bundle args) {
        PYFundListFragment fragment = new PYFundListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
       type = args.getString("type");
    }

    @Override
    protected void onNoArguments() {
        type = Type.TAB_SELECTION;
    }

    @Override
    protected String getPageName() {
        return "基金列表页";
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        // initTabs must run first because it creates fundManager, which loadTab uses.
        initTabs();
        loadTab(type);
    }

    private void loadTab(String tag) {
        fundManager.setCurrentTab(tag);
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        back();
    }

    @OnClick(R.id.btn_search)
    public void gotoSearch() {
        // Opens the same page id as the activity's title-bar search.
        PYNormalActivity.start(getActivity(), 153);
    }

    private void initTabs() {
        fundManager = new FragmentTabManager(getActivity(), getChildFragmentManager(), R.id.container);
        fundManager.addTab(Type.TAB_SELECTION, PYFundSelectionListFragment.class, null, btnTabSelection, null);
        // The full list is a screen of its own (PYFundListActivity), so this tab opens it instead
        // of switching.
        fundManager.addTab(Type.TAB_ALL, PYFundListActivity.class, null, btnTabAll, new FragmentTabManager.ClickInterceptor() {
            @Override
            public boolean intercept() {
                ActivityNavigator.openFundList(getActivity());
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_selection;
    }

    /**
     * SOURCE retention keeps this annotation out of the class files. Its two string constants
     * serve as the tab tags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String TAB_SELECTION = "selection";
        String TAB_ALL = "all";
    }
}
