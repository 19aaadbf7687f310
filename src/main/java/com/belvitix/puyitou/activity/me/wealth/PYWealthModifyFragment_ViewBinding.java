/*
 * Wires a PYWealthModifyFragment's fields to the views found under a source view. Clicks on the
 * belong label and on the commit button both go to the fragment's single onViewClicked handler.
 * The constructor fills the fields and keeps the two clickable views. A later unbind call nulls
 * the fields and detaches the listeners, and it may run only once.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYWealthModifyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared, so a second
     * unbind throws.
     */
    private PYWealthModifyFragment target;

    /**
     * Kept only so that unbind can remove the click listener from this view.
     */
    private View viewTvBelong;
    private View viewBtnCommit;

    @UiThread
    public PYWealthModifyFragment_ViewBinding(final PYWealthModifyFragment target, View source) {
        this.target = target;

        View view;
        target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TextView.class);
        // findRequiredView throws when the id is absent, so a layout without tv_belong fails here
        // rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_belong, "field 'mTvBelong' and method 'onViewClicked'");
        target.mTvBelong = Utils.castView(view, R.id.tv_belong, "field 'mTvBelong'", TextView.class);
        viewTvBelong = view;
        // The listener is debounced, so rapid repeat taps don't each reach onViewClicked. Both
        // views share this handler, which must tell them apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'mTvYuan'", TextView.class);
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
        target.mTvPs = Utils.findRequiredViewAsType(source, R.id.tv_ps, "field 'mTvPs'", TextView.class);
        target.mEtPs = Utils.findRequiredViewAsType(source, R.id.et_ps, "field 'mEtPs'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
        target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYWealthModifyFragment target = this.target;
        // Unbinding twice is treated as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvClassify = null;
        target.mTvBelong = null;
        target.mTvAmount = null;
        target.mTvYuan = null;
        target.mEtAmount = null;
        target.mTvPs = null;
        target.mEtPs = null;
        target.mBtnCommit = null;

        // The listeners are removed after the fields are nulled; both views are still non-null
        // here because the constructor always sets them.
        viewTvBelong.setOnClickListener(null);
        viewTvBelong = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
