/*
 * Re-checks the signed-in user's login password. The screen shows the account number from AppPrefs
 * and takes a password, plus a picture captcha once the server asks for one. A shared text watcher
 * keeps the confirm button enabled only while isFormValid holds. submit builds the login request,
 * shows a loading dialog whose cancel also cancels that request, then runs the request under TAG.
 * On success the user manager records the login and the activity finishes with RESULT_OK; on
 * failure the captcha field is shown or refreshed and the error is shown in a toast.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.util.FundRateDialogUtil;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;

/**
 * 密码校验
 */
public class PYCheckLoginPwdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Passed as the tag when the login request is handed to RequestManager.execute.
     */
    private static final String TAG = PYCheckLoginPwdActivity.class.getSimpleName();

    private ClearableEditText pwdInput;
    private ClearableEditText codeInput;
    private Button confirmButton;
    private ImageView captchaImage;
    private TextView numberText;

    /**
     * Created on the first submit and reused after that; onComplete dismisses it, and each submit
     * replaces its cancel listener so it targets the newest request.
     */
    private Dialog loadingDialog;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of either field, so the enabled state and the blue or gray
            // text colour always follow the current contents; both isFormValid calls read the same
            // state, so they agree.
            confirmButton.setEnabled(isFormValid());
            confirmButton.setTextColor(ToastUtil.getColor(isFormValid()? R.color.colorBlue:R.color.color_gray));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_login_pwd);

        pwdInput = (ClearableEditText) findViewById(R.id.cet_pwd);
        codeInput = (ClearableEditText) findViewById(R.id.et_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        numberText = (TextView) findViewById(R.id.tv_number);

        // The account label is the resource string followed directly by the stored number, with no
        // separator added.
        numberText.setText(getString(R.string.py_account) + AppPrefs.getNumber());

        pwdInput.addCustomView(ViewFactory.createPasswordToggleButton(this, R.drawable.btn_eye_black_s, pwdInput.getEditText()));
        // The captcha image is placed inside the code field; tapping it clears the typed code and
        // loads a new image.
        captchaImage = ViewFactory.createPicCodeView(this, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                refreshCaptcha();
            }
        });
        codeInput.addCustomView(captchaImage);

        pwdInput.addTextWatcher(inputWatcher);
        codeInput.addTextWatcher(inputWatcher);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The typed code is cleared before a new image loads, so an answer to the old image is never
     * sent against the new one.
     */
    private void refreshCaptcha() {
        codeInput.setText(null);
        loadCaptcha(ServerUrls.getCaptchaUrl());
    }

    private void loadCaptcha(String url) {
        ImageLoader.INSTANCE.load(captchaImage, url, R.mipmap.ic_code_loading, R.mipmap.ic_code_error, false);
    }

    private boolean isFormValid() {
        // While the code field is hidden, only the password has to be filled; after the server
        // answers with code 2 and the field becomes visible, both fields have to be filled.
        return pwdInput.isFilled() && (!codeInput.isShown() || codeInput.isFilled());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        String number = AppPrefs.getNumber();
        String password = pwdInput.getText();
        // Without a password no request is made; the captcha is not checked here, so whatever the
        // visible code field holds is sent.
        if (!pwdInput.isFilled()) {
            return;
        }
        // verifyCode stays null while the field is hidden, so no captcha goes with the request
        // until the server has asked for one.
        String verifyCode = null;
        if (codeInput.isShown()) {
            verifyCode = codeInput.getText();
        }
        boolean useGesture =  AppPrefs.isUseGesture();
        final Request call = RequestFactory.getInstance().requestLogin(number, password, verifyCode, useGesture, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Results can arrive after the activity has started finishing; in that case
                // nothing is done to the UI.
                if (!isFinishing()) {
                    onVerifySuccess();
                }
            }

            @Override
            public void onFailure(int code, String desc) {
                if (!isFinishing()) {
                    // Code 2 only reveals the captcha field and loads an image, with no toast.
                    // Code 3 shows a toast and then a new image. Any other code refreshes the
                    // captcha only if the field is already visible, then shows a toast.
                    if (code == 2) {
                        codeInput.setVisibility(View.VISIBLE);
                        refreshCaptcha();
                    } else if (code == 3) {
                        showError(code, desc);
                        refreshCaptcha();
                    } else {
                        if (codeInput.isShown()) {
                            refreshCaptcha();
                        }
                        showError(code, desc);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Runs whatever the outcome; the dialog is created before execute, so the check
                // mainly covers a dialog already dismissed by cancel.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // The request is built before the dialog so that the cancel listener can capture it as the
        // final local call.
        if (loadingDialog == null) {
            loadingDialog = FundRateDialogUtil.createDialog(PYCheckLoginPwdActivity.this);
        }
        // Cancelling the dialog cancels the request that is running, unless it has already been
        // cancelled.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        });
        // The dialog is shown only if it is not already visible, and the show is then reported to
        // VdsAgent when isRightClass allows it.
        if (!loadingDialog.isShowing()) {
            Dialog dialog = loadingDialog;
            dialog.show();
            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(dialog);
            }
        }
        // The request is executed only after the dialog is showing, so the dismiss in onComplete
        // cannot come before the show.
        RequestManager.INSTANCE.execute(call, TAG);
    }
    protected void showError(int code, String desc) {
        // An empty description, or the literal text "NULL", is replaced by a fallback resource
        // string before code and text are formatted into request_fail.
        String describe = TextUtils.isEmpty(desc) || desc.equals("NULL")?
                getString(R.string.request_fail_with_null):desc;

        Toast toast = Toast.makeText(this, getString(R.string.request_fail, code, describe), Toast.LENGTH_SHORT);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast(toast);
        }
    }
    private void onVerifySuccess() {
        // The login manager is notified before the result is set and the activity finishes, so the
        // caller sees RESULT_OK with the login already recorded.
        UserInfoManager.getInstance().onLoginSuccess();
        setResult(RESULT_OK);
        finish();
    }
}
