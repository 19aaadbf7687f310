/*
 * Lets the user either change the trade password by entering the old one (tab 1) or verify
 * identity by phone, SMS code and, for real-name users, a card number (tab 2). Every edit runs
 * textWatcher, which recomputes from currentTab and the field contents whether submit and the SMS
 * code button are enabled. submit validates the input and sends one request per tab through
 * RequestFactory, and the shared requestCallback reports the outcome to the host activity through
 * TradePwdListener. An SMS request that succeeds starts a countdown timer, which replaces any
 * running one and is cancelled in onDestroy.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYTradePwdEditFragment extends BaseFragment implements View.OnClickListener,
        GetPhoneCodeView.PhoneProvider {

    /**
     * Source-retention marker for tab numbers with no runtime effect; this class assigns only 1
     * (change password) and 2 (identity verification).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {}

    private CountDownTimer countDownTimer;
    /**
     * Created in setupSmsCodeButton rather than bound, and read by textWatcher, so it must exist
     * before any watched field changes.
     */
    TextView smsCodeButton;

    @BindView(R.id.cet_old_pwd)
    ClearableEditText cetTradePwd;
    @BindView(R.id.cet_new_pwd)
    ClearableEditText cetNewPwd;
    @BindView(R.id.cet_confirm_pwd)
    ClearableEditText cetConfirm;
    @BindView(R.id.cet_card)
    ClearableEditText cetCard;
    @BindView(R.id.cet_phone)
    ClearableEditText cetPhone;
    @BindView(R.id.cet_sms_code)
    ClearableEditText cetSmsCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_tab_change)
    Button btnPwd;
    @BindView(R.id.btn_tab_find)
    Button btnCard;
    @BindView(R.id.get_phone_code)
    GetPhoneCodeView getPhoneCodeView;

    @BindView(R.id.ll_change_pwd)
    View viewPwd;
    @BindView(R.id.ll_verify_card)
    View viewCard;
    @BindView(R.id.rl_card)
    View viewRlCard;

    /**
     * Holds 1 or 2 and is written only by showChangePwdTab and showCardTab; it picks the
     * validation rule, the request and the success branch.
     */
    private @TabType int currentTab;

    private TradePwdListener listener;

    public static PYTradePwdEditFragment newInstance(@TabType int type) {
        PYTradePwdEditFragment fragment = new PYTradePwdEditFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "修改交易密码";
    }

    @Override
    public String getPhone() {
        // Supplies the phone number to getPhoneCodeView, which is bound with this fragment as its
        // PhoneProvider in initViews.
        return cetPhone.getText();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof TradePwdListener) {
            listener = (TradePwdListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_pwd_verify;
    }

    @Override
    protected void loadNetData() {}

    @Override
    protected void initViews() {
        btnPwd.setOnClickListener(this);
        btnCard.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnPwd.setSelected(true);
        // The SMS button must be created before the watchers are added below, because
        // afterTextChanged dereferences smsCodeButton.
        setupSmsCodeButton();
        setupPwdToggles();
        cetTradePwd.addTextWatcher(textWatcher);
        cetNewPwd.addTextWatcher(textWatcher);
        cetConfirm.addTextWatcher(textWatcher);
        cetCard.addTextWatcher(textWatcher);
        cetPhone.addTextWatcher(textWatcher);
        cetSmsCode.addTextWatcher(textWatcher);
        // Registers this fragment as the phone source for getPhoneCodeView, together with the type
        // from ServerUrls.getTraderFindPwdType().
        getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getTraderFindPwdType(), this);
        // An argument type of exactly 2 opens the identity tab; any other value, or missing
        // arguments, opens the change-password tab.
        if (getArguments() != null && getArguments().getInt("type") == 2) {
            showCardTab();
        } else {
            showChangePwdTab();
        }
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
            // Runs after every edit in any of the six watched fields, so both buttons follow the
            // current contents.
            btnSubmit.setEnabled(isSubmitEnabled());
            boolean enable = isSmsButtonEnabled();
            smsCodeButton.setEnabled(enable);
        }
    };

    private void showChangePwdTab() {
        currentTab = 1;
        btnPwd.setSelected(true);
        btnCard.setSelected(false);
        viewPwd.setVisibility(View.VISIBLE);
        viewCard.setVisibility(View.GONE);
        // Re-evaluated on switching because the enabling rule depends on currentTab.
        btnSubmit.setEnabled(isSubmitEnabled());
    }

    private void showCardTab() {
        currentTab = 2;
        btnPwd.setSelected(false);
        btnCard.setSelected(true);
        viewCard.setVisibility(View.VISIBLE);
        viewPwd.setVisibility(View.GONE);
        // The card row appears only for users with a real name on file; isSubmitEnabled and submit
        // check its visibility to decide whether the card number is required and sent.
        if (UserInfoManager.getInstance().hasRealName()) {
            viewRlCard.setVisibility(View.VISIBLE);
        } else {
            viewRlCard.setVisibility(View.GONE);
        }
        btnSubmit.setEnabled(isSubmitEnabled());
    }

    private void setupSmsCodeButton() {
        smsCodeButton = ViewFactory.createSmsCodeButton(getActivity(), R.layout.view_get_sms_code_blue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        cetSmsCode.addCustomView(smsCodeButton);
    }

    private void setupPwdToggles() {
        cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
        cetNewPwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetNewPwd.getEditText()));
        cetConfirm.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetConfirm.getEditText()));
    }

    /**
     * Cancels any running timer first so two timers never drive the same button, then starts a
     * fresh one from ViewFactory.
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
        String phone = cetPhone.getText();
        addRequest(RequestFactory.getInstance().requestPhoneCall(phone, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Skipped once the fragment is detached, since getActivity() returns null then.
                if (isFragmentDetach()) return;
                Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                // The countdown starts only after the request succeeded, after the toast shows the
                // returned message.
                startCountDown();
            }
        }), true);
    }

    private boolean isSubmitEnabled() {
        if (currentTab == 2) {
            // isShown() is true only when the row and all its ancestors are visible, so a user
            // without a real name is not required to fill the card field.
            return cetPhone.isFilled() && cetSmsCode.isFilled()
                    && (!viewRlCard.isShown() || cetCard.isFilled());
        } else {
            return cetTradePwd.isFilled() && cetNewPwd.isFilled() && cetConfirm.isFilled();
        }
    }

    private boolean isSmsButtonEnabled() {
        // Enabled only when the phone field has text and the button still shows its default label;
        // while the label reads anything else, the button stays disabled.
        return !TextUtils.isEmpty(cetPhone.getText())
                && getString(R.string.get_sms_code).equals(smsCodeButton.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates the button after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The annotation wires only the back button through the generated binding; the tab and submit
     * buttons get this listener in initViews.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_tab_change:
                // Clicking the tab that is already shown does nothing.
                if (currentTab != 1) {
                    showChangePwdTab();
                }
                break;
            case R.id.btn_tab_find:
                if (currentTab != 2) {
                    showCardTab();
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }

    }

    private boolean isPwdConfirmed() {
        boolean confirmed = cetNewPwd.getText().equals(cetConfirm.getText());
        if (!confirmed) {
            Toast.makeText(getActivity(), R.string.confirm_pwd_no_equal, Toast.LENGTH_SHORT).show();
        }
        return confirmed;
    }

    private boolean isPwdLengthValid() {
        // Length is checked inclusively on the new password: 6 and 16 characters pass, while 5 or
        // 17 fail.
        boolean valid = cetNewPwd.getText().length() >= 6 && cetNewPwd.getText().length() <= 16;
        if (!valid) {
            // On dismissal both password fields are cleared for a new attempt
            FragmentActivity activity = getActivity();
            PYAlertDialog dialog = PYAlertDialog.create(activity, 0, R.string.pwd_length_not_fit, 16, new DefaultDismissCondition() {

                @Override
                public boolean isDismissAllowed() {
                    cetNewPwd.setText("");
                    cetConfirm.setText("");
                    cetNewPwd.requestEditFocus();
                    return true;
                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    private void submit() {
        Request<String> call;
        if (currentTab == 1) {
            // Checks run in the order length, match, then StringUtils.isValidPassword, and the
            // first failure shows its own message and stops; for example, a 4-character password
            // gets the length dialog even if the confirmation also differs.
            if (!isPwdLengthValid()) return;
            if (!isPwdConfirmed()) {
                return;
            }
            String newPwd = cetNewPwd.getText();
            if (!StringUtils.isValidPassword(newPwd)) {
                Toast.makeText(getActivity(), R.string.password_rule, Toast.LENGTH_SHORT).show();
                return;
            }
            String pwd = cetTradePwd.getText();
            call = RequestFactory.getInstance().modifyTradePassword(pwd, newPwd, requestCallback);
        } else {
            // The card number is sent only while its row is displayed; otherwise null goes to
            // verifyIdentity.
            String card = viewRlCard.isShown() ? cetCard.getText() : null;
            String phone = cetPhone.getText();
            String captcha = cetSmsCode.getText();
            call = RequestFactory.getInstance().verifyIdentity(phone, card, captcha, requestCallback);
        }
        addRequest(call, true);
    }

    private ResultCallback<String> requestCallback = new ResultCallback<String>() {

        @Override
        public void onSuccess(String s) {
            if (isFragmentDetach()) return;
            if (listener != null) {
                // The branch follows currentTab at the time the response arrives, not at the time
                // submit was pressed.
                if (currentTab == 2) {
                    String phone = cetPhone.getText();
                    String code = cetSmsCode.getText();
                    // The verified phone and code are handed on so the host can pass them to the
                    // set-password step.
                    listener.onPhoneVerified(phone, code);
                } else {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                    listener.onLoginSuccess();
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (isFragmentDetach()) return;
            onHttpError(code, msg);
        }

        @Override
        public void onComplete() {
            dismissLoadingDlg();
        }
    };

    /**
     * Implemented by the host activity: onPhoneVerified is called after tab 2 succeeds and
     * onLoginSuccess after tab 1 succeeds.
     */
    public interface TradePwdListener {
        void onPhoneVerified(String phone, String code);
        void onLoginSuccess();
    }
}
