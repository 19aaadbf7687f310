/*
 * Binds PYNetShopLevelExplainFragment's histogram field to the R.id.ns_histogram view, and fails
 * with the field description when that view is missing or has another type. unbind nulls both the
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.NetShopLevelColumnHistogram;

public class PYNetShopLevelExplainFragment_ViewBinding implements Unbinder {
  private PYNetShopLevelExplainFragment target;

  @UiThread
  public PYNetShopLevelExplainFragment_ViewBinding(PYNetShopLevelExplainFragment target,
      View source) {
    this.target = target;

    target.mColumnHistogram = Utils.findRequiredViewAsType(source, R.id.ns_histogram, "field 'mColumnHistogram'", NetShopLevelColumnHistogram.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopLevelExplainFragment target = this.target;
    if (target == null)throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mColumnHistogram = null;
  }
}
