/*
 * Connects a PYFundModifyCardInfoFragment to its layout. The constructor fills tvDepositBank and
 * routes taps on the bank-info row to chooseDepositInfo, and unbind clears both so the fragment
 * keeps no view references.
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

public class PYFundModifyCardInfoFragment_ViewBinding implements Unbinder {
  private PYFundModifyCardInfoFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view that got it.
   */
  private View bankInfoView;

  @UiThread
  public PYFundModifyCardInfoFragment_ViewBinding(final PYFundModifyCardInfoFragment target,
      View source) {
    this.target = target;

    target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_deposit_bank, "field 'tvDepositBank'", TextView.class);
    bankInfoView = Utils.findRequiredView(source, R.id.ll_bank_info, "method 'chooseDepositInfo'");
    // The debouncing listener drops repeated taps that come in quick succession, so a burst of
    // taps runs chooseDepositInfo only once.
    bankInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDepositInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundModifyCardInfoFragment target = this.target;
    // Calling unbind a second time throws, because this.target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositBank = null;

    bankInfoView.setOnClickListener(null);
    bankInfoView = null;
  }
}
