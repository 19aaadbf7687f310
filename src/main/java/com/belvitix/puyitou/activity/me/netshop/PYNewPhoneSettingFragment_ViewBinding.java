/*
 * Binds PYNewPhoneSettingFragment's phone field, SMS-code field, phone-code view and submit button
 * from the source view. It routes submit clicks to the fragment's onClick through a
 * DebouncingOnClickListener. unbind clears those fields, removes the click listener from the kept
 * submit view and drops the target, and a second unbind throws.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYNewPhoneSettingFragment_ViewBinding implements Unbinder {
    private PYNewPhoneSettingFragment target;

    private View submitView;

    @UiThread
    public PYNewPhoneSettingFragment_ViewBinding(PYNewPhoneSettingFragment target, View source) {
        this.target = target;

        target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearableEditText.class);
        target.cetSmsCode = Utils.findRequiredViewAsType(source, R.id.cet_sms_code, "field 'cetSmsCode'", ClearableEditText.class);
        target.getPhoneCodeView = Utils.findRequiredViewAsType(source, R.id.get_phone_code, "field 'getPhoneCodeView'", GetPhoneCodeView.class);
        View view;
        // One lookup serves both the btnSubmit field and the click handler, so the description
        // used in the missing-view error names both.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Kept so unbind can still remove the click listener after the fragment's btnSubmit field
        // is nulled.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PYNewPhoneSettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cetPhone = null;
        target.cetSmsCode = null;
        target.getPhoneCodeView = null;
        target.btnSubmit = null;

        // Removing the listener stops a late click from calling onClick on a fragment whose bound
        // fields are already null.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
