/*
 * Binds the password, confirm and Next views of PYFindPwdSecondFragment from an inflated view and
 * nulls them on unbind. Each lookup goes through Utils.findRequiredViewAsType by id and expected
 * type.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFindPwdSecondFragment_ViewBinding implements Unbinder {
  private PYFindPwdSecondFragment target;

  @UiThread
  public PYFindPwdSecondFragment_ViewBinding(PYFindPwdSecondFragment target, View source) {
    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", ClearableEditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etConfirm'", ClearableEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFindPwdSecondFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etConfirm = null;
    target.btnNext = null;
  }
}
