/*
 * Lets the user choose and confirm a trade password, checks the two fields live as they are typed
 * and again on submit, then sends the password to the server. One text watcher is shared by both
 * fields. It recolors the tip texts and enables the submit button only when validateInputs passes
 * and both fields report filled. With no phone number, submit goes through verifyTradePassword;
 * otherwise it goes through bindPhone with the phone and code from the arguments. On success the
 * user info is reloaded, and when that request completes the hosting activity, if it implements
 * TradePwdSetListener, receives the entered password.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class PYTradeSetPwdFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Without arguments phoneNumber stays null, so submitPwd takes the verifyTradePassword branch.
     */
    public static PYTradeSetPwdFragment newInstance() {
        return new PYTradeSetPwdFragment();
    }

    /**
     * Read from the arguments in onAttach; a null or empty phone number selects
     * verifyTradePassword on submit, and a non-empty one selects bindPhone.
     */
    private String phoneNumber;
    private String verifyCode;
    /**
     * Plain login password loaded from AppPrefs in onAttach; it is only compared with the new
     * password while one of the two fields is still empty.
     */
    private String loginPwd;

    /**
     * The keys "phone" and "code" must match the ones read back in onAttach.
     */
    public static PYTradeSetPwdFragment newInstance(String phoneNumber, String verifyCode) {
        PYTradeSetPwdFragment fragment = new PYTradeSetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phoneNumber);
        bundle.putString("code", verifyCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.cet_pwd)
    ClearableEditText cetPwd;
    @BindView(R.id.cet_confirm_pwd)
    ClearableEditText cetConfirm;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_trade_pwd_type_tips)
    TextView tvTradePwdTips;
    @BindView(R.id.tv_trade_pwd_error_tips)
    TextView tvTradePwdEqualCheckTips;

    /**
     * Shared by both fields, so editing either one re-runs the check of the whole pair.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // validateInputs always runs first, so the tips update even while a field is unfilled;
            // the button needs both its result and isFilled from both fields.
            boolean pwdLenValid = validateInputs();
            btnSubmit.setEnabled(pwdLenValid && isInputValid());
        }
    };

    /**
     * Returns whether the pair is acceptable and updates the tips as a side effect, in three
     * cases. Both fields empty resets the tips and fails. Exactly one non-empty checks only the
     * password against the rule and the login password. Both non-empty checks only that they
     * match. For example, a valid "abc123" with an empty confirm field returns true, but the
     * button stays disabled through isInputValid.
     */
    private boolean validateInputs() {
        LogHelper.log(16, TAG, "监听输入");
        String pwd = cetPwd.getText();
        String confirm = cetConfirm.getText();
        if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(confirm)) {
            showNormalTips();
            return false;
        }
        boolean fullInput = StringUtils.isNotEmpty(pwd) && StringUtils.isNotEmpty(confirm);
        if (!fullInput) {
            // A rule failure turns the tip red but keeps its text, unlike the login-password case
            // below, which swaps in a specific message.
            if (!StringUtils.isValidPassword(pwd)) {
                tvTradePwdTips.setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                cetPwd.getEditText().setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                return false;
            }
            if (StringUtils.isNotEmpty(loginPwd) && TextUtils.equals(pwd, loginPwd)) {
                tvTradePwdTips.setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                tvTradePwdTips.setText(R.string.trade_pwd_equal_login_pwd_error_tips);
                cetPwd.getEditText().setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                return false;
            }
            showNormalTips();
        } else if (!TextUtils.equals(pwd, confirm)) {
            ViewVisibilityUtil.setVisibility(View.VISIBLE, tvTradePwdEqualCheckTips);
            cetConfirm.getEditText().setTextColor(ToastUtil.getColor(R.color.colorTextRed));
            return false;
        } else {
            showNormalTips();
        }

        return true;
    }

    /**
     * Restores the blue default tip and black input text, undoing any red state left by
     * validateInputs.
     */
    private void showNormalTips() {
        ViewVisibilityUtil.setVisibility(View.GONE, tvTradePwdEqualCheckTips);
        tvTradePwdTips.setTextColor(ToastUtil.getColor(R.color.colorBlue));
        tvTradePwdTips.setText(R.string.trade_pwd_setting_pwd_tips);
        cetPwd.getEditText().setTextColor(Color.BLACK);
        cetConfirm.getEditText().setTextColor(Color.BLACK);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional; if the activity does not implement it, success only refreshes
        // the user info.
        if (getActivity() instanceof TradePwdSetListener) {
            pwdSetListener = (TradePwdSetListener) getActivity();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneNumber = bundle.getString("phone");
            verifyCode = bundle.getString("code");
        }
        //获取登录密码明文，用于比较
        loginPwd = AppPrefs.getClearPassword();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the user-info completion, which checks for null, does not call into an
        // activity the fragment has left.
        pwdSetListener = null;
    }

    @Override
    protected String getPageName() {
        return "设置交易密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trans_pwd_setting;
    }

    /**
     * Nothing is loaded on open; requests are only made from submitPwd.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        btnSubmit.setOnClickListener(this);

        cetPwd.addCustomView(
                ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetPwd.getEditText())
        );
        cetConfirm.addCustomView(
                ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetConfirm.getEditText())
        );

        cetPwd.addTextWatcher(pwdWatcher);
        cetConfirm.addTextWatcher(pwdWatcher);
    }

    /**
     * Relies on ClearableEditText.isFilled and is combined with validateInputs to enable the
     * button.
     */
    private boolean isInputValid() {
        return cetPwd.isFilled() && cetConfirm.isFilled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the callback; its handlers also return early through isFragmentDetach when a
        // response arrives after detach.
        requestCallback = null;
    }

    private TradePwdSetListener pwdSetListener;

    @Override
    @OnClick(R.id.btn_submit)
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO analytics agent before handling it.
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.btn_submit) {
            submitPwd();
        }
    }

    /**
     * Compares the two fields exactly and shows a short toast when they differ; the toast is also
     * passed to the analytics agent when the agent matches the Toast class.
     */
    private boolean isPwdEqual() {
        boolean equal = cetPwd.getText().equals(cetConfirm.getText());
        if (!equal) {
            Toast toast = Toast.makeText(getActivity(), R.string.confirm_pwd_no_equal, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
        }
        return equal;
    }

    /**
     * Accepts 6 to 16 characters inclusive, so 5 fails and 16 passes. On failure it shows an alert
     * whose dismiss condition clears both fields, refocuses the password field and always allows
     * dismissal, then returns false.
     */
    private boolean checkPwdLength() {
        if (cetPwd.getText().length() >= 6 && cetPwd.getText().length() <= 16) {
            return true;
        } else {
            PYAlertDialog dialog = PYAlertDialog.create(getActivity(), 0, R.string.pwd_length_not_fit, 16,
                    new DefaultDismissCondition() {
                        @Override
                        public boolean isDismissAllowed() {
                            cetPwd.setText("");
                            cetConfirm.setText("");
                            cetPwd.requestEditFocus();
                            return true;
                        }
                    }
            );
            dialog.show();
            // GrowingIO tracking of the shown dialog
            boolean tracked = false;
            // Each check reports the dialog to the analytics agent under a different type; the
            // tracked flag stops at the first match.
            if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                    "android/app/Dialog")) {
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
    }

    /**
     * Checks run in the order length, equality, then rule. Each failure shows its own message and
     * stops, so only the first problem is reported.
     */
    private void submitPwd() {
        if (!checkPwdLength()) return;
        if (!isPwdEqual()) return;
        String pwd = cetPwd.getText();
        if (!StringUtils.isValidPassword(pwd)) {
            Toast toast = Toast.makeText(getActivity(), R.string.password_rule, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return;
        }
        // Both branches share requestCallback, so success and failure are handled the same way
        // whichever endpoint is called.
        addRequest(TextUtils.isEmpty(phoneNumber) ?
                RequestFactory.getInstance().verifyTradePassword(pwd, requestCallback) :
                RequestFactory.getInstance().bindPhone(pwd, phoneNumber, verifyCode, requestCallback), true);
    }

    /**
     * Sets login state 4 before reloading the profile. On success the profile is saved through
     * UserInfoManager; an empty reply or a failure sets state 5.
     */
    private void refreshUserInfo() {
        UserInfoManager.getInstance().setLoginState(4);
        addRequest(RequestFactory.getInstance().getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    UserInfoManager.getInstance().saveUserInfo(userInfo);
                } else {
                    UserInfoManager.getInstance().setLoginState(5);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                UserInfoManager.getInstance().setLoginState(5);
            }

            @Override
            public void onComplete() {
                // Closes the loading dialog and hands the password field's current text to the
                // listener, if one is attached.
                dismissLoadingDlg();
                if (pwdSetListener != null)
                    pwdSetListener.onPwdSet(cetPwd.getText());
            }
        }));
    }

    /**
     * Handles the reply of either submit request; success leaves closing the loading dialog to the
     * user-info request's completion.
     */
    private ResultCallback<String> requestCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String message) {
            if (isFragmentDetach()) return;
            // Falls back to a local success message when the server sends none.
            if (TextUtils.isEmpty(message)) {
                message = getString(R.string.setup_trade_pwd_success);
            }
            Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            refreshUserInfo();
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            if (isFragmentDetach()) return;
            // The flow ends here on failure: onHttpError shows the error and the loading dialog is
            // closed, with no user-info refresh.
            onHttpError(code, errorMsg);
            dismissLoadingDlg();
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Implemented by the hosting activity to receive the new password once the flow finishes.
     */
    public interface TradePwdSetListener {
        void onPwdSet(String pwd);
    }
}
