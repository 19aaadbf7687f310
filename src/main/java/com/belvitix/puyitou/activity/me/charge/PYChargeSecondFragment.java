/*
 * Runs the second charge step. It collects a phone number, an SMS code, a trade password and
 * agreement consent, then sends them with the amount and fee through RequestFactory.withdrawToCz.
 * A button inside the code field requests a code with getWithdrawCode, and on success it starts a
 * countdown tied to that button and getPhoneCodeView. One TextWatcher shared by all three fields
 * updates the submit and SMS buttons after every edit. Both requests send realPhone when it is
 * non-empty and the typed number otherwise, and a successful charge is reported to the host
 * through ChargeFinishListener.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYChargeSecondFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {
    /**
     * Implemented by the host activity to learn that the charge succeeded; obtained only by
     * casting the activity in onAttach.
     */
    public interface ChargeFinishListener {
        void onChargeFinished();
    }

    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;
    @BindView(R.id.cet_trade_pwd)
    ClearableEditText cetTradePwd;
    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;

    /**
     * Created in initInputViews and placed inside cetSmsCode; canRequestSms compares its text to
     * the get_sms_code string.
     */
    TextView smsCodeButton;
    /**
     * At most one timer is kept: startCountDown cancels any earlier one, and onDestroy cancels the
     * current one.
     */
    private CountDownTimer countDownTimer;

    /**
     * phone only pre-fills and locks the visible field, while realPhone is what getPhone returns
     * and is preferred when requests are sent.
     */
    private String amount, sxfAmount, realPhone, phone;

    private ChargeFinishListener resultListener;

    public static PYChargeSecondFragment newInstance(String amount, String sxfAmount, String phone, String realPhone) {
        PYChargeSecondFragment instance = new PYChargeSecondFragment();
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("sxfAmount", sxfAmount);
        args.putString("phone", phone);
        args.putString("realPhone", realPhone);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chongzhi2;
    }

    @Override
    public String getPhone() {
        return realPhone;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof ChargeFinishListener) {
            resultListener = (ChargeFinishListener) getActivity();
        }
        if (getArguments() != null) {
            amount = getArguments().getString("amount");
            sxfAmount = getArguments().getString("sxfAmount");
            realPhone = getArguments().getString("realPhone");
            phone = getArguments().getString("phone");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resultListener = null;
    }

    @Override
    protected void initViews() {
        initInputViews();
        cetPhone.addTextWatcher(inputWatcher);
        cetSmsCode.addTextWatcher(inputWatcher);
        cetTradePwd.addTextWatcher(inputWatcher);
        // Passes this fragment as the PhoneProvider, so the view gets its number from getPhone.
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getRechargePhoneCodeType(), this);
        btnSubmit.setOnClickListener(this);
        initAgreementText();
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                btnSubmit.setEnabled(canSubmit());
            }
        });
        // A known phone is shown and made read-only; otherwise the field stays editable and its
        // text is used for the requests.
        if (!TextUtils.isEmpty(phone)) {
            cetPhone.setText(phone);
            cetPhone.setEditEnable(false);
        }
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int loginState) {
                // State 2 closes the host activity and state 6 re-checks the submit button. Other
                // states are ignored.
                switch (loginState) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        btnSubmit.setEnabled(canSubmit());
                        break;
                }
            }
        });
    }

    private void initInputViews() {
        // Adds the same show/hide toggle to the password field that the password-only step uses.
        cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
        // Tapping this button calls requestSmsCode; after that, the input watcher sets its enabled
        // state through canRequestSms.
        smsCodeButton = ViewFactory.createSmsCodeButton(getActivity(), R.layout.view_get_sms_code_blue, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                requestSmsCode();
            }
        });
        cetSmsCode.addCustomView(smsCodeButton);
    }

    private void initAgreementText() {
        TextView tv = rootView.findViewById(R.id.tv_agreement);
        String txt = getString(R.string.agreement_bind_card);
        tv.setText(SpanUtils.createLinkSpan(getActivity(), txt, ServerUrls.getTermZjdkjzzsqycnsMobileUrl()));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Cancels a running timer before creating the new one, so two countdowns never update
     * smsCodeButton at once.
     */
    final void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsCodeButton, getPhoneCodeView);
        countDownTimer.start();
    }

    private void requestSmsCode() {
        // realPhone wins whenever it is non-empty; otherwise whatever is typed in cetPhone is
        // sent.
        String phone = realPhone;
        if (TextUtils.isEmpty(phone)) {
            phone = cetPhone.getText();
        }
        // The countdown starts only in onSuccess, so a failed request starts none.
        addRequest(RequestFactory.getInstance().getWithdrawCode(phone, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isFragmentDetach()) {
                    return;
                }
                Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
                //验证码请求成功后，开始倒计时
                startCountDown();
            }
        }), true);
    }

    private boolean canSubmit() {
        // All four inputs are required; a phone that was pre-filled and locked still counts as
        // filled.
        return cetPhone.isFilled() && cetSmsCode.isFilled() && cetTradePwd.isFilled() && cbAgreement.isChecked();
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An edit in any of the three fields updates both buttons, so typing the code or
            // password also re-checks the SMS button.
            btnSubmit.setEnabled(canSubmit());
            boolean canRequestSms = canRequestSms();
            smsCodeButton.setEnabled(canRequestSms);
        }
    };

    private boolean canRequestSms() {
        // The check uses only the typed phone field, not realPhone. It also requires the button to
        // still show exactly the get_sms_code text, so edits cannot enable it while it shows
        // anything else.
        if (TextUtils.isEmpty(cetPhone.getText())) {
            return false;
        }
        if (!getString(R.string.get_sms_code).equals(smsCodeButton.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep ticking against views of a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_submit:
                submitCharge();
                break;
        }
    }

    private void submitCharge() {
        // Same phone choice as requestSmsCode, so the code and the charge use one number unless
        // the typed text changes in between.
        String phone = realPhone;
        if (TextUtils.isEmpty(phone)) {
            phone = cetPhone.getText();
        }
        // The SMS code and password are read at click time; onComplete dismisses the loading
        // dialog.
        addRequest(RequestFactory.getInstance().withdrawToCz(amount, sxfAmount, phone, cetTradePwd.getText(), cetSmsCode.getText(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isFragmentDetach()) {
                    return;
                }
                showSuccessAndNotify(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (isFragmentDetach()) {
                    return;
                }
                // Code 3 opens the trade-password error dialog with the server message; every
                // other code goes to onHttpError.
                if (errCode == 3) {
                    showTradePwdErrorDlg(errMsg);
                } else {
                    onHttpError(errCode, errMsg);
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        }), true);
    }

    /**
     * Shows the server's message as a toast, then tells the host; the toast appears even when no
     * listener is attached.
     */
    private void showSuccessAndNotify(String result) {
        Toast toast = Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
        if (resultListener != null) {
            resultListener.onChargeFinished();
        }
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected String getPageName() {
        return "充值第二步";
    }
}
