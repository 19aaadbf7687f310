/*
 * Connects a PYFundCombBuyPartFailedFragment to its inflated layout. The constructor looks up six
 * views from the source view, stores them in the fragment's fields, and routes clicks on the
 * cancel button to the fragment's goToMyfund. unbind undoes this exactly once by clearing those
 * fields and the click listener, so the fragment no longer holds the views.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundCombBuyPartFailedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private PYFundCombBuyPartFailedFragment target;

  /**
   * The cancel button, kept only so unbind can remove the click listener from that same view.
   */
  private View cancelView;

  @UiThread
  public PYFundCombBuyPartFailedFragment_ViewBinding(final PYFundCombBuyPartFailedFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails at bind time.
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", ImageView.class);
    target.mLlBuySuccess = Utils.findRequiredViewAsType(source, R.id.ll_buy_success, "field 'mLlBuySuccess'", LinearLayout.class);
    target.mLlBuyFailed = Utils.findRequiredViewAsType(source, R.id.ll_buy_failed, "field 'mLlBuyFailed'", LinearLayout.class);
    target.mTvDeductionChannel = Utils.findRequiredViewAsType(source, R.id.tv_deduction_channel, "field 'mTvDeductionChannel'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'goToMyfund'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // quick double tap does not run goToMyfund twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyfund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundCombBuyPartFailedFragment target = this.target;
    // A second unbind call fails here and never touches the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvError = null;
    target.mLlBuySuccess = null;
    target.mLlBuyFailed = null;
    target.mTvDeductionChannel = null;
    target.mTvTip = null;
    target.mBtnCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
