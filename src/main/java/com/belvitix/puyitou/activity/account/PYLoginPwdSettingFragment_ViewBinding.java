/*
 * Binds PYLoginPwdSettingFragment to its layout. The three password fields and the submit button
 * are looked up as required views, and the submit button also gets a debounced click listener that
 * forwards to the fragment's onClick. unbind nulls the fields, detaches that listener and refuses
 * a second call.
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

public class PYLoginPwdSettingFragment_ViewBinding implements Unbinder {
  private PYLoginPwdSettingFragment target;

  private View submitView;

  @UiThread
  public PYLoginPwdSettingFragment_ViewBinding(final PYLoginPwdSettingFragment target, View source) {
    this.target = target;

    target.cetOldPwd = Utils.findRequiredViewAsType(source, R.id.cet_old_pwd, "field 'cetOldPwd'", ClearableEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cet_new_pwd, "field 'cetNewPwd'", ClearableEditText.class);
    target.cetConfirm = Utils.findRequiredViewAsType(source, R.id.cet_confirm_pwd, "field 'cetConfirm'", ClearableEditText.class);
    View view;
    // One required lookup serves both the btnSubmit field and the click binding. castView then
    // checks that the view is a Button before assigning it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept separately so unbind can still remove the listener after it has nulled the fragment's
    // btnSubmit field.
    submitView = view;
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
    PYLoginPwdSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetOldPwd = null;
    target.cetNewPwd = null;
    target.cetConfirm = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
