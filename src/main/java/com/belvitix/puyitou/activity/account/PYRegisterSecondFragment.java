/*
 * Second registration step: verifies the SMS code for the phone number passed in from the first
 * step, and can also submit an extra phone number typed into etPhone. newInstance stores phone and
 * imgCode in the arguments, and onAttach copies them into fields. initViews then embeds a resend
 * countdown in the code field and starts it at once. Tapping Next captures both inputs and calls
 * verifySmsCode. On success, proceedAfterVerify either calls the hosting activity's
 * SecondStepListener directly, or first calls submitReferrer when etPhone is not empty. Every
 * network callback returns early once the fragment is detached, so views and the listener are not
 * touched after that.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

/**
 *
 * 验证手机号
 */
public class PYRegisterSecondFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {
    /**
     * Read from the arguments in onAttach together with imgCode. It is also returned through
     * getPhone, so GetPhoneCodeView can request codes for the same number.
     */
    private String phone;
    private String imgCode;
    /**
     * Created in setupCountdownView and placed inside etCode; tapping it calls resendSmsCode.
     */
    TextView countdownView;
    /**
     * At most one timer is held here: startCountdown cancels the old one before creating a new
     * one, and onDestroy cancels whatever is left.
     */
    private CountDownTimer countDownTimer;
    /**
     * Captured when Next is tapped, so the asynchronous callbacks pass on the values from that
     * moment even if the user edits the fields during the request.
     */
    private String smsCode;

    private String inputPhone;
    /**
     * Set only when the hosting activity implements SecondStepListener and cleared in onDetach, so
     * every caller must null-check it.
     */
    private SecondStepListener listener;
    @BindView(R.id.et_phone)
    ClearableEditText etPhone;
    @BindView(R.id.et_sms_code)
    ClearableEditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;

    /**
     * The values go into the arguments Bundle rather than fields, so they survive fragment
     * recreation; onAttach reads them back.
     */
    public static PYRegisterSecondFragment newInstance(String phone, String imgCode) {

        PYRegisterSecondFragment fragment = new PYRegisterSecondFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("imgCode", imgCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register2;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement the interface, listener stays null and
        // onSecondStepDone is silently skipped.
        if (getActivity() instanceof SecondStepListener) {
            listener = (SecondStepListener) getActivity();
        }
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
            imgCode = getArguments().getString("imgCode");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews() {
        // setupCountdownView must run before anything uses countdownView, because startCountdown
        // hands that view to the timer.
        setupCountdownView();
        // Next is enabled only while the code field is filled; the text watcher re-checks this
        // after every edit.
        etCode.addTextWatcher(textWatcher);

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Passes this fragment as the PhoneProvider, so the view reads the number through
        // getPhone.
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getRegPhoneCodeType(), this);
    }

    private void setupCountdownView() {
        countdownView = ViewFactory.createGetSmsCodeView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendSmsCode();
            }
        });

        etCode.addCustomView(countdownView);
        startCountdown();
    }

    private boolean isSmsCodeFilled() {
        return etCode.isFilled();
    }

    /**
     * Cancels any running timer first, so two timers never update countdownView at once. For
     * example, a resend while 30 seconds remain replaces that timer with a fresh one.
     */
    final void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), countdownView, getPhoneCodeView);
        countDownTimer.start();
    }

    /**
     * Asks the server again with the stored phone and imgCode. Only on success does it show the
     * server message and restart the countdown.
     */
    private void resendSmsCode() {
        addRequest(RequestFactory.getInstance().verifyPhoneCode(phone, imgCode, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // Returns early if the fragment was detached while the request was in flight.
                if (isFragmentDetach()) {
                    return;
                }
                ToastUtil.showToast(message);
                PYRegisterSecondFragment.this.startCountdown();
            }
        }), true);
    }

    @Override
    public void onClick(View v) {
        // Only the back and Next buttons are registered with this listener; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.btn_back: {
                back();
                break;
            }
            case R.id.btn_next: {
                onNextClicked();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the timer so it does not keep updating countdownView after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void onNextClicked() {
        smsCode = etCode.getText();
        inputPhone = etPhone.getText();
        verifySmsCode();
    }

    /**
     * Verifies against the stored phone, not the text in etPhone. On failure it dismisses the
     * loading dialog, refocuses the code field and reports the error. On success the dialog stays
     * up until proceedAfterVerify finishes.
     */
    private void verifySmsCode() {
        addRequest(RequestFactory.getInstance()
                                 .verifySmsCode(phone, smsCode, ServerUrls.getRegPhoneCodeType(), new ResultCallback<String>() {
                                     @Override
                                     public void onSuccess(String ignored) {
                                         if (isFragmentDetach()) {
                                             return;
                                         }

                                         proceedAfterVerify();
                                     }

                                     @Override
                                     public void onFailure(int errCode, String message) {
                                         if (isFragmentDetach()) {
                                             return;
                                         }

                                         dismissLoadingDlg();
                                         etCode.requestEditFocus();
                                         onHttpError(errCode, message);
                                     }

                                     @Override
                                     public void onComplete() {
                                     }
                                 }), true);
    }

    private void proceedAfterVerify() {
        // TextUtils.isEmpty treats both null and "" as empty. An empty etPhone therefore skips
        // submitReferrer and notifies the activity straight away with the captured smsCode and
        // inputPhone.
        if (TextUtils.isEmpty(inputPhone)) {
            dismissLoadingDlg();
            if (listener != null) {
                listener.onSecondStepDone(smsCode, inputPhone);
            }
        }
        else {
            // When etPhone has text, it is submitted first. Success notifies the listener, failure
            // moves focus to etPhone and reports the error, and onComplete dismisses the loading
            // dialog.
            addRequest(RequestFactory.getInstance().submitReferrer(inputPhone, new ResultCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    if (isFragmentDetach()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onSecondStepDone(smsCode, inputPhone);
                    }
                }

                @Override
                public void onFailure(int errCode, String message) {
                    if (isFragmentDetach()) {
                        return;
                    }

                    etPhone.requestEditFocus();
                    onHttpError(errCode, message);
                }

                @Override
                public void onComplete() {
                    if (isFragmentDetach()) {
                        return;
                    }

                    dismissLoadingDlg();
                }
            }), true);
        }
    }

    /**
     * Implemented by the hosting activity to receive the verified code and the optional typed
     * phone.
     */
    public interface SecondStepListener {
        void onSecondStepDone(String smsCode, String inputPhone);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluated after every edit, so clearing the code field disables Next again.
            btnNext.setEnabled(isSmsCodeFilled());
        }
    };

    @Override
    protected String getPageName() {
        return "注册第二步";
    }

    @Override
    protected void loadNetData() {
    }
}
