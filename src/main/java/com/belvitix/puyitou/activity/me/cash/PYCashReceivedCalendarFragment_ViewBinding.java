/*
 * Connects PYCashReceivedCalendarFragment's seven view fields to views found in a root view, and
 * clears them again on unbind. The constructor looks up each field by id and type through
 * findRequiredViewAsType, which throws if a view is missing or of another class, so the layout
 * must contain all seven ids. unbind sets every field back to null, and it drops the target
 * reference first so that a second unbind fails.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.MonthView;

public class PYCashReceivedCalendarFragment_ViewBinding implements Unbinder {
    private PYCashReceivedCalendarFragment target;

    @UiThread
    public PYCashReceivedCalendarFragment_ViewBinding(PYCashReceivedCalendarFragment target, View source) {
        this.target = target;

        target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", MonthView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'listView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvYSHK = Utils.findRequiredViewAsType(source, R.id.tv_yshk, "field 'tvYSHK'", TextView.class);
        target.tvDSHK = Utils.findRequiredViewAsType(source, R.id.tv_dshk, "field 'tvDSHK'", TextView.class);
        target.tvPrivMonth = Utils.findRequiredViewAsType(source, R.id.tv_priv_month, "field 'tvPrivMonth'", TextView.class);
        target.tvNextMonth = Utils.findRequiredViewAsType(source, R.id.tv_next_month, "field 'tvNextMonth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYCashReceivedCalendarFragment target = this.target;
        // Clearing target before the fields makes any later unbind throw IllegalStateException
        // instead of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.monthView = null;
        target.listView = null;
        target.tvTitle = null;
        target.tvYSHK = null;
        target.tvDSHK = null;
        target.tvPrivMonth = null;
        target.tvNextMonth = null;
    }
}
