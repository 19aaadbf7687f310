/*
 * Runs the trade-password step of a charge. The amount and fee arrive as fragment arguments. The
 * user types a password and ticks an agreement box, and the submit button sends all three through
 * RequestFactory.withdrawWithSysTag. canSubmit sets the button's enabled state again after every
 * password edit and every checkbox change. A successful CZLLResult goes to the host activity if it
 * implements PwdResultListener; error code 3 opens the trade-password error dialog and any other
 * failure goes to onHttpError.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.CZLLResult;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;

public class PYChargeInputPwdFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Callback the host activity implements to receive a successful result; it is found only by
     * casting the activity in onAttach.
     */
    public interface PwdResultListener {
        void onPwdResult(CZLLResult result);
    }

    @BindView(R.id.cet_trade_pwd)
    ClearableEditText cetTradePwd;
    @BindView(R.id.btn_next)
    Button btnSubmit;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;

    /**
     * Filled from the arguments in onAttach; without arguments both stay null and are passed to
     * the request as null.
     */
    private String amount, serviceFee;
    /**
     * Null when the host does not implement PwdResultListener or after onDetach, which is why
     * notifyResult checks it before use.
     */
    private PwdResultListener resultListener;

    /**
     * The fee is stored under the key "sxfAmount", and onAttach reads that same key back into
     * serviceFee, so the two keys must change together.
     */
    public static PYChargeInputPwdFragment newInstance(String amount, String serviceFee) {
        PYChargeInputPwdFragment instance = new PYChargeInputPwdFragment();
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("sxfAmount", serviceFee);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chongzhi_trade_pwd;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted; it simply never receives a
        // result.
        if (getActivity() instanceof PwdResultListener) {
            resultListener = (PwdResultListener) getActivity();
        }
        if (getArguments() != null) {
            amount = getArguments().getString("amount");
            serviceFee = getArguments().getString("sxfAmount");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        resultListener = null;
    }

    @Override
    protected void initViews() {
        initPwdEye();
        cetTradePwd.addTextWatcher(pwdWatcher);
        btnSubmit.setOnClickListener(this);
        initAgreementText();
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // The agreement box is the second input to canSubmit, besides the password text.
                btnSubmit.setEnabled(canSubmit());
            }
        });
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int loginState) {
                // Only state 2 is handled, by closing the host activity; any other state is
                // ignored.
                switch (loginState) {
                    case 2:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void initPwdEye() {
        // Puts a show/hide toggle inside the password field, acting on its inner EditText.
        cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
    }

    private void initAgreementText() {
        TextView tv = rootView.findViewById(R.id.tv_agreement);
        String txt = getString(R.string.agreement_bind_card);
        // The agreement string becomes a link to the terms URL; the movement method on the next
        // line is what makes the span respond to taps.
        tv.setText(SpanUtils.createLinkSpan(getActivity(), txt, ServerUrls.getTermZjdkjzzsqycnsMobileUrl()));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean canSubmit() {
        // Both conditions are required: a filled password with the box unticked, or the reverse,
        // keeps the button disabled.
        return cetTradePwd.isFilled() && cbAgreement.isChecked();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_next:
                submitCharge();
                break;
        }
    }

    private void submitCharge() {
        // The password is read from the field at click time; onComplete dismisses the loading
        // dialog.
        addRequest(RequestFactory.getInstance().withdrawWithSysTag(amount, serviceFee, cetTradePwd.getText(), new ResultCallback<CZLLResult>() {
            @Override
            public void onSuccess(CZLLResult result) {
                // A response that arrives after the fragment has detached is dropped, because the
                // activity and listener may be gone.
                if (isFragmentDetach()) {
                    return;
                }
                notifyResult(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (isFragmentDetach()) {
                    return;
                }
                // Code 3 gets the dedicated trade-password dialog with the server message; every
                // other code falls through to onHttpError.
                if (errCode == 3) {
                    showTradePwdErrorDlg(errMsg);
                } else {
                    onHttpError(errCode, errMsg);
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDlg();
            }
        }), true);
    }


    private void notifyResult(CZLLResult result) {
        // A null result is dropped silently, so the listener is never called with null.
        if (result == null) {
            return;
        }
        if (resultListener != null) {
            resultListener.onPwdResult(result);
        }
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected String getPageName() {
        return "充值输入交易密码";
    }

    /**
     * Only afterTextChanged acts: it runs canSubmit again after the edit has reached the field.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            btnSubmit.setEnabled(canSubmit());
        }
    };
}
