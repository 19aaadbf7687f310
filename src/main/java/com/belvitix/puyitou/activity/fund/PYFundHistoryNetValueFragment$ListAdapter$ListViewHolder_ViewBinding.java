/*
 * Connects a history-list row holder to the three text views in its row layout and later releases
 * them; the constructor looks each view up by id, and unbind clears the same fields so the row
 * drops its view references.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundHistoryNetValueFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundHistoryNetValueFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundHistoryNetValueFragment$ListAdapter$ListViewHolder_ViewBinding(PYFundHistoryNetValueFragment.ListAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tvNetValue'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundHistoryNetValueFragment.ListAdapter.ListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvNetValue = null;
    target.tvTotal = null;
  }
}
