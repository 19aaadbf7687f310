/*
 * Second step of adding a bank card for fund trading: it shows the chosen card, collects name, ID
 * number, phone and SMS code, and then opens a fund account with that card. Card details arrive as
 * arguments built by buildArguments and read in onGetArguments. initViews prefills and locks known
 * identity fields, attaches one watcher that enables or disables the submit and SMS buttons, and
 * sets up the agreement links. Requesting an SMS code stores a token and starts a countdown on the
 * SMS button. submit checks the age from the ID number and that token, then asks for a trade
 * password whose entry calls submitBindCard. The idCard, smsToken and countDownTimer fields carry
 * state from one of these steps to the next.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.GenderUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.StringHolder;
import com.belvitix.puyitou.model.FundSmsResult;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.service.LoginService;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;

import java.util.ArrayList;

public class PYFundAddCardSecondFragment extends BaseFundFragment {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;

    @BindView(R.id.cet_name)
    ClearableEditText cetName;
    @BindView(R.id.cet_id_card)
    ClearableEditText cetIdCard;
    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;
    @BindView(R.id.tv_xieyi)
    TextView tvXY;

    String bankNum;
    private int bankCode;
    private String channelId;
    private String bankName;
    private String bankSimpleName;

    /**
     * Stays empty until a requestSmsCode call succeeds, and submit stops while it is empty, so an
     * SMS request must come before submission.
     */
    String smsToken;
    /**
     * ID number sent to the server. When fillUserInfo locks the field it holds getRealIDCard
     * rather than the displayed getIDCard text; otherwise requestSmsCode and submit copy it from
     * the field just before use.
     */
    private String idCard;

    private UserInfo userInfo;
    private TextView smsCodeButton;
    /**
     * Only one timer runs at a time: startCountDown cancels any previous timer and onDestroy
     * cancels the last one.
     */
    private CountDownTimer countDownTimer;

    public static PYFundAddCardSecondFragment newInstance(Bundle args) {
        PYFundAddCardSecondFragment fragment = new PYFundAddCardSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The keys here must match the ones onGetArguments reads; newInstance expects a bundle built
     * this way.
     */
    public static Bundle buildArguments(String bankNum, String channelId, String bankName, String bankSimpleName, int bankCode) {
        Bundle args = new Bundle();
        args.putString("bank_num", bankNum);
        args.putString("channel_id", channelId);
        args.putString("bank_name", bankName);
        args.putString("bank_simple_name", bankSimpleName);
        args.putInt("bank_code", bankCode);
        return args;
    }

    /**
     * One instance is shared by all four input fields, so any edit recomputes both the submit and
     * the SMS-button states from scratch.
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
            // 提交可用
            btnSubmit.setEnabled(isInputValid());

            // 发送验证码可用
            boolean isSmsAvailable = isSmsCodeAllowed();
            smsCodeButton.setEnabled(isSmsAvailable);
        }
    };

    private boolean isSmsCodeAllowed() {
        // Comparing the button label with the get_sms_code string keeps the button disabled
        // whenever the label differs, even when the phone field is filled.
        return cetPhone.isFilled() && getString(R.string.get_sms_code).equals(smsCodeButton.getText().toString());
    }

    /**
     * Checks only that each field is non-empty; the age rule and the SMS token are checked later
     * in submit.
     */
    private boolean isInputValid() {
        return cetSmsCode.isFilled() &&
                cetName.isFilled() &&
                cetIdCard.isFilled() &&
                cetPhone.isFilled();
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        bankNum = arguments.getString("bank_num");
        channelId = arguments.getString("channel_id");
        bankName = arguments.getString("bank_name");
        // getInt returns 0 when the key is missing, so a bundle not built by buildArguments sends
        // bank code 0.
        bankCode = arguments.getInt("bank_code");
        bankSimpleName = arguments.getString("bank_simple_name");
    }

    @Override
    protected void onNoArguments() {
        // With no arguments there is no card to bind, so the fragment leaves at once.
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_add_bank_card_2;
    }

    @Override
    protected void initViews() {
        Integer bankIcon = BankIconMapper.getBankIcon(bankSimpleName);
        ivIcon.setImageResource(bankIcon);
        tvCardNumber.setText(bankNum);

        // fillUserInfo runs before the watchers are attached and before initSmsButton creates
        // smsCodeButton, so text it sets cannot reach the watcher, which dereferences that button.
        fillUserInfo();
        cetName.addTextWatcher(textWatcher);
        cetIdCard.addTextWatcher(textWatcher);
        cetPhone.addTextWatcher(textWatcher);
        cetPhone.setEditHint(StringUtils.getString(R.string.fund_add_card_hint));
        cetSmsCode.addTextWatcher(textWatcher);

        initSmsButton();
        initAgreement();
        // Values other than 2 and 6 are ignored. Refilling on 6 reads UserInfoManager again, so
        // identity values that became known since are prefilled and locked.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int loginType) {
                if (loginType == 2) {
                    getActivity().finish();
                } else if (loginType == 6) {
                    fillUserInfo();
                }
            }
        });
    }

    private void fillUserInfo() {
        UserInfoManager manager = UserInfoManager.getInstance();
        userInfo = manager.getUserInfo();
        // With no user info nothing is prefilled or locked, and idCard stays unset until
        // requestSmsCode or submit reads it from the editable field.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getRealName())) {
                cetName.setText(userInfo.getRealName());
                cetName.setEditEnable(false);
            }
            if (!TextUtils.isEmpty(userInfo.getIDCard())) {
                cetIdCard.setText(userInfo.getIDCard());
                // Once the field is locked, requestSmsCode and submit keep the idCard stored on
                // the next line instead of reading the field, so the displayed ID is not the value
                // that is sent.
                cetIdCard.setEditEnable(false);
                idCard = userInfo.getRealIDCard();
            }
            cetPhone.requestEditFocus();
        }
    }

    private void initSmsButton() {
        // The SMS button is built in code and placed inside the SMS-code field, so the textWatcher
        // reaches it through smsCodeButton rather than through a bound view.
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

    private void initAgreement() {
        ArrayList<String> links = new ArrayList<>();
        links.add(ServerUrls.getTermZjdkjzzsqycnsMobileUrl());
        links.add(ServerUrls.getTermQgfwxyMobileUrl());
        links.add(ServerUrls.getTermFxtssMobileUrl());
        links.add(ServerUrls.getTermJjxssyxyzMobileUrl());
        links.add(ServerUrls.getTermPycftzzqyxzMobileUrl());
        links.add(ServerUrls.getTermPycfwsjyxyMobileUrl());

        String text = getString(R.string.fund_proxy);
        tvXY.setText(SpanUtils.createIndexedLinkSpans(getActivity(), text, ToastUtil.getColor(R.color.color_black2), links));
        // LinkMovementMethod is needed for the clickable spans in a TextView to respond to taps.
        tvXY.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the timer from updating smsCodeButton after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_submit})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void requestSmsCode() {
        // A locked ID field keeps the idCard that fillUserInfo stored.
        if (cetIdCard.isEditEnabled()) {
            idCard = cetIdCard.getText();
        }
        addRequest(RequestFactory.getInstance().requestFundSmsCode(idCard, bankNum, cetPhone.getText(),
                cetName.getText(), channelId,
                new HttpErrorCallback<FundSmsResult>() {
                    @Override
                    public void onSuccess(FundSmsResult data) {
                        // The reply can arrive after the fragment has detached; returning early
                        // avoids touching views or the activity at that point.
                        if (isFragmentDetach()) return;

                        // submit requires this token, and submitBindCard sends it with
                        // openFundWithCard.
                        smsToken = data.getRESULT();
                        startCountDown();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isFragmentDetach()) return;

                        onHttpError(code, msg);
                    }
                }), true);
    }

    private void submitBindCard(String pwd) {
        // The name and ID are captured when the request is made, so the success path stores the
        // values that were actually sent even if the fields change while the request runs.
        final String savedIdCard = idCard;
        final String realName = cetName.getText();
        addRequest(RequestFactory.getInstance().openFundWithCard(cetName.getText(), idCard, String.valueOf(bankCode),
                bankNum, cetPhone.getText(), cetSmsCode.getText(), "", channelId, bankName,
                smsToken, pwd, new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (isFragmentDetach()) return;

                        // On success LoginService is started with the stored number, clear
                        // password and gesture flag, plus the newly bound bankNum.
                        LoginService.start(getActivity(), AppPrefs.getNumber(), AppPrefs.getClearPassword(),
                                null, AppPrefs.isUseGesture(), bankNum);

                        // Only the exact reply compeleteUserInfo takes the user-info path, which
                        // saves the submitted name and ID locally and opens the user info screen
                        // with request code 16. Any other reply text is shown as a toast.
                        if (TextUtils.equals(data, "compeleteUserInfo")) {
                            UserInfoManager.getInstance().fillRealName(realName);
                            UserInfoManager.getInstance().fillRealIdCard(savedIdCard);
                            ActivityNavigator.openUserInfoForResult(PYFundAddCardSecondFragment.this, 16, 0, null);
                        } else {
                            ToastUtil.showToast(data);
                        }
                        // Both branches post the fund_add_card event and leave this screen, so
                        // listeners hear of the new card whatever the reply text is.
                        EventBusUtils.post(new StringHolder("fund_add_card"));
                        back();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isFragmentDetach()) return;

                        // Code 0 shows a complete-info dialog instead of the generic error
                        // handling; the name falls back to 用户 when no user info is loaded.
                        if (code == 0) {
                            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                            String userName = "用户";
                            if (userInfo != null) userName = userInfo.getUserName();
                            FundTradeGuard.getInstance().showCompleteInfoDialog(PYFundAddCardSecondFragment.this,
                                    userName, 0);
                        } else {
                            onHttpError(code, msg);
                        }
                    }
                }), true);
    }

    private void submit() {
        if (cetIdCard.isEditEnabled()) {
            idCard = cetIdCard.getText();
        }

        // Accepted ages run from 18 to 70 inclusive. A negative result is rejected as invalid, 71
        // is rejected as too high and 17 as too low. Each check returns before the password
        // dialog, so no request is sent.
        int result = GenderUtils.getAgeFromIdCard(idCard);
        if (result < 0) {
            Toast toast = Toast.makeText(getActivity(), R.string.bind_card_invalid, Toast.LENGTH_SHORT);
            toast.show();
            // The toast is shown first and is reported to VdsAgent only when isRightClass matches
            // Toast.show.
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return;
        }
        if (result > 70) {
            Toast toast = Toast.makeText(getActivity(), R.string.bind_card_limit_high, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return;
        }
        if (result < 18) {
            Toast toast = Toast.makeText(getActivity(), R.string.bind_card_limit_low, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return;
        }

        // Without a token from a successful SMS request the bind call would have none to send, so
        // the user is asked to request a code first.
        if (TextUtils.isEmpty(smsToken)) {
            Toast toast = Toast.makeText(getActivity(), R.string.get_sms_code_first, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return;
        }

        // validate sends the bind request with the entered password and returns true without
        // waiting; the outcome arrives later through the callbacks in submitBindCard.
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(), R.string.input_trade_pwd, 0,
                18, new InputDialogCallback() {
                    @Override
                    public boolean validate(@NonNull String input) {
                        submitBindCard(input);
                        return true;
                    }
                });
        dialog.show();

        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // The tracked flag stops at the first matching isRightClass check, so VdsAgent gets at
        // most one report for this dialog.
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    final void startCountDown() {
        // Cancelling first keeps two timers from driving the same button when a code is requested
        // again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsCodeButton, null);
        countDownTimer.start();
    }
}
