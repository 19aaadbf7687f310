/*
 * Fills the three view fields that PYBaseMoneyProductsFragment declares with BindView, looking
 * each up by id in source, and clears them in unbind, which throws if called twice. emptyView is
 * fetched without a type check because its field is a plain View.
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

public class PYBaseMoneyProductsFragment_ViewBinding implements Unbinder {
  private PYBaseMoneyProductsFragment target;

  @UiThread
  public PYBaseMoneyProductsFragment_ViewBinding(PYBaseMoneyProductsFragment target,
      View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBaseMoneyProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference marks this binding as spent before the fields are cleared.
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.emptyView = null;
  }
}
