/*
 * Assigns PYProductDetailContentFragment's tvContent and tvMore from a source view through
 * ButterKnife's Utils, which throws if either required view is missing or has the wrong type;
 * unbind then nulls both fields.
 */
package com.belvitix.puyitou.activity.financing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYProductDetailContentFragment_ViewBinding implements Unbinder {
    private PYProductDetailContentFragment target;

    @UiThread
    public PYProductDetailContentFragment_ViewBinding(PYProductDetailContentFragment target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PYProductDetailContentFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvMore = null;
    }
}
