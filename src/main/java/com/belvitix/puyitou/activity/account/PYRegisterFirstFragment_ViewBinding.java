/*
 * Binds the phone field, the code field and the Next button of PYRegisterFirstFragment as required
 * views, so a layout missing any of them fails at bind time. No click listeners are set here; the
 * fragment wires its own buttons in initViews. unbind nulls the three fields and throws if called
 * a second time.
 */
package com.belvitix.puyitou.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYRegisterFirstFragment_ViewBinding implements Unbinder {
  private PYRegisterFirstFragment target;

  @UiThread
  public PYRegisterFirstFragment_ViewBinding(PYRegisterFirstFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearableEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYRegisterFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnNext = null;
  }
}
