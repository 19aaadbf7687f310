/*
 * Connects PYCombChangeFragment to its layout. The constructor looks up the list, tip and confirm
 * button by id and hooks the button to onViewClicked, and unbind reverses all of it.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYCombChangeFragment_ViewBinding implements Unbinder {
  private PYCombChangeFragment target;

  private View changeConfirmView;

  @UiThread
  public PYCombChangeFragment_ViewBinding(final PYCombChangeFragment target, View source) {
    this.target = target;

    View view;
    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The button is looked up as a plain View first so the same reference can be kept for removing
    // the click listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_change_confirm, "field 'mTvChangeConfirm' and method 'onViewClicked'");
    target.mTvChangeConfirm = Utils.castView(view, R.id.tv_change_confirm, "field 'mTvChangeConfirm'", Button.class);
    changeConfirmView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYCombChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
    target.mTvTip = null;
    target.mTvChangeConfirm = null;

    // Removing the listener drops its hold on the fragment, which the listener captured as target.
    changeConfirmView.setOnClickListener(null);
    changeConfirmView = null;
  }
}
