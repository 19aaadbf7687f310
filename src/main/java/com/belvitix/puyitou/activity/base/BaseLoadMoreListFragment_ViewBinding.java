/*
 * Binds BaseLoadMoreListFragment's PYPullRecyclerView and empty-view fields to views found by id
 * in the source view; unbind() sets both fields back to null.
 */
package com.belvitix.puyitou.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.PYEmptyView;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class BaseLoadMoreListFragment_ViewBinding implements Unbinder {
  private BaseLoadMoreListFragment target;

  @UiThread
  public BaseLoadMoreListFragment_ViewBinding(BaseLoadMoreListFragment target, View source) {
    this.target = target;

    // The lookup throws if rv_content is missing or is not a PYPullRecyclerView, so this layout
    // needs that exact widget type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", PYPullRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.py_empty_view, "field 'mEmptyView'", PYEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadMoreListFragment target = this.target;
    // target is nulled on the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
