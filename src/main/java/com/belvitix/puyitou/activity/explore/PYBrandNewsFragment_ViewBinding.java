/*
 * Connects PYBrandNewsFragment's listView field to the lrv_list view of the inflated layout and
 * clears it again on unbind. The constructor does the lookup and fails if the view is missing or
 * is not a PYPullRecyclerView.
 */
package com.belvitix.puyitou.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYBrandNewsFragment_ViewBinding implements Unbinder {
  private PYBrandNewsFragment target;

  @UiThread
  public PYBrandNewsFragment_ViewBinding(PYBrandNewsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrandNewsFragment target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
