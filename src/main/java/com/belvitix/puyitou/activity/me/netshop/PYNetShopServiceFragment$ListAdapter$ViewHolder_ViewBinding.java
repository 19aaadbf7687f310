/*
 * Wires a service-list row holder to its two text views and releases them again: the constructor
 * looks up the title and description views in the row view and stores them in the holder, and
 * unbind nulls both fields so the holder no longer refers to them.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopServiceFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PYNetShopServiceFragment.ListAdapter.ViewHolder target;

  @UiThread
  public PYNetShopServiceFragment$ListAdapter$ViewHolder_ViewBinding(PYNetShopServiceFragment.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopServiceFragment.ListAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
  }
}
