/*
 * Fills PYPointRecordListFragment's three annotated view fields from a root view and routes taps
 * on the rule text to jumpToRule through a debouncing listener. unbind reverses this by clearing
 * the fields and the listener, and it can succeed only once per binding.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYPointRecordListFragment_ViewBinding implements Unbinder {
  private PYPointRecordListFragment target;

  private View pointRuleView;

  @UiThread
  public PYPointRecordListFragment_ViewBinding(final PYPointRecordListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_point_rule, "field 'mTvPointRule' and method 'jumpToRule'");
    target.mTvPointRule = Utils.castView(view, R.id.tv_point_rule, "field 'mTvPointRule'", TextView.class);
    pointRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToRule();
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYPointRecordListFragment target = this.target;
    // A second unbind throws here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoint = null;
    target.mTvPointRule = null;
    target.mRvContent = null;

    // Removing the listener drops the view's path back to the fragment, which the anonymous
    // listener captured.
    pointRuleView.setOnClickListener(null);
    pointRuleView = null;
  }
}
