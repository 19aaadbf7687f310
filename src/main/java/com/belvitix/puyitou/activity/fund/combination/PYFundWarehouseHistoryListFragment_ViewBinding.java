/*
 * Binds the warehouse-history fragment's mRvContent field to the rv_warehouse_content view and
 * releases it on unbind, following the same pattern as the combination list binding.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYFundWarehouseHistoryListFragment_ViewBinding implements Unbinder {
    private PYFundWarehouseHistoryListFragment target;

    @UiThread
    public PYFundWarehouseHistoryListFragment_ViewBinding(PYFundWarehouseHistoryListFragment target, View source) {
        this.target = target;

        // The lookup throws when the view is absent or is not a PYPullRecyclerView, naming the
        // field in the message.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_warehouse_content, "field 'mRvContent'", PYPullRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        PYFundWarehouseHistoryListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
    }
}
