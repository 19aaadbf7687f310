/*
 * Wires the btn_edit click in PYUserInfoFragment's layout to editUserInfo. unbind removes that
 * listener again and may be called only once.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYUserInfoFragment_ViewBinding implements Unbinder {
  private PYUserInfoFragment target;

  private View editView;

  @UiThread
  public PYUserInfoFragment_ViewBinding(final PYUserInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'editUserInfo'");
    editView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the previous tap has been
    // handled, so a quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
