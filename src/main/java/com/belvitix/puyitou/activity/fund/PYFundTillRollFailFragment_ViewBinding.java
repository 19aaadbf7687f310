/*
 * Wires the failure fragment's three text views and three buttons. Each button gets a
 * DebouncingOnClickListener, which ignores rapid repeat clicks, and forwards to the fragment's
 * single onClick, which switches on the view id. The button views are kept in fields so that
 * unbind can remove their listeners as well as null the fragment's fields.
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

public class PYFundTillRollFailFragment_ViewBinding implements Unbinder {
  private PYFundTillRollFailFragment target;

  private View btnBackView;

  private View tvBackToTillView;

  private View tvTryAgainView;

  @UiThread
  public PYFundTillRollFailFragment_ViewBinding(final PYFundTillRollFailFragment target,
      View source) {
    this.target = target;

    target.mTvRoll = Utils.findRequiredViewAsType(source, R.id.tv_fund_roll_state, "field 'mTvRoll'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_to_till, "method 'onClick'");
    tvBackToTillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_again, "method 'onClick'");
    tvTryAgainView = view;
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
    PYFundTillRollFailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRoll = null;
    target.mTvTitle = null;
    target.mTvErrorMsg = null;

    // Clearing each listener removes the button's reference to the anonymous class, which holds
    // the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvBackToTillView.setOnClickListener(null);
    tvBackToTillView = null;
    tvTryAgainView.setOnClickListener(null);
    tvTryAgainView = null;
  }
}
