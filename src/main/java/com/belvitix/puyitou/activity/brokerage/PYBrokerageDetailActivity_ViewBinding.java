/*
 * Connects the content RecyclerView and the invest Button of PYBrokerageDetailActivity's layout to
 * its fields, failing with the described field name if either is missing or mistyped. unbind
 * clears both fields and the target, and a second call throws.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBrokerageDetailActivity_ViewBinding implements Unbinder {
  private PYBrokerageDetailActivity target;

  @UiThread
  public PYBrokerageDetailActivity_ViewBinding(PYBrokerageDetailActivity target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mBtnInvest = Utils.findRequiredViewAsType(source, R.id.btn_invest, "field 'mBtnInvest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageDetailActivity target = this.target;
    // target becomes null after the first unbind, so repeating the call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mBtnInvest = null;
  }
}
