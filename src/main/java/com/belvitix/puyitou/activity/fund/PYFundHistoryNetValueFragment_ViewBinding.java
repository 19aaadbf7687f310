/*
 * Wires the history fragment to its layout: the title, list and empty text views are looked up by
 * id, and the back button is routed to goBack through a click listener that filters rapid repeat
 * taps.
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

public class PYFundHistoryNetValueFragment_ViewBinding implements Unbinder {
  private PYFundHistoryNetValueFragment target;

  /**
   * Kept so unbind can remove the back-button listener, which holds the fragment.
   */
  private View viewBtnBack;

  @UiThread
  public PYFundHistoryNetValueFragment_ViewBinding(final PYFundHistoryNetValueFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadMoreRecycleView.class);
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundHistoryNetValueFragment target = this.target;
    // Calling unbind twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listView = null;
    target.empty = null;

    // Detaching the listener drops its reference to the fragment, along with the stored view.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
