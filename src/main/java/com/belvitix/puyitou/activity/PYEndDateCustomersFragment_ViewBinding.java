/*
 * Connects the fragment's tab, refresh-frame and list fields to views in the inflated layout. Both
 * tab views send their clicks to the fragment's onClick through a debouncing listener. The binding
 * keeps the fragment and the two tab views so that unbind can null the fields and remove those
 * listeners. After unbind, the binding cannot be reused.
 */
package com.belvitix.puyitou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYEndDateCustomersFragment_ViewBinding implements Unbinder {
  private PYEndDateCustomersFragment target;

  private View viewTabComing;

  private View viewTabPast;

  @UiThread
  public PYEndDateCustomersFragment_ViewBinding(final PYEndDateCustomersFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is missing, and the text passed in names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_coming, "field 'tvTabComing' and method 'onClick'");
    target.tvTabComing = Utils.castView(view, R.id.tv_coming, "field 'tvTabComing'", TextView.class);
    viewTabComing = view;
    // DebouncingOnClickListener passes the click to doClick, and doClick hands the clicked view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_past, "field 'tvTabPast' and method 'onClick'");
    target.tvTabPast = Utils.castView(view, R.id.tv_past, "field 'tvTabPast'", TextView.class);
    viewTabPast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYEndDateCustomersFragment target = this.target;
    // A second unbind finds the target already null and throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabComing = null;
    target.tvTabPast = null;
    target.mPtrFrame = null;
    target.listView = null;

    // The listeners are removed through the kept tab views, because the fragment's fields were
    // already set to null above.
    viewTabComing.setOnClickListener(null);
    viewTabComing = null;
    viewTabPast.setOnClickListener(null);
    viewTabPast = null;
  }
}
