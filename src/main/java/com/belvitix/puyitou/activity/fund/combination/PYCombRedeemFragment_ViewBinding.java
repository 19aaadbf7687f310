/*
 * Binds PYCombRedeemFragment's list, tip, redeem button and progress bar by id and routes button
 * clicks to onViewClicked. unbind nulls those fields and removes the click listener.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYCombRedeemFragment_ViewBinding implements Unbinder {
  private PYCombRedeemFragment target;

  private View redeemView;

  @UiThread
  public PYCombRedeemFragment_ViewBinding(final PYCombRedeemFragment target, View source) {
    this.target = target;

    View view;
    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The button is fetched as a View and kept in redeemView so unbind can detach the same
    // listener later; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'mBtnRedeem' and method 'onViewClicked'");
    target.mBtnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'mBtnRedeem'", Button.class);
    redeemView = view;
    // Debouncing drops a tap that follows another too closely, so a quick double tap opens a
    // single password dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYCombRedeemFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
    target.mTvTip = null;
    target.mBtnRedeem = null;
    target.mProgressBar = null;

    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
