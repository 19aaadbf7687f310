/*
 * Connects PYNetShopCustomerProductFragment to its layout by looking up rcv_list and tv_title in
 * source and storing them in the fragment's fields. The lookups throw if either id is missing or
 * has an unexpected class. unbind clears both fields and the target reference, and throws
 * IllegalStateException if it is called a second time.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYNetShopCustomerProductFragment_ViewBinding implements Unbinder {
  private PYNetShopCustomerProductFragment target;

  @UiThread
  public PYNetShopCustomerProductFragment_ViewBinding(PYNetShopCustomerProductFragment target,
      View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", LoadMoreRecycleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopCustomerProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
    target.tvTitle = null;
  }
}
