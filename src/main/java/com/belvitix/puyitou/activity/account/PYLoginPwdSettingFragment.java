/*
 * Lets the user change the login password. Three password fields with visibility toggles feed one
 * shared watcher, which enables submit only when all of them are filled. submit runs the length,
 * match and rule checks before sending the old and new passwords to the server. On success the new
 * password is stored in AppPrefs and the host is told so it can close; the host is found in
 * onAttach through OnPasswordSetListener. The listener is cleared in onDetach, and the network
 * callback also checks isFragmentDetach, so a late response does nothing once the fragment is
 * detached.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class PYLoginPwdSettingFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.cet_old_pwd) ClearableEditText cetOldPwd;
    @BindView(R.id.cet_new_pwd) ClearableEditText cetNewPwd;
    @BindView(R.id.cet_confirm_pwd) ClearableEditText cetConfirm;
    @BindView(R.id.btn_submit) Button btnSubmit;

    public interface OnPasswordSetListener {
        void onLoginSuccess();
    }

    /**
     * Set only when the host activity implements the interface and null otherwise, so every use
     * checks it first.
     */
    OnPasswordSetListener listener;

    public static PYLoginPwdSettingFragment newInstance() {
        return new PYLoginPwdSettingFragment();
    }
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnPasswordSetListener) {
            listener = (OnPasswordSetListener) getActivity();
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_pwd_setting;
    }

    @Override
    protected void initViews() {
        btnSubmit.setOnClickListener(this);
        cetOldPwd.addCustomView(
            ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetOldPwd.getEditText()));
        cetNewPwd.addCustomView(
            ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetNewPwd.getEditText()));
        cetConfirm.addCustomView(
            ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetConfirm.getEditText()));
        cetOldPwd.addTextWatcher(passwordWatcher);
        cetNewPwd.addTextWatcher(passwordWatcher);
        cetConfirm.addTextWatcher(passwordWatcher);
    }

    /**
     * One watcher is shared by all three fields, so each edit re-evaluates the whole form rather
     * than only the field that changed.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void afterTextChanged(Editable s) {
            btnSubmit.setEnabled(isInputValid());
        }
    };

    /**
     * Only checks that each field has content. Length, equality and character rules are left to
     * submit so the user gets a specific message for each.
     */
    private boolean isInputValid() {
        return cetOldPwd.isFilled() &&
            cetNewPwd.isFilled() &&
            cetConfirm.isFilled();
    }

    @OnClick(R.id.btn_submit) @Override @Instrumented public void onClick(View v)  {
        VdsAgent.onClick(this, v);
        // The id check limits this general View.OnClickListener to the submit button.
        if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    private boolean checkPasswordsMatch() {
        // Compares the two strings exactly, so a trailing space in only one field makes them
        // differ.
        if (cetNewPwd.getText().equals(cetConfirm.getText())) {
            return true;
        } else {
            Toast toast = Toast.makeText(getActivity(), R.string.confirm_pwd_no_equal, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return false;
        }
    }

    /**
     * Accepts a new password of 6 to 16 characters inclusive: 5 fails, 6 and 16 pass, 17 fails. On
     * failure it shows an alert and returns false at once. The dialog does not block, so submit
     * stops here and the user submits again after fixing the input.
     */
    private boolean checkPasswordLength() {
        if (cetNewPwd.getText().length() >= 6 && cetNewPwd.getText().length() <= 16) {
            return true;
        }
        PYAlertDialog dialog = PYAlertDialog.create(getActivity(), 0, R.string.pwd_length_not_fit,
            16, new DefaultDismissCondition() {
                // Runs when the user dismisses the alert. Both new-password fields are emptied and
                // focus goes back to the new-password field, then returning true lets the dialog
                // close.
                @Override public boolean isDismissAllowed() {
                    cetNewPwd.setText("");
                    cetConfirm.setText("");
                    cetNewPwd.requestEditFocus();
                    return true;
                }
            });
        dialog.show();
        // Report the shown dialog to GrowingIO under the first matching type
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
        return false;
    }

    private void submit() {
        // The order sets which message the user sees. A wrong length is reported before a
        // mismatch, and the character rule in StringUtils.isValidPassword is checked last, only
        // after both earlier checks pass.
        if (!checkPasswordLength()) {
            return;
        }
        if (!checkPasswordsMatch()) {
            return;
        }
        final String newPassword = cetNewPwd.getText();
        if (!StringUtils.isValidPassword(newPassword)) {
            Toast toast = Toast.makeText(getActivity(), R.string.password_rule, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return;
        }
        // Read after validation, so the request sends the old password as typed at that moment.
        final String oldPassword = cetOldPwd.getText();
        HttpErrorCallback<String> callback = new HttpErrorCallback<String>() {
            @Override public void onSuccess(String result) {
                // The response can arrive after the fragment is detached, and in that case nothing
                // is shown or saved.
                if (!isFragmentDetach()) {
                    // The toast shows the server's result string, not a local resource.
                    Toast toast = Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                    // The same new password is written through both setters, so the stored values
                    // match what the server now holds.
                    AppPrefs.setPassword(newPassword);
                    AppPrefs.setClearPassword(newPassword);
                    // Notifying the host ends the flow; PYLoginPwdSettingActivity responds by
                    // returning RESULT_OK and finishing.
                    if (listener != null) {
                        listener.onLoginSuccess();
                    }
                }
            }
        };
        addRequest(RequestFactory.getInstance().changePassword(oldPassword, newPassword, callback), true);
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "登录密码设置";
    }
}
