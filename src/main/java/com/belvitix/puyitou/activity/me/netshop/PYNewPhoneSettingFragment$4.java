/*
 * Handles a successful checkPhoneRegistered response for PYNewPhoneSettingFragment. If the
 * fragment is still attached, it shows the returned string as a short toast and starts the
 * fragment's SMS-code countdown.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.puyitou.activity.base.BaseFragment;

class PYNewPhoneSettingFragment$4 extends BaseFragment.HttpErrorCallback<String> {
    final PYNewPhoneSettingFragment fragment;

    PYNewPhoneSettingFragment$4(PYNewPhoneSettingFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String phoneCode) {
        // The reply can arrive after the fragment has detached, when getActivity() has no activity
        // to show the toast in.
        if(!this.fragment.isFragmentDetach()) {
            Toast toast = Toast.makeText(this.fragment.getActivity(), phoneCode, 0);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            this.fragment.startCountDown();
        }

    }
}
