/*
 * Finds the three tab views, the list and the empty view by id and assigns them to the fragment's
 * fields, routing clicks on each tab to the fragment's onClick() through a debouncing listener.
 * The tab views are kept so unbind() can detach their listeners after clearing the fields; a
 * second unbind() throws.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYFundTradeDetailFragment_ViewBinding implements Unbinder {
  private PYFundTradeDetailFragment target;

  private View proceedView;
  private View confirmView;
  private View applyView;

  @UiThread
  public PYFundTradeDetailFragment_ViewBinding(final PYFundTradeDetailFragment target,
       View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the description names both in
    // any missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_proceed, "field 'tvProceed' and method 'onClick'");
    target.tvProceed = Utils.castView(view, R.id.tv_proceed, "field 'tvProceed'", TextView.class);
    proceedView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not run onClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // listView and empty take no listeners, so they are only looked up and cast.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundTradeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProceed = null;
    target.tvConfirm = null;
    target.tvApply = null;
    target.listView = null;
    target.empty = null;

    // Removing the listeners means the tab views no longer hold this binding or, through it, the
    // fragment.
    proceedView.setOnClickListener(null);
    proceedView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
