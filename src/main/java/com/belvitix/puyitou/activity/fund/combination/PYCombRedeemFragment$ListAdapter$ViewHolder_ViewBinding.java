/*
 * Looks up the fund name and amount TextViews of a PYCombRedeemFragment row and stores them on its
 * holder. unbind clears those fields and the target reference.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYCombRedeemFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private com.belvitix.puyitou.activity.fund.combination.PYCombRedeemFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYCombRedeemFragment$ListAdapter$ViewHolder_ViewBinding(com.belvitix.puyitou.activity.fund.combination.PYCombRedeemFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row view lacks either id or the view there is not a TextView.
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.belvitix.puyitou.activity.fund.combination.PYCombRedeemFragment.ListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundName = null;
    target.tvAmount = null;
  }
}
