/*
 * Fills a ListViewHolder's five TextView fields by ID from its item view and clears them again on
 * unbind. Construction must happen on the UI thread. unbind nulls the stored holder before the
 * fields, so calling it a second time throws IllegalStateException rather than touching the holder
 * again.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundMeFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundMeFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundMeFragment$ListAdapter$ListViewHolder_ViewBinding(
      PYFundMeFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Any ID that is missing or not a TextView makes this throw with the field name, so
    // layout_fund_my_buy must provide every one of these views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvestAmount = Utils.findRequiredViewAsType(source, R.id.tv_invest_amount, "field 'tvInvestAmount'", TextView.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundMeFragment.ListAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInvestAmount = null;
    target.tvYesterdayIncome = null;
    target.tvTotalIncome = null;
    target.tvCard = null;
  }
}
