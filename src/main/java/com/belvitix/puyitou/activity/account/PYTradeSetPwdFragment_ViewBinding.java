/*
 * Binds the fragment's two input fields, submit button and two tip texts from an inflated view,
 * and later undoes that binding. The constructor looks up each required view by id and assigns it
 * to the fragment field. The submit button also gets a debouncing click listener that forwards to
 * the fragment's onClick. unbind clears those fields and the button listener.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYTradeSetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a second unbind sees null and throws.
   */
  private PYTradeSetPwdFragment target;

  private View viewSubmit;

  @UiThread
  public PYTradeSetPwdFragment_ViewBinding(final PYTradeSetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.cetPwd = Utils.findRequiredViewAsType(source, R.id.cet_pwd, "field 'cetPwd'", ClearableEditText.class);
    target.cetConfirm = Utils.findRequiredViewAsType(source, R.id.cet_confirm_pwd, "field 'cetConfirm'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept so that unbind can remove the click listener.
    viewSubmit = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTradePwdTips = Utils.findRequiredViewAsType(source, R.id.tv_trade_pwd_type_tips, "field 'tvTradePwdTips'", TextView.class);
    target.tvTradePwdEqualCheckTips = Utils.findRequiredViewAsType(source, R.id.tv_trade_pwd_error_tips, "field 'tvTradePwdEqualCheckTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYTradeSetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetPwd = null;
    target.cetConfirm = null;
    target.btnSubmit = null;
    target.tvTradePwdTips = null;
    target.tvTradePwdEqualCheckTips = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
