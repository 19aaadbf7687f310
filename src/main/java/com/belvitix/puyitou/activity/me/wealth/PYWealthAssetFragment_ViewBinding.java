/*
 * Binds the wealth asset fragment's fields to views found in a root view. Clicks on the
 * yesterday-income label and on the add-asset button both go to the fragment's onViewClicked,
 * which receives the clicked view so it can tell the two apart. The constructor must run before
 * the fragment touches any bound field. unbind reverses every binding and may be called only once.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthAssetFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    private PYWealthAssetFragment target;

    /**
     * Kept so unbind can detach the click listener it set on this view.
     */
    private View view2131297565;
    private View view2131296319;

    @UiThread
    public PYWealthAssetFragment_ViewBinding(final PYWealthAssetFragment target, View source) {
        this.target = target;

        View view;
        // The library throws if the layout lacks this id, so a missing view fails at bind time
        // rather than on first use.
        view = Utils.findRequiredView(source, R.id.tv_text_yesterday_income, "field 'mTvTextYesterdayIncome' and method 'onViewClicked'");
        target.mTvTextYesterdayIncome = Utils.castView(view, R.id.tv_text_yesterday_income, "field 'mTvTextYesterdayIncome'", TextView.class);
        view2131297565 = view;
        // The debouncing listener ignores further clicks until the main thread posts its reset, so
        // a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'mTvYesterdayIncome'", TextView.class);
        target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
        target.mTvTotalDebt = Utils.findRequiredViewAsType(source, R.id.tv_total_debt, "field 'mTvTotalDebt'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // Uses the same handler as the income label; the fragment gets the clicked view p0 and can
        // branch on its id.
        view = Utils.findRequiredView(source, R.id.btn_add_asset, "field 'mBtnAddAsset' and method 'onViewClicked'");
        target.mBtnAddAsset = Utils.castView(view, R.id.btn_add_asset, "field 'mBtnAddAsset'", Button.class);
        view2131296319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYWealthAssetFragment target = this.target;
        // A second call fails here instead of dereferencing the listener fields that were already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTextYesterdayIncome = null;
        target.mTvYesterdayIncome = null;
        target.mTvTotalAmount = null;
        target.mTvTotalDebt = null;
        target.mTabLayout = null;
        target.mLlContent = null;
        target.mViewPager = null;
        target.mBtnAddAsset = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, so the
        // fragment can be collected after its view goes away.
        view2131297565.setOnClickListener(null);
        view2131297565 = null;
        view2131296319.setOnClickListener(null);
        view2131296319 = null;
    }
}
