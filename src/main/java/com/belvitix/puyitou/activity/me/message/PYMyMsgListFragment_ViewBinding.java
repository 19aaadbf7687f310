/*
 * Binds the pull-to-refresh frame and the load-more recycler view into the message list fragment's
 * fields. No listeners are set here, because the fragment wires refresh and paging itself in
 * initViews. unbind clears both fields and works once; a second call throws IllegalStateException
 * because target is cleared first.
 */
package com.belvitix.puyitou.activity.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PYMyMsgListFragment_ViewBinding implements Unbinder {

    private PYMyMsgListFragment target;

    @UiThread
    public PYMyMsgListFragment_ViewBinding(PYMyMsgListFragment target, View source){
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given type.
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_my_msg, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_msg, "field 'mRecyclerView'", LoadMoreRecycleView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PYMyMsgListFragment _target = target;
        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields lets a repeated unbind be detected.
        target = null;

        _target.mPtrFrame = null;
        _target.mRecyclerView = null;
    }
}
