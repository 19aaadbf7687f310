/*
 * Binds twelve views of the withdrawal form from a root view onto PYDrawCashFragment fields, and
 * clears the same fields on unbind. Every lookup is required, so a layout that lacks one of these
 * ids, or holds a view of another type, fails at binding time rather than later with a null field.
 * unbind may run only once, because the target reference also serves as the bound flag.
 */
package com.belvitix.puyitou.activity.me.drawcash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYDrawCashFragment_ViewBinding implements Unbinder {
  private PYDrawCashFragment target;

  /**
   * Runs on the main thread, and source is the root whose descendants are searched by id.
   */
  @UiThread
  public PYDrawCashFragment_ViewBinding(PYDrawCashFragment target, View source) {
    this.target = target;

    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnCity = Utils.findRequiredViewAsType(source, R.id.btn_bank_city, "field 'btnCity'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBankName'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.cetZH = Utils.findRequiredViewAsType(source, R.id.cet_zh, "field 'cetZH'", ClearableEditText.class);
    target.cetMoney = Utils.findRequiredViewAsType(source, R.id.cet_money, "field 'cetMoney'", ClearableEditText.class);
    // rlBank is taken as a plain View, so no type check applies to it.
    target.rlBank = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind throws instead of
    // silently nulling an already released fragment.
    PYDrawCashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.btnCity = null;
    target.ivIcon = null;
    target.tvBankName = null;
    target.tvAvailableBalance = null;
    target.tvPoundage = null;
    target.tvRealMoney = null;
    target.tvWarn = null;
    target.tvTip = null;
    target.cetZH = null;
    target.cetMoney = null;
    target.rlBank = null;
  }
}
