/*
 * Butter Knife view binding for the mission fragment. The constructor assigns the rv_content
 * RecyclerView to the fragment's mRvContent, and unbind clears it.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYPointMissionFragment_ViewBinding implements Unbinder {
  private PYPointMissionFragment target;

  @UiThread
  public PYPointMissionFragment_ViewBinding(PYPointMissionFragment target, View source) {
    this.target = target;

    // Throws if rv_content is missing or is not a RecyclerView, so the fragment never sees a null
    // list.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYPointMissionFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
