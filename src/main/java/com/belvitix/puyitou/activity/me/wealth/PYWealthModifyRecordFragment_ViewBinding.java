/*
 * Binds PYWealthModifyRecordFragment's pull-to-refresh frame, load-more list and floating date
 * label from its root view. A missing id makes the lookup fail at bind time. unbind nulls the
 * three fields and throws if it is called again.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYWealthModifyRecordFragment_ViewBinding implements Unbinder {
    private PYWealthModifyRecordFragment target;

    @UiThread
    public PYWealthModifyRecordFragment_ViewBinding(PYWealthModifyRecordFragment target, View source) {
        this.target = target;

        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.lrv_list, "field 'rcvList'", LoadMoreRecycleView.class);
        // Here tv_day resolves within the fragment's layout, whereas the row holders bind the same
        // id inside each row.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYWealthModifyRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrFrame = null;
        target.rcvList = null;
        target.tvTitle = null;
    }
}
