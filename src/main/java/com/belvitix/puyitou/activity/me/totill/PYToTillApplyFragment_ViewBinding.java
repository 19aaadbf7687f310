/*
 * Binds PYToTillApplyFragment's two text views and its record button from the given root view, and
 * routes debounced clicks to onViewClicked. unbind reverses all of this and may be called only
 * once, since a second call throws.
 */
package com.belvitix.puyitou.activity.me.totill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYToTillApplyFragment_ViewBinding implements Unbinder {
  private PYToTillApplyFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View exchangeRecordView;

  @UiThread
  public PYToTillApplyFragment_ViewBinding(final PYToTillApplyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvExchangeMsg = Utils.findRequiredViewAsType(source, R.id.tv_exchange_msg, "field 'mTvExchangeMsg'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange_record, "method 'onViewClicked'");
    exchangeRecordView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps starts the record page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYToTillApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released, which makes any later unbind call fail
    // at the check above.
    this.target = null;

    target.mTvExchangeMsg = null;
    target.mTvTip = null;

    exchangeRecordView.setOnClickListener(null);
    exchangeRecordView = null;
  }
}
