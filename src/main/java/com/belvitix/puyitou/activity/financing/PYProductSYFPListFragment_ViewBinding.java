/*
 * Sets PYProductSYFPListFragment's pull-to-refresh frame from a root view and nulls it on unbind;
 * the fragment looks up its list itself in initViews, so only this one field is handled here.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYProductSYFPListFragment_ViewBinding implements Unbinder {
  private PYProductSYFPListFragment target;

  @UiThread
  public PYProductSYFPListFragment_ViewBinding(PYProductSYFPListFragment target,
      View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYProductSYFPListFragment target = this.target;
    // A second unbind call throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
  }
}
