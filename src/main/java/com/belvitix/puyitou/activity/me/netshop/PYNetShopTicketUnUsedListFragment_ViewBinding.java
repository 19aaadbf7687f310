/*
 * Connects the unused-ticket fragment's pull-to-refresh list to the view with id rv_content under
 * the source view, and clears it on unbind. The lookup fails if that view is missing or has
 * another type.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

/**
 * 未使用的代金券
 */

public class PYNetShopTicketUnUsedListFragment_ViewBinding implements Unbinder {
  private PYNetShopTicketUnUsedListFragment target;

  @UiThread
  public PYNetShopTicketUnUsedListFragment_ViewBinding(PYNetShopTicketUnUsedListFragment target,
      View source) {
    this.target = target;

    target.mRvContent =
        Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PYNetShopTicketUnUsedListFragment target = this.target;
    // The first unbind nulls target, so any repeat call ends here rather than clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
