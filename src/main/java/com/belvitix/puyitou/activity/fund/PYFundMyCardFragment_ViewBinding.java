/*
 * Connects a PYFundMyCardFragment to its layout. The constructor fills rvList and tvAddCardTip and
 * routes taps on the add button to addCardBtnClicked, and unbind clears these again.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundMyCardFragment_ViewBinding implements Unbinder {
  private PYFundMyCardFragment target;

  /**
   * Kept so that unbind can remove the listener from the same button.
   */
  private View addCardButton;

  @UiThread
  public PYFundMyCardFragment_ViewBinding(final PYFundMyCardFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvAddCardTip = Utils.findRequiredViewAsType(source, R.id.tv_add_card_tip, "field 'tvAddCardTip'", TextView.class);
    addCardButton = Utils.findRequiredView(source, R.id.btn_add, "method 'addCardBtnClicked'");
    // Repeated taps in quick succession are dropped, so a double tap does not open the add-card
    // screen twice.
    addCardButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCardBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundMyCardFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvAddCardTip = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the fragment.
    addCardButton.setOnClickListener(null);
    addCardButton = null;
  }
}
