/*
 * Connects PYAutoAreaSelectionFragment's annotated fields to views found by id in the given root.
 * It throws through Butter Knife's Utils when a required view is missing or has the wrong type.
 * The agree button and the protocol text each get a debouncing click listener that forwards to the
 * fragment's onViewClicked. unbind reverses all of this.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYAutoAreaSelectionFragment_ViewBinding implements Unbinder {
  private PYAutoAreaSelectionFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view instance.
   */
  private View protocolView;

  private View agreeButtonView;

  @UiThread
  public PYAutoAreaSelectionFragment_ViewBinding(final PYAutoAreaSelectionFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvSelectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_selection_title, "field 'mTvSelectionTitle'", TextView.class);
    target.mRvSelectionContent = Utils.findRequiredViewAsType(source, R.id.rv_selection_content, "field 'mRvSelectionContent'", RecyclerView.class);
    // The button is looked up as a plain View first so the same reference serves both the field
    // cast and the listener registration.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'onViewClicked'");
    target.mBtnAgree = Utils.castView(view, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    agreeButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so one tap cannot open two password
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_invest_protocol, "field 'mTvAutoInvestProtocol' and method 'onViewClicked'");
    target.mTvAutoInvestProtocol = Utils.castView(view, R.id.tv_auto_invest_protocol, "field 'mTvAutoInvestProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHbDes = Utils.findRequiredViewAsType(source, R.id.tv_hb_des, "field 'mTvHbDes'", TextView.class);
    target.mScUseHb = Utils.findRequiredViewAsType(source, R.id.sc_use_hb, "field 'mScUseHb'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYAutoAreaSelectionFragment target = this.target;
    // A second unbind call fails here, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectionTitle = null;
    target.mRvSelectionContent = null;
    target.mBtnAgree = null;
    target.mTvAutoInvestProtocol = null;
    target.mTvHbDes = null;
    target.mScUseHb = null;

    // Listeners are removed after the fields are nulled; this uses the views saved at bind time,
    // not the fragment's fields.
    agreeButtonView.setOnClickListener(null);
    agreeButtonView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
