/*
 * Connects a PYLoginFragment to its inflated layout. The constructor looks up the phone, password
 * and code fields and the login button into the fragment's fields, and wires the close,
 * forgot-password and quick-register buttons to the fragment's onClick. unbind reverses all of it.
 * Every lookup is required, so a layout missing any of these ids fails at bind time rather than
 * later.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYLoginFragment_ViewBinding implements Unbinder {
  private PYLoginFragment target;

  /**
   * These three button views are held only so unbind can clear their click listeners, because the
   * fragment has no fields for them.
   */
  private View btnClose;
  private View btnForgotPassword;
  private View btnQuickRegister;

  @UiThread
  public PYLoginFragment_ViewBinding(final PYLoginFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", ClearableEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearableEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnClose = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick once. All three buttons send their clicks to the same fragment method.
    btnClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnForgotPassword = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onClick'");
    btnForgotPassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    btnQuickRegister = Utils.findRequiredView(source, R.id.btn_quick_register, "method 'onClick'");
    btnQuickRegister.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYLoginFragment target = this.target;
    // target is cleared on the first call, so a second unbind is refused with an exception instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.etCode = null;
    target.btnLogin = null;

    btnClose.setOnClickListener(null);
    btnClose = null;
    btnForgotPassword.setOnClickListener(null);
    btnForgotPassword = null;
    btnQuickRegister.setOnClickListener(null);
    btnQuickRegister = null;
  }
}
