/*
 * Binds the six views PYChargeSecondFragment uses by id, checking each one's class, and nulls them
 * on unbind.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

/**
 * Holds the fragment only between construction and unbind; the fields it writes are
 * package-private on the fragment, which is why both classes share one package.
 */
public class PYChargeSecondFragment_ViewBinding implements Unbinder {
  private PYChargeSecondFragment target;

  @UiThread
  public PYChargeSecondFragment_ViewBinding(PYChargeSecondFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
    target.cetTradePwd = Utils.findRequiredViewAsType(source, R.id.cet_trade_pwd, "field 'cetTradePwd'", ClearableEditText.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYChargeSecondFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetSmsCode = null;
    target.cetTradePwd = null;
    // smsCodeButton is not bound or cleared here, because the fragment builds it itself in
    // initInputViews.
    target.getPhoneCodeView = null;
    target.btnSubmit = null;
    target.cbAgreement = null;
  }
}
