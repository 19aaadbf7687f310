/*
 * Guards on whether the user has a fund risk level recorded: check reads the user info from
 * UserInfoManager, and handle shows a titled warning alert with a got-it button and no dismiss
 * condition. The shown dialog is then reported to the GrowingIO agent through ordered type probes
 * that stop at the first match.
 */
package com.belvitix.puyitou.guard;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v4.app.Fragment;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

public class NewRiskGuard implements Guard {
    private Fragment fragment;

    public NewRiskGuard(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean check() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        // Missing user info yields false before the risk is read; otherwise only a positive risk
        // passes, so a risk of 0 or -1 also yields false.
        return userInfo != null && userInfo.getFundRisk() > 0;
    }

    @Override
    public void handle() {
        PYAlertDialog dialog = PYAlertDialog.create(fragment.getActivity(), R.string.warm_tips, R.string.warn_user_new_risk, 16, null)
                .setPositiveTextRes(R.string.got_it);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        // Later probes run only while tracked is false, so the dialog is reported at most once.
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
