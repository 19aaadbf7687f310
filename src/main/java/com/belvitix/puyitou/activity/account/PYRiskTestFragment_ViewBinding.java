/*
 * Routes clicks on btn_test to PYRiskTestFragment.onClick through a DebouncingOnClickListener,
 * which can drop rapid repeat taps. The button is kept in btnTestView so unbind can remove the
 * listener. Unbinding twice throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYRiskTestFragment_ViewBinding implements Unbinder {
  private PYRiskTestFragment target;

  private View btnTestView;

  @UiThread
  public PYRiskTestFragment_ViewBinding(final PYRiskTestFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onClick'");
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYRiskTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
