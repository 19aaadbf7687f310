/*
 * Binds the four views of one account row onto its ViewHolder and clears them again. The
 * constructor looks up each id in the row view and fails if a view is missing or has another type.
 * unbind nulls the fields so the holder stops referencing the row's views.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthModifyBaseFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PYWealthModifyBaseFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYWealthModifyBaseFragment$ListAdapter$ViewHolder_ViewBinding(
      PYWealthModifyBaseFragment.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYWealthModifyBaseFragment.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvFlag = null;
    target.tvType = null;
    target.tvAmount = null;
    target.llSecond = null;
  }
}
