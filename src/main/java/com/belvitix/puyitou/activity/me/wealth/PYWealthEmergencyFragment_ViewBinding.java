/*
 * Connects the fragment's list view and content container fields to views found by id in the
 * fragment's root view. The fields must be bound before initViews and updateAddButtons use them.
 * Unbind sets both fields to null, and a second unbind throws because the target has already been
 * dropped.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthEmergencyFragment_ViewBinding implements Unbinder {
  private PYWealthEmergencyFragment target;

  @UiThread
  public PYWealthEmergencyFragment_ViewBinding(PYWealthEmergencyFragment target, View source) {
    this.target = target;

    target.mRcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRcvList'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYWealthEmergencyFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvList = null;
    target.llContent = null;
  }
}
