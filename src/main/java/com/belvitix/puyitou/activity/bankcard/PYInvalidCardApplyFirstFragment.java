/*
 * Collects a phone number, an SMS code and a trade password, and submits them to report the card
 * identified by the fragment's arguments as lost. During setup it loads that card's info. If a
 * phone number comes back, it fills the phone field and locks it. One shared text watcher
 * recomputes the enabled state of the submit and SMS buttons after every edit in any of the three
 * fields. A successful submit shows the server's message and notifies the host activity if it
 * implements OnApplyListener. Responses that arrive after the fragment has detached are ignored.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.InvalidCardInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.view.ViewFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.GetPhoneCodeView;

public class PYInvalidCardApplyFirstFragment extends BaseFragment
		implements View.OnClickListener, GetPhoneCodeView.PhoneProvider {
	@BindView(R.id.cet_phone)
	ClearableEditText cetPhone;
	@BindView(R.id.cet_sms_code)
	ClearableEditText cetSmsCode;
	TextView smsCodeView;
	@BindView(R.id.cet_trade_pwd)
	ClearableEditText cetTradePwd;
	@BindView(R.id.get_phone_code)
	GetPhoneCodeView getPhoneCodeView;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	private CountDownTimer countDownTimer;
	private OnApplyListener listener;
	private String cardId;

	/**
	 * Stores the id under the "contralid" key, which onAttach reads back into cardId; both the
	 * card-info request and the lost-card request send that id.
	 */
	public static PYInvalidCardApplyFirstFragment newInstance(String contractId) {
		PYInvalidCardApplyFirstFragment fragment = new PYInvalidCardApplyFirstFragment();
		Bundle bundle = new Bundle();
		bundle.putString("contralid",contractId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_invalid_card_apply1;
	}

	@Override
	protected String getPageName() {
		return "失效卡申请－手机";
	}

	@Override
	protected void loadNetData() {
	}

	public interface OnApplyListener {
		void onLoginSuccess();
	}
	@Override
	public String getPhone() {
		return cetPhone.getText();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// When the host activity does not implement OnApplyListener, listener stays null and a
		// successful submit only shows the toast.
		if (getActivity() instanceof OnApplyListener) {
			listener = (OnApplyListener) getActivity();
		}
		if(getArguments()!=null){
			cardId = getArguments().getString("contralid");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that a late success callback cannot reach an activity that is no longer
		// attached.
		listener = null;
	}

	@Override
	protected void initViews() {
		// This must run before the watchers are added, because afterTextChanged dereferences
		// smsCodeView.
		initSmsCodeView();
		initTradePwdView();
		cetPhone.addTextWatcher(textWatcher);
		cetSmsCode.addTextWatcher(textWatcher);
		cetTradePwd.addTextWatcher(textWatcher);
		getPhoneCodeView.bindClickListener(getActivity(), ServerUrls.getLosePhoneCodeType(), this);
		btnSubmit.setOnClickListener(this);
		// Card info is requested again when the login listener reports state 6, while state 2
		// finishes the host activity instead.
		loadCardInfo();
		//监听用户登录
		registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
			@Override
			public void onUserInfoStateChanged(int state) {
				switch (state) {
					case 2:
						getActivity().finish();
						break;
					case 6:
						loadCardInfo();
						break;
				}
			}
		});
	}

	private void initSmsCodeView() {
		smsCodeView = ViewFactory.createSmsCodeButton(getActivity(), R.layout.view_get_sms_code_blue, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestSmsCode();
			}
		});
		cetSmsCode.addCustomView(smsCodeView);
	}

	private void initTradePwdView() {
		cetTradePwd.addCustomView(ViewFactory.createPasswordToggleButton(getActivity(), R.drawable.btn_eye_black_s, cetTradePwd.getEditText()));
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
			// Example: with the phone and SMS code filled but the trade password empty, submit
			// stays disabled.
			btnSubmit.setEnabled(isAllFilled());
			boolean canReqSms = canRequestSmsCode();
			smsCodeView.setEnabled(canReqSms);
		}
	};

	/**
	 * Cancels any running timer first, so repeated successful SMS requests never leave two
	 * countdowns driving the same views.
	 */
	final void startCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		countDownTimer = ViewFactory.createCountDownTimer(getActivity(), smsCodeView, getPhoneCodeView);
		countDownTimer.start();
	}

	private void requestSmsCode() {
		addRequest(RequestFactory.getInstance().requestSmsCode(cetPhone.getText(), ServerUrls.getLosePhoneCodeType(), new HttpErrorCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Skipped when isFragmentDetach reports true, so a late response does not touch
				// views or getActivity().
				if (!isFragmentDetach()) {
					Toast.makeText(getActivity(), result, Toast.LENGTH_SHORT).show();
					startCountDown();
				}
			}
		}), true);
	}

	private boolean isAllFilled() {
		return cetPhone.isFilled()
				&& cetSmsCode.isFilled()
				&& cetTradePwd.isFilled();
	}

	private boolean canRequestSmsCode() {
		// Example: with the phone filled but the button label showing any text other than the
		// get_sms_code string, this returns false.
		return cetPhone.isFilled() && getString(R.string.get_sms_code).equals(smsCodeView.getText().toString());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the timer so that its ticks do not update views after the fragment is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_submit) {
			submit();
		}
	}

	private void loadCardInfo() {
		addRequest(RequestFactory.getInstance()
				.getInvalidCardInfo(cardId, new HttpErrorCallback<InvalidCardInfo>() {
					@Override
					public void onSuccess(InvalidCardInfo result) {
						if (!isFragmentDetach()) {
							fillPhoneNumber(result);
						}
					}
				}), true);
	}

	private void fillPhoneNumber(InvalidCardInfo info) {
		// Does nothing when info is null or its phone number is null or empty, which leaves the
		// phone field editable for manual entry.
		if(info!=null && !TextUtils.isEmpty(info.getPhoneNumber())) {
			cetPhone.setText(info.getPhoneNumber());
			// Locking the field keeps the number that the SMS code is requested for equal to the
			// number on record for the card.
			cetPhone.setEditEnable(false);
			cetSmsCode.requestEditFocus();
		}
	}

	private void submit() {
		// Sends only the SMS code, the trade password and cardId; the phone field's value is not
		// part of this request.
		addRequest(RequestFactory.getInstance().reportLostCard(cetSmsCode.getText(),
				cetTradePwd.getText(), cardId, new ResultCallback<String>() {
					@Override
					public void onSuccess(String s) {
						if (!isFragmentDetach()) {
							onSubmitSuccess(s);
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						if (!isFragmentDetach()) {
							// 3: wrong trade password
							if (code == 3) {
								showTradePwdErrorDlg(msg);
							} else {
								// Any failure code other than 3 goes to the shared onHttpError
								// handling.
								onHttpError(code, msg);
							}
						}
					}

					@Override
					public void onComplete() {
						// Dismisses the loading dialog whenever onComplete runs, without checking
						// whether the fragment has detached.
						dismissLoadingDlg();
					}
				}), true);
	}

	private void onSubmitSuccess(String s) {
		Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
		if (listener != null) {
			listener.onLoginSuccess();
		}
	}
}
