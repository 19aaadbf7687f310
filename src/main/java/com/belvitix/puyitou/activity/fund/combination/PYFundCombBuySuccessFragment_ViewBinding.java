/*
 * Connects a PYFundCombBuySuccessFragment to its inflated layout. The constructor looks up nine
 * views by id, stores them in the fragment's fields, and routes clicks on the cancel button to
 * goToMyfund. unbind clears those fields and the listener once; calling it a second time throws.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundCombBuySuccessFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PYFundCombBuySuccessFragment target;

  /**
   * The cancel button, held only so unbind can remove its click listener.
   */
  private View cancelView;

  @UiThread
  public PYFundCombBuySuccessFragment_ViewBinding(final PYFundCombBuySuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw, so a constructor that
    // completes has filled every field.
    target.mTvPortioConfirm = Utils.findRequiredViewAsType(source, R.id.tv_portio_confirm, "field 'mTvPortioConfirm'", TextView.class);
    target.mIvPortioConfirm = Utils.findRequiredViewAsType(source, R.id.iv_portio_confirm, "field 'mIvPortioConfirm'", ImageView.class);
    target.mTvBuySuccess = Utils.findRequiredViewAsType(source, R.id.tv_buy_success, "field 'mTvBuySuccess'", TextView.class);
    target.mIvBuySuccess = Utils.findRequiredViewAsType(source, R.id.iv_buy_success, "field 'mIvBuySuccess'", ImageView.class);
    target.mTvFundPlanType = Utils.findRequiredViewAsType(source, R.id.tv_fund_plan_type, "field 'mTvFundPlanType'", TextView.class);
    target.mTvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'mTvApplyNumber'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvDeductionChannel = Utils.findRequiredViewAsType(source, R.id.tv_deduction_channel, "field 'mTvDeductionChannel'", TextView.class);
    // The button is looked up once as a plain view, cast for the field, and reused for the
    // listener, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'goToMyfund'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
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
    PYFundCombBuySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder counts as released
    // from this point on.
    this.target = null;

    target.mTvPortioConfirm = null;
    target.mIvPortioConfirm = null;
    target.mTvBuySuccess = null;
    target.mIvBuySuccess = null;
    target.mTvFundPlanType = null;
    target.mTvApplyNumber = null;
    target.mTvAmount = null;
    target.mTvDeductionChannel = null;
    target.mBtnCancel = null;

    // Removing the listener stops a late click from calling goToMyfund on a fragment whose views
    // have been cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
