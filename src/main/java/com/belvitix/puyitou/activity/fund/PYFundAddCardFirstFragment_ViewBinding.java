/*
 * Fills PYFundAddCardFirstFragment's seven view fields from the inflated layout and sends clicks
 * on the next and bank-name views to the fragment's onClick; unbind undoes both. btn_next and
 * btn_bank_name are each looked up once, cast to their field's type, stored and given a debounced
 * listener. The other five fields are looked up and cast in a single call each. unbind can run
 * only once: it clears target, nulls every field on the fragment and removes both listeners.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFundAddCardFirstFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PYFundAddCardFirstFragment target;

  private View viewBtnNext;

  private View viewBtnBankName;

  @UiThread
  public PYFundAddCardFirstFragment_ViewBinding(final PYFundAddCardFirstFragment target,
      View source) {
    this.target = target;

    View view;
    target.cetBankNum = Utils.findRequiredViewAsType(source, R.id.cet_card, "field 'cetBankNum'", ClearableEditText.class);
    // One lookup serves both the field and the click listener, and the description names both uses
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_next, "field 'btnSubmit'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners pass the clicked view, so the fragment's onClick can tell the two apart
        // by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank_name, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = Utils.castView(view, R.id.btn_bank_name, "field 'tvBankName'", TextView.class);
    viewBtnBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTradePwd = Utils.findRequiredViewAsType(source, R.id.rl_trade_pwd, "field 'rlTradePwd'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearableEditText.class);
    target.cetConfirmPwd = Utils.findRequiredViewAsType(source, R.id.cet_confirm_pwd, "field 'cetConfirmPwd'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is nulled.
    PYFundAddCardFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the fragment no longer holds views from the destroyed layout; its
    // code sees null in these fields until the next bind.
    target.cetBankNum = null;
    target.btnSubmit = null;
    target.tvBankName = null;
    target.rlTradePwd = null;
    target.tvTip = null;
    target.cetPwd = null;
    target.cetConfirmPwd = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnBankName.setOnClickListener(null);
    viewBtnBankName = null;
  }
}
