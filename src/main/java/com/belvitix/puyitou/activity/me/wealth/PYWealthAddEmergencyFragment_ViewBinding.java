/*
 * Binds the views of PYWealthAddEmergencyFragment's layout into its fields by id, and releases
 * them in unbind. One DebouncingOnClickListener is shared by the four clickable views. Each of
 * those views is also kept in a field of its own, so that unbind can detach the listener after
 * clearing the target's fields. The constructor is meant for the UI thread. unbind works once, and
 * a second call throws.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

/**
 * Wires PYWealthAddEmergencyFragment's views and sends clicks on tv_delete, btn_next, rl_relation
 * and ll_province to onViewClicked, which tells them apart by the view passed in.
 */
public class PYWealthAddEmergencyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null here is how a repeated unbind is detected.
     */
    private PYWealthAddEmergencyFragment target;

    /**
     * Held only so that unbind can remove the click listener from these four views.
     */
    private View viewBtnNext;
    private View viewLlProvince;
    private View viewRlRelation;
    private View viewTvDelete;

    @UiThread
    public PYWealthAddEmergencyFragment_ViewBinding(final PYWealthAddEmergencyFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run. A fast double tap therefore reaches onViewClicked once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // findRequiredViewAsType throws IllegalStateException, quoting the description string,
        // when the id is missing from the layout or the view has another type.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTvRelationSe = Utils.findRequiredViewAsType(source, R.id.tv_relation_se, "field 'mTvRelationSe'", TextView.class);
        target.mEtCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'mEtCard'", EditText.class);
        // Found and cast in two steps, because the raw view is also kept in viewBtnNext and given
        // the listener. The same pattern repeats for ll_province, rl_relation and tv_delete.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(click);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
        target.mLlInputCard = Utils.findRequiredViewAsType(source, R.id.ll_input_card, "field 'mLlInputCard'", LinearLayout.class);
        target.mEtProvince = Utils.findRequiredViewAsType(source, R.id.et_province, "field 'mEtProvince'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_province, "field 'mLlProvince' and method 'onViewClicked'");
        target.mLlProvince = Utils.castView(view, R.id.ll_province, "field 'mLlProvince'", RelativeLayout.class);
        viewLlProvince = view;
        view.setOnClickListener(click);
        target.mRlInputName = Utils.findRequiredViewAsType(source, R.id.rl_input_name, "field 'mRlInputName'", RelativeLayout.class);
        target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_relation, "field 'mRlRelation' and method 'onViewClicked'");
        target.mRlRelation = Utils.castView(view, R.id.rl_relation, "field 'mRlRelation'", RelativeLayout.class);
        viewRlRelation = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(click);
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYWealthAddEmergencyFragment target = this.target;
        // A second unbind throws here instead of failing on the view fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding counts as released even before the field resets finish.
        this.target = null;

        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvRelationSe = null;
        target.mEtCard = null;
        target.mBtnNext = null;
        target.mTvName = null;
        target.mTvRelation = null;
        target.mLlInputCard = null;
        target.mEtProvince = null;
        target.mLlProvince = null;
        target.mRlInputName = null;
        target.mLlPhone = null;
        target.mRlRelation = null;
        target.mTvDelete = null;
        target.mTvProvince = null;

        // Removing each listener means the views no longer hold the listener, whose click handler
        // refers to the fragment.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewLlProvince.setOnClickListener(null);
        viewLlProvince = null;
        viewRlRelation.setOnClickListener(null);
        viewRlRelation = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
    }
}
