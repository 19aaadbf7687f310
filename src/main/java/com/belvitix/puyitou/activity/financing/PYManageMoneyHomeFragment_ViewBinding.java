/*
 * ButterKnife binder that fills the fragment's viewPager and status fields from the inflated view
 * and sets both back to null on unbind. The constructor fails if either id is missing from the
 * source view. A second unbind throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYManageMoneyHomeFragment_ViewBinding implements Unbinder {
  private PYManageMoneyHomeFragment fragment;

  @UiThread
  public PYManageMoneyHomeFragment_ViewBinding(PYManageMoneyHomeFragment fragment, View source) {
    this.fragment = fragment;
    // Fails right away if R.id.view_pager is missing or is not a ViewPager; the quoted field name
    // is used in that error message.
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    fragment.status = Utils.findRequiredView(source, R.id.status, "field 'status'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYManageMoneyHomeFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fragment reference first is what lets a repeated unbind reach the
    // IllegalStateException above.
    this.fragment = null;
    fragment.viewPager = null;
    fragment.status = null;
  }
}
