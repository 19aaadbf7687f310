/*
 * Attaches the views of a PYBindCardFirstFragment to its fields and detaches them again. The
 * constructor looks up each view by ID under a root view using butterknife's Utils. Utils fails on
 * a missing or wrongly typed view, and the quoted field description names the field in that error.
 * unbind nulls the same fields and can succeed only once for each binding object.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYBindCardFirstFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value means the bindings were already cleared.
   */
  private PYBindCardFirstFragment target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source, because
   * each lookup needs its view to exist.
   */
  @UiThread
  public PYBindCardFirstFragment_ViewBinding(PYBindCardFirstFragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnBankName = Utils.findRequiredViewAsType(source, R.id.btn_bank_name, "field 'btnBankName'", TextView.class);
    target.cetCard = Utils.findRequiredViewAsType(source, R.id.cet_card, "field 'cetCard'", ClearableEditText.class);
    target.cetLLAmount = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'cetLLAmount'", ClearableEditText.class);
    // The fields bound with findRequiredView and no class argument (the divider and the quota
    // rows) are kept as plain Views with no cast.
    target.vLLDivider = Utils.findRequiredView(source, R.id.view_line3, "field 'vLLDivider'");
    target.tvLLAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvLLAmountTitle'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.llTip = Utils.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
    target.llTenpayQuota = Utils.findRequiredView(source, R.id.ll_tenpay_quota, "field 'llTenpayQuota'");
    target.llLLQuota = Utils.findRequiredView(source, R.id.ll_ll_quota, "field 'llLLQuota'");
    target.llBFQuota = Utils.findRequiredView(source, R.id.ll_bf_quota, "field 'llBFQuota'");
    target.tvTenpayQuota = Utils.findRequiredViewAsType(source, R.id.tv_tenpay_quota, "field 'tvTenpayQuota'", TextView.class);
    target.tvLLPayQuota = Utils.findRequiredViewAsType(source, R.id.tv_ll_quota, "field 'tvLLPayQuota'", TextView.class);
    target.tvBFPayQuota = Utils.findRequiredViewAsType(source, R.id.tv_bf_quota, "field 'tvBFPayQuota'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBindCardFirstFragment target = this.target;
    // A second unbind call reaches this check and throws, so callers must unbind once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call is caught above.
    this.target = null;

    target.btnNext = null;
    target.btnBankName = null;
    target.cetCard = null;
    target.cetLLAmount = null;
    target.vLLDivider = null;
    target.tvLLAmountTitle = null;
    target.tvWarn = null;
    target.llTip = null;
    target.llTenpayQuota = null;
    target.llLLQuota = null;
    target.llBFQuota = null;
    target.tvTenpayQuota = null;
    target.tvLLPayQuota = null;
    target.tvBFPayQuota = null;
    target.tvTip = null;
    target.tvConfirm = null;
  }
}
