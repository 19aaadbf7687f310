/*
 * Binds the three text views of one record row to a ViewHolder in PYWealthModifyRecordFragment's
 * list adapter, and clears them on unbind; a second unbind throws.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthModifyRecordFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PYWealthModifyRecordFragment.ListAdapter.ViewHolder target;

    @UiThread
    public PYWealthModifyRecordFragment$ListAdapter$ViewHolder_ViewBinding(PYWealthModifyRecordFragment.ListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // tvTitle is looked up by tv_day, the same id as the fragment's floating header, but
        // inside the row view, so each row gets its own date label.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYWealthModifyRecordFragment.ListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvRight = null;
        target.tvTitle = null;
    }
}
