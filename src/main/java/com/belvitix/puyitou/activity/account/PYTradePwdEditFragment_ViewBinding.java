/*
 * Connects the fragment's annotated fields to views found in the layout and wires the back button
 * to the fragment's onClick. The constructor fills every field from the source view and fails
 * through Utils.findRequired* if a view is missing or has the wrong type. unbind reverses this by
 * clearing each field and the back button's listener, and it may run only once per binding.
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
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYTradePwdEditFragment_ViewBinding implements Unbinder {

  private PYTradePwdEditFragment target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View viewBack;

  @UiThread
  public PYTradePwdEditFragment_ViewBinding(final PYTradePwdEditFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the string names the
    // field in that error message.
    target.btnPwd = Utils.findRequiredViewAsType(source, R.id.btn_tab_change, "field 'btnPwd'", Button.class);
    target.btnCard = Utils.findRequiredViewAsType(source, R.id.btn_tab_find, "field 'btnCard'", Button.class);
    target.viewPwd = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'viewPwd'");
    target.viewCard = Utils.findRequiredView(source, R.id.ll_verify_card, "field 'viewCard'");
    target.viewRlCard = Utils.findRequiredView(source, R.id.rl_card, "field 'viewRlCard'");
    target.cetTradePwd = Utils.findRequiredViewAsType(source, R.id.cet_old_pwd, "field 'cetTradePwd'", ClearableEditText.class);
    target.cetNewPwd = Utils.findRequiredViewAsType(source, R.id.cet_new_pwd, "field 'cetNewPwd'", ClearableEditText.class);
    target.cetConfirm = Utils.findRequiredViewAsType(source, R.id.cet_confirm_pwd, "field 'cetConfirm'", ClearableEditText.class);
    target.cetCard = Utils.findRequiredViewAsType(source, R.id.cet_card, "field 'cetCard'", ClearableEditText.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // target.onClick.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYTradePwdEditFragment target = this.target;
    // A second call throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPwd = null;
    target.btnCard = null;
    target.viewPwd = null;
    target.viewCard = null;
    target.viewRlCard = null;
    target.cetTradePwd = null;
    target.cetNewPwd = null;
    target.cetConfirm = null;
    target.cetCard = null;
    target.cetPhone = null;
    target.cetSmsCode = null;
    target.getPhoneCodeView = null;
    target.btnSubmit = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
