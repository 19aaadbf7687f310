/*
 * Routes clicks on four buttons (history result, ticket detail, share ticket, privilege detail) to
 * the fragment's single onClick(View), which tells them apart by the view's id.
 * DebouncingOnClickListener drops a click that comes right after another, so a double tap acts
 * once. The buttons are kept in fields so unbind can remove their listeners and drop the
 * references.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYNetShopManagerDetailFragment_ViewBinding implements Unbinder {
  private PYNetShopManagerDetailFragment target;

  private View historyButton;

  private View ticketDetailButton;

  private View shareTicketButton;

  private View privilegeDetailButton;

  @UiThread
  public PYNetShopManagerDetailFragment_ViewBinding(final PYNetShopManagerDetailFragment target, View source) {
    this.target = target;

    View view;
    // The same local variable is reused for each lookup, and every button must exist in the layout
    // or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.btn_history_result, "method 'onClick'");
    historyButton = view;
    historyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ticket_detail, "method 'onClick'");
    ticketDetailButton = view;
    ticketDetailButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_ticket, "method 'onClick'");
    shareTicketButton = view;
    shareTicketButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privilege_detail, "method 'onClick'");
    privilegeDetailButton = view;
    privilegeDetailButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws; clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener cuts the link from the view back to the fragment before the field is
    // cleared.
    historyButton.setOnClickListener(null);
    historyButton = null;
    ticketDetailButton.setOnClickListener(null);
    ticketDetailButton = null;
    shareTicketButton.setOnClickListener(null);
    shareTicketButton = null;
    privilegeDetailButton.setOnClickListener(null);
    privilegeDetailButton = null;
  }
}
