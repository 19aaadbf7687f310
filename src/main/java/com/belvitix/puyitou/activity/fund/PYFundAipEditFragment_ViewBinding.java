/*
 * Connects PYFundAipEditFragment's three view fields to the inflated layout and routes clicks on
 * the confirm button and the cycle row to its onClick through debouncing listeners. The
 * constructor fills the fields and keeps both clickable views so that unbind can later remove
 * their listeners. unbind clears every reference and may run only once.
 */
package com.belvitix.puyitou.activity.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYFundAipEditFragment_ViewBinding implements Unbinder {
  private PYFundAipEditFragment target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View btnConfirmView;

  private View llCycleView;

  @UiThread
  public PYFundAipEditFragment_ViewBinding(final PYFundAipEditFragment target, View source) {
    this.target = target;

    View view;
    target.cetAmount = Utils.findRequiredViewAsType(source, R.id.cet_amount, "field 'cetAmount'", ClearableEditText.class);
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    // Throws if the id is missing from the layout; the message names the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cycle, "method 'onClick'");
    llCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PYFundAipEditFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetAmount = null;
    target.tvCycle = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llCycleView.setOnClickListener(null);
    llCycleView = null;
  }
}
