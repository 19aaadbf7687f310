/*
 * Fills PYQRCodeFragment's inviteInfoTv from the tv_invite_info view under source, and clears it
 * in unbind().
 */
package com.belvitix.puyitou.activity.me.moneybox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYQRCodeFragment_ViewBinding implements Unbinder {
  private PYQRCodeFragment target;

  @UiThread
  public PYQRCodeFragment_ViewBinding(PYQRCodeFragment target, View source) {
    this.target = target;

    // Throws if tv_invite_info is missing from source or is not a TextView.
    target.inviteInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_info, "field 'inviteInfoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYQRCodeFragment target = this.target;
    // A second unbind() throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteInfoTv = null;
  }
}
