/*
 * A login form with phone, password and an image captcha field that appears only when the server
 * asks for it. The login button is enabled once phone and password are filled, plus the captcha
 * while it is shown. doLogin sends these with the stored gesture flag. On success it saves the
 * number and password in AppPrefs, notifies UserInfoManager, then the host's LoginListener. On
 * failure it reports the error and, depending on the code, reveals or refreshes the captcha. A
 * quick registration returning RESULT_OK is treated as a login success too.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.popup.ServerToolsPopup;

public class PYLoginFragment extends BaseFragment implements View.OnClickListener {

    public interface LoginListener {
        void onLoginSuccess();
    }

    @BindView(R.id.btn_login) Button btnLogin;
    @BindView(R.id.et_phone) ClearableEditText etPhone;
    @BindView(R.id.et_pwd) ClearableEditText etPassword;
    @BindView(R.id.et_code) ClearableEditText etCode;
    /**
     * Created in initCaptchaView and embedded in etCode rather than bound from the layout.
     */
    ImageView captchaView;

    /**
     * Set only when the host activity implements LoginListener; cleared on detach.
     */
    private LoginListener loginListener;

    public static PYLoginFragment newInstance() {
        return new PYLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof LoginListener) {
            loginListener = (LoginListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loginListener = null;
    }

    @Override
    protected void initViews() {
        initPasswordToggle();
        initCaptchaView();
        etPhone.addTextWatcher(inputWatcher);
        etPassword.addTextWatcher(inputWatcher);
        etCode.addTextWatcher(inputWatcher);
        btnLogin.setOnClickListener(this);
        // Prefills the last saved number and puts the cursor at its end, so the user can type
        // straight on.
        String s = AppPrefs.getNumber();
        if(!TextUtils.isEmpty(s)){
            etPhone.setText(s);
            etPhone.getEditText().setSelection(s.length());
        }
        // Debug builds only: long-pressing forgot-password opens the server tools popup.
        if (AppFlags.debugMode) {
            findViewById(R.id.btn_forgot_password).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new ServerToolsPopup(getActivity()).showPopupWindow();
                    return true;
                }
            });
        }
    }

    private void initPasswordToggle() {
        etPassword.addCustomView(ViewFactory.createPasswordToggle(getActivity(), etPassword.getEditText()));
    }

    private void initCaptchaView() {
        // Tapping the captcha image loads a new one.
        captchaView = ViewFactory.createPicCodeView(getActivity(), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                refreshCaptcha();
            }
        });
        etCode.addCustomView(captchaView);
    }

    private void refreshCaptcha() {
        // Clears any typed code first, since it belonged to the previous image.
        etCode.setText(null);
        loadCaptcha(ServerUrls.getCaptchaUrl());
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean enabled = canLogin();
            btnLogin.setEnabled(enabled);
        }
    };

    private boolean canLogin() {
        // isShown is false when etCode or any parent is hidden. So with the captcha hidden, phone
        // and password alone enable login; once shown, a code is also required.
        return etPhone.isFilled() && etPassword.isFilled() && (!etCode.isShown() || etCode.isFilled());
    }

    private void loadCaptcha(String captchaUrl) {
        ImageLoader.INSTANCE.load(captchaView, captchaUrl, R.mipmap.ic_code_loading, R.mipmap.ic_code_error, false);
    }

    /**
     * Dispatches by view id: close returns home, login hides the keyboard first, and quick
     * register expects a result.
     */
    @Override
    @OnClick({R.id.btn_close, R.id.btn_login, R.id.btn_quick_register})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_close:
                goHome();
                break;
            case R.id.btn_forgot_password:
                startActivity(new Intent(getActivity(), PYForgotPwdActivity.class));
                break;
            case R.id.btn_login:
                ActivityUtils.hideSoftKeyboard(getActivity());
                doLogin();
                break;
            case R.id.btn_quick_register:
                // Request code 30 is checked in onActivityResult.
                startActivityForResult(new Intent(getActivity(), PYRegisterActivity.class), 30);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 30:
                    // A registration returning RESULT_OK notifies the listener just as a direct
                    // login would.
                    if (null != loginListener) {
                        loginListener.onLoginSuccess();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void doLogin() {
        final String phone = etPhone.getText();
        final String password = etPassword.getText();
        // An empty code is sent while the captcha field is hidden.
        String imgCode = etCode.isShown()?etCode.getText():"";
        boolean useGesture= AppPrefs.isUseGesture();
        addRequest(RequestFactory.getInstance().requestLogin(phone, password, imgCode,useGesture, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (isFragmentDetach()) {
                    return;
                }
                handleLoginSuccess(s, phone, password);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (isFragmentDetach()) {
                    return;
                }
                onHttpError(errCode, errMsg);
                // onHttpError runs first for every code. Code 2 reveals the captcha field and
                // loads its first image; code 3 always refreshes it. Other codes refresh only if
                // the field is already visible, so every retry uses a fresh image.
                if (errCode == 2) {
                    etCode.setVisibility(View.VISIBLE);
                    refreshCaptcha();
                } else if(errCode == 3){
                    refreshCaptcha();
                }else {
                    if (etCode.isShown()) {
                        refreshCaptcha();
                    }
                }
            }

            @Override
            public void onComplete() {
                // Runs whether or not the fragment is detached, closing the loading dialog in both
                // cases.
                dismissLoadingDlg();
            }
        }), true);
    }

    private void handleLoginSuccess(String s, String phone, String password) {
        Toast toast = Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT);
        toast.show();
        // Analytics hook for the shown toast
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) toast);
        }
        // Saved before the listener call, because PYLoginActivity.onLoginSuccess reads the number
        // back through AppPrefs.getNumber.
        AppPrefs.setNumber(phone);
        AppPrefs.setPassword(password);
        AppPrefs.setClearPassword(password);
        UserInfoManager.getInstance().onLoginSuccess();
        if (null != loginListener) {
            loginListener.onLoginSuccess();
        }
    }


    private void goHome() {
        UserInfoManager.getInstance().logout();
        // Logs out first, then starts home with NEW_TASK plus CLEAR_TASK, which clears the
        // existing task so home starts fresh.
        startActivity(new Intent(getActivity(), PYHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        back();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "登录";
    }

    @Override
    public boolean handleBackPress() {
        return true;
    }
}
