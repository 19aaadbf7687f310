/*
 * Binds listView to the lrv_list view of the fragment's layout and clears it again on unbind,
 * which may run only once.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYCardHistoryListFragment_ViewBinding implements Unbinder {
  private PYCardHistoryListFragment target;

  @UiThread
  public PYCardHistoryListFragment_ViewBinding(PYCardHistoryListFragment target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not a LoadMoreRecycleView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYCardHistoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
