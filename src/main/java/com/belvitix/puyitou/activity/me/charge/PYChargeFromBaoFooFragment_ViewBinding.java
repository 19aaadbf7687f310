/*
 * Looks up the six annotated views of PYChargeFromBaoFooFragment by id and stores them in its
 * fields, throwing if any id is missing or has the wrong type. No click listeners are installed
 * here, because the fragment wires its own in initViews. tvGetSmsCode is also left alone, since
 * ViewFactory creates it. unbind nulls the fields and target, so a second call throws
 * IllegalStateException. Fragment code that touches these fields after unbind sees null.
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

public class PYChargeFromBaoFooFragment_ViewBinding implements Unbinder {
  private PYChargeFromBaoFooFragment target;

  @UiThread
  public PYChargeFromBaoFooFragment_ViewBinding(PYChargeFromBaoFooFragment target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all six ids even though
    // getPhoneCodeView is kept hidden.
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
    PYChargeFromBaoFooFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPhone = null;
    target.cetSmsCode = null;
    target.cetTradePwd = null;
    target.getPhoneCodeView = null;
    target.btnSubmit = null;
    target.cbAgreement = null;
  }
}
