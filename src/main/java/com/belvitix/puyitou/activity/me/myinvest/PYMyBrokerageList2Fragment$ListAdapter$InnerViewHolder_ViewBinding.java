/*
 * Binds the six TextViews of one brokerage list row into an InnerViewHolder and sets them back to
 * null in unbind(). InnerViewHolder's constructor triggers this through ButterKnife.bind, after
 * which bindProduct fills the views. Unbinding works once, since the target reference is dropped
 * on the first call.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYMyBrokerageList2Fragment$ListAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private PYMyBrokerageList2Fragment.ListAdapter.InnerViewHolder target;

  @UiThread
  public PYMyBrokerageList2Fragment$ListAdapter$InnerViewHolder_ViewBinding(PYMyBrokerageList2Fragment.ListAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws unless the id exists under source as a TextView, so
    // item_my_brokerage_list must provide all six ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvIsRolling = Utils.findRequiredViewAsType(source, R.id.tv_is_rolling, "field 'tvIsRolling'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyBrokerageList2Fragment.ListAdapter.InnerViewHolder target = this.target;
    // Calling unbind() again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvIsRolling = null;
    target.tvMoney = null;
    target.tvRate = null;
    target.tvProfit = null;
  }
}
