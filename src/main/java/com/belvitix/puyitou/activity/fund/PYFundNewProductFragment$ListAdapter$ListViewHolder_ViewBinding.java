/*
 * Connects a fund list row's holder to the views inside its inflated row layout. The constructor
 * looks up five views by id and stores them in the holder's fields, and unbind clears them again,
 * so the fields can only be read between binding and unbinding.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.RatingBar;

public class PYFundNewProductFragment$ListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PYFundNewProductFragment.ListAdapter.ListViewHolder target;

  @UiThread
  public PYFundNewProductFragment$ListAdapter$ListViewHolder_ViewBinding(
      PYFundNewProductFragment.ListAdapter.ListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSyl = Utils.findRequiredViewAsType(source, R.id.tv_syl, "field 'tvSyl'", TextView.class);
    target.rbRisk = Utils.findRequiredViewAsType(source, R.id.rb_risk, "field 'rbRisk'", RatingBar.class);
    target.rbProfit = Utils.findRequiredViewAsType(source, R.id.rb_profit, "field 'rbProfit'", RatingBar.class);
    target.btnInvest = Utils.findRequiredViewAsType(source, R.id.btn_invest, "field 'btnInvest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundNewProductFragment.ListAdapter.ListViewHolder target = this.target;
    // A second unbind call ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSyl = null;
    target.rbRisk = null;
    target.rbProfit = null;
    target.btnInvest = null;
  }
}
