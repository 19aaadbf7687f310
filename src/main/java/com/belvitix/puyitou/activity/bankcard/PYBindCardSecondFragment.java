/*
 * Second step of binding a bank card: it collects name, ID number, phone and SMS code, then sends
 * a bind or recharge request chosen by the integer channel passed to newInstance. onGetArguments
 * reads the arguments and initViews lays out the rows for that channel. initViews also attaches
 * one shared TextWatcher that re-evaluates the submit and SMS buttons after every edit. A
 * successful SMS request starts a countdown, and for channels 0 and 1 it also stores the returned
 * code, which submitBind requires. A bind success refreshes user info and then calls the host's
 * BindCardCallback.onLoginSuccess. A recharge success passes its CZLLResult to onBindResult.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.model.CZLLResult;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

import java.util.ArrayList;

public class PYBindCardSecondFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {
    /**
     * Bundle keys written by newInstance and read back in onGetArguments; both places must use the
     * same constants.
     */
    private static final String ARG_CHANNEL = "channel";
    private static final String ARG_BANK = "bankSimpleName";
    private static final String ARG_NUMBER = "number";
    private static final String ARG_TRANS_PWD = "transPwd";
    private static final String ARG_IS_FIRST = "isFirst";
    private static final String ARG_LL_AMOUNT = "llAmount";
    private static final String TTHIRD = "TTHIRD";
    @BindView(R.id.tv_card_number)
    TextView tvCard;
    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;
    @BindView(R.id.cet_id_card)
    ClearableEditText cetIDCard;
    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_name)
    ClearableEditText cetName;
    @BindView(R.id.cb_agreement1)
    AppCompatCheckBox cbAgreement1;
    @BindView(R.id.cb_agreement2)
    AppCompatCheckBox cbAgreement2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;
    @BindView(R.id.rl_trade_pwd)
    View rlTradePwd;
    @BindView(R.id.ll_agreement2)
    View llAgreement2;
    @BindView(R.id.ll_phone_sms)
    View llPhoneSMS;
    @BindView(R.id.tv_tip_sxf)
    View tvTip;
    @BindView(R.id.cet_trade_pwd)
    ClearableEditText cetTradePwd;
    /**
     * Created only by setupSmsButton, so this stays null when channel is 2 or any value the layout
     * switch does not handle.
     */
    TextView smsButton;
    /**
     * Set in onAttach only when the host activity implements BindCardCallback, and cleared in
     * onDetach.
     */
    private BindCardCallback callback;
    /**
     * Chooses the visible rows, the submit rules and the request; the values handled are 0, 1, 2,
     * 5 and 6.
     */
    private int channel;
    private String bankSimpleName;
    private String cardNumber;
    private String transPwd;
    private boolean isFirst;
    private String llAmount;
    private String thirdParty;
    private CountDownTimer countDownTimer;
    /**
     * Code returned by the SMS request, stored only for channels 0 and 1; for those channels
     * submitBind refuses to send while it is empty.
     */
    private String smsCode = null;
    /**
     * Set after a successful bind so a later user-info state 6 event does not refill the name and
     * ID fields.
     */
    private boolean bindDone = false;
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Shared by the name and ID fields and, depending on the channel, the phone, SMS code and
        // trade password fields.
        @Override
        public void afterTextChanged(Editable s) {
            btnSubmit.setEnabled(isSubmitEnabled());
            boolean enabled = isSmsButtonEnabled();
            if (smsButton != null)
                smsButton.setEnabled(enabled);
        }
    };
    private ResultCallback<String> smsCodeCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String code) {
            // The response can arrive after the fragment has detached, so UI work is skipped then.
            if (!isFragmentDetach()) {
                // Only channels 0 and 1 keep the code, because only their submit paths check it;
                // channels 5 and 6 submit the typed code alone.
                if (channel == 0 || channel == 1) {
                    smsCode = code;
                }
                Toast.makeText(getActivity(), R.string.get_sms_code_success, Toast.LENGTH_SHORT).show();
                startCountDown();
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            if (!isFragmentDetach()) {
                onHttpError(errorCode, msg);
            }
        }

        // Dismisses the loading dialog after success and after failure.
        @Override
        public void onComplete() {
            dismissLoadingDlg();
        }
    };
    private ResultCallback<String> bindCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String msg) {
            if (!isFragmentDetach()) {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                bindDone = true;
                // The dialog stays up on success: bindCallback.onComplete does nothing, and
                // refreshUserInfo dismisses the dialog when its own request completes.
                refreshUserInfo();
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            if (!isFragmentDetach()) {
                handleError(errorCode, msg);
                dismissLoadingDlg();
            }
        }

        // Left empty on purpose: failure dismisses the dialog in onFailure, and success hands that
        // job to refreshUserInfo.
        @Override
        public void onComplete() {
        }
    };
    /**
     * Handles the channel 2 recharge; the result goes to the host only while a callback is
     * registered.
     */
    private ResultCallback<CZLLResult> payCallback = new ResultCallback<CZLLResult>() {
        @Override
        public void onSuccess(CZLLResult result) {
            if (!isFragmentDetach() && callback != null) {
                callback.onBindResult(result);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            if (!isFragmentDetach()) {
                handleError(errorCode, msg);
            }
        }

        @Override
        public void onComplete() {
            dismissLoadingDlg();
        }
    };

    public PYBindCardSecondFragment() {
    }

    /**
     * The only constructor path that supplies arguments; thirdParty is stored under TTHIRD and is
     * used only by channels 5 and 6.
     */
    public static PYBindCardSecondFragment newInstance(int channel, String bank, String number, String pwd, boolean isFirst, String llAmount, String thirdParty) {
        PYBindCardSecondFragment fragment = new PYBindCardSecondFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL, channel);
        args.putString(ARG_BANK, bank);
        args.putString(ARG_NUMBER, number);
        args.putString(ARG_TRANS_PWD, pwd);
        args.putBoolean(ARG_IS_FIRST, isFirst);
        args.putString(ARG_LL_AMOUNT, llAmount);
        args.putString(TTHIRD, thirdParty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement BindCardCallback gets no bind or recharge results.
        if (getActivity() instanceof BindCardCallback) {
            callback = (BindCardCallback) getActivity();
        }
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        // Bundle.getInt returns 0 for a missing key, so a fragment built without arguments falls
        // into full bind mode.
        channel = arguments.getInt(ARG_CHANNEL);
        bankSimpleName = arguments.getString(ARG_BANK);
        cardNumber = arguments.getString(ARG_NUMBER);
        transPwd = arguments.getString(ARG_TRANS_PWD);
        isFirst = arguments.getBoolean(ARG_IS_FIRST);
        llAmount = arguments.getString(ARG_LL_AMOUNT);
        thirdParty = arguments.getString(TTHIRD);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_card2;
    }

    @Override
    protected String getPageName() {
        return "\u7ed1\u5361\u7b2c\u4e8c\u6b65";
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected void initViews() {
        // Channel values not listed here leave every row as inflated, and isSubmitEnabled keeps
        // submit disabled for them.
        switch (channel) {
            case 0:
                setupFullBindMode();
                break;
            case 1:
                setupSmsOnlyMode();
                break;
            case 2:
                setupHiddenMode();
                break;
            case 5:
            case 6:
                setupQuickPayMode();
                break;
        }
        // Name and ID watchers are attached in every channel; the channel setups attach watchers
        // to the other fields.
        cetName.addTextWatcher(textWatcher);
        cetIDCard.addTextWatcher(textWatcher);
        btnSubmit.setOnClickListener(this);
        setAgreementLinks();
        cbAgreement1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnSubmit.setEnabled(isSubmitEnabled());
            }
        });
        tvCard.setText(cardNumber);

        // A bank name with no icon mapping gets the default bank icon.
        Integer bankIcon = BankIconMapper.getBankIcon(bankSimpleName);
        if (bankIcon != null) {
            ivIcon.setImageResource(bankIcon);
        } else {
            ivIcon.setImageResource(R.mipmap.ic_default_bank);
        }
        fillUserInfo();
        // State 2 finishes the host activity. State 6 reloads the name and ID from the stored user
        // info unless a bind has already succeeded.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        if (!bindDone) {
                            fillUserInfo();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Locks only the fields with a stored non-empty value; an empty real name or ID number leaves
     * that field editable.
     */
    private void fillUserInfo() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getRealName())) {
                cetName.setText(userInfo.getRealName());
                cetName.setEditEnable(false);
            }
            if (!TextUtils.isEmpty(userInfo.getRealIDCard())) {
                cetIDCard.setText(userInfo.getRealIDCard());
                cetIDCard.setEditEnable(false);
            }
        }
    }

    @Override
    public String getPhone() {
        return cetPhone.getText();
    }

    private void setPhoneHint() {
        cetPhone.setEditHint(getString(R.string.hint_input_bank_phone));
    }

    /**
     * The five term URLs go to createLinkSpans in list order together with a single string
     * resource, so reordering the list changes which URL each link gets.
     */
    private void setAgreementLinks() {
        TextView agreement1 = (TextView) rootView.findViewById(R.id.tv_agreement1);
        String html1 = getString(R.string.agreement_bind_card);
        agreement1.setText(SpanUtils.createLinkSpan(getActivity(), html1, ServerUrls.getTermZjdkjzzsqycnsMobileUrl()));
        agreement1.setMovementMethod(LinkMovementMethod.getInstance());

        TextView agreement2 = (TextView) rootView.findViewById(R.id.tv_xieyi);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(ServerUrls.getTermQgfwxyMobileUrl());
        ids.add(ServerUrls.getTermFxtssMobileUrl());
        ids.add(ServerUrls.getTermJjxssyxyzMobileUrl());
        ids.add(ServerUrls.getTermPycftzzqyxzMobileUrl());
        ids.add(ServerUrls.getTermPycfwsjyxyMobileUrl());
        String html = getString(R.string.xieyi_qgfwxy);
        agreement2.setText(SpanUtils.createLinkSpans(getActivity(), html, ids));
        agreement2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean isTradePwdEmpty() {
        return TextUtils.isEmpty(transPwd);
    }

    /**
     * The trade password row appears only when newInstance received an empty or null password;
     * submitBind then reads the password from that field.
     */
    private void setupFullBindMode() {
        llPhoneSMS.setVisibility(View.VISIBLE);
        llAgreement2.setVisibility(View.VISIBLE);
        rlTradePwd.setVisibility(isTradePwdEmpty() ? View.VISIBLE : View.GONE);

        setupSmsButton();
        cetPhone.addTextWatcher(textWatcher);
        cetSmsCode.addTextWatcher(textWatcher);

        if (isTradePwdEmpty()) {
            setupTradePwdField();
        }
        // The phone-code view is hidden completely here, and startCountDown passes null for it
        // when channel is 0.
        getPhoneCodeView.setVisibility(View.GONE);
        cbAgreement2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnSubmit.setEnabled(isSubmitEnabled());
            }
        });
        setPhoneHint();
    }

    /**
     * Shared by channels 5 and 6. The phone-code view is bound but left invisible, and only
     * channel 5 passes it to the countdown timer.
     */
    private void setupQuickPayMode() {
        llPhoneSMS.setVisibility(View.VISIBLE);
        llAgreement2.setVisibility(View.GONE);
        rlTradePwd.setVisibility(View.GONE);

        setupSmsButton();
        cetPhone.addTextWatcher(textWatcher);
        cetSmsCode.addTextWatcher(textWatcher);
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getSendPhoneCodeType(), this);
        getPhoneCodeView.setVisibility(View.INVISIBLE);
        setPhoneHint();
    }

    /**
     * Called from full bind mode and from handleError. handleError calls it only when the row was
     * not shown, so the watcher and toggle are normally added once.
     */
    private void setupTradePwdField() {
        cetTradePwd.addTextWatcher(textWatcher);
        cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
    }

    private void setupSmsOnlyMode() {
        llPhoneSMS.setVisibility(View.VISIBLE);
        llAgreement2.setVisibility(View.GONE);
        rlTradePwd.setVisibility(View.GONE);

        setupSmsButton();

        cetPhone.addTextWatcher(textWatcher);
        cetSmsCode.addTextWatcher(textWatcher);
        getPhoneCodeView.setVisibility(View.INVISIBLE);
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getSendPhoneCodeType(), this);
        setPhoneHint();

    }

    /**
     * Only name and ID remain visible, which matches the channel 2 rule in isSubmitEnabled.
     */
    private void setupHiddenMode() {
        llPhoneSMS.setVisibility(View.GONE);
        llAgreement2.setVisibility(View.GONE);
        getPhoneCodeView.setVisibility(View.GONE);
        rlTradePwd.setVisibility(View.GONE);
    }

    /**
     * Places the get-code button inside the SMS code field; a click sends the SMS request with the
     * current field values.
     */
    private void setupSmsButton() {
        smsButton = ViewFactory.createSmsCodeButton(getActivity(), R.layout.view_get_sms_code_blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        cetSmsCode.addCustomView(smsButton);
    }

    /**
     * Cancels any running timer first so that only one countdown drives the button at a time.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsButton,
                channel == 1 || channel == 5 ? getPhoneCodeView : null);
        countDownTimer.start();
    }

    /**
     * Channel 0 asks for the code through bindBankCard; channels 1, 5 and 6 use
     * bindBankCardSimple. The second argument of addRequest is passed as true here.
     */
    private void requestSmsCode() {
        Request request = this.channel == 0 ?
                RequestFactory.getInstance().bindBankCard(cetName.getText(), cetIDCard.getText(),
                        cetPhone.getText(), bankSimpleName, cardNumber, smsCodeCallback) :
                RequestFactory.getInstance().bindBankCardSimple(cetName.getText(), cetIDCard.getText(),
                        cetPhone.getText(), bankSimpleName, cardNumber, smsCodeCallback);
        addRequest(request, true);
    }

    /**
     * Example: in channel 0 with an empty transPwd, the trade password field must also be filled;
     * with a non-empty transPwd that term is already true. The second agreement box is not
     * required in any channel.
     */
    private boolean isSubmitEnabled() {
        boolean enabled;
        switch (channel) {
            case 0:
                enabled = cetPhone.isFilled()
                        && cetSmsCode.isFilled()
                        && cetName.isFilled()
                        && cetIDCard.isFilled()
                        && cbAgreement1.isChecked()
                        && (!isTradePwdEmpty() || cetTradePwd.isFilled());
                break;
            case 1:
            case 5:
            case 6:
                enabled = cetPhone.isFilled()
                        && cetSmsCode.isFilled()
                        && cetName.isFilled()
                        && cetIDCard.isFilled()
                        && cbAgreement1.isChecked();
                break;
            case 2:
                enabled = cetName.isFilled()
                        && cetIDCard.isFilled()
                        && cbAgreement1.isChecked();
                break;
            default:
                enabled = false;
        }
        return enabled;
    }

    /**
     * Besides the three filled fields, the button's label must equal the get_sms_code string; any
     * other label keeps it disabled.
     */
    private boolean isSmsButtonEnabled() {
        return cetName.isFilled()
                && cetIDCard.isFilled()
                && cetPhone.isFilled()
                && getString(R.string.get_sms_code).equals(smsButton.getText().toString());
    }

    /**
     * Cancelling the timer stops further ticks on views that are being torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        smsCodeCallback = null;
        bindCallback = null;
        payCallback = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submitBind();
        }
    }

    /**
     * A message containing the trade password error text clears transPwd and reveals the password
     * row, so the next channel 0 submit reads the password typed there. For channel 0, the stored
     * code, timer, typed code and button label are reset unless errorCode is 1, the message is
     * empty, or it contains the check-code error text. Example: errorCode 3 with any other
     * non-empty message resets them. onHttpError runs in every case.
     */
    private void handleError(int errorCode, String msg) {
        LogHelper.log("code=" + errorCode + ",msg=" + msg);
        if (!TextUtils.isEmpty(msg) && msg.contains(getString(R.string.error_trade_pwd))) {
            transPwd = null;
            if (!rlTradePwd.isShown()) {
                rlTradePwd.setVisibility(View.VISIBLE);
                setupTradePwdField();
            }
        }
        if (channel == 0) {
            if (errorCode != 1 &&
                    !TextUtils.isEmpty(msg) && (!msg.contains(getString(R.string.check_code_error)))) {
                smsCode = null;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                cetSmsCode.setText(null);
                smsButton.setText(R.string.get_sms_code);
                smsButton.setEnabled(isSmsButtonEnabled());
                if (getPhoneCodeView != null)
                    getPhoneCodeView.setVisibility(View.INVISIBLE);
            }
        }
        onHttpError(errorCode, msg);
    }

    /**
     * Sets login state 4 before the request. A null result or a failure sets state 5, and a
     * non-null result is saved. Completion dismisses the dialog and calls onLoginSuccess whether
     * or not the refresh worked.
     */
    private void refreshUserInfo() {
        UserInfoManager.getInstance().setLoginState(4);
        Request request = RequestFactory.getInstance().getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                if (result != null) {
                    UserInfoManager.getInstance().saveUserInfo(result);
                } else {
                    UserInfoManager.getInstance().setLoginState(5);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                UserInfoManager.getInstance().setLoginState(5);
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }
        });
        addRequest(request);
    }

    /**
     * Only the name has its spaces removed, so "a b" is sent as "ab"; a name that is empty after
     * this stops with a toast. Channel 0 sends both the typed SMS code and the stored one. Channel
     * 2 uses isFirst to choose between the two recharge calls, and both report to payCallback.
     */
    private void submitBind() {
        String name = cetName.getText().replaceAll(" ", "");
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), R.string.name_null, Toast.LENGTH_SHORT).show();
            return;
        }
        Request request = null;
        switch (channel) {
            case 0:
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(getActivity(), R.string.get_sms_code_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rlTradePwd.getVisibility() == View.VISIBLE) {
                    transPwd = cetTradePwd.getText();
                }
                request = RequestFactory.getInstance().openFund(name,
                        cetIDCard.getText(), cetPhone.getText(), cetSmsCode.getText(),
                        bankSimpleName, cardNumber, smsCode,
                        cbAgreement2.isChecked(), isFirst, transPwd, bindCallback);
                break;
            case 1:
                if (TextUtils.isEmpty(smsCode)) {
                    Toast.makeText(getActivity(), R.string.get_sms_code_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                request = RequestFactory.getInstance().openFundWithAmount(name,
                        cetIDCard.getText(), cetPhone.getText(), cetSmsCode.getText(),
                        bankSimpleName, cardNumber, isFirst,
                        smsCode, llAmount, bindCallback);
                break;
            case 2:
                if (isFirst) {
                    request = RequestFactory.getInstance().rechargeCz(name,
                            cetIDCard.getText(), bankSimpleName, cardNumber, llAmount, payCallback);
                } else {
                    request = RequestFactory.getInstance().rechargeCzAlt(name,
                            cetIDCard.getText(), bankSimpleName, cardNumber, llAmount, payCallback);
                }
                break;
            case 5:
            case 6:
                request = RequestFactory.getInstance().openFundBaofoo(name,
                        cetIDCard.getText(), cetPhone.getText(), cetSmsCode.getText(),
                        bankSimpleName, cardNumber, thirdParty, bindCallback);
                break;
        }
        // Channel values with no case leave request null, so nothing is sent.
        if (request == null) return;
        addRequest(request, true);
    }

    /**
     * onLoginSuccess fires after a bind and the user-info refresh that follows it; onBindResult
     * fires after a successful channel 2 recharge.
     */
    public interface BindCardCallback {

        /**
         * 开通成功回调
         */
        void onLoginSuccess();

        void onBindResult(CZLLResult result);
    }
}
