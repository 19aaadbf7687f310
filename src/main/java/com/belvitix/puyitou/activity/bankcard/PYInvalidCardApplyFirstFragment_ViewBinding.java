/*
 * Assigns the fragment's five annotated view fields from an inflated layout and clears them again
 * later. The constructor looks up each view by id as a required view of the field's type. unbind
 * nulls those fields and drops the target reference, and calling unbind a second time throws
 * IllegalStateException. smsCodeView is not handled here because the fragment creates it in code.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYInvalidCardApplyFirstFragment_ViewBinding implements Unbinder {
  private PYInvalidCardApplyFirstFragment target;

  @UiThread
  public PYInvalidCardApplyFirstFragment_ViewBinding(PYInvalidCardApplyFirstFragment target,
      View source) {
    this.target = target;

    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
    target.cetTradePwd = Utils.findRequiredViewAsType(source, R.id.cet_trade_pwd, "field 'cetTradePwd'", ClearableEditText.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYInvalidCardApplyFirstFragment target = this.target;
    // The target is nulled right after this check, so this is the guard that rejects a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetSmsCode = null;
    target.cetTradePwd = null;
    target.getPhoneCodeView = null;
    target.btnSubmit = null;
  }
}
