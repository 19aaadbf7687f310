/*
 * Guards on whether the current user has a bank card: check asks the shared UserInfoManager
 * instance, and handle shows an alert whose dismissal opens the card-binding screen with an
 * isFirst extra set to true. After showing the dialog, handle reports it to the GrowingIO agent by
 * probing platform types in a fixed order and stopping at the first match.
 */
package com.belvitix.puyitou.guard;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class BindCardGuard implements Guard {

    /**
     * Supplies both the activity context and startActivity, so handle should run only while the
     * fragment is attached to an activity.
     */
    private Fragment fragment;

    public BindCardGuard(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean check() {
        return UserInfoManager.getInstance().hasBankCard();
    }

    @Override
    public void handle() {
        // The dismiss hook doubles as the action: whenever it is consulted it launches the binding
        // screen, then returns true so the dialog may still close.
        DefaultDismissCondition condition = new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                Intent intent = new Intent(fragment.getActivity(), PYBindCardActivity.class);
                intent.putExtra("isFirst", true);
                fragment.startActivity(intent);
                return true;
            }
        };

        PYAlertDialog dialog = PYAlertDialog.create(fragment.getActivity(), 0, R.string.have_not_bind_card, 18, condition);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        // The tracked flag stops later probes once one has matched, so the dialog is reported at
        // most once.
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
