/*
 * Connects the used-ticket fragment's pull-to-refresh list to the rv_content view under the source
 * view and clears it on unbind. The lookup fails if that view is missing or has another type.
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
 * 已使用的代金券
 */

public class PYNetShopTicketUsedListFragment_ViewBinding implements Unbinder {
  private PYNetShopTicketUsedListFragment target;

  @UiThread public PYNetShopTicketUsedListFragment_ViewBinding(
      PYNetShopTicketUsedListFragment target, View source) {
    this.target = target;

    target.mRvContent =
        Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    PYNetShopTicketUsedListFragment target = this.target;
    // After the first unbind clears target, any further call ends here instead of nulling the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
