/*
 * Binds the list view and the android.R.id.empty text view to the open-record fragment, and clears
 * both on unbind. The constructor fails if either id is absent or has the wrong type.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYAutoOpenRecordFragment_ViewBinding implements Unbinder {
  private PYAutoOpenRecordFragment target;

  @UiThread
  public PYAutoOpenRecordFragment_ViewBinding(PYAutoOpenRecordFragment target, View source) {
    this.target = target;

    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", LoadMoreRecycleView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PYAutoOpenRecordFragment target = this.target;
    // A repeated unbind throws, as target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvList = null;
    target.emptyView = null;
  }
}
