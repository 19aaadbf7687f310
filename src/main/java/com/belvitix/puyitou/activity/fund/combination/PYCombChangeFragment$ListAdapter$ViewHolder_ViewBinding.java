/*
 * Binds the three TextViews of a PYCombChangeFragment list row. The constructor looks each one up
 * by id in the row view and stores it on the holder, and unbind clears them again.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYCombChangeFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private com.belvitix.puyitou.activity.fund.combination.PYCombChangeFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYCombChangeFragment$ListAdapter$ViewHolder_ViewBinding(com.belvitix.puyitou.activity.fund.combination.PYCombChangeFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row view lacks the id or the view is not a TextView;
    // the quoted text names the field in that error.
    target.tvCombinationBefore = Utils.findRequiredViewAsType(source, R.id.tv_combination_before, "field 'tvCombinationBefore'", TextView.class);
    target.tvCombinationAfter = Utils.findRequiredViewAsType(source, R.id.tv_combination_after, "field 'tvCombinationAfter'", TextView.class);
    target.getTvCombinationBeforeAmount = Utils.findRequiredViewAsType(source, R.id.tv_combination_before_amount, "field 'getTvCombinationBeforeAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.belvitix.puyitou.activity.fund.combination.PYCombChangeFragment.ListAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCombinationBefore = null;
    target.tvCombinationAfter = null;
    target.getTvCombinationBeforeAmount = null;
  }
}
