/*
 * Binds the rate, term and two description labels of the header holder that shows a product's
 * summary figures, using ButterKnife. The constructor fails if any of the four ids is missing from
 * the item view. unbind clears the same fields and throws if called a second time.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBrokerageDetailActivity$DetailInfoViewHolder_ViewBinding implements Unbinder {
  private PYBrokerageDetailActivity.DetailInfoViewHolder target;

  @UiThread
  public PYBrokerageDetailActivity$DetailInfoViewHolder_ViewBinding(PYBrokerageDetailActivity.DetailInfoViewHolder target,
      View source) {
    this.target = target;

    // The field is looked up by view id, not by declaration order, so tvDate being bound before
    // tvRate changes nothing.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des_1, "field 'tvDes1'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des_2, "field 'tvDes2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageDetailActivity.DetailInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvRate = null;
    target.tvDes1 = null;
    target.tvDes2 = null;
  }
}
