/*
 * Binds the fragment's two view fields from the inflated layout and clears them again. The
 * constructor looks up lrv_list and tv_day inside source and assigns them to listView and tvTitle.
 * unbind nulls both fields and the stored target, so a second unbind throws IllegalStateException.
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

public class PYNetShopPSDetailFragment_ViewBinding implements Unbinder {
    private PYNetShopPSDetailFragment target;

    @UiThread
    public PYNetShopPSDetailFragment_ViewBinding(PYNetShopPSDetailFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'listView'", LoadMoreRecycleView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYNetShopPSDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listView = null;
        target.tvTitle = null;
    }
}
