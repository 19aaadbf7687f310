/*
 * Final registration step, where the user sets a login password and accepts the agreement. Next is
 * enabled only while both password fields are filled and the checkbox is checked. On submit, the
 * passwords must match and satisfy StringUtils.isValidPassword before register is called with the
 * phone, imgCode, smsCode and recommendPhone received from earlier steps. On success the
 * credentials are saved to AppPrefs and used to log in right away. After login, user info is
 * refreshed and the hosting activity is told through RegisterListener.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;

/**
 * 设置登录密码
 */
public class PYRegisterThirdFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_pwd2)
    ClearableEditText etConfirm;
    @BindView(R.id.et_pwd)
    ClearableEditText etPassword;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;

    /**
     * Filled from the arguments in onGetArguments and passed unchanged to register.
     */
    private String phone;
    private String imgCode;
    private String smsCode;
    private String recommendPhone;

    /**
     * Set only when the hosting activity implements RegisterListener and cleared in onDetach, so
     * it must be null-checked.
     */
    RegisterListener listener;

    /**
     * Stores all four values in the arguments Bundle so they survive recreation; onGetArguments
     * reads them back.
     */
    public static PYRegisterThirdFragment newInstance(String phone, String imgCode, String smsCode, String recommendPhone) {

        PYRegisterThirdFragment fragment = new PYRegisterThirdFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("imgCode", imgCode);
        args.putString("smsCode", smsCode);
        args.putString("recommendPhone", recommendPhone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof RegisterListener) {
            listener = (RegisterListener) getActivity();
        }
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        phone = bundle.getString("phone");
        imgCode = bundle.getString("imgCode");
        smsCode = bundle.getString("smsCode");
        recommendPhone = bundle.getString("recommendPhone");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews() {
        // Each field gets its own visibility toggle, bound to that field's inner EditText.
        etPassword.addCustomView(ViewFactory.createPasswordToggle(getActivity(), etPassword.getEditText()));
        etConfirm.addCustomView(ViewFactory.createPasswordToggle(getActivity(), etConfirm.getEditText()));
        // One shared watcher serves both fields, because the enabled state depends on both.
        etPassword.addTextWatcher(textWatcher);
        etConfirm.addTextWatcher(textWatcher);
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        btnNext.setOnClickListener(this);

        setupAgreementText();
        // The text watcher does not fire when the checkbox changes, so this listener re-checks the
        // form as well.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnNext.setEnabled(isFormValid());
            }
        });
    }

    private void setupAgreementText() {
        TextView tvAgreement = (TextView) rootView.findViewById(R.id.tv_agreement);
        String source = getString(R.string.agreement_register);
        // Builds linked text from the agreement string and the terms URL. LinkMovementMethod is
        // needed for the link to respond to taps.
        tvAgreement.setText(SpanUtils.createLinkSpan(getActivity(), source, ServerUrls.getTermPytfwxyMobileUrl()));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            btnNext.setEnabled(isFormValid());
        }
    };

    /**
     * Only checks that the fields are filled and the box is checked. Matching and password rules
     * are checked later, in submitRegistration. For example, a filled password with an empty
     * confirm field returns false.
     */
    private boolean isFormValid() {
        return etPassword.isFilled() && etConfirm.isFilled() && cbAgreement.isChecked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_next:
                // Hides the keyboard before submitting so any toast or loading dialog is not
                // covered.
                ActivityUtils.hideSoftKeyboard(getActivity());
                submitRegistration();
                break;
        }
    }

    private boolean doPasswordsMatch() {
        // Plain string equality: "abc1" against "abc2" shows the mismatch toast and returns false.
        boolean equals = etPassword.getText().equals(etConfirm.getText());
        if (!equals) {
            Toast.makeText(getActivity(), R.string.confirm_pwd_no_equal, Toast.LENGTH_SHORT).show();
        }
        return equals;
    }

    private void submitRegistration() {
        // The match check runs before the rule check, so a mismatch is reported without also
        // testing the password rule.
        if (!doPasswordsMatch()) {
            return;
        }

        // Declared final so the callback below can pass the same password to onRegisterSuccess.
        final String password = etPassword.getText();
        if (!StringUtils.isValidPassword(password)) {
            Toast.makeText(getActivity(), R.string.password_rule, Toast.LENGTH_SHORT).show();
            return;
        }
        addRequest(RequestFactory.getInstance()
                                 .register(phone,
                                           password,
                                           imgCode,
                                           smsCode,
                                           recommendPhone,
                                           new ResultCallback<String>() {
                                               @Override
                                               public void onSuccess(String message) {
                                                   // Skips all work if the fragment was detached while
                                                   // the request was pending.
                                                   if (isFragmentDetach()) {
                                                       return;
                                                   }

                                                   onRegisterSuccess(phone, password, message);
                                               }

                                               @Override
                                               public void onFailure(int errCode, String message) {
                                                   if (isFragmentDetach()) {
                                                       return;
                                                   }

                                                   onHttpError(errCode, message);
                                                   dismissLoadingDlg();
                                               }

                                               @Override
                                               public void onComplete() {

                                               }
                                           }), true);
    }

    /**
     * Shows the server message and saves the phone and the password through both setPassword and
     * setClearPassword. It then logs in with the same credentials, so the user does not have to
     * type them again.
     */
    private void onRegisterSuccess(String phone, String password, String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        AppPrefs.setNumber(phone);
        AppPrefs.setPassword(password);
        AppPrefs.setClearPassword(password);
        requestLogin(phone, password);
    }

    private void requestLogin(String phone, String pwd) {
        // The saved gesture preference is passed to the login request; the third argument is sent
        // as null.
        boolean useGesture = AppPrefs.isUseGesture();
        addRequest(RequestFactory.getInstance().requestLogin(phone, pwd, null, useGesture, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String message) {
                if (isFragmentDetach()) {
                    return;
                }

                // Toasts and refreshes user info before notifying the activity.
                showToastAndRefreshUser(message);
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }
        }), true);
    }

    final void showToastAndRefreshUser(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        UserInfoManager.getInstance().onLoginSuccess();
    }

    /**
     * Implemented by the hosting activity to learn that registration ended in a successful login.
     */
    public interface RegisterListener {
        void onLoginSuccess();
    }

    @Override
    protected String getPageName() {
        return "注册第三步";
    }

    @Override
    protected void loadNetData() {
    }
}
