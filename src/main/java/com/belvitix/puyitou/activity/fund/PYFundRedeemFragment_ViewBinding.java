/*
 * Connects the redeem fragment's amount input, tips, redemption options, bank row and buttons to
 * the inflated layout. Six of the tappable views, among them the back button and the "all"
 * control, forward their clicks to the fragment's single onClick(View). The rate detail link calls
 * showRedeemRateDetail instead. The constructor must run on the UI thread with the fragment's root
 * view. Every view given a listener is also kept in a private field so that unbind can remove that
 * listener.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFundRedeemFragment_ViewBinding implements Unbinder {
  private PYFundRedeemFragment target;

  /**
   * The eight view fields below exist only so that unbind can detach click listeners. Two of them,
   * the back button and the "all" control, have no matching fragment field.
   */
  private View tvKeepRedeemChoiceView;

  private View tvKeepRedeemView;

  private View tvGiveUpApartView;

  private View llBankInfoView;

  private View btnRedeemView;

  private View btnBackView;

  private View tvAllView;

  private View tvRedeemDetailView;

  @UiThread
  public PYFundRedeemFragment_ViewBinding(final PYFundRedeemFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cetAmount = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'cetAmount'", ClearableEditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The same lookup provides both the fragment field and the click target, and castView checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_keep_redeem_choice, "field 'tvKeepRedeemChoice' and method 'onClick'");
    target.tvKeepRedeemChoice = Utils.castView(view, R.id.tv_keep_redeem_choice, "field 'tvKeepRedeemChoice'", TextView.class);
    tvKeepRedeemChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All shared handlers pass the tapped view, so the fragment's onClick must tell them apart
        // by the view's id. Adding a new view here means adding a case there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep_redeem, "field 'tvKeepRedeem' and method 'onClick'");
    target.tvKeepRedeem = Utils.castView(view, R.id.tv_keep_redeem, "field 'tvKeepRedeem'", TextView.class);
    tvKeepRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llKeepRedeem is bound as a field only, with no click handler, unlike the sibling
    // tvKeepRedeem views.
    target.llKeepRedeem = Utils.findRequiredViewAsType(source, R.id.ll_keep_redeem, "field 'llKeepRedeem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_give_up_apart, "field 'tvGiveUpApart' and method 'onClick'");
    target.tvGiveUpApart = Utils.castView(view, R.id.tv_give_up_apart, "field 'tvGiveUpApart'", TextView.class);
    tvGiveUpApartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_info, "field 'llBankInfo' and method 'onClick'");
    // The bank info row is a LinearLayout, not a button, but it still receives clicks through
    // onClick.
    target.llBankInfo = Utils.castView(view, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    llBankInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_deposit_bank, "field 'tvDepositBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btnRedeem' and method 'onClick'");
    target.btnRedeem = Utils.castView(view, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
    btnRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'errorTips'", TextView.class);
    // The back button and the "all" control are looked up only for their clicks, so the fragment
    // gets no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rate detail link calls a method that takes no view, so it does not pass through
    // onClick's id dispatch.
    view = Utils.findRequiredView(source, R.id.tv_redeem_detail, "method 'showRedeemRateDetail'");
    tvRedeemDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRedeemRateDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundRedeemFragment target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled first. The listeners are then removed through the private
    // copies, which stay valid after the fragment fields are cleared.
    target.tvTitle = null;
    target.cetAmount = null;
    target.tvTip = null;
    target.tvKeepRedeemChoice = null;
    target.tvKeepRedeem = null;
    target.llKeepRedeem = null;
    target.tvGiveUpApart = null;
    target.llBankInfo = null;
    target.tvDepositBank = null;
    target.btnRedeem = null;
    target.errorTips = null;

    // Removing each listener ensures no view keeps the captured target through its anonymous
    // handler after unbinding.
    tvKeepRedeemChoiceView.setOnClickListener(null);
    tvKeepRedeemChoiceView = null;
    tvKeepRedeemView.setOnClickListener(null);
    tvKeepRedeemView = null;
    tvGiveUpApartView.setOnClickListener(null);
    tvGiveUpApartView = null;
    llBankInfoView.setOnClickListener(null);
    llBankInfoView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvRedeemDetailView.setOnClickListener(null);
    tvRedeemDetailView = null;
  }
}
