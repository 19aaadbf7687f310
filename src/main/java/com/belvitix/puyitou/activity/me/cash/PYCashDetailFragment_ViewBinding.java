/*
 * Generated ButterKnife binder that finds the pull-to-refresh frame, the load-more list and the
 * day header TextView in the source view, casts each to its field type and assigns them to the
 * fragment, then nulls all three fields on unbind.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYCashDetailFragment_ViewBinding implements Unbinder {
  private PYCashDetailFragment target;

  @UiThread
  public PYCashDetailFragment_ViewBinding(PYCashDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found, and the quoted field name appears in
    // its error message.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYCashDetailFragment target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.tvTitle = null;
  }
}
