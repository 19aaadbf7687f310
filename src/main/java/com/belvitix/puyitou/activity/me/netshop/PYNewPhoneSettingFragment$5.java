/*
 * Handles a successful changePhoneNumber response for PYNewPhoneSettingFragment and carries the
 * phone number that was submitted. If the fragment is still attached, it toasts the server message
 * and saves that number through AppPrefs.setNumber. It then asks UserInfoManager to refresh the
 * user info and tells the host's listener, if any, that binding succeeded.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.util.AppPrefs;

class PYNewPhoneSettingFragment$5 extends BaseFragment.HttpErrorCallback<String> {
    final PYNewPhoneSettingFragment fragment;
    final String phone;

    PYNewPhoneSettingFragment$5(PYNewPhoneSettingFragment fragment, String phone) {
        fragment.super();
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String msg) {
        if(!this.fragment.isFragmentDetach()) {
            Toast toast = Toast.makeText(this.fragment.getActivity(), msg, 0);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            AppPrefs.setNumber(this.phone);
            UserInfoManager.getInstance().refreshUserInfo();
            // listener is null when the host activity does not implement OnPhoneBoundListener.
            if(this.fragment.listener != null) {
                this.fragment.listener.onLoginSuccess();
            }

        }
    }
}
