/*
 * Connects PYAutoChooseMoneyFragment's annotated fields to views in its inflated layout and routes
 * taps on three of those views to its onClick. The constructor looks up each view by id and also
 * keeps the three clickable ones in its own fields. unbind later clears the fragment's fields and
 * detaches those listeners. unbind may only be called once.
 */
package com.belvitix.puyitou.activity.autoinvest;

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

public class PYAutoChooseMoneyFragment_ViewBinding implements Unbinder {
  private PYAutoChooseMoneyFragment target;

  private View llBalanceAllInvestView;

  private View tvBalanceSettingView;

  private View btnSubmitView;

  @UiThread
  public PYAutoChooseMoneyFragment_ViewBinding(final PYAutoChooseMoneyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing, so binding
    // fails on any layout that lacks one of these ids.
    view = Utils.findRequiredView(source, R.id.ll_balance_all_invest, "field 'llBalanceAllInvest' and method 'onClick'");
    target.llBalanceAllInvest = view;
    llBalanceAllInvestView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables clicks, so a
    // quick double tap produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance_setting, "field 'tvBalanceSetting' and method 'onClick'");
    // The untyped view gets the listener, while a separate cast fills the field declared as
    // TextView.
    target.tvBalanceSetting = Utils.castView(view, R.id.tv_balance_setting, "field 'tvBalanceSetting'", TextView.class);
    tvBalanceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cetReservedMoney = Utils.findRequiredViewAsType(source, R.id.cet_reserved_money, "field 'cetReservedMoney'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dividerView is declared as a plain View, so no cast is needed.
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYAutoChooseMoneyFragment target = this.target;
    // A second call finds no target left and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBalanceAllInvest = null;
    target.tvUnit = null;
    target.tvAccountBalance = null;
    target.tvBalanceSetting = null;
    target.cetReservedMoney = null;
    target.btnSubmit = null;
    target.dividerView = null;

    // The listeners capture the fragment, so removing them stops the views from holding a
    // reference to it.
    llBalanceAllInvestView.setOnClickListener(null);
    llBalanceAllInvestView = null;
    tvBalanceSettingView.setOnClickListener(null);
    tvBalanceSettingView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
