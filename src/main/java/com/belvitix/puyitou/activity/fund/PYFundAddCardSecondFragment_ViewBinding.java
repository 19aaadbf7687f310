/*
 * Connects PYFundAddCardSecondFragment to its layout. The constructor looks up each view by id in
 * source, casts it to the field's type and assigns it, and fails if a view is missing or has the
 * wrong type. The submit button also gets a debouncing click listener that forwards to
 * target.onClick. unbind reverses this by clearing the fields and the listener, and it may run
 * only once.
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
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYFundAddCardSecondFragment_ViewBinding implements Unbinder {
  private PYFundAddCardSecondFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's btnSubmit field
   * has been cleared.
   */
  private View submitView;

  @UiThread
  public PYFundAddCardSecondFragment_ViewBinding(final PYFundAddCardSecondFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.cetName = Utils.findRequiredViewAsType(source, R.id.cet_name, "field 'cetName'", ClearableEditText.class);
    target.cetIdCard = Utils.findRequiredViewAsType(source, R.id.cet_id_card, "field 'cetIdCard'", ClearableEditText.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
    target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
    target.tvXY = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXY'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundAddCardSecondFragment target = this.target;
    // Because target is cleared on the first call, a second unbind finds null here and throws, so
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.ivIcon = null;
    target.tvCardNumber = null;
    target.cetName = null;
    target.cetIdCard = null;
    target.cetPhone = null;
    target.cetSmsCode = null;
    target.btnSubmit = null;
    target.getPhoneCodeView = null;
    target.tvXY = null;

    // Removing the listener drops the reference to the fragment that the button held through its
    // captured target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
