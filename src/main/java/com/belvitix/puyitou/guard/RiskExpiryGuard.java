/*
 * Guards on whether the user's risk assessment end time has not yet passed: check compares today's
 * date with the end time held by UserInfoManager, and handle shows an untitled alert with a got-it
 * button. After showing it, handle reports the dialog to the GrowingIO agent through ordered type
 * probes that stop at the first match.
 */
package com.belvitix.puyitou.guard;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RiskExpiryGuard implements Guard {
    private Fragment fragment;

    public RiskExpiryGuard(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean check() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // No user info fails the check, while an empty end time passes it.
        if (userInfo == null) {
            return false;
        }

        if (TextUtils.isEmpty(userInfo.getRiskEndTime())) {
            return true;
        }

        // Plain string comparison orders dates here because yyyy-MM-dd is fixed-width and
        // zero-padded, provided the end time uses the same layout: if today's day digits exceed
        // the end time's, compareTo is positive and check returns false, while a same-day end time
        // with a time suffix makes today's string a shorter prefix, so compareTo is negative and
        // check returns true.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return today.compareTo(userInfo.getRiskEndTime()) <= 0;
    }

    @Override
    public void handle() {
        PYAlertDialog dialog = PYAlertDialog.create(fragment.getActivity(), 0, R.string.risk_out_of_date, 16, null)
                .setPositiveTextRes(R.string.got_it);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
}
