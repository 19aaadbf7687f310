/*
 * Binds the fragment's pull-to-refresh list, found by the rv_content id, into its mRvContent field
 * and clears that field again in unbind. A second unbind throws because the target is already
 * null.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYFundCombHistoryNetValueFragment_ViewBinding implements Unbinder {
  private PYFundCombHistoryNetValueFragment target;

  @UiThread
  public PYFundCombHistoryNetValueFragment_ViewBinding(
      PYFundCombHistoryNetValueFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no rv_content view or that view is not a
    // PYPullRecyclerView.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundCombHistoryNetValueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
