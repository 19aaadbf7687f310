/*
 * Connects the failure fragment's error text and its two buttons to the layout and removes those
 * connections again. The constructor finds each required view by id and casts it into the
 * fragment's fields. It also gives the try-again and my-fund buttons debounced listeners that call
 * back() and goToMyfund(). unbind nulls every field and detaches both listeners.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYFundCombBuyFailedFragment_ViewBinding implements Unbinder {
    private PYFundCombBuyFailedFragment target;

    private View tryAgainView;
    private View myFundView;

    @UiThread
    public PYFundCombBuyFailedFragment_ViewBinding(final PYFundCombBuyFailedFragment target, View source) {
        this.target = target;

        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
        // The button view is held in a field so that unbind can remove its listener; the quoted
        // description is used by the helper when the view is missing.
        tryAgainView = Utils.findRequiredView(source, R.id.btn_try_again, "field 'mBtnTryAgain' and method 'back'");
        target.mBtnTryAgain = Utils.castView(tryAgainView, R.id.btn_try_again, "field 'mBtnTryAgain'", Button.class);
        // DebouncingOnClickListener filters repeated taps, so a fast double tap does not navigate
        // back twice.
        tryAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        myFundView = Utils.findRequiredView(source, R.id.btn_myfund, "field 'mBtnMyfund' and method 'goToMyfund'");
        target.mBtnMyfund = Utils.castView(myFundView, R.id.btn_myfund, "field 'mBtnMyfund'", Button.class);
        // A double tap here is also filtered, so the fund screen is not opened twice and the event
        // is not posted twice.
        myFundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMyfund();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYFundCombBuyFailedFragment target = this.target;
        // The target is cleared before anything else, so calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvError = null;
        target.mBtnTryAgain = null;
        target.mBtnMyfund = null;

        // Removing the listeners stops later clicks from reaching the fragment after its fields
        // have been nulled.
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
        myFundView.setOnClickListener(null);
        myFundView = null;
    }
}
