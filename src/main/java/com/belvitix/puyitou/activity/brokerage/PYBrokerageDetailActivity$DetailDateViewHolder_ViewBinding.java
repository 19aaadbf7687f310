/*
 * Binds the term tip, the three date labels and the continue row of the term-and-dates holder,
 * using ButterKnife. Each lookup fails at once if its id is missing from the item view or the view
 * has another type. unbind nulls the same five fields and may run only once.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBrokerageDetailActivity$DetailDateViewHolder_ViewBinding implements Unbinder {
  private PYBrokerageDetailActivity.DetailDateViewHolder target;

  @UiThread
  public PYBrokerageDetailActivity$DetailDateViewHolder_ViewBinding(PYBrokerageDetailActivity.DetailDateViewHolder target,
      View source) {
    this.target = target;

    // The lookup order here does not matter; each field is found on its own by id within source.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'tvOpenDate'", TextView.class);
    target.tvProfitDate = Utils.findRequiredViewAsType(source, R.id.tv_profit_date, "field 'tvProfitDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.llContinue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'llContinue'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageDetailActivity.DetailDateViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail instead of touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvOpenDate = null;
    target.tvProfitDate = null;
    target.tvEndDate = null;
    target.llContinue = null;
  }
}
