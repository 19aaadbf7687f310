/*
 * Second step of password recovery: the user types a new password twice, and Next is enabled only
 * while both fields are filled. Phone and SMS code from the first step arrive in the fragment
 * arguments. submit checks that the two entries match, then checks them against
 * StringUtils.isValidPassword, then sends resetPassword. On success it shows the server message
 * and tells the host through OnPasswordResetListener. Login state 2 from the broadcast closes the
 * host activity.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;

/**
 * 修改密码的第二个页面
 */
public class PYFindPwdSecondFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_pwd) ClearableEditText etPassword;
    @BindView(R.id.et_pwd2) ClearableEditText etConfirm;
    @BindView(R.id.btn_next) Button btnNext;

    /**
     * Assigned in onAttach if the host implements the interface and nulled in onDetach; while
     * null, a successful reset shows its toast but triggers no navigation.
     */
    OnPasswordResetListener listener;

    /**
     * Filled from the arguments in onAttach; both stay null if the fragment was not built through
     * newInstance.
     */
    private String phone;
    private String code;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
     * Phone and code travel in the arguments Bundle, which the framework restores when it
     * recreates the fragment, rather than in fields set directly.
     */
    public static PYFindPwdSecondFragment newInstance(String phone, String code) {
        PYFindPwdSecondFragment fragment = new PYFindPwdSecondFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_pwd;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnPasswordResetListener) {
            listener = (OnPasswordResetListener) getActivity();
        }
        // Arguments are read on every attach, so phone and code are set again after the fragment
        // is recreated.
        Bundle args = getArguments();
        if (args != null) {
            phone = args.getString("phone");
            code = args.getString("code");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews() {
        // Each password field gets its own show/hide toggle bound to its inner EditText.
        etPassword.addCustomView(ViewFactory.createPasswordToggle(getActivity(), etPassword.getEditText()));
        etConfirm.addCustomView(ViewFactory.createPasswordToggle(getActivity(), etConfirm.getEditText()));
        etPassword.addTextWatcher(inputWatcher);
        etConfirm.addTextWatcher(inputWatcher);

        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        btnNext.setOnClickListener(this);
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

    private boolean isFormValid() {
        return etPassword.isFilled() && etConfirm.isFilled();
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
                submit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isPasswordMatch() {
        // Uses exact, case-sensitive string equality; a mismatch shows confirm_pwd_no_equal and
        // returns false.
        boolean result = etPassword.getText().equals(etConfirm.getText());
        if (!result) {
            Toast toast = Toast.makeText(getActivity(), R.string.confirm_pwd_no_equal, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
        }
        return result;
    }

    private void submit() {
        // The match check runs before the password rule, so a mismatched pair reports the mismatch
        // even if both entries also break the rule.
        if (!isPasswordMatch()) {
            return;
        }
        String password = etPassword.getText();
        if (!StringUtils.isValidPassword(password)) {
            Toast toast = Toast.makeText(getActivity(), R.string.password_rule, Toast.LENGTH_SHORT);
            toast.show();
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            return;
        }
        // The step-one phone and SMS code are sent together with the new password.
        addRequest(RequestFactory.getInstance().resetPassword(phone, password, code, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!isFragmentDetach()) {
                    //修改密码成功
                    Toast toast = Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                    // Navigation is left to the host; with no listener, the fragment stays on
                    // screen after the success toast.
                    if (listener != null) {
                        listener.onPasswordReset();
                    }
                }
            }
        }), true);
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "找回密码第二步";
    }

    public interface OnPasswordResetListener {
        void onPasswordReset();
    }
}
