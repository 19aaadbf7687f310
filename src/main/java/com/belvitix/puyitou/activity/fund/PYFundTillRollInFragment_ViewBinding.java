/*
 * Binds the fragment's annotated fields and its click method. The constructor looks up each view
 * by id in source, casts it, stores it on the target and wires four clickable views to
 * target.onClick. unbind reverses this, and the clickable views are also kept here so their
 * listeners can be removed.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFundTillRollInFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PYFundTillRollInFragment target;

  private View submitView;

  private View allInView;

  private View checkReasonView;

  private View cardView;

  @UiThread
  public PYFundTillRollInFragment_ViewBinding(final PYFundTillRollInFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvBankName'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'tvLimit'", TextView.class);
    target.cetMoney = Utils.findRequiredViewAsType(source, R.id.cet_zrje, "field 'cetMoney'", ClearableEditText.class);
    target.tvProxy = Utils.findRequiredViewAsType(source, R.id.tv_proxy, "field 'tvProxy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_in, "field 'tvAllIn' and method 'onClick'");
    target.tvAllIn = Utils.castView(view, R.id.tv_all_in, "field 'tvAllIn'", TextView.class);
    allInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vDivider is a plain View, so no cast is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'vDivider'");
    target.tvFailTip = Utils.findRequiredViewAsType(source, R.id.tv_fail_tip, "field 'tvFailTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_reason, "field 'tvCheckReason' and method 'onClick'");
    target.tvCheckReason = Utils.castView(view, R.id.tv_check_reason, "field 'tvCheckReason'", TextView.class);
    checkReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // ll_card has a click handler but no field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundTillRollInFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.ivIcon = null;
    target.tvBankName = null;
    target.tvLimit = null;
    target.cetMoney = null;
    target.tvProxy = null;
    target.tvAllIn = null;
    target.vDivider = null;
    target.tvFailTip = null;
    target.tvCheckReason = null;
    target.tvTip = null;

    // Removing each listener drops the views' references back to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    allInView.setOnClickListener(null);
    allInView = null;
    checkReasonView.setOnClickListener(null);
    checkReasonView = null;
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
