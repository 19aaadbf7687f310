/*
 * Connects four "more" links in the financing index layout to navigation methods on
 * FinancingIndexFragment and disconnects them again on unbind. The constructor looks up each view
 * by id in the source view, keeps a reference to it and gives it a debounced click listener that
 * calls one fragment method. unbind clears the target first, then removes every listener and drops
 * each view reference, so it can run only once per binding.
 */
package com.belvitix.puyitou.activity.financing.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class FinancingIndexFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, so a second
   * unbind throws.
   */
  private FinancingIndexFragment target;

  /**
   * Kept only so unbind can remove the listener put on this view; the next three fields serve the
   * same role.
   */
  private View viewHotFundMore;

  private View viewBrokerageMore;

  private View viewFundExpertsSelectedMore;

  private View viewRegularSelectedMore;

  @UiThread
  public FinancingIndexFragment_ViewBinding(final FinancingIndexFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the description names the method the view
    // was bound for in that error.
    view = Utils.findRequiredView(source, R.id.tv_hot_fund_more, "method 'gotoFundList'");
    viewHotFundMore = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps opens the
    // fund list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoFundList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brokerage_more, "method 'gotoBrokerage'");
    viewBrokerageMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBrokerage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund_experts_selected_more, "method 'gotoNewsListActivity'");
    viewFundExpertsSelectedMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoNewsListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regular_selected_more, "method 'gotoSelectedRegular'");
    viewRegularSelectedMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSelectedRegular();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checking and clearing target before the views makes a repeated unbind fail fast instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // With the listener removed, a late tap on a still-attached view can no longer call into the
    // detached fragment.
    viewHotFundMore.setOnClickListener(null);
    viewHotFundMore = null;
    viewBrokerageMore.setOnClickListener(null);
    viewBrokerageMore = null;
    viewFundExpertsSelectedMore.setOnClickListener(null);
    viewFundExpertsSelectedMore = null;
    viewRegularSelectedMore.setOnClickListener(null);
    viewRegularSelectedMore = null;
  }
}
