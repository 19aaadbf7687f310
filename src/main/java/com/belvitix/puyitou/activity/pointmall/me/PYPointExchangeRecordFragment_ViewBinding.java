/*
 * Binds the single list field of PYPointExchangeRecordFragment to the rv_content view of source
 * and clears it on unbind. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYPointExchangeRecordFragment_ViewBinding implements Unbinder {
  private PYPointExchangeRecordFragment target;

  @UiThread
  public PYPointExchangeRecordFragment_ViewBinding(PYPointExchangeRecordFragment target,
      View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYPointExchangeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
