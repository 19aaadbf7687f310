/*
 * Connects the two entry containers of the wealth home page to the fragment's onClick. The
 * containers are found by id in the root view, and ButterKnife's DebouncingOnClickListener drops
 * taps that come in quick succession. Both views are kept so unbind can remove their listeners,
 * and a second unbind throws.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthHomeFragment_ViewBinding implements Unbinder {
  private PYWealthHomeFragment target;

  /**
   * Kept only so unbind can detach this container's listener.
   */
  private View assetsView;

  /**
   * Kept only so unbind can detach this container's listener.
   */
  private View emergencyPeopleView;

  @UiThread
  public PYWealthHomeFragment_ViewBinding(final PYWealthHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_assets, "method 'onClick'");
    assetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view through, so onClick can choose the action by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emergency_people, "method 'onClick'");
    emergencyPeopleView = view;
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
    // A null target means bindings were already cleared, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping references to the fragment after unbind.
    assetsView.setOnClickListener(null);
    assetsView = null;
    emergencyPeopleView.setOnClickListener(null);
    emergencyPeopleView = null;
  }
}
