/*
 * Looks up each required view in the inflated layout by id, stores it in the matching field of
 * PYChargeFirstFragment, and sends clicks on seven views to the fragment's single onClick.
 * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from source or the
 * view has the wrong type, so a layout change that drops an id fails here, at bind time. The
 * private View fields keep every clickable view so that unbind can detach its listener. unbind
 * then nulls the fragment's fields and clears target. Because target is null afterwards, unbind
 * can succeed only once.
 */
package com.belvitix.puyitou.activity.me.charge;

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
import com.belvitix.puyitou.widget.CZChannelView;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYChargeFirstFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private PYChargeFirstFragment target;

  /**
   * Holds the same view as target.btnNext, but on the binding side, so unbind can remove the
   * listener after the fragment field is cleared.
   */
  private View btnNextView;

  private View cvChannelCFTView;

  private View cvChannelLLView;

  private View cvChannelBFView;

  private View cvChannelBFProxyView;

  private View btnBackView;

  private View payChannelIntroView;

  @UiThread
  public PYChargeFirstFragment_ViewBinding(final PYChargeFirstFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when btn_next is absent or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled. Its enabled flag is shared, so quick taps on two different bound views
    // also produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBankName'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    target.tvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'tvPoundage'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    // llMoney is bound as a plain View without a cast, so any view type under ll_money is
    // accepted.
    target.llMoney = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.cetMoney = Utils.findRequiredViewAsType(source, R.id.cet_money, "field 'cetMoney'", ClearableEditText.class);
    // All four channel views share target.onClick, so the fragment has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.cv_channel_CFT, "field 'cvChannelCFT' and method 'onClick'");
    target.cvChannelCFT = Utils.castView(view, R.id.cv_channel_CFT, "field 'cvChannelCFT'", CZChannelView.class);
    cvChannelCFTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_channel_LL, "field 'cvChannelLL' and method 'onClick'");
    target.cvChannelLL = Utils.castView(view, R.id.cv_channel_LL, "field 'cvChannelLL'", CZChannelView.class);
    cvChannelLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_channel_BF, "field 'cvChannelBF' and method 'onClick'");
    target.cvChannelBF = Utils.castView(view, R.id.cv_channel_BF, "field 'cvChannelBF'", CZChannelView.class);
    cvChannelBFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_channel_BF_proxy, "field 'cvChannelBFProxy' and method 'onClick'");
    target.cvChannelBFProxy = Utils.castView(view, R.id.cv_channel_BF_proxy, "field 'cvChannelBFProxy'", CZChannelView.class);
    cvChannelBFProxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    // The back button and the channel-intro text only have a click binding and no fragment field.
    // The private View references are the only handles unbind has to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_channel_intro, "method 'onClick'");
    payChannelIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYChargeFirstFragment target = this.target;
    // A repeated unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the fragment even
    // if a later step throws.
    this.target = null;

    target.btnNext = null;
    target.ivIcon = null;
    target.tvBankName = null;
    target.tvAvailableBalance = null;
    target.tvPoundage = null;
    target.tvRealMoney = null;
    target.tvWarn = null;
    target.llMoney = null;
    target.cetMoney = null;
    target.cvChannelCFT = null;
    target.cvChannelLL = null;
    target.cvChannelBF = null;
    target.cvChannelBFProxy = null;
    target.llChannel = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.mask = null;

    // Removing the listeners drops the anonymous classes' captured target, so the views no longer
    // keep the fragment reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    cvChannelCFTView.setOnClickListener(null);
    cvChannelCFTView = null;
    cvChannelLLView.setOnClickListener(null);
    cvChannelLLView = null;
    cvChannelBFView.setOnClickListener(null);
    cvChannelBFView = null;
    cvChannelBFProxyView.setOnClickListener(null);
    cvChannelBFProxyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    payChannelIntroView.setOnClickListener(null);
    payChannelIntroView = null;
  }
}
