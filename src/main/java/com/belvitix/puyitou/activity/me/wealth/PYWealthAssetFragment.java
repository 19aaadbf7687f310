/*
 * Shows the totals of a UserAsset above three tab pages built from that same UserAsset, and keeps
 * the totals current. It does this by subscribing to EventBus AssetHolder events from initViews
 * until onDestroy. userAsset holds the last asset shown, so after an event it no longer matches
 * the argument. Tapping the net-assets label explains the formula in a dialog, and the add button
 * opens page 1796.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;
import com.belvitix.puyitou.holder.AssetHolder;
import com.belvitix.puyitou.model.UserAsset;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 资产总览: net assets, total assets and total debt of a UserAsset, with the All / Asset / Load
 * lists below and the button that adds an entry. The totals follow every AssetHolder event.
 */
public class PYWealthAssetFragment extends BaseFragment {

    @BindView(R.id.tv_text_yesterday_income)
    TextView mTvTextYesterdayIncome;
    @BindView(R.id.tv_yesterday_income)
    TextView mTvYesterdayIncome;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_total_debt)
    TextView mTvTotalDebt;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_add_asset)
    Button mBtnAddAsset;

    /**
     * Starts as the argument and is replaced by each non-null asset that showTotals receives.
     */
    private UserAsset userAsset;

    /**
     * The key must match the one read back in onGetArguments.
     */
    public static PYWealthAssetFragment newInstance(UserAsset userAsset) {
        Bundle args = new Bundle();
        args.putParcelable("user_asset", userAsset);
        PYWealthAssetFragment fragment = new PYWealthAssetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        // A missing key gives null. showTotals then writes nothing, and the three tab pages
        // receive null.
        this.userAsset = bundle.getParcelable("user_asset");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_asset;
    }

    @Override
    protected void initViews() {
        // titles and fragments are parallel lists: entry i of each names and fills tab i, in the
        // order All, Asset, Load.
        ArrayList<String> titles = new ArrayList<>(3);
        titles.add("全部");
        titles.add("资产");
        titles.add("负债");
        ArrayList<Fragment> fragments = new ArrayList<>(3);
        fragments.add(PYWealthModifyBaseFragment.newInstance(PYWealthModifyBaseFragment.FragmentType.All, userAsset));
        fragments.add(PYWealthModifyBaseFragment.newInstance(PYWealthModifyBaseFragment.FragmentType.Asset, userAsset));
        fragments.add(PYWealthModifyBaseFragment.newInstance(PYWealthModifyBaseFragment.FragmentType.Load, userAsset));
        mViewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, titles));
        // Called after setAdapter so that the tabs take their titles from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        // Fills the totals from the argument before any event arrives.
        showTotals(userAsset);
        // Paired with the unregister in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void loadNetData() {
    }

    @Subscribe
    public void onEvent(AssetHolder holder) {
        // An event whose getAsset is null leaves the shown totals unchanged.
        showTotals(holder.getAsset());
    }

    private void showTotals(UserAsset asset) {
        // A null asset is ignored. A null mTvYesterdayIncome means the views are not bound, so
        // nothing is written.
        if (asset == null || mTvYesterdayIncome == null) {
            return;
        }
        // Stored only after the guard, so an ignored event never erases the last asset.
        this.userAsset = asset;
        mTvYesterdayIncome.setText(asset.getShowNetAssets());
        mTvTotalAmount.setText(asset.getShowTotalAssets());
        mTvTotalDebt.setText(asset.getShowLiabilities());
    }

    @OnClick({R.id.tv_text_yesterday_income, R.id.btn_add_asset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_text_yesterday_income:
                PYAlertDialog.createWithText(getActivity(), null, "净资产 = 总资产 - 总负债", 16, null).show();
                break;
            case R.id.btn_add_asset:
                // Unlike the button on PYWealthAssetEmptyFragment, this one leaves the current
                // activity open.
                ActivityNavigator.openNormalPage(getActivity(), 1796);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in initViews, so no event reaches the fragment
        // after it is destroyed.
        EventBusUtils.unregister(this);
    }
}
