/*
 * Binds the fragment's list view when constructed and clears it on unbind; findRequiredViewAsType
 * throws if rv_list is missing from the layout or is not a RecyclerView.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopServiceFragment_ViewBinding implements Unbinder {
  private PYNetShopServiceFragment target;

  @UiThread
  public PYNetShopServiceFragment_ViewBinding(PYNetShopServiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopServiceFragment target = this.target;
    // The first unbind nulls target, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
