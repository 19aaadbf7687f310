/*
 * Connects each bound field of PYTradeDetailFragment to its view in the inflated layout, and later
 * releases them. The constructor looks up every id in the source view and stores the result in the
 * fragment's field. unbind nulls those fields and rejects a second call.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYTradeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private PYTradeDetailFragment target;

    /**
     * Runs on the UI thread, since it reads the view hierarchy.
     */
    @UiThread
    public PYTradeDetailFragment_ViewBinding(PYTradeDetailFragment target, View source) {
        this.target = target;

        // In Butter Knife, findRequiredViewAsType throws when the id is absent or the view has the
        // wrong type, and the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'mTvSubName'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'mTvCause'", TextView.class);
        target.mIvApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'mIvApply'", ImageView.class);
        target.mIvAudit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'mIvAudit'", ImageView.class);
        // The field's declared type is plain View, so it is found without a typed cast.
        target.mProgress4 = Utils.findRequiredView(source, R.id.progress_4, "field 'mProgress4'");
        target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'mIvSuccess'", ImageView.class);
        target.mTvApplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'mTvApplyTitle'", TextView.class);
        target.mTvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'mTvApplyDate'", TextView.class);
        target.mTvAuditTitle = Utils.findRequiredViewAsType(source, R.id.tv_audit_title, "field 'mTvAuditTitle'", TextView.class);
        target.mTvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'mTvSuccessTitle'", TextView.class);
        target.mTvSuccessDate = Utils.findRequiredViewAsType(source, R.id.tv_success_date, "field 'mTvSuccessDate'", TextView.class);
        target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RelativeLayout.class);
        target.mTvFailureCause = Utils.findRequiredViewAsType(source, R.id.tv_failure_cause, "field 'mTvFailureCause'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYTradeDetailFragment target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call reaches the guard above.
        this.target = null;

        // Nulling every field lets the fragment drop its references to views that are no longer in
        // use.
        target.mTvTitle = null;
        target.mTvSubName = null;
        target.mTvAmount = null;
        target.mTvCause = null;
        target.mIvApply = null;
        target.mIvAudit = null;
        target.mProgress4 = null;
        target.mIvSuccess = null;
        target.mTvApplyTitle = null;
        target.mTvApplyDate = null;
        target.mTvAuditTitle = null;
        target.mTvSuccessTitle = null;
        target.mTvSuccessDate = null;
        target.mRvProgress = null;
        target.mTvFailureCause = null;
    }
}
