/*
 * Binds the views of a PYNetShopTotalIncomeFragment layout into the fragment's fields and clears
 * them again. The constructor looks up each view by id in the given source view and stores it on
 * the target, and fails if a view is missing. unbind nulls those fields and the held target, so it
 * may run only once per binding.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYNetShopTotalIncomeFragment_ViewBinding implements Unbinder {
    private PYNetShopTotalIncomeFragment target;

    @UiThread
    public PYNetShopTotalIncomeFragment_ViewBinding(PYNetShopTotalIncomeFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'mListView'", LoadMoreRecycleView.class);
        target.mListTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_list_title, "field 'mListTitle'", TextView.class);
        target.mViewTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'mViewTitle'");
        target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PYNetShopTotalIncomeFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        target.mListTitle = null;
        target.mViewTitle = null;
        target.mDivider = null;
    }
}
