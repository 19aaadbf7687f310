/*
 * Binds the five TextViews of one plan row to their layout ids when a row holder is built, and
 * clears them again on unbind. The constructor looks up each required view in the row's source
 * view and casts it to TextView. unbind may run at most once, because a second call finds target
 * already null and throws.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundAipPlanFragment$RecycleListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundAipPlanFragment.RecycleListAdapter.ListViewHolder target;

  @UiThread
  public PYFundAipPlanFragment$RecycleListAdapter$ListViewHolder_ViewBinding(
      PYFundAipPlanFragment.RecycleListAdapter.ListViewHolder target, View source) {
    this.target = target;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundAipPlanFragment.RecycleListAdapter.ListViewHolder target = this.target;
    // A null target means unbind already ran, so failing here stops a second call from clearing a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCard = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvAmount = null;
  }
}
