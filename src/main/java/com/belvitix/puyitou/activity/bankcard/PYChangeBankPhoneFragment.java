/*
 * Collects a new bank-reserved phone number and an SMS code, then submits them together with the
 * card id from the arguments. The SMS button sits inside the code field; a successful code request
 * shows the server message and starts a countdown. A text watcher on both fields enables submit
 * only when both are filled, and enables the SMS button only when a number is entered and the
 * button shows its idle label. After a successful submit, the number is masked and handed to the
 * host activity through PhoneChangeListener.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYChangeBankPhoneFragment extends BaseFragment
        implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {

    /**
     * Empty or null values are left out of the bundle, so onAttach later reads null for them.
     */
    public static PYChangeBankPhoneFragment newInstance(String phone, String bankCardId) {
        PYChangeBankPhoneFragment fragment = new PYChangeBankPhoneFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(phone)) {
            args.putString("oldPhone", phone);
        }
        if (!TextUtils.isEmpty(bankCardId)) {
            args.putString("bankCardId", bankCardId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rl_old_phone)
    View rlOldPhone;

    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;

    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;

    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Not bound by id: initSmsButton creates it and adds it into the code field, so it is null
     * until initViews runs.
     */
    TextView smsButton;

    private PhoneChangeListener listener;
    private String oldPhone = null;
    private String bankCardId = null;

    private CountDownTimer countDownTimer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, a successful change only shows the toast.
        if (getActivity() instanceof PhoneChangeListener) {
            listener = (PhoneChangeListener) getActivity();
        }
        // initViews uses the oldPhone read here to decide whether the old-number row is shown.
        if (null != getArguments()) {
            oldPhone = getArguments().getString("oldPhone");
            bankCardId = getArguments().getString("bankCardId");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a late success cannot call back into an activity the fragment has left.
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_bank_phone;
    }

    @Override
    protected String getPageName() {
        return "修改银行预留手机号";
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        if (TextUtils.isEmpty(oldPhone)) {
            rlOldPhone.setVisibility(View.GONE);
        } else {
            rlOldPhone.setVisibility(View.VISIBLE);
            TextView textView = (TextView) rootView.findViewById(R.id.tv_phone_number);
            textView.setText(StringUtils.maskPhone(oldPhone));
        }

        // Must run before the watchers are added, because afterTextChanged dereferences smsButton.
        initSmsButton();
        cetPhone.addTextWatcher(textWatcher);
        cetSmsCode.addTextWatcher(textWatcher);
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getChangePhoneCodeType(), this);
        btnSubmit.setOnClickListener(this);

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void initSmsButton() {
        smsButton = ViewFactory.createSmsCodeButton(getActivity(), R.layout.view_get_sms_code_blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        cetSmsCode.addCustomView(smsButton);
    }

    final void startCountDown() {
        // Cancels any running timer first, so two countdowns never drive the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsButton, getPhoneCodeView);
        countDownTimer.start();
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
            btnSubmit.setEnabled(isPhoneAndCodeFilled());
            boolean canGetSms = canGetSmsCode();
            smsButton.setEnabled(canGetSms);
        }
    };

    private void requestSmsCode() {
        String phone = cetPhone.getText();
        addRequest(RequestFactory.getInstance().requestBindCardSms(phone, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!isFragmentDetach()) {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    startCountDown();
                }
            }
        }), true);
    }

    private boolean isPhoneAndCodeFilled() {
        return !TextUtils.isEmpty(cetPhone.getText())
                && !TextUtils.isEmpty(cetSmsCode.getText());
    }

    private boolean canGetSmsCode() {
        return !TextUtils.isEmpty(cetPhone.getText())
                && getString(R.string.get_sms_code).equals(smsButton.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled so that no further ticks arrive after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    public String getPhone() {
        return cetPhone.getText();
    }

    private void submit() {
        // Captured as final so the success path reports the number that was submitted, even if the
        // field is edited while the request is in flight.
        final String phone = cetPhone.getText();
        String sms = cetSmsCode.getText();
        addRequest(RequestFactory.getInstance().bindBankCardSms(phone, sms,
                bankCardId, new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (!isFragmentDetach()) {
                            onPhoneChangeSuccess(phone, s);
                        }
                    }
                }), true);
    }

    final void onPhoneChangeSuccess(String phone, String message) {
        // The server message is shown even when no listener is attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (null != listener) {
            String maskPhone = StringUtils.maskPhone(phone);
            listener.onPhoneChanged(phone, maskPhone);
        }
    }

    public interface PhoneChangeListener {
        void onPhoneChanged(String phone, String maskPhone);
    }
}
