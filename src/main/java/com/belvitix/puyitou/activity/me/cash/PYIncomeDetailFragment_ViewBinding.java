/*
 * Connects PYIncomeDetailFragment's four view fields to views in a root view by id and type,
 * throwing if any view is missing or of another class, and clears them on unbind. The target
 * reference is dropped before the fields are nulled, so a second unbind throws.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

public class PYIncomeDetailFragment_ViewBinding implements Unbinder {
    private PYIncomeDetailFragment target;

    @UiThread
    public PYIncomeDetailFragment_ViewBinding(PYIncomeDetailFragment target, View source) {
        this.target = target;

        target.tvYQZSY = Utils.findRequiredViewAsType(source, R.id.tv_yqzsy, "field 'tvYQZSY'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.ivTotal = Utils.findRequiredViewAsType(source, R.id.iv_total, "field 'ivTotal'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYIncomeDetailFragment target = this.target;
        // A repeated unbind reaches this check and throws, since the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYQZSY = null;
        target.tvTotal = null;
        target.ivTotal = null;
        target.listView = null;
    }
}
