/*
 * Fills the six TextView fields of one fund list row holder from its item view, and clears them
 * again on unbind. The constructor looks up each view by id and type. unbind may run only once per
 * instance.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundHomeFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundHomeFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundHomeFragment$ListAdapter$ListViewHolder_ViewBinding(
      PYFundHomeFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // The quoted field description names the holder field in the error raised when the id is
    // missing or the view has another type.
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
    PYFundHomeFragment.ListAdapter.ListViewHolder target = this.target;
    // A second unbind finds target already null and throws. target is nulled before the fields so
    // this binding stops referring to the holder.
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
