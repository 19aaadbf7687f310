/*
 * Binds the three text views of one record row onto a ListViewHolder by resource id and clears
 * them again on unbind. findRequiredViewAsType fails if a view is missing or has another type, so
 * the row layout must contain all three ids as TextViews.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundAipDetailFragment$RecycleListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundAipDetailFragment.RecycleListAdapter.ListViewHolder holder;

  @UiThread
  public PYFundAipDetailFragment$RecycleListAdapter$ListViewHolder_ViewBinding(PYFundAipDetailFragment.RecycleListAdapter.ListViewHolder holder, View source) {
    this.holder = holder;

    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    holder.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundAipDetailFragment.RecycleListAdapter.ListViewHolder holder = this.holder;
    // A second unbind finds holder null and throws, so each binding can be cleared only once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvDate = null;
    holder.tvAmount = null;
    holder.tvState = null;
  }
}
