/*
 * Lets the user verify their identity before setting a trade password, using one of two tabs:
 * phone number plus SMS code, or ID card number. Each tab has its own password field. verifyMode
 * (1 for phone, 2 for card) is shared state read by canSubmit, submitVerify and submitCallback, so
 * switching tabs changes which fields are checked and sent. Every edit in any of the five fields
 * re-runs the enable checks for the submit and SMS buttons. When the server accepts the request,
 * the typed password goes to the host activity through TradePwdCallback. Opening the card tab
 * needs a real name on the account; otherwise a dialog sends the user to bind a card first.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

public class PYIdentityVerifyFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {

    /**
     * Implemented by the host activity to receive the password once the server accepts the
     * verification request.
     */
    public interface TradePwdCallback {
        void onTradePwdConfirmed(String tradePwd);
    }
    public static PYIdentityVerifyFragment newInstance() {
        return new PYIdentityVerifyFragment();
    }

    /**
     * Not bound by ButterKnife: it is created in initSmsCodeButton and placed inside cetSmsCode,
     * so it is null until initViews runs, yet inputWatcher and startCountDown dereference it.
     */
    TextView smsCodeButton;
    @BindView(R.id.btn_tab_phone) Button btnPhone;
    @BindView(R.id.btn_tab_card) Button btnCard;
    @BindView(R.id.ll_verify_phone) View viewPhone;
    @BindView(R.id.rl_verify_card) View viewCard;
    @BindView(R.id.cet_phone) ClearableEditText cetPhone;
    @BindView(R.id.cet_sms_code) ClearableEditText cetSmsCode;
    @BindView(R.id.cet_trade_pwd) ClearableEditText cetTradePwd;
    @BindView(R.id.cet_card)ClearableEditText cetCard;
    @BindView(R.id.cet_trade_pwd2) ClearableEditText cetTradePwd2;
    @BindView(R.id.get_phone_code) GetPhoneCodeView getPhoneCodeView;
    @BindView(R.id.btn_submit) Button btnSubmit;

    /**
     * 1 is the phone tab and 2 the card tab. It stays 0 until initViews calls switchToPhoneTab,
     * and while 0, canSubmit falls through to the card-tab rule.
     */
    private int verifyMode;
    /**
     * Holds at most one timer: it is replaced on each successful SMS request and cancelled in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private TradePwdCallback tradePwdCallback;

    @Override
    public String getPhone() {
        UserInfo info= UserInfoManager.getInstance().getUserInfo();
        if(info!=null){
            return info.getRealPhone();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast only when the activity implements the interface; otherwise a successful submit
        // notifies nobody.
        if (getActivity() instanceof TradePwdCallback) tradePwdCallback = (TradePwdCallback) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a submit response arriving after detach cannot reach the old activity.
        tradePwdCallback = null;
    }

    @Override
    protected void initViews() {
        // Must run before the text watchers fire: switchToPhoneTab calls cetPhone.setText, which
        // triggers inputWatcher, and that calls smsCodeButton.setEnabled.
        initSmsCodeButton();
        initPasswordToggles();
        btnPhone.setOnClickListener(this);
        btnCard.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnPhone.setSelected(true);
        cetPhone.addTextWatcher(inputWatcher);
        cetSmsCode.addTextWatcher(inputWatcher);
        cetTradePwd.addTextWatcher(inputWatcher);
        cetCard.addTextWatcher(inputWatcher);;
        cetTradePwd2.addTextWatcher(inputWatcher);
        // Passes this fragment as the PhoneProvider, so the view gets its number from getPhone.
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getRegPhoneCodeType(),this);
        switchToPhoneTab();
        // Only state 2 is acted on, and it finishes the host activity; every other state is
        // ignored.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                switch (state){
                    case 2:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void switchToPhoneTab() {
        // Set before canSubmit is called below, because canSubmit picks its rule from this value.
        verifyMode = 1;
        btnPhone.setSelected(true);
        btnCard.setSelected(false);
        viewPhone.setVisibility(View.VISIBLE);
        viewCard.setVisibility(View.GONE);
        btnSubmit.setEnabled(canSubmit());
        // With user info, the phone is filled in, locked and focus moves to the SMS code field.
        // Without it, the field stays editable and empty.
        UserInfo info= UserInfoManager.getInstance().getUserInfo();
        if(info!=null){
            // setText fires inputWatcher, which re-evaluates both buttons with the filled phone.
            cetPhone.setText(info.getPhone());
            cetPhone.setEditEnable(false);
            cetSmsCode.requestEditFocus();
        }
    }

    private void switchToCardTab() {
        verifyMode = 2;
        btnPhone.setSelected(false);
        btnCard.setSelected(true);
        viewCard.setVisibility(View.VISIBLE);
        viewPhone.setVisibility(View.GONE);
        // Fields typed on the phone tab are kept; only the visible panel and the submit rule
        // change.
        btnSubmit.setEnabled(canSubmit());
    }

    private void initSmsCodeButton() {
        smsCodeButton = ViewFactory.createSmsCodeButton(getActivity(), R.layout.view_get_sms_code_blue, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                requestSmsCode();
            }
        });
        cetSmsCode.addCustomView(smsCodeButton);
    }

    private void initPasswordToggles() {
        cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
        cetTradePwd2.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetTradePwd2.getEditText()));
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for an edit in any of the five fields, whichever tab is visible, and re-checks
            // against the current verifyMode.
            btnSubmit.setEnabled(canSubmit());
            boolean enabled = canRequestSmsCode();
            smsCodeButton.setEnabled(enabled);
        }
    };

    final void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Both the SMS button and GetPhoneCodeView are given to the timer. Any label change it
        // makes makes canRequestSmsCode return false until the label equals get_sms_code again.
        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsCodeButton,getPhoneCodeView);
        countDownTimer.start();
    }

    private void requestSmsCode() {
        // Failures go through HttpErrorCallback. On success the server message is shown as a toast
        // and the countdown starts.
        addRequest(RequestFactory.getInstance().getPhoneState(new BaseFragment.HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // Skips the UI work once the fragment is detached, since getActivity would no
                // longer be usable.
                if (isFragmentDetach()) {
                    return;
                }
                Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                toast.show();
                // Analytics hook for the shown toast
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) toast);
                }

                startCountDown();
            }
        }), true);
    }

    /**
     * For example, on the phone tab with phone and code filled but the password empty, this
     * returns false and submit stays disabled.
     */
    private boolean canSubmit() {
        if (verifyMode == 1) {
            return cetPhone.isFilled() && cetSmsCode.isFilled() && cetTradePwd.isFilled();
        }
        return cetCard.isFilled() && cetTradePwd2.isFilled();
    }

    private boolean canRequestSmsCode() {
        // True only when a phone is entered and the button shows its idle get_sms_code label, so a
        // request cannot start mid-countdown.
        return cetPhone.isFilled() && getString(R.string.get_sms_code).equals(smsCodeButton.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep updating views of a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Back is wired through the ButterKnife binding; the tab and submit buttons use
     * setOnClickListener in initViews. Both paths dispatch here by view id.
     */
    @Override
    @OnClick(R.id.btn_back)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_tab_phone:
                // Tapping the active tab does nothing, so the phone field is not refilled and
                // focus is not moved.
                if (verifyMode != 1) {
                    switchToPhoneTab();
                }
                break;
            case R.id.btn_tab_card:
                if (verifyMode != 2) {
                    // Without a real name the card tab is not opened; the bind-card dialog is
                    // shown instead.
                    if(!UserInfoManager.getInstance().hasRealName()){
                        showBindCardDialog();
                    }else {
                        switchToCardTab();
                    }

                }
                break;
            case R.id.btn_submit:
                submitVerify();
                break;
        }
    }

    private void showBindCardDialog() {
        // The dismiss condition launches PYBindCardActivity with request code 21 and returns true,
        // so the dialog always closes after starting it. onActivityResult handles code 21.
        PYAlertDialog dialog = PYAlertDialog.create(getActivity(), 0, R.string.goto_bind_card, 18, new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                startActivityForResult(new Intent(getActivity(), PYBindCardActivity.class), 21);
                return true;
            }
        });
        dialog.show();
        // Analytics hooks for the shown dialog, tried by class type
        boolean shown = false;
        // The shown flag stops the checks after the first matching class, so at most one hook
        // runs.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            shown = true;
        }
        if (!shown && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 21 opens the card tab; hasRealName is not checked again
        // here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 21:
                    switchToCardTab();
                    break;
            }
        }
    }

    private void submitVerify() {
        Request<String> request = null;
        if (verifyMode == 1) {
            UserInfo info = UserInfoManager.getInstance().getUserInfo();
            // Sends the real phone when user info exists, not the field text filled from getPhone.
            // It falls back to the typed number only without user info.
            String phone = info != null?info.getRealPhone():cetPhone.getText();
            String smsCode = cetSmsCode.getText();
            String tradePwd = cetTradePwd.getText();
            request = RequestFactory.getInstance().setTradePassword(phone, smsCode, tradePwd, submitCallback);
        } else {
            String cardNo = cetCard.getText();
            String tradePwd = cetTradePwd2.getText();
            request = RequestFactory.getInstance().setIdCardTradePassword(cardNo, tradePwd, submitCallback);
        }
        // Both branches share submitCallback, which reads verifyMode again when the response
        // arrives.
        addRequest(request, true);
    }

    private ResultCallback<String> submitCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String s) {
            if (isFragmentDetach()) {
                return;
            }
            if (tradePwdCallback != null) {
                // Takes the password from the field of the tab active when the response arrives.
                String pwd = verifyMode == 1 ? cetTradePwd.getText() : cetTradePwd2.getText();
                tradePwdCallback.onTradePwdConfirmed(pwd);
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            if (isFragmentDetach()) {
                return;
            }
            // Error code 3 gets a dedicated trade-password error dialog instead of the generic
            // handling in onHttpError.
            if(errCode==3){
                showTradePwdErrorDlg(errMsg);
                return;
            }
            onHttpError(errCode, errMsg);
        }

        @Override
        public void onComplete() {
            // Not guarded by isFragmentDetach, so the loading dialog is dismissed even after
            // detach.
            dismissLoadingDlg();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_phone_verify;
    }

    @Override
    protected String getPageName() {
        return "修改绑定手机";
    }

    @Override
    protected void loadNetData() {

    }
}
