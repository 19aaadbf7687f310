/*
 * Binds the list and day-title views of PYNetShopDHTDetailFragment by id when constructed with the
 * fragment and its root view, and nulls both on unbind.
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

public class PYNetShopDHTDetailFragment_ViewBinding implements Unbinder {
  private PYNetShopDHTDetailFragment target;

  @UiThread
  public PYNetShopDHTDetailFragment_ViewBinding(PYNetShopDHTDetailFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopDHTDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the already-cleared check and throw,
    // instead of touching the released fragment.
    this.target = null;

    target.listView = null;
    target.tvTitle = null;
  }
}
