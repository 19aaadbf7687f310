/*
 * Handles the second charge step: it collects a phone, an SMS code and a trade password, requests
 * a code through requestWithdrawSms, and then submits through withdraw with the business number
 * that the SMS reply returned. Arguments written by newInstance are read back in onAttach.
 * initViews wires inputWatcher and the agreement checkbox so the submit button is enabled only
 * when all three fields are filled and the agreement is checked. If the host activity implements
 * ChargeCallback, it is told when a code is sent and when the charge succeeds. Submitting requires
 * a business number and needRequestSmsAgain to be false, and a failed SMS request clears that
 * number.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.content.Context;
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

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.BFSmsResult;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYChargeFromBaoFooFragment extends BaseFragment implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {

	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.cet_phone)
	ClearableEditText cetPhone;
	@BindView(R.id.get_phone_code)
	GetPhoneCodeView getPhoneCodeView;
	@BindView(R.id.cet_sms_code)
	ClearableEditText cetSmsCode;
	@BindView(R.id.cet_trade_pwd)
	ClearableEditText cetTradePwd;
	@BindView(R.id.cb_agreement)
	AppCompatCheckBox cbAgreement;
	/**
	 * Not bound by annotation. ViewFactory builds it in initPwdEyeAndSmsButton, so it is null
	 * until initViews runs.
	 */
	TextView tvGetSmsCode; //使用工厂获取

	private ChargeCallback chargeCallback;
	private CountDownTimer smsTimer;
	/**
	 * Preferred over the typed phone for both the SMS request and the submit; phone is only shown
	 * prefilled in cetPhone.
	 */
	private String realPhone;
	/**
	 * Business number from the last successful SMS request. submitCharge refuses to run while it
	 * is empty.
	 */
	private String businessNo;
	private String amount;
	private String sxfAmount;
	private String phone;
	private boolean needRequestSmsAgain = false;

	/**
	 * All values go into the arguments bundle so they survive re-creation of the fragment;
	 * onAttach reads them back under the same keys.
	 */
	public static PYChargeFromBaoFooFragment newInstance(String amount, String sxfAmount, String phone, String realPhone, boolean needRequestSmsAgain, String businessNo) {
		PYChargeFromBaoFooFragment fragment = new PYChargeFromBaoFooFragment();
		Bundle bundle = new Bundle();
		bundle.putString("amount", amount);
		bundle.putString("sxfAmount", sxfAmount);
		bundle.putString("phone", phone);
		bundle.putString("realPhone", realPhone);
		bundle.putBoolean("needRequestSmsAgain", needRequestSmsAgain);
		bundle.putString("businessNo", businessNo);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_chongzhibf;
	}

	@Override
	public String getPhone() {
		return realPhone;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The callback is optional, and every use checks it for null.
		if (getActivity() instanceof ChargeCallback) {
			chargeCallback = (ChargeCallback) getActivity();
		}
		if (getArguments() != null) {
			amount = getArguments().getString("amount");
			sxfAmount = getArguments().getString("sxfAmount");
			realPhone = getArguments().getString("realPhone");
			phone = getArguments().getString("phone");
			needRequestSmsAgain = getArguments().getBoolean("needRequestSmsAgain");
			businessNo = getArguments().getString("businessNo");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so request callbacks that finish after detach skip notifying the activity.
		chargeCallback = null;
	}

	@Override
	protected void initViews() {
		initPwdEyeAndSmsButton();
		cetPhone.addTextWatcher(inputWatcher);
		cetSmsCode.addTextWatcher(inputWatcher);
		cetTradePwd.addTextWatcher(inputWatcher);
		// The standalone code view stays hidden; the button added into cetSmsCode is used instead.
		getPhoneCodeView.setVisibility(View.GONE);

		btnSubmit.setOnClickListener(this);
		setupAgreementText();
		cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				btnSubmit.setEnabled(isFormValid());
			}
		});
		// A prefilled phone is locked against editing, and setText also fires inputWatcher, which
		// updates both buttons.
		if (!TextUtils.isEmpty(phone)) {
			cetPhone.setText(phone);
			cetPhone.setEditEnable(false);
		}
		// The toast is only a hint. submitCharge enforces the flag on its own.
		if (needRequestSmsAgain) {
			Toast.makeText(getActivity(), "请重新获取验证码", Toast.LENGTH_SHORT).show();
		}
		registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
			@Override
			public void onUserInfoStateChanged(int state) {
				switch (state) {
					// State 6 refreshes the form; state 2 closes the host activity. Other states
					// are ignored.
					case 6:
						refreshFormState();
						break;
					case 2:
						getActivity().finish();
						break;
				}
			}
		});
	}

	private void refreshFormState() {
		if (!TextUtils.isEmpty(phone)) {
			cetPhone.setText(phone);
			cetPhone.setEditEnable(false);
		}
		btnSubmit.setEnabled(isFormValid());
	}

	private void initPwdEyeAndSmsButton() {
		cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(),
				R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
		tvGetSmsCode = ViewFactory.createSmsCodeButton(getActivity(),
				R.layout.view_get_sms_code_blue, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestSmsCode();
					}
				});
		cetSmsCode.addCustomView(tvGetSmsCode);
	}

	// 在初始化同意绑卡协议的文本框赋值
	private void setupAgreementText() {
		TextView textView = (TextView) rootView.findViewById(R.id.tv_agreement);
		String agreementText = getString(R.string.agreement_bind_card);
		textView.setText(SpanUtils.createLinkSpan(getActivity(), agreementText,
				ServerUrls.getTermZjdkjzzsqycnsMobileUrl()));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Cancels any running timer first, so two countdowns never drive tvGetSmsCode at the same
	 * time.
	 */
	private void startSmsCountdown() {
		if (smsTimer != null) {
			smsTimer.cancel();
			smsTimer = null;
		}
		smsTimer = ViewFactory.createCountDownTimer(getActivity(), tvGetSmsCode, null);
		smsTimer.start();
	}

	/**
	 * Falls back to the typed phone when realPhone is null or empty.
	 */
	private void requestSmsCode() {
		String phone = realPhone;
		if (TextUtils.isEmpty(phone)) {
			phone = cetPhone.getText();
		}
		addRequest(RequestFactory.getInstance().requestWithdrawSms(amount, phone, new ResultCallback<BFSmsResult>() {
			@Override
			public void onSuccess(BFSmsResult result) {
				if (isFragmentDetach()) {
					return;
				}

				Toast.makeText(getActivity(), result.getMSG(), Toast.LENGTH_SHORT).show();
				startSmsCountdown();
				// Storing the new number and clearing the flag is what lets submitCharge go past
				// its guard.
				businessNo = result.getBUSINESS_NO();
				needRequestSmsAgain = false;
				if (chargeCallback != null) {
					chargeCallback.onSmsSent(amount, businessNo);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				// Cleared before the detach check, so a later submit is refused even when no error
				// is shown.
				businessNo = null;
				if (isFragmentDetach()) {
					return;
				}
				onHttpError(code, msg);
			}

			@Override
			public void onComplete() {
				// Runs after both success and failure, so the loading dialog is dismissed either
				// way.
				dismissLoadingDlg();
			}
		}), true);
	}

	private boolean isFormValid() {
		return cetPhone.isFilled() && cetSmsCode.isFilled() && cetTradePwd.isFilled()
				&& cbAgreement.isChecked();
	}

	private boolean canRequestSms() {
		// A code can be requested only when a phone is entered and the button shows its idle
		// label. Any other text, such as a countdown, keeps it disabled.
		return !TextUtils.isEmpty(cetPhone.getText()) && getString(R.string.get_sms_code).equals
				(tvGetSmsCode.getText().toString());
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
			// Runs after every edit to any of the three fields.
			btnSubmit.setEnabled(isFormValid());
			boolean enabled = canRequestSms();
			tvGetSmsCode.setEnabled(enabled);
		}
	};

	/**
	 * Nothing loads on open; every request starts from a user action.
	 */
	@Override
	protected void loadNetData() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates views after destroy.
		if (smsTimer != null) {
			smsTimer.cancel();
			smsTimer = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				submitCharge();
				break;
		}
	}

	private void submitCharge() {
		String phone = realPhone;
		if (TextUtils.isEmpty(phone)) {
			phone = cetPhone.getText();
		}

		// Guards the request: a flagged or missing business number shows a toast and sends
		// nothing.
		if (needRequestSmsAgain || TextUtils.isEmpty(businessNo)) {
			// 需要重新发送验证码
			Toast.makeText(getActivity(), "请重新获取验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		addRequest(RequestFactory.getInstance().withdraw(amount, sxfAmount, cetTradePwd.getText(),phone, cetSmsCode.getText(), businessNo, new ResultCallback<String>() {
			@Override
			public void onSuccess(String msg) {
				if (isFragmentDetach()) {
					return;
				}
				onChargeSuccess(msg);
			}

			@Override
			public void onFailure(int code, String msg) {
				if (isFragmentDetach()) {
					return;
				}
				// Codes -1 and 1 reset the SMS step: the timer is cancelled, the code is cleared
				// and the idle label is restored. businessNo is left unchanged.
				if (code == -1 || code==1) {
					if (smsTimer != null) {
						smsTimer.cancel();
						smsTimer = null;
					}
					cetSmsCode.setText(null);
					tvGetSmsCode.setText(R.string.get_sms_code);
					tvGetSmsCode.setEnabled(canRequestSms());
					if (getPhoneCodeView != null) {
						getPhoneCodeView.setVisibility(View.INVISIBLE);
					}
				}
				// Code 3 shows the trade-password dialog. Every other code, including -1 and 1,
				// goes to onHttpError.
				if (code == 3) { //交易密码错误有提示dialog
					showTradePwdErrorDlg(msg);
				} else {
					onHttpError(code, msg);
				}
			}

			@Override
			public void onComplete() {
				dismissLoadingDlg();
			}
		}), true);
	}

	private void onChargeSuccess(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		if (chargeCallback != null) {
			chargeCallback.onChargeSucceeded();
		}
	}

	/**
	 * Implemented by the host activity. onSmsSent receives the amount and the business number that
	 * was just issued.
	 */
	public interface ChargeCallback {
		void onSmsSent(String amount, String businessNo);

		void onChargeSucceeded();
	}

	@Override
	protected String getPageName() {
		return "充值第二步";
	}
}
