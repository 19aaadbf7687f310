/*
 * Binds the error text and the retry button of PYBankBanFragment, and wires the button's click to
 * changeCard. unbind clears the fields, removes the click listener, and throws if called twice.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYBankBanFragment_ViewBinding implements Unbinder {
    private PYBankBanFragment target;
    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View tryAgainView;

    @UiThread
    public PYBankBanFragment_ViewBinding(final PYBankBanFragment target, View source) {
        this.target = target;

        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler; the description names both for
        // Butter Knife's missing-view error.
        view = Utils.findRequiredView(source, R.id.btn_try_again, "field 'mBtnTryAgain' and method 'changeCard'");
        target.mBtnTryAgain = Utils.castView(view, R.id.btn_try_again, "field 'mBtnTryAgain'", Button.class);
        tryAgainView = view;
        // Butter Knife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
        // cannot start the settings screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYBankBanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvError = null;
        target.mBtnTryAgain = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // back into the unbound fragment.
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
