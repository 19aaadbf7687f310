/*
 * Runs the form that opens a fund account from a phone number, an SMS code, a trade password and a
 * checked agreement box. If the user has no bank card, initViews only shows a dialog. The dialog
 * either starts card binding or closes the page, and a RESULT_OK from binding runs initViews
 * again. Otherwise the form fields are wired and card info is fetched, which may fill and lock the
 * phone field. Requesting an SMS code stores the server's token, and submitting sends it with the
 * number, code, password and bankName. A success is reported to the host activity through
 * OpenFundListener.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.BaseCardInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DismissCondition;

import java.util.ArrayList;

/**
 * getPhone lets this fragment act as a GetPhoneCodeView.PhoneProvider and returns whatever is
 * currently typed in the phone field.
 */
public class PYOpenFundFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {

    /**
     * These five views are assigned by PYOpenFundFragment_ViewBinding, and its unbind sets them
     * back to null.
     */
    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;
    @BindView(R.id.cet_trade_pwd)
    ClearableEditText cetTradePwd;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public String getPhone() {
        return cetPhone.getText();
    }

    /**
     * Created only in setupSmsCodeView, which runs only when a bank card exists. It is enabled by
     * the text watcher or by applyBankCardInfo.
     */
    TextView smsCodeView;
    /**
     * Holds at most one timer: startCountDown cancels the previous one before making a new one,
     * and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Implemented by the host activity; onLoginSuccess is called from showOpenFundSuccess after
     * the open-fund request succeeds.
     */
    public interface OpenFundListener {
        void onLoginSuccess();
    }

    private OpenFundListener listener;

    /**
     * bankName, usePhone and showPhone start from the arguments and are overwritten by a usable
     * card-info response. usePhone is the number sent to the server, and a non-empty showPhone
     * locks the phone field.
     */
    private String bankName;

    private String usePhone;

    private String showPhone;

    /**
     * The keys written here are read back in onAttach: loginCardTel becomes usePhone and
     * bankCardResTel becomes showPhone.
     */
    public static PYOpenFundFragment newInstance(String bankName, String loginCardTel, String bankCardResTel) {
        PYOpenFundFragment fragment = new PYOpenFundFragment();
        Bundle args = new Bundle();
        args.putString("bankName", bankName);
        args.putString("usePhone", loginCardTel);
        args.putString("showPhone", bankCardResTel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_fund;
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected String getPageName() {
        return "开通基金";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement OpenFundListener, a successful open only shows the
        // toast.
        if (getActivity() instanceof OpenFundListener) {
            listener = (OpenFundListener) getActivity();
        }
        // Reading the arguments in onAttach makes them available before initViews and before any
        // request callback.
        if (getArguments() != null) {
            bankName = getArguments().getString("bankName");
            usePhone = getArguments().getString("usePhone");
            showPhone = getArguments().getString("showPhone");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops showOpenFundSuccess from calling into an activity this
        // fragment has left.
        listener = null;
    }


    @Override
    protected void initViews() {
        // The early return below leaves every field, watcher and button unwired until binding
        // returns RESULT_OK and onActivityResult calls initViews again.
        if (!UserInfoManager.getInstance().hasBankCard()) {
            // No bank card bound yet: offer binding one, or leave the page
            PYAlertDialog.create(getActivity(), 0, R.string.have_not_bind_card, 18, new DismissCondition() {
                @Override
                public boolean isDismissAllowed() {
                    Intent intent = new Intent(getActivity(), PYBindCardActivity.class);
                    intent.putExtra("isFirst", true);
                    startActivityForResult(intent, 27);
                    return true;
                }

                @Override
                public boolean isOutsideDismissAllowed() {
                    getActivity().finish();
                    return true;
                }

            }).show();
            return;
        }
        setupSmsCodeView();
        setupPasswordToggle();
        // One shared watcher on all three fields means any edit re-checks both the submit button
        // and the SMS button.
        cetPhone.addTextWatcher(textWatcher);
        cetSmsCode.addTextWatcher(textWatcher);
        cetTradePwd.addTextWatcher(textWatcher);
        btnSubmit.setOnClickListener(this);
        setupAgreementText();
        // The checkbox is not a text field, so it needs its own listener to re-check the submit
        // button.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnSubmit.setEnabled(allFieldsFilled());
            }
        });
        // Card info is fetched last because applyBankCardInfo writes to cetPhone and smsCodeView,
        // which must already be set up.
        requestBankCardInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 27 matches the binding request in initViews. Any result other than RESULT_OK, such
        // as a cancel, closes the page.
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful bind, hasBankCard is checked again and the full setup runs.
                initViews();
            } else {
                getActivity().finish();
            }
        }
    }

    private void setupSmsCodeView() {
        // The SMS button is built and then placed inside the SMS code field; clicking it calls
        // requestSmsCode.
        smsCodeView = ViewFactory.createSmsCodeButton(getActivity(), R.layout.view_get_sms_code_blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        cetSmsCode.addCustomView(smsCodeView);
    }

    private void setupAgreementText() {
        // The five agreement URLs are passed in this order with the xieyi_qgfwxy text to
        // SpanUtils.createLinkSpans. LinkMovementMethod is what makes taps on clickable spans
        // reach their handlers.
        TextView tvXy = (TextView) rootView.findViewById(R.id.tv_xieyi);
        ArrayList<String> links = new ArrayList<>();
        links.add(ServerUrls.getTermQgfwxyMobileUrl());
        links.add(ServerUrls.getTermFxtssMobileUrl());
        links.add(ServerUrls.getTermJjxssyxyzMobileUrl());
        links.add(ServerUrls.getTermPycftzzqyxzMobileUrl());
        links.add(ServerUrls.getTermPycfwsjyxyMobileUrl());
        String text = getString(R.string.xieyi_qgfwxy);
        tvXy.setText(SpanUtils.createLinkSpans(getActivity(), text, links));
        tvXy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupPasswordToggle() {
        cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(),
                R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
    }

    /**
     * Cancelling first ensures two timers never drive smsCodeView at the same time when codes are
     * requested again.
     */
    final void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsCodeView, null);
        countDownTimer.start();
    }

    private void requestSmsCode() {
        // Without a bound phone to show, the typed phone number is used
        if (TextUtils.isEmpty(showPhone)) {
            usePhone = cetPhone.getText();
        }
        addRequest(RequestFactory.getInstance().requestFundSms(usePhone, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String value) {
                // The response can arrive after the fragment is gone, so UI work is skipped then.
                if (isFragmentDetach()) {
                    return;
                }
                Toast.makeText(getActivity(), R.string.get_sms_code_success, Toast.LENGTH_SHORT).show();
                // The token is kept for submitOpenFund. Without a successful SMS request, smsToken
                // is still null at submit time.
                smsToken = value;
                startCountDown();
            }
        }), true);
    }

    String smsToken;

    /**
     * For example, with all three fields filled but the box unchecked, this returns false and
     * submit stays disabled.
     */
    private boolean allFieldsFilled() {
        return cetPhone.isFilled()
                && cetSmsCode.isFilled()
                && cetTradePwd.isFilled()
                && cbAgreement.isChecked();
    }

    private boolean canRequestSmsCode() {
        // The SMS button is only enabled when the phone is filled and the button still shows its
        // get_sms_code label; any other text keeps it disabled.
        return cetPhone.isFilled() && getString(R.string.get_sms_code).equals(smsCodeView.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from updating smsCodeView after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Only afterTextChanged does work: it recomputes both buttons from the current state of all
     * inputs.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnSubmit.setEnabled(allFieldsFilled());
            boolean canSendSms = canRequestSmsCode();
            smsCodeView.setEnabled(canSendSms);
        }
    };

    @Override
    public void onClick(View view) {
        // Only btnSubmit registers this fragment as its click listener.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitOpenFund();
                break;
        }
    }

    private void requestBankCardInfo() {
        addRequest(RequestFactory.getInstance().getBaseCardInfo(new HttpErrorCallback<BaseCardInfo>() {
            @Override
            public void onSuccess(BaseCardInfo data) {
                if (isFragmentDetach()) {
                    return;
                }
                applyBankCardInfo(data);
            }
        }), true);
    }

    final void applyBankCardInfo(BaseCardInfo data) {
        // A null response or a flag of "F" leaves the argument values and the fields as they are.
        if (data == null || data.getFlag().equals("F")) {
            return;
        }
        showPhone = data.getShowPhone();
        bankName = data.getBankName();
        usePhone = data.getUsePhone();
        // With a shown phone, the field is filled and locked, the SMS button is enabled at once
        // and focus moves to the code. With no shown phone, the typed number is used at request
        // time.
        if (!TextUtils.isEmpty(showPhone)) {
            cetPhone.setText(showPhone);
            cetPhone.setEditEnable(false);
            smsCodeView.setEnabled(true);
            cetSmsCode.requestEditFocus();
        }
    }

    private void submitOpenFund() {
        // This is the same rule as in requestSmsCode, so the SMS and submit requests use the same
        // number.
        if (TextUtils.isEmpty(showPhone)) {
            usePhone = cetPhone.getText();
        }
        // Sends the number, the typed code and password, the bank name and the token saved from
        // the SMS response.
        addRequest(RequestFactory.getInstance().requestFundSale(usePhone,
                cetSmsCode.getText(), cetTradePwd.getText(), bankName, smsToken, new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String value) {
                        if (isFragmentDetach()) {
                            return;
                        }
                        showOpenFundSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (isFragmentDetach()) {
                            return;
                        }
                        // Error code 3: wrong trade password
                        if (errorCode == 3) {
                            showTradePwdErrorDlg(msg);
                        } else {
                            onHttpError(errorCode, msg);
                        }
                    }
                }), true);
    }

    final void showOpenFundSuccess() {
        Toast.makeText(getActivity(), R.string.open_fund_success, Toast.LENGTH_SHORT).show();
        // Skipped when no listener was attached in onAttach or after onDetach cleared it.
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }
}
