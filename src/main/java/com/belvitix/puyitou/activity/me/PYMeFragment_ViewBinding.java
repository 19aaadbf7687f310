/*
 * Butter Knife binding for the "me" fragment. The constructor finds each required view by ID,
 * assigns the ones backed by fields into the fragment, and wires the clickable ones to the
 * fragment's single onClick. unbind reverses this: it clears the fragment's fields, then removes
 * each click listener and drops the stored view. A missing view or a wrong type fails at bind time
 * instead of later.
 */
package com.belvitix.puyitou.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.SnowEmojiView;
import com.belvitix.puyitou.widget.WaveView;

public class PYMeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind is detected and rejected.
   */
  private PYMeFragment target;

  /**
   * References to every clickable view, kept only so unbind can detach their listeners. Views
   * bound to a field but not clickable have no entry here.
   */
  private View viewTrueHeader;

  private View viewLv;

  private View viewCheck;

  private View viewChongzhi;

  private View viewTixian;

  private View viewTotalAssets;

  private View viewGushou;

  private View viewCardPackage;

  private View viewCapital;

  private View viewTotalAssetsText;

  private View viewFutureProfit;

  private View viewAvailableBalance;

  private View viewIbMsg;

  private View viewToTill;

  private View viewInvite;

  private View viewAwards;

  /**
   * For a view that is both a field and clickable, one findRequiredView lookup serves both.
   * castView then checks the type and assigns the field, and the same view gets the listener and
   * is stored for unbind.
   */
  @UiThread
  public PYMeFragment_ViewBinding(final PYMeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_msg, "field 'ibMsg' and method 'onClick'");
    target.ibMsg = Utils.castView(view, R.id.ib_msg, "field 'ibMsg'", ImageButton.class);
    viewIbMsg = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, which guards against rapid double taps. Every listener forwards the view to
    // target.onClick, so the fragment tells the rows apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final parameter captured here, so each listener holds the fragment until
        // unbind removes it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_assets_text, "field 'tvZZCText' and method 'onClick'");
    target.tvZZCText = Utils.castView(view, R.id.tv_total_assets_text, "field 'tvZZCText'", TextView.class);
    viewTotalAssetsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only view: bound to a field with a type check and given no listener.
    target.tvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tvTotalAssets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_future_profit, "field 'tvFutureProfit' and method 'onClick'");
    target.tvFutureProfit = Utils.castView(view, R.id.tv_future_profit, "field 'tvFutureProfit'", TextView.class);
    viewFutureProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_available_balance, "field 'tvAvailableBalance' and method 'onClick'");
    target.tvAvailableBalance = Utils.castView(view, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    viewAvailableBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGushouCount = Utils.findRequiredViewAsType(source, R.id.tv_gushou, "field 'tvGushouCount'", TextView.class);
    target.tvUnreadCardCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_card_count, "field 'tvUnreadCardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_till, "field 'llToTill' and method 'onClick'");
    target.llToTill = Utils.castView(view, R.id.ll_to_till, "field 'llToTill'", LinearLayout.class);
    viewToTill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bezierView = Utils.findRequiredViewAsType(source, R.id.bezier_view, "field 'bezierView'", WaveView.class);
    // No type is requested, so these fields receive the plain View.
    target.llHKRL = Utils.findRequiredView(source, R.id.ll_hkrl, "field 'llHKRL'");
    target.viewLineHKRL = Utils.findRequiredView(source, R.id.view_line_hkrl, "field 'viewLineHKRL'");
    target.viewLineInvite = Utils.findRequiredView(source, R.id.view_line_invite, "field 'viewLineInvite'");
    target.ivAwardRedDot = Utils.findRequiredViewAsType(source, R.id.iv_award_red_dot, "field 'ivAwardRedDot'", ImageView.class);
    target.mSnowEmojiView = Utils.findRequiredViewAsType(source, R.id.view_snow_emoji, "field 'mSnowEmojiView'", SnowEmojiView.class);
    target.ivTillRedDot = Utils.findRequiredViewAsType(source, R.id.iv_till_red_dot, "field 'ivTillRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_true_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_true_header, "field 'mIvHeader'", ImageView.class);
    viewTrueHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lv, "field 'mTvLv' and method 'onClick'");
    target.mTvLv = Utils.castView(view, R.id.tv_lv, "field 'mTvLv'", TextView.class);
    viewLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only bindings: the fragment has no field for these views, so only the listener is set
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onClick'");
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onClick'");
    viewChongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gushou, "method 'onClick'");
    viewGushou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_package, "method 'onClick'");
    viewCardPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_capital, "method 'onClick'");
    viewCapital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_assets, "method 'onClick'");
    viewTotalAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_awards, "method 'onClick'");
    viewAwards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once. It nulls every fragment field first, then detaches and drops each
   * click view.
   */
  @Override
  @CallSuper
  public void unbind() {
    PYMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding onto views after the binding is released.
    target.ibMsg = null;
    target.tvZZCText = null;
    target.tvTotalAssets = null;
    target.tvFutureProfit = null;
    target.tvAvailableBalance = null;
    target.tvGushouCount = null;
    target.tvUnreadCardCount = null;
    target.llInvite = null;
    target.llToTill = null;
    target.bezierView = null;
    target.llHKRL = null;
    target.viewLineHKRL = null;
    target.viewLineInvite = null;
    target.ivAwardRedDot = null;
    target.mSnowEmojiView = null;
    target.ivTillRedDot = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvLv = null;
    target.mIvCheck = null;

    // Each listener is removed before its reference is dropped, because the view would otherwise
    // keep the listener, and through it the fragment, reachable.
    viewIbMsg.setOnClickListener(null);
    viewIbMsg = null;
    viewTotalAssetsText.setOnClickListener(null);
    viewTotalAssetsText = null;
    viewFutureProfit.setOnClickListener(null);
    viewFutureProfit = null;
    viewAvailableBalance.setOnClickListener(null);
    viewAvailableBalance = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewToTill.setOnClickListener(null);
    viewToTill = null;
    viewTrueHeader.setOnClickListener(null);
    viewTrueHeader = null;
    viewLv.setOnClickListener(null);
    viewLv = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewTixian.setOnClickListener(null);
    viewTixian = null;
    viewChongzhi.setOnClickListener(null);
    viewChongzhi = null;
    viewGushou.setOnClickListener(null);
    viewGushou = null;
    viewCardPackage.setOnClickListener(null);
    viewCardPackage = null;
    viewCapital.setOnClickListener(null);
    viewCapital = null;
    viewTotalAssets.setOnClickListener(null);
    viewTotalAssets = null;
    viewAwards.setOnClickListener(null);
    viewAwards = null;
  }
}
