/*
 * Binds the views of PYFundBuyFragment's layout to the fragment's fields and connects five
 * clickable views to its handler methods. The constructor looks up each view by id and assigns it
 * straight into the fragment. Clicks go through debouncing listeners into checkFundRate,
 * buyClicked, selectCard or onClick. The constructor must run on the UI thread, and unbind clears
 * everything it set and may be called only once.
 */
package com.belvitix.puyitou.activity.fund;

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
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFundBuyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value here means the bindings were already
   * cleared.
   */
  private PYFundBuyFragment target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener, because
   * ll_bank, btn_back and ll_cycle have no matching field on the fragment.
   */
  private View detailView;

  private View confirmView;

  private View bankView;

  private View backView;

  private View cycleView;

  @UiThread
  public PYFundBuyFragment_ViewBinding(final PYFundBuyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different class, and the quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvCardLimit = Utils.findRequiredViewAsType(source, R.id.tv_card_limit, "field 'tvCardLimit'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.cetAmount = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'cetAmount'", ClearableEditText.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    // tv_detail both fills a field and triggers a method, so it is found once as a plain View,
    // then cast, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'checkFundRate'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    // The debouncing listener suppresses rapid repeat clicks, so checkFundRate is not run twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkFundRate();
      }
    });
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'buyClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyClicked();
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'selectCard'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCard();
      }
    });
    // btn_back and ll_cycle both call the same onClick(View), so the fragment has to tell them
    // apart by the passed view's id.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cycle, "method 'onClick'");
    cycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundBuyFragment target = this.target;
    // Throwing here, instead of returning quietly, makes a second unbind an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes this method one-shot even if a later step
    // fails.
    this.target = null;

    target.tvTitle = null;
    target.ivBank = null;
    target.tvBank = null;
    target.tvCardLimit = null;
    target.tvCount = null;
    target.cetAmount = null;
    target.tvRate = null;
    target.tvDetail = null;
    target.tvCycle = null;
    target.tvTip = null;
    target.btnConfirm = null;
    target.tvAgreement = null;
    target.viewLine = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep a detached fragment reachable.
    detailView.setOnClickListener(null);
    detailView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    backView.setOnClickListener(null);
    backView = null;
    cycleView.setOnClickListener(null);
    cycleView = null;
  }
}
