/*
 * Binds the fragment's pull-to-refresh list by id into mRcvList and nulls it again in unbind. The
 * lookup fails if the layout lacks that id or it is not a PYPullRecyclerView. A second unbind
 * throws because target was already cleared by the first.
 */
package com.belvitix.puyitou.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYPointMallFragment_ViewBinding implements Unbinder {
  private PYPointMallFragment target;

  @UiThread
  public PYPointMallFragment_ViewBinding(PYPointMallFragment target, View source) {
    this.target = target;

    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYPointMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
  }
}
