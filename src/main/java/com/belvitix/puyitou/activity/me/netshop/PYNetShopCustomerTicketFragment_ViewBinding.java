/*
 * Copies the view with id rcv_list out of the inflated layout into the fragment's rcvList field at
 * construction, failing if it is missing or of another type. Unbind clears that field and may run
 * only once, since a second call throws.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYNetShopCustomerTicketFragment_ViewBinding implements Unbinder {
  private PYNetShopCustomerTicketFragment target;

  @UiThread
  public PYNetShopCustomerTicketFragment_ViewBinding(PYNetShopCustomerTicketFragment target,
      View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopCustomerTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
  }
}
