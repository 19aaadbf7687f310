/*
 * First step of password recovery: the user enters a phone number, a picture captcha and an SMS
 * code. One text watcher covers all three fields. It enables Next only when all three are filled,
 * and enables the SMS button only when phone and captcha are present and the button shows its idle
 * label. Requesting an SMS sends phone and captcha to checkPhoneCode; success shows the server
 * message and starts a countdown on the button, while failure clears and reloads the captcha. Next
 * verifies the SMS code and passes phone and code to the host activity through
 * OnFirstStepListener.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

/**
 * 修改密码
 */
public class PYFindPwdFirstFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {

    /**
     * These fields are package-private so that PYFindPwdFirstFragment_ViewBinding can assign and
     * clear them.
     */
    @BindView(R.id.et_phone) ClearableEditText etPhone;
    @BindView(R.id.et_pic_code) ClearableEditText etPicCode;
    @BindView(R.id.et_sms_code) ClearableEditText etSmsCode;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;

    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach; while it is null, a successful verification goes nowhere.
     */
    PYFindPwdFirstFragment.OnFirstStepListener listener;
    ImageView captchaImage;
    TextView smsButton;

    /**
     * Only one timer is kept: startCountDown cancels the previous one and onDestroy cancels the
     * current one.
     */
    private CountDownTimer countDownTimer;
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // smsButton is created in initSmsButton before the watcher is attached, so it is not
            // null when this runs.
            btnNext.setEnabled(isFormValid());
            boolean smsEnabled = canRequestSms();
            // Whenever the button text differs from get_sms_code, canRequestSms is false, so
            // editing the fields cannot enable the button while it shows other text.
            smsButton.setEnabled(smsEnabled);
        }
    };

    public static PYFindPwdFirstFragment newInstance() {
        return new PYFindPwdFirstFragment();
    }

    @Override
    public String getPhone() {
        // Supplies the typed phone number to GetPhoneCodeView through PhoneProvider; the text is
        // read when it is asked for.
        return etPhone.getText();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_pwd;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Accepts the host only if it implements the listener; any other host leaves listener
        // null.
        if (getActivity() instanceof PYFindPwdFirstFragment.OnFirstStepListener) {
            listener = (PYFindPwdFirstFragment.OnFirstStepListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews() {
        // captchaImage and smsButton must exist before the watchers are attached and before
        // refreshCaptcha runs, because both of those use them.
        initCaptcha();
        initSmsButton();

        etPhone.addTextWatcher(inputWatcher);
        etPicCode.addTextWatcher(inputWatcher);
        etSmsCode.addTextWatcher(inputWatcher);

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        btnNext.setOnClickListener(this);

        refreshCaptcha();

        //设置手机获取短信验证码
        getPhoneCodeView.bindClickListener(getActivity(),ServerUrls.getLoginFindPwdType(), this);
        // Login state 2 closes the host activity; every other state is ignored.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int newState) {
                switch (newState) {
                    case 2:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void initCaptcha() {
        captchaImage = ViewFactory.createPicCodeView(getActivity(), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                refreshCaptcha();
            }
        });
        etPicCode.addCustomView(captchaImage);
    }

    /**
     * Unlike the activity's version, this does not clear the captcha field; the SMS failure path
     * clears it itself.
     */
    final void refreshCaptcha() {
        loadCaptcha(ServerUrls.getCaptchaUrl());
    }

    private void initSmsButton() {
        smsButton = ViewFactory.createGetSmsCodeView(getActivity(), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                requestSmsCode();
            }
        });
        smsButton.setText(R.string.get_sms_code);
        etSmsCode.addCustomView(smsButton);
        // The button starts disabled until the watcher sees both a phone number and a captcha.
        smsButton.setEnabled(false);
    }

    /**
     * Any earlier timer is cancelled first, so two countdowns never drive smsButton at the same
     * time.
     */
    final void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsButton, this.getPhoneCodeView);
        countDownTimer.start();
    }

    private void requestSmsCode() {
        String phone = etPhone.getText();
        String picCode = etPicCode.getText();
        // On success, the server's result string is shown verbatim in the toast before the
        // countdown starts.
        addRequest(RequestFactory.getInstance().checkPhoneCode(phone, picCode, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String result) { //验证通过
                if (!isFragmentDetach()) {
                    Toast toast = Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                    startCountDown();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                // Every failure clears the typed captcha and loads a new image, so the user must
                // solve it again before retrying.
                onHttpError(code, desc);
                etPicCode.setText(null);
                refreshCaptcha();
            }
        }), true);
    }

    private boolean isFormValid() {
        // All three fields must pass isFilled; canRequestSms uses plain emptiness checks on two of
        // them instead.
        return etPhone.isFilled() && etPicCode.isFilled() && etSmsCode.isFilled();
    }

    private boolean canRequestSms() {
        // For example, with phone and captcha typed but the button showing any text other than
        // get_sms_code, this returns false.
        return !TextUtils.isEmpty(etPhone.getText())
                && !TextUtils.isEmpty(etPicCode.getText())
                && getString(R.string.get_sms_code).equals(smsButton.getText().toString());
    }

    private void loadCaptcha(String url) {
        ImageLoader.INSTANCE.load(captchaImage, url, R.mipmap.ic_code_loading, R.mipmap.ic_code_error, false);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_next:
                submitNext();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so that it no longer acts on smsButton after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void submitNext() {
        // Phone and code are captured as finals, so the listener receives exactly the values that
        // were verified, even if the fields change while the request runs.
        final String phone = etPhone.getText();
        final String code = etSmsCode.getText();
        addRequest(RequestFactory.getInstance().verifySmsCode(phone, code,
                ServerUrls.getLoginFindPwdType(), new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The callback is dropped if the fragment is detached or no host listener is set.
                if (!isFragmentDetach() && listener != null) {
                    listener.onVerified(phone, code);
                }
            }
        }), true);
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        // Page name returned for this fragment.
        return "找回密码第一步";
    }

    public interface OnFirstStepListener {
        void onVerified(String phone, String code);
    }
}
