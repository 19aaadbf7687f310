package com.belvitix.puyitou.activity.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the list fragment's pull-to-refresh frame and load-more recycler view to views found by id
 * under the given root, failing if either is missing. unbind nulls both fields and may run only
 * once.
 */
public class PYMyNoticeListFragment_ViewBinding implements Unbinder {
  private PYMyNoticeListFragment target;

  @UiThread
  public PYMyNoticeListFragment_ViewBinding(PYMyNoticeListFragment target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_my_msg, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_msg, "field 'mRecyclerView'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyNoticeListFragment target = this.target;
    // A repeated unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.mRecyclerView = null;
  }
}
