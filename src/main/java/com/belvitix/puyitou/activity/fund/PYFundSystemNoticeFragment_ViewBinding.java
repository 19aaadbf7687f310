/*
 * Binds the notice fragment's list and empty text view by id when it is constructed; unbind sets
 * both fields to null and refuses a second call. The empty view is found by the platform id
 * android.R.id.empty, so the layout must declare that id.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYFundSystemNoticeFragment_ViewBinding implements Unbinder {
  private PYFundSystemNoticeFragment target;

  @UiThread
  public PYFundSystemNoticeFragment_ViewBinding(PYFundSystemNoticeFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecycleView'", LoadMoreRecycleView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundSystemNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEmpty = null;
  }
}
