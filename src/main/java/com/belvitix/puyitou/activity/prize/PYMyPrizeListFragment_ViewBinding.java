/*
 * Attaches the fragment's mContent field to the view with id content when the binding is built,
 * and clears it on unbind. ButterKnife's findRequiredViewAsType throws if that view is missing or
 * has another type.
 */
package com.belvitix.puyitou.activity.prize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYMyPrizeListFragment_ViewBinding implements Unbinder {
  private PYMyPrizeListFragment target;

  @UiThread
  public PYMyPrizeListFragment_ViewBinding(PYMyPrizeListFragment target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYMyPrizeListFragment target = this.target;
    // target is nulled right after this check, so a second unbind call always throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
