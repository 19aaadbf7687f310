/*
 * Connects PYFundTillRollSuccessFragment to its layout. It fills the two text fields and routes
 * clicks on btn_back and tv_check_my_till to the fragment's single onClick, which tells them apart
 * by view id. The clicked views are kept privately so unbind can remove their listeners. unbind
 * clears everything and throws IllegalStateException if it is called a second time.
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

public class PYFundTillRollSuccessFragment_ViewBinding implements Unbinder {
  private PYFundTillRollSuccessFragment target;

  private View btnBackView;

  private View tvCheckMyTillView;

  @UiThread
  public PYFundTillRollSuccessFragment_ViewBinding(final PYFundTillRollSuccessFragment target,
      View source) {
    this.target = target;

    target.mTvRoll = Utils.findRequiredViewAsType(source, R.id.tv_roll_str, "field 'mTvRoll'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // These two views get no fragment field, only a listener, so the private copy is the only
    // reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the fragment's switch on getId can choose between
        // going back and opening the till screen.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_my_till, "method 'onClick'");
    tvCheckMyTillView = view;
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
    PYFundTillRollSuccessFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvRoll = null;
    target.mTvTitle = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCheckMyTillView.setOnClickListener(null);
    tvCheckMyTillView = null;
  }
}
