/*
 * Wires PYNetShopIncomeDetailFragment's title TextView and ViewPager fields to views found under
 * the given root view, and unbind clears them again. Each lookup fails with the quoted field
 * description if the view is missing or has the wrong type. A second unbind throws, because the
 * first one nulls the stored target.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopIncomeDetailFragment_ViewBinding implements Unbinder {
  private PYNetShopIncomeDetailFragment target;

  @UiThread
  public PYNetShopIncomeDetailFragment_ViewBinding(PYNetShopIncomeDetailFragment target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.ns_income_invest_title, "field 'mTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopIncomeDetailFragment target = this.target;
    if (target == null)throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mTitle = null;
    target.viewPager = null;
  }
}
