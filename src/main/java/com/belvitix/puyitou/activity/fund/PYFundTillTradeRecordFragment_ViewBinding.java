/*
 * Connects PYFundTillTradeRecordFragment to its layout. Each of the three tab labels is bound to a
 * field and given a debouncing click listener that forwards to the fragment's onClick. The list
 * and its empty-state text are bound without listeners. unbind nulls the five fields, detaches the
 * three listeners through the privately kept views, and throws IllegalStateException on a second
 * call.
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

public class PYFundTillTradeRecordFragment_ViewBinding implements Unbinder {
  private PYFundTillTradeRecordFragment target;

  private View tvProfitView;

  private View tvRollInView;

  private View tvRollOutView;

  @UiThread
  public PYFundTillTradeRecordFragment_ViewBinding(final PYFundTillTradeRecordFragment target,
      View source) {
    this.target = target;

    // One View variable is reused for each clickable lookup, and each result is also stored in its
    // own private field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_profit, "field 'tvProfit' and method 'onClick'");
    target.tvProfit = Utils.castView(view, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    tvProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three tabs share onClick; the fragment tells them apart by view id, then selects the
        // tab and refreshes the list.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_in, "field 'tvRollIn' and method 'onClick'");
    target.tvRollIn = Utils.castView(view, R.id.tv_roll_in, "field 'tvRollIn'", TextView.class);
    tvRollInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_out, "field 'tvRollOut' and method 'onClick'");
    target.tvRollOut = Utils.castView(view, R.id.tv_roll_out, "field 'tvRollOut'", TextView.class);
    tvRollOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fragment's setupList dereferences both listView and empty, and a missing id here fails
    // the binding with the quoted description.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundTillTradeRecordFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvProfit = null;
    target.tvRollIn = null;
    target.tvRollOut = null;
    target.listView = null;
    target.empty = null;

    // Listeners are removed only after the fragment fields are cleared, using the private view
    // copies, which unbind then nulls too.
    tvProfitView.setOnClickListener(null);
    tvProfitView = null;
    tvRollInView.setOnClickListener(null);
    tvRollInView = null;
    tvRollOutView.setOnClickListener(null);
    tvRollOutView = null;
  }
}
