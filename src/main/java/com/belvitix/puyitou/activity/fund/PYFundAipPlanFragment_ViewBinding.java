/*
 * Connects the plan fragment's fields to its layout views and routes clicks on add_aip and
 * btn_check to its onClick. Views are found by id in source and cast to the field types. Both
 * click listeners are debouncing listeners that pass the clicked view on, so onClick tells them
 * apart by id. unbind nulls every bound field, detaches both listeners and throws if called a
 * second time.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYFundAipPlanFragment_ViewBinding implements Unbinder {
  private PYFundAipPlanFragment target;

  private View addAipView;

  /**
   * btn_check has no field in the fragment, so this reference exists only to remove its listener
   * in unbind.
   */
  private View btnCheckView;

  @UiThread
  public PYFundAipPlanFragment_ViewBinding(final PYFundAipPlanFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    // One lookup serves both the llAddAip field and the click handler, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.add_aip, "field 'llAddAip' and method 'onClick'");
    target.llAddAip = Utils.castView(view, R.id.add_aip, "field 'llAddAip'", LinearLayout.class);
    addAipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundAipPlanFragment target = this.target;
    // A null target means unbind already ran; throwing stops the listener views from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.tvLoading = null;
    target.llAddAip = null;

    addAipView.setOnClickListener(null);
    addAipView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
