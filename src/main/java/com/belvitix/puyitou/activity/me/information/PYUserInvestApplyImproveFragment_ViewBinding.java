/*
 * Assigns the desc TextView from PYUserInvestApplyImproveFragment's layout to its mDesc field and
 * clears that field on unbind, which may run only once.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYUserInvestApplyImproveFragment_ViewBinding implements Unbinder {
  private PYUserInvestApplyImproveFragment target;

  @UiThread
  public PYUserInvestApplyImproveFragment_ViewBinding(PYUserInvestApplyImproveFragment target,
      View source) {
    this.target = target;

    // Throws, with the field name in the message, if the layout lacks a TextView with the id desc.
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can still be cleared after this.target is nulled; a second
    // call throws.
    PYUserInvestApplyImproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesc = null;
  }
}
