/*
 * Binds the fragment's five layout views by id and nulls them all on unbind; a second unbind
 * throws. smsButton is not among them, because the fragment builds it in code.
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

public class PYChangeBankPhoneFragment_ViewBinding implements Unbinder {
  private PYChangeBankPhoneFragment target;

  @UiThread
  public PYChangeBankPhoneFragment_ViewBinding(PYChangeBankPhoneFragment target, View source) {
    this.target = target;

    // rlOldPhone is bound as a plain View, so any view type is accepted there. The other four are
    // checked against their declared classes and fail if the type differs.
    target.rlOldPhone = Utils.findRequiredView(source, R.id.rl_old_phone, "field 'rlOldPhone'");
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYChangeBankPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call reaches the exception above.
    this.target = null;

    target.rlOldPhone = null;
    target.cetPhone = null;
    target.cetSmsCode = null;
    target.getPhoneCodeView = null;
    target.btnSubmit = null;
  }
}
