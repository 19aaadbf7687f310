/*
 * Screen where the user enters a new phone number and an SMS code to rebind the account phone,
 * sending along a trade password received at creation. Each edit of either field re-checks,
 * through inputWatcher, whether the submit button and the SMS-code button inside the code field
 * are enabled. Tapping the SMS button runs checkPhoneRegistered, and its success callback starts a
 * countdown on that button. Tapping submit runs changePhoneNumber with the phone, the code and the
 * trade password, and its success callback stores the number and notifies the host activity.
 * onDestroy cancels the countdown timer.
 */
package com.belvitix.puyitou.activity.me.netshop;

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
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYNewPhoneSettingFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {
    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;
    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Not bound from the layout: setupSmsCodeButton creates it and places it inside cetSmsCode, so
     * it is null until initViews runs.
     */
    TextView smsCodeButton;
    private String tradePassword;

    /**
     * At most one timer is held: startCountDown cancels any previous one before creating another,
     * and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;

    /**
     * The host activity when it implements OnPhoneBoundListener; onAttach sets it, onDetach clears
     * it, and the changePhoneNumber success callback reads it.
     */
    OnPhoneBoundListener listener;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of either field, so both buttons always reflect the current
            // input.
            btnSubmit.setEnabled(isFormValid());
            boolean enabled = isSmsButtonEnabled();
            smsCodeButton.setEnabled(enabled);
        }
    };

    /**
     * Stores tradePassword under the argument key "tradePwd", which onAttach reads back; a
     * fragment created any other way keeps tradePassword null.
     */
    public static PYNewPhoneSettingFragment newInstance (String tradePassword) {
        PYNewPhoneSettingFragment fragment = new PYNewPhoneSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tradePwd", tradePassword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPhone() {
        return cetPhone.getText();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnPhoneBoundListener) {
            listener = (OnPhoneBoundListener) getActivity();
        }
        if(getArguments()!= null){
            tradePassword = getArguments().getString("tradePwd");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_phone_setting;
    }

    @Override
    protected String getPageName() {
        return "设置绑定手机";
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        setupSmsCodeButton();

        cetPhone.addTextWatcher(inputWatcher);
        cetSmsCode.addTextWatcher(inputWatcher);

        // Passes this fragment, which implements GetPhoneCodeView.PhoneProvider through
        // getPhone().
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getRegisterPckIdType(), this);

        btnSubmit.setOnClickListener(this);

        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // Only state 2 is handled, by finishing the host activity; every other state is
                // ignored.
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupSmsCodeButton() {
        smsCodeButton = ViewFactory.createSmsCodeButton(getActivity(),
                R.layout.view_get_sms_code_blue, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        requestSmsCode();
                    }
                });
        cetSmsCode.addCustomView(smsCodeButton);
        // Starts disabled until inputWatcher first runs and finds a phone entered while the button
        // shows the get_sms_code text.
        smsCodeButton.setEnabled(false);
    }

    final void startCountDown() {
        // Cancelling the previous timer first keeps two timers from updating the same button at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsCodeButton, getPhoneCodeView);
        countDownTimer.start();
    }

    private void requestSmsCode() {
        String phone = cetPhone.getText();
        // The phone is read at tap time; on success PYNewPhoneSettingFragment$4 toasts the reply
        // and calls startCountDown.
        addRequest(
                RequestFactory.getInstance().checkPhoneRegistered(phone, new PYNewPhoneSettingFragment$4(this)), true
        );
    }

    private boolean isFormValid() {
        return cetPhone.isFilled()
                && cetSmsCode.isFilled();
    }

    private boolean isSmsButtonEnabled() {
        // Compares the button's current label with the get_sms_code string resource, so while its
        // text is anything else the button stays disabled even with a phone entered.
        return !TextUtils.isEmpty(cetPhone.getText()) && getString(R.string.get_sms_code).equals(smsCodeButton.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the timer would keep ticking and touch smsCodeButton after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @OnClick(R.id.btn_submit)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_submit) {
            submitPhoneBinding();
        }
    }

    private void submitPhoneBinding() {
        // The submitted phone is handed to PYNewPhoneSettingFragment$5, so it saves that number
        // rather than whatever the field holds when the reply arrives.
        final String phone = cetPhone.getText();
        String code = cetSmsCode.getText();
        addRequest(
                RequestFactory.getInstance().changePhoneNumber(phone,
                        code,tradePassword, new PYNewPhoneSettingFragment$5(this, phone)), true);
    }

    /**
     * Implemented by the host activity to learn that the new phone was bound; onLoginSuccess is
     * its only callback.
     */
    public interface OnPhoneBoundListener {
        void onLoginSuccess();
    }
}
