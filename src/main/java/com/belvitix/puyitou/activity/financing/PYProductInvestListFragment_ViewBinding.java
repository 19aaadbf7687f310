/*
 * Connects PYProductInvestListFragment's pull-to-refresh frame and list fields to views found by
 * id under a given root view, and clears them again on unbind. The constructor must run before the
 * fragment uses either field.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYProductInvestListFragment_ViewBinding implements Unbinder {
  private PYProductInvestListFragment target;

  @UiThread
  public PYProductInvestListFragment_ViewBinding(PYProductInvestListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than leaving the field null when the id is missing or
    // the view has another type, so a layout mismatch fails here.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYProductInvestListFragment target = this.target;
    // Clearing the target first makes a second unbind call throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
  }
}
