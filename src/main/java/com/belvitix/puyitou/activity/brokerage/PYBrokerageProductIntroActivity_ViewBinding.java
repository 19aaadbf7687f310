/*
 * Attaches the activity's RecyclerView field to the rv_content view of its layout, and clears it
 * again on unbind. unbind works once per instance.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBrokerageProductIntroActivity_ViewBinding implements Unbinder {
  private PYBrokerageProductIntroActivity target;

  @UiThread
  public PYBrokerageProductIntroActivity_ViewBinding(PYBrokerageProductIntroActivity target,
      View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYBrokerageProductIntroActivity target = this.target;
    // The target is nulled before its field is cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
