/*
 * Looks up the views of PYBindCardSecondFragment's layout and stores them in the fragment's fields
 * when constructed, then clears those fields again in unbind. The constructor needs a view tree
 * that contains every listed id. Unbind may be called once per binding.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYBindCardSecondFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private PYBindCardSecondFragment target;

  @UiThread
  public PYBindCardSecondFragment_ViewBinding(PYBindCardSecondFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an error that names the field in the quoted text when the id is
    // absent from source, so a layout missing any of these ids fails at bind time rather than
    // later. These four fields take a plain View with no cast.
    target.llPhoneSMS = Utils.findRequiredView(source, R.id.ll_phone_sms, "field 'llPhoneSMS'");
    target.llAgreement2 = Utils.findRequiredView(source, R.id.ll_agreement2, "field 'llAgreement2'");
    target.tvTip = Utils.findRequiredView(source, R.id.tv_tip_sxf, "field 'tvTip'");
    target.rlTradePwd = Utils.findRequiredView(source, R.id.rl_trade_pwd, "field 'rlTradePwd'");
    // The AsType variant also checks the found view against the given class, so a layout whose
    // view at this id has another type fails here instead of at first use.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCard'", TextView.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearableEditText.class);
    target.cetIDCard = Utils.findRequiredViewAsType(source, R.id.cet_id_card, "field 'cetIDCard'", ClearableEditText.class);
    target.cetTradePwd = Utils.findRequiredViewAsType(source, R.id.cet_trade_pwd, "field 'cetTradePwd'", ClearableEditText.class);
    target.cbAgreement1 = Utils.findRequiredViewAsType(source, R.id.cb_agreement1, "field 'cbAgreement1'", AppCompatCheckBox.class);
    target.cbAgreement2 = Utils.findRequiredViewAsType(source, R.id.cb_agreement2, "field 'cbAgreement2'", AppCompatCheckBox.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBindCardSecondFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before releasing the fields marks this binding as cleared.
    this.target = null;

    // Releasing every view reference lets the old view tree be collected while the fragment object
    // lives on.
    target.llPhoneSMS = null;
    target.llAgreement2 = null;
    target.tvTip = null;
    target.rlTradePwd = null;
    target.ivIcon = null;
    target.tvCard = null;
    target.cetPhone = null;
    target.cetSmsCode = null;
    target.cetName = null;
    target.cetIDCard = null;
    target.cetTradePwd = null;
    target.cbAgreement1 = null;
    target.cbAgreement2 = null;
    target.getPhoneCodeView = null;
    target.btnSubmit = null;
  }
}
