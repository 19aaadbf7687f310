/*
 * Connects PYBrokerageBuyActivity to the views of its layout and routes clicks on three of them to
 * the activity's handlers. The constructor looks up each view under source by id and stores it in
 * the matching activity field. If an id is missing or the view has the wrong type, the lookup
 * fails with an error that includes the description string. unbind reverses the work: it clears
 * the fields, detaches the listeners and drops the target, so it can run only once per binding.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.ui.widget.textview.PYTextView;
import com.belvitix.ui.widget.textview.button.PYButton;

public class PYBrokerageBuyActivity_ViewBinding implements Unbinder {
  private PYBrokerageBuyActivity target;

  /**
   * Kept only so unbind can detach the card-selection click listener. The activity's own field is
   * cleared before that happens.
   */
  private View llBankView;

  private View renewWayView;

  private View contractView;

  @UiThread
  public PYBrokerageBuyActivity_ViewBinding(PYBrokerageBuyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", PYTextView.class);
    target.mTvPerformanaceBase = Utils.findRequiredViewAsType(source, R.id.tv_performanace_base, "field 'mTvPerformanaceBase'", PYTextView.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", PYTextView.class);
    target.mEdAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'mEdAmount'", ClearableEditText.class);
    target.mTvExpectedEarn = Utils.findRequiredViewAsType(source, R.id.tv_expected_earn, "field 'mTvExpectedEarn'", PYTextView.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", PYTextView.class);
    target.mTvCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'mTvCardLimit'", PYTextView.class);
    // The view is fetched untyped first because it serves two roles: it is cast into the typed
    // field and it also gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'goToSelectCard'");
    target.mLlBank = Utils.castView(view, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    llBankView = view;
    // The DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls goToSelectCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSelectCard();
      }
    });
    // This follows the same pattern as the bank row: one view supplies both the mTvRenewWay field
    // and the selectRenewPopup click.
    view = Utils.findRequiredView(source, R.id.tv_renew_way, "field 'mTvRenewWay' and method 'selectRenewPopup'");
    target.mTvRenewWay = Utils.castView(view, R.id.tv_renew_way, "field 'mTvRenewWay'", PYTextView.class);
    renewWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectRenewPopup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'mTvContract' and method 'showContract'");
    target.mTvContract = Utils.castView(view, R.id.tv_contract, "field 'mTvContract'", PYTextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showContract();
      }
    });
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", PYButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageBuyActivity target = this.target;
    // A second unbind lands here because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductName = null;
    target.mTvPerformanaceBase = null;
    target.mTvDeadline = null;
    target.mEdAmount = null;
    target.mTvExpectedEarn = null;
    target.mIvBank = null;
    target.mTvBank = null;
    target.mTvCardLimit = null;
    target.mLlBank = null;
    target.mTvRenewWay = null;
    target.mTvContract = null;
    target.mBtnBuy = null;

    // Removing the listeners breaks the link from these views to the anonymous listeners, which
    // capture the activity as target.
    llBankView.setOnClickListener(null);
    llBankView = null;
    renewWayView.setOnClickListener(null);
    renewWayView = null;
    contractView.setOnClickListener(null);
    contractView = null;
  }
}
