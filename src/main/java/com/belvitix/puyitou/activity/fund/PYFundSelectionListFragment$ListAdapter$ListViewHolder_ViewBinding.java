/*
 * Binds the six text views of one fund list row to the fields of a ListViewHolder and lets them be
 * released again. The constructor looks each view up by id in the row view and stores it on the
 * holder. unbind clears those fields and the stored holder, so the binding can be released only
 * once.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundSelectionListFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundSelectionListFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundSelectionListFragment$ListAdapter$ListViewHolder_ViewBinding(PYFundSelectionListFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView; the quoted
    // field name appears in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPayback = Utils.findRequiredViewAsType(source, R.id.tv_payback, "field 'tvPayback'", TextView.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tvNetValue'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRate4 = Utils.findRequiredViewAsType(source, R.id.tv_rate_4, "field 'tvRate4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundSelectionListFragment.ListAdapter.ListViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPayback = null;
    target.tvNetValue = null;
    target.tvIntro = null;
    target.tvType = null;
    target.tvRate4 = null;
  }
}
