/*
 * Binds the left and right TextViews of a PYCombChangeSuccessFragment list row to its holder and
 * nulls them on unbind.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYCombChangeSuccessFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private com.belvitix.puyitou.activity.fund.combination.PYCombChangeSuccessFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYCombChangeSuccessFragment$ListAdapter$ViewHolder_ViewBinding(com.belvitix.puyitou.activity.fund.combination.PYCombChangeSuccessFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or holds a different view type.
    target.tvFundLeft = Utils.findRequiredViewAsType(source, R.id.tv_fund_left, "field 'tvFundLeft'", TextView.class);
    target.tvFundRight = Utils.findRequiredViewAsType(source, R.id.tv_fund_right, "field 'tvFundRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.belvitix.puyitou.activity.fund.combination.PYCombChangeSuccessFragment.ListAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error: the first call clears target, so the second throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.tvFundLeft = null;
    target.tvFundRight = null;
  }
}
