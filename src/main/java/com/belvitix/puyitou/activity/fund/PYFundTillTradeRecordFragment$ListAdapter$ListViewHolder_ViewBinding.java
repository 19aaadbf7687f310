/*
 * Binds the three text views of one trade-record row into a ListViewHolder, whose constructor
 * calls ButterKnife.bind on itself. unbind clears the three fields and throws
 * IllegalStateException if the bindings were already cleared. No click listeners are attached, so
 * there are no views of its own to release.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundTillTradeRecordFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundTillTradeRecordFragment.ListAdapter.ListViewHolder target;

  /**
   * Each lookup fails with the quoted field description if the row layout lacks the id or holds a
   * different view type.
   */
  @UiThread
  public PYFundTillTradeRecordFragment$ListAdapter$ListViewHolder_ViewBinding(
      PYFundTillTradeRecordFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_item_amount, "field 'tvAmount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundTillTradeRecordFragment.ListAdapter.ListViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.tvAmount = null;
    target.tvType = null;
  }
}
