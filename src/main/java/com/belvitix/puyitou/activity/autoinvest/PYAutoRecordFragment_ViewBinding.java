/*
 * Binds the view pager and a click handler on the back button to the host fragment, then undoes
 * both on unbind. The click goes through a debouncing listener, which drops clicks that arrive in
 * quick succession, and calls goBack.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYAutoRecordFragment_ViewBinding implements Unbinder {
  private PYAutoRecordFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View backButton;

  @UiThread
  public PYAutoRecordFragment_ViewBinding(final PYAutoRecordFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PYAutoRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbind.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
