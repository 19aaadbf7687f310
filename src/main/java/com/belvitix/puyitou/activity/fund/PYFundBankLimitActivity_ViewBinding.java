/*
 * Binds the activity's RecyclerView field to the rcv_list view on construction and nulls it in
 * unbind. target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundBankLimitActivity_ViewBinding implements Unbinder {
  private PYFundBankLimitActivity target;

  @UiThread
  public PYFundBankLimitActivity_ViewBinding(PYFundBankLimitActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundBankLimitActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecycleView = null;
  }
}
