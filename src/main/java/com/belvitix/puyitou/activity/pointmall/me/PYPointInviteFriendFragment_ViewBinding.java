/*
 * Butter Knife view binding for the invite-friend fragment: the constructor assigns the rv_content
 * view to the fragment's mRvContent, and unbind clears it. The binding must be built before
 * initViews touches the list.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

public class PYPointInviteFriendFragment_ViewBinding implements Unbinder {
    private PYPointInviteFriendFragment target;

    @UiThread
    public PYPointInviteFriendFragment_ViewBinding(PYPointInviteFriendFragment target, View source) {
        this.target = target;

        // Throws if rv_content is missing or is not a PYPullRecyclerView.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", PYPullRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYPointInviteFriendFragment target = this.target;
        // A second unbind fails fast, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContent = null;
    }
}
