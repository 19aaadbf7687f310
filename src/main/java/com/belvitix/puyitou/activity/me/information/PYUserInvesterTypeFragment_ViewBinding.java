/*
 * Binds the investor type fragment's four views from an inflated layout and routes its two buttons
 * to the fragment's click methods, then undoes all of it in unbind. The constructor writes
 * straight into the fragment's fields, so those fields must keep their names and must not be
 * private. The two button views are also kept here, so that unbind can detach their listeners.
 * unbind works once: it clears target first, so a second call throws IllegalStateException.
 */
package com.belvitix.puyitou.activity.me.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;

public class PYUserInvesterTypeFragment_ViewBinding implements Unbinder {

    private PYUserInvesterTypeFragment target;

    private View btnBackView;
    private View btnImproveView;

    @UiThread
    public PYUserInvesterTypeFragment_ViewBinding(final PYUserInvesterTypeFragment target, View source){
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mTvInvesterCertify = Utils.findRequiredViewAsType(source, R.id.tv_invester_certify, "field 'mTvInvesterCertify'", TextView.class);
        target.mInvestDesc = Utils.findRequiredViewAsType(source, R.id.invest_desc, "field 'mInvestDesc'", TextView.class);

        // One lookup serves both the field and the click method, so the error description names
        // both.
        View btnBack = Utils.findRequiredView(source, R.id.btn_back_to_fund, "field 'mBtnBackToFund' and method 'fin'");
        target.mBtnBackToFund = Utils.castView(btnBack, R.id.btn_back_to_fund, "field 'mBtnBackToFund'", Button.class);
        btnBackView = btnBack;
        // A debouncing listener drops a click that arrives in quick succession after another, so a
        // double tap does not run fin twice.
        btnBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fin();
            }
        });

        View btnImprove = Utils.findRequiredView(source, R.id.btn_apply_to_improve, "field 'mBtnImprove' and method 'toImprove'");
        target.mBtnImprove = Utils.castView(btnImprove, R.id.btn_apply_to_improve, "field 'mBtnImprove'", Button.class);
        btnImproveView = btnImprove;
        btnImprove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toImprove();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets target be cleared before the fields, and a null target shows that
        // unbind has already run.
        PYUserInvesterTypeFragment _target = target;
        if(_target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        _target.mTvInvesterCertify = null;
        _target.mInvestDesc = null;
        _target.mBtnBackToFund = null;
        _target.mBtnImprove = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the fragment, reachable.
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        btnImproveView.setOnClickListener(null);
        btnImproveView = null;
    }
}
