/*
 * Binds the five view fields of PYFindPwdFirstFragment from an inflated view and clears them
 * again. The constructor looks up each id and assigns the typed view; Utils.findRequiredViewAsType
 * fails if a required view is absent or of the wrong type. unbind nulls its own target reference
 * before clearing the fields, so it can succeed only once.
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
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYFindPwdFirstFragment_ViewBinding implements Unbinder {
  private PYFindPwdFirstFragment target;

  @UiThread
  public PYFindPwdFirstFragment_ViewBinding(PYFindPwdFirstFragment target, View source) {
    this.target = target;

    // Lookups run against source, the inflated root, and the field names are used only in failure
    // messages.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'etPicCode'", ClearableEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", ClearableEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFindPwdFirstFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPicCode = null;
    target.etSmsCode = null;
    target.btnNext = null;
    target.getPhoneCodeView = null;
  }
}
