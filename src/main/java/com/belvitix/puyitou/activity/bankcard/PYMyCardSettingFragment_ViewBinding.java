/*
 * Connects PYMyCardSettingFragment's annotated fields and its click handler to the views of an
 * inflated layout, and later releases them. The constructor looks up each required view in source,
 * casts it to the field's type and stores it on the target. Six clickable views also get a
 * debouncing listener that forwards to target.onClick, and each of them is kept in a field here so
 * unbind can detach its listener. unbind runs once after the constructor: it nulls the target's
 * view fields, removes every listener and throws if called again.
 */
package com.belvitix.puyitou.activity.bankcard;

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

public class PYMyCardSettingFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PYMyCardSettingFragment target;

  /**
   * These fields keep the clickable views only so that unbind can clear their listeners.
   */
  private View view2131296324;

  private View view2131296323;

  private View view2131296333;

  private View view2131296332;

  private View view2131296357;

  private View view2131296372;

  @UiThread
  public PYMyCardSettingFragment_ViewBinding(final PYMyCardSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // string argument names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", Button.class);
    view2131296324 = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one, then forwards to the fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "field 'btnChangePhone' and method 'onClick'");
    target.btnChangePhone = Utils.castView(view, R.id.btn_change_phone, "field 'btnChangePhone'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_fund, "field 'btnOpenFund' and method 'onClick'");
    target.btnOpenFund = Utils.castView(view, R.id.btn_open_fund, "field 'btnOpenFund'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_card, "field 'btnChangeCard' and method 'onClick'");
    target.btnChangeCard = Utils.castView(view, R.id.btn_change_card, "field 'btnChangeCard'", Button.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tvAddCard' and method 'onClick'");
    target.tvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'tvAddCard'", TextView.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_open_date, "field 'tvDate'", TextView.class);
    // llCard needs no cast because its field is a plain View.
    target.llCard = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    // btn_back has no field on the fragment, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296372 = view;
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
    PYMyCardSettingFragment target = this.target;
    // target is cleared before anything else, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.btnHistory = null;
    target.btnChangePhone = null;
    target.btnOpenFund = null;
    target.btnChangeCard = null;
    target.tvAddCard = null;
    target.tvBankName = null;
    target.tvCardNumber = null;
    target.tvDate = null;
    target.llCard = null;

    // Removing the listeners stops the kept views from holding references back to the fragment
    // through the anonymous listeners.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
