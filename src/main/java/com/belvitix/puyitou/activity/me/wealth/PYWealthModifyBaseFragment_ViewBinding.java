/*
 * Attaches the list fragment's RecyclerView and empty view by id once its layout is inflated, and
 * detaches them on unbind. Each lookup fails at once if the id is missing or the view has another
 * type, and a second unbind throws because target is nulled first.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.PYEmptyView;

public class PYWealthModifyBaseFragment_ViewBinding implements Unbinder {
  private PYWealthModifyBaseFragment target;

  @UiThread
  public PYWealthModifyBaseFragment_ViewBinding(PYWealthModifyBaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPYEmptyView = Utils.findRequiredViewAsType(source, R.id.py_empty_view, "field 'mPYEmptyView'", PYEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYWealthModifyBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once they are destroyed.
    target.mRecyclerView = null;
    target.mPYEmptyView = null;
  }
}
