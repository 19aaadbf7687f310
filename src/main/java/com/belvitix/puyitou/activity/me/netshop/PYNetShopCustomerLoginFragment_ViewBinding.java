/*
 * Looks up rcv_list in the given root view and assigns it to the fragment's rcvList, failing if
 * the view is missing or has the wrong type. unbind nulls that field and forgets the fragment, so
 * a second unbind throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYNetShopCustomerLoginFragment_ViewBinding implements Unbinder {
  private PYNetShopCustomerLoginFragment target;

  @UiThread
  public PYNetShopCustomerLoginFragment_ViewBinding(PYNetShopCustomerLoginFragment target,
      View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopCustomerLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.rcvList = null;
  }
}
