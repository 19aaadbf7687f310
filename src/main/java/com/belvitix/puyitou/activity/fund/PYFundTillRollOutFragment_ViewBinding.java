/*
 * Connects a PYFundTillRollOutFragment to its inflated layout. The constructor looks up each
 * required view under the given root, casts it into the matching fragment field, and attaches
 * debouncing click listeners. Those listeners send taps on five views to the fragment's rollOut,
 * zcCard, zcBalance, selectCard and selectBank methods. The five clickable views are also kept in
 * private fields so unbind can detach their listeners later. unbind nulls every bound fragment
 * field and every listener, and a second call throws IllegalStateException because target is
 * already null.
 */
package com.belvitix.puyitou.activity.fund;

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
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFundTillRollOutFragment_ViewBinding implements Unbinder {
  private PYFundTillRollOutFragment target;

  private View btnZcView;

  private View tvZcCardView;

  private View tvZcBalanceView;

  private View llBankView;

  private View llBankInfoView;

  /**
   * Each lookup fails with the quoted description if the id is missing from the layout or the view
   * has the wrong type, so the description names the field or method that could not be bound.
   */
  @UiThread
  public PYFundTillRollOutFragment_ViewBinding(final PYFundTillRollOutFragment target, View source) {
    this.target = target;

    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvBank'", TextView.class);
    target.cetMoney = Utils.findRequiredViewAsType(source, R.id.cet_money, "field 'cetMoney'", ClearableEditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the same View instance is cast
    // into btnZc and also receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_zc, "field 'btnZc' and method 'rollOut'");
    target.btnZc = Utils.castView(view, R.id.btn_zc, "field 'btnZc'", Button.class);
    // unbind nulls the fragment fields before it removes the listeners, so it reaches the view
    // through this private copy.
    btnZcView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable step runs on the
    // main thread. A rapid double tap on the button therefore calls rollOut only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rollOut();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zc_card, "field 'tvZcCard' and method 'zcCard'");
    target.tvZcCard = Utils.castView(view, R.id.tv_zc_card, "field 'tvZcCard'", TextView.class);
    tvZcCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zcCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zc_balance, "field 'tvZcBalance' and method 'zcBalance'");
    target.tvZcBalance = Utils.castView(view, R.id.tv_zc_balance, "field 'tvZcBalance'", TextView.class);
    tvZcBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zcBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llBank' and method 'selectCard'");
    target.llBank = Utils.castView(view, R.id.ll_card, "field 'llBank'", LinearLayout.class);
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCard();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'tvCardLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_info, "field 'llBankInfo' and method 'selectBank'");
    target.llBankInfo = Utils.castView(view, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    llBankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBank();
      }
    });
    target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_deposit_bank, "field 'tvDepositBank'", TextView.class);
    target.llBankInfoNull = Utils.findRequiredViewAsType(source, R.id.ll_bank_info_null, "field 'llBankInfoNull'", LinearLayout.class);
    // android.R.id.empty is the platform's shared id. It is bound as a plain View with no type
    // check.
    target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundTillRollOutFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here and leaves nothing
    // half-cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvBank = null;
    target.cetMoney = null;
    target.btnZc = null;
    target.tvTip = null;
    target.tvZcCard = null;
    target.tvZcBalance = null;
    target.llBank = null;
    target.ivIcon = null;
    target.tvCardLimit = null;
    target.llBankInfo = null;
    target.tvDepositBank = null;
    target.llBankInfoNull = null;
    target.mEmptyView = null;

    // Each listener captures the fragment through the final target parameter, so clearing them
    // drops that reference even if the views stay alive.
    btnZcView.setOnClickListener(null);
    btnZcView = null;
    tvZcCardView.setOnClickListener(null);
    tvZcCardView = null;
    tvZcBalanceView.setOnClickListener(null);
    tvZcBalanceView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    llBankInfoView.setOnClickListener(null);
    llBankInfoView = null;
  }
}
