/*
 * Connects the ticket detail activity to its layout: it looks up the back button, both tab buttons
 * and the fragment container, and makes the back button call the activity's finish. unbind clears
 * those fields and detaches the click listener.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopTicketMoreDetailActivity_ViewBinding implements Unbinder {
  private PYNetShopTicketMoreDetailActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View viewBtnBack;

  @UiThread
  public PYNetShopTicketMoreDetailActivity_ViewBinding(final PYNetShopTicketMoreDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both so the
    // error message is clear if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'finish'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageButton.class);
    viewBtnBack = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a quick double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    target.mBtnTabUsed = Utils.findRequiredViewAsType(source, R.id.btn_tab_used, "field 'mBtnTabUsed'", Button.class);
    target.mBtnTabUnused = Utils.findRequiredViewAsType(source, R.id.btn_tab_unused, "field 'mBtnTabUnused'", Button.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopTicketMoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnTabUsed = null;
    target.mBtnTabUnused = null;
    target.mContainer = null;

    // Removing the listener drops the anonymous class's reference to target, which the view would
    // otherwise keep after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
