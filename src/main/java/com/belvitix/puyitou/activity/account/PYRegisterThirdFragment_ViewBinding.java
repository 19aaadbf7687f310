/*
 * Wires the password, confirmation, agreement checkbox and next-button views from a fragment's
 * layout into its fields, then clears them on unbind. The constructor binds; unbind may succeed
 * only once.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYRegisterThirdFragment_ViewBinding implements Unbinder {
  private PYRegisterThirdFragment target;

  @UiThread
  public PYRegisterThirdFragment_ViewBinding(PYRegisterThirdFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", ClearableEditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etConfirm'", ClearableEditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYRegisterThirdFragment target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each of the fragment's view references.
    target.etPassword = null;
    target.etConfirm = null;
    target.cbAgreement = null;
    target.btnNext = null;
  }
}
