/*
 * Runs the first registration step: the user enters a phone number and a picture captcha code, and
 * Next sends both to verifyPhoneCode. A success hands both values to the host through
 * OnFirstStepListener. A failure shows the error and loads a new captcha, which also clears the
 * code field. The captcha image sits inside the code field as a view that reloads when tapped, and
 * it is reloaded on every onResume as well.
 */
package com.belvitix.puyitou.activity.account;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYRegisterFirstFragment extends BaseFragment implements View.OnClickListener {
    public interface OnFirstStepListener {
        void onFirstStepDone(String phoneNumber, String imgCode);
    }

    @BindView(R.id.et_phone) ClearableEditText etPhone;
    @BindView(R.id.et_code) ClearableEditText etCode;
    @BindView(R.id.btn_next) Button btnNext;
    /**
     * Created in setupCaptcha rather than bound from the layout; loadCaptchaImage assumes it
     * already exists.
     */
    ImageView captchaView;

    private OnFirstStepListener listener;

    public static PYRegisterFirstFragment newInstance() {
        return new PYRegisterFirstFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnFirstStepListener) {
            listener = (OnFirstStepListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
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
            btnNext.setEnabled(isInputValid());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register1;
    }

    @Override
    protected void initViews() {
        setupCaptcha();
        etPhone.addTextWatcher(textWatcher);
        etCode.addTextWatcher(textWatcher);
        // The back button has no bound field, so it is found directly on rootView.
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    private void setupCaptcha() {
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
        // Clearing the code first means an answer typed for the old image is never submitted
        // against the new one.
        etCode.setText(null);
        String url = ServerUrls.getCaptchaUrl();
        loadCaptchaImage(url);
    }

    /**
     * The phone must be filled, and the code is required only while its field is shown. For
     * example, a filled phone with the code field hidden is valid, but a filled phone with the
     * code field shown and empty is not.
     */
    private boolean isInputValid() {
        return (etPhone.isFilled() && (!etCode.isShown() || etCode.isFilled()));
    }

    private void loadCaptchaImage(String url) {
        // Shows ic_code_loading while fetching and ic_code_error if the load fails.
        ImageLoader.INSTANCE.load(captchaView, url, R.mipmap.ic_code_loading, R.mipmap.ic_code_error, false);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int viewId = view.getId();
        // Only the back and next buttons are handled here; any other id falls through with no
        // action.
        switch (viewId) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_next:
                submitFirstStep();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen loads a new captcha and leaves the code field empty.
        refreshCaptcha();
        etCode.setText(null);
    }

    private void submitFirstStep() {
        // Phone and code are captured at send time, so the success callback passes exactly what
        // was verified even if the fields change in the meantime.
        final String phone = etPhone.getText();
        final String code = etCode.getText();
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (!isFragmentDetach()) {
                    if (listener != null) {
                        listener.onFirstStepDone(phone, code);
                    }
                }
            }

            @Override
            public void onFailure(int errorType, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(errorType, msg);
                    // A failed check loads a new captcha, so the user retries with a new image and
                    // an empty code field.
                    refreshCaptcha();
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        };
        addRequest(RequestFactory.getInstance().verifyPhoneCode(phone, code, callback), true);
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "注册第一步";
    }
}
