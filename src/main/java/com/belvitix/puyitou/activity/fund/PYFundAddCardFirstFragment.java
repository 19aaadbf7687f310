/*
 * Runs the first step of adding a bank card for fund trading: the user picks a bank, enters a card
 * number and, when the account has no trade password yet, sets one. initViews reads the account's
 * password state to show or hide the password rows and attaches one watcher to all three inputs,
 * so the next button always follows canSubmit. The bank list is fetched on demand: on the first
 * bank-button tap, or in bind-fund mode after balance-till info arrives to prefill bank and card
 * number. The picker activity returns the chosen bank through onActivityResult. The next button
 * either opens the second step directly or first sets the trade password and opens it on success.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.StringHolder;
import com.belvitix.puyitou.model.BalanceTillInfo;
import com.belvitix.puyitou.model.SupportBank;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class PYFundAddCardFirstFragment extends BaseFundFragment {
  /**
   * Argument key that buildArguments writes and onGetArguments reads into bindFund.
   */
  public static final String PARAMS_BIND_FUND = "pyt_card_bind_fund";

  @BindView(R.id.cet_card)
  ClearableEditText cetBankNum;
  @BindView(R.id.btn_next)
  Button btnSubmit;
  @BindView(R.id.btn_bank_name)
  TextView tvBankName;
  @BindView(R.id.rl_trade_pwd)
  RelativeLayout rlTradePwd;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.cet_pwd)
  ClearableEditText cetPwd;
  @BindView(R.id.cet_confirm_pwd)
  ClearableEditText cetConfirmPwd;

  /**
   * True once the account is known to have a trade password, either at initViews or after
   * setPwdCallback succeeds; it drops the password fields from canSubmit and lets the next button
   * skip password submission.
   */
  boolean hasTradePwd = false;
  /**
   * When true, initViews prefills the form from balance-till info.
   */
  private boolean bindFund = false;
  /**
   * Filled by fillBankInfo from the chosen bank and passed on to the second step; an empty
   * bankName also means no bank is chosen yet, which keeps canSubmit false.
   */
  String bankSimpleName, bankName, channelId;
  int bankCode;

  /**
   * Null until the first successful bank-list fetch; onClick uses null to decide between fetching
   * and opening the picker.
   */
  ArrayList<SupportBank> supportBanks;

  public static PYFundAddCardFirstFragment newInstance(@Nullable Bundle arguments) {
    PYFundAddCardFirstFragment fragment = new PYFundAddCardFirstFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public static Bundle buildArguments(boolean bindFund) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(PARAMS_BIND_FUND, bindFund);
    return bundle;
  }

  @Override
  protected void onGetArguments(@NonNull Bundle arguments) {
    bindFund = arguments.getBoolean(PARAMS_BIND_FUND);
  }

  @Override
  protected void onNoArguments() {
    bindFund = false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_fund_add_bank_card;
  }

  /**
   * One watcher is shared by all three inputs, so any edit rechecks canSubmit and enables or
   * disables the next button.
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
      btnSubmit.setEnabled(canSubmit());
    }
  };

  /**
   * For example, with no trade password, both password fields filled, a card number and a chosen
   * bank, the result is true; once hasTradePwd is true the password fields are ignored. Whether
   * the two passwords match is checked only on click, in checkPwdMatch.
   */
  final boolean canSubmit() {
    return (hasTradePwd
        || (cetPwd.isFilled() && cetConfirmPwd.isFilled()))
        && cetBankNum.isFilled()
        && !TextUtils.isEmpty(bankName);
  }

  @Override
  protected void initViews() {
    EventBusUtils.register(this);
    // Read once here; when setPwdCallback later sets hasTradePwd, the rows stay visible but are
    // disabled.
    if (UserInfoManager.getInstance().hasTransPassword()) {
      rlTradePwd.setVisibility(View.GONE);
      tvTip.setVisibility(View.GONE);
      hasTradePwd = true;
    } else {
      rlTradePwd.setVisibility(View.VISIBLE);
      tvTip.setVisibility(View.VISIBLE);
      hasTradePwd = false;
    }

    cetBankNum.addTextWatcher(textWatcher);
    cetPwd.addTextWatcher(textWatcher);
    cetConfirmPwd.addTextWatcher(textWatcher);

    // Only bind-fund mode prefills; otherwise nothing is fetched until the bank button is tapped.
    if (bindFund) {
      loadBalanceTillInfo();
    }
  }

  @Override
  protected void loadNetData() {

  }

  /**
   * Chains two requests: balance-till info first, then the bank list with fillFromInfo set; a null
   * result stops the chain.
   */
  private void loadBalanceTillInfo() {
    addRequest(RequestFactory.getInstance().getBalanceTill(new HttpErrorCallback<BalanceTillInfo>() {
      @Override
      public void onSuccess(BalanceTillInfo balanceTillInfo) {
        if (balanceTillInfo != null) {
          loadSupportBanks(false, true, balanceTillInfo);
        }
      }
    }));
  }

  /**
   * showPicker opens the picker once the list arrives (the bank-button path); fillFromInfo matches
   * info's short bank name against the list (the prefill path). Each success replaces the cached
   * supportBanks.
   */
  final void loadSupportBanks(final boolean showPicker, final boolean fillFromInfo, final BalanceTillInfo info) {
    addRequest(RequestFactory.getInstance().getDefaultSupportBanks(new HttpErrorCallback<ArrayList<SupportBank>>() {
      @Override
      public void onSuccess(ArrayList<SupportBank> supportBanks) {
        // The response can arrive after the fragment has detached, when its views must not be
        // touched.
        if (!isFragmentDetach()) {
          PYFundAddCardFirstFragment.this.supportBanks = supportBanks;
          if (showPicker) {
            showBankPicker();
          }
          if (fillFromInfo) {
            // Only the first bank whose short name equals the info's is used; with no match the
            // form is left unchanged.
            for (SupportBank bank : PYFundAddCardFirstFragment.this.supportBanks) {
              if (bank.getBankSimpleName().equals(info.getBK_SIMPLE_NAME())) {
                fillBankInfo(bank);
                // This must follow fillBankInfo, which clears the card field; in the other order
                // the prefilled number would be wiped.
                cetBankNum.setText(info.getBANK_CARD_NO());
                btnSubmit.setEnabled(canSubmit());
                break;
              }
            }
          }
        }
      }

      @Override
      public void onFailure(int code, String message) {
        if (!isFragmentDetach()) {
          onHttpError(code, message);
        }
      }

    }), true);
  }

  /**
   * Request code 1 pairs with the check in onActivityResult; bankCode is 0 until a bank has been
   * chosen.
   */
  final void showBankPicker() {
    if (supportBanks != null && supportBanks.size() > 0) {
      startActivityForResult(PYFundBankLimitActivity.newIntent(getActivity(), supportBanks, bankCode), 1);
    } else {
      // A null or empty list shows an error toast instead of opening the picker.
      Toast toast = Toast.makeText(getActivity(), R.string.error_support_bank, Toast.LENGTH_SHORT);
      toast.show();
      if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
        VdsAgent.showToast(toast);
      }
    }
  }

  /**
   * Changing bank clears the card number, so canSubmit stays false until a number is typed again.
   * The bank's display name is shown in the normal text colour.
   */
  private void fillBankInfo(SupportBank bank) {
    bankName = bank.getBankName();
    channelId = bank.getChannelId();
    bankCode = bank.getBankCode();
    bankSimpleName = bank.getBankSimpleName();
    tvBankName.setText(bank.getZhSimpleName());
    tvBankName.setTextColor(getActivity().getResources().getColor(R.color.color_black1));
    cetBankNum.setText("");
    btnSubmit.setEnabled(canSubmit());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for request code 1 that carries a "bank" parcelable changes the selection;
    // a cancelled picker keeps the previous bank.
    if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
      SupportBank bank = data.getParcelableExtra("bank");
      if (bank != null) {
        fillBankInfo(bank);
      }
    }
  }

  @OnClick({R.id.btn_next, R.id.btn_bank_name})
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.btn_bank_name:
        // A failed fetch leaves supportBanks null, so the next tap tries again.
        if (supportBanks == null) {
          loadSupportBanks(true, false, null);
        } else {
          showBankPicker();
        }
        break;
      case R.id.btn_next:
        // With a password already set, the card number and bank fields go straight to the second
        // step.
        if (hasTradePwd) {
          PYNormalActivity.startWithBundle(getActivity(), 272,
              PYFundAddCardSecondFragment.buildArguments(cetBankNum.getText(),
                  channelId, bankName, bankSimpleName, bankCode));
        } else {
          submitTradePwd();
        }
        break;
    }
  }

  /**
   * Two checks run before any request: the fields must match, then the password must pass
   * StringUtils.isValidPassword. Each failure shows a toast and sends nothing.
   */
  private void submitTradePwd() {
    if (!checkPwdMatch()) {
      return;
    }
    String pwd = cetPwd.getText();
    if (StringUtils.isValidPassword(pwd)) {
      addRequest(RequestFactory.getInstance().resetTradePassword(pwd, setPwdCallback), true);
    } else {
      Toast toast = Toast.makeText(getActivity(), R.string.password_rule, Toast.LENGTH_SHORT);
      toast.show();
      if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
        VdsAgent.showToast(toast);
      }
    }
  }

  private boolean checkPwdMatch() {
    // Compares the exact text of both fields.
    boolean equals = cetPwd.getText().equals(cetConfirmPwd.getText());
    if (!equals) {
      Toast toast = Toast.makeText(getActivity(), R.string.confirm_pwd_no_equal, Toast.LENGTH_SHORT);
      toast.show();
      if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
        VdsAgent.showToast(toast);
      }
    }
    return equals;
  }

  /**
   * On success the fields are locked and hasTradePwd is set, so a later next tap skips this
   * request. The card field then gets focus and the second step opens at once. The server's text
   * is shown, or a default message when it is empty.
   */
  private ResultCallback<String> setPwdCallback = new HttpErrorCallback<String>() {
    @Override
    public void onSuccess(String result) {
      if (!isFragmentDetach()) {
        ToastUtil.showToast(TextUtils.isEmpty(result) ? getString(R.string.setup_trade_pwd_success) : result);
        UserInfoManager.getInstance().refreshUserInfo();
        tvTip.setText(getString(R.string.tip_set_trade_pwd_success));
        cetPwd.setEditEnable(false);
        cetConfirmPwd.setEditEnable(false);
        cetBankNum.setFocusable(true);
        cetBankNum.requestEditFocus();
        hasTradePwd = true;
        PYNormalActivity.startWithBundle(getActivity(), 272,
            PYFundAddCardSecondFragment.buildArguments(cetBankNum.getText(), channelId, bankName, bankSimpleName, bankCode));
      }
    }

    @Override
    public void onFailure(int code, String msg) {
      if (!isFragmentDetach()) {
        // After a failure hasTradePwd stays false, so the next tap submits the password again; the
        // server's message is also shown in a dialog.
        onHttpError(code, msg, false);
        showTradePwdDialog(msg);
      }
    }
  };

  private void showTradePwdDialog(String message) {
    PYAlertDialog dialog = PYAlertDialog.createWithText(getActivity(),
        StringUtils.getString(R.string.input_trade_pwd),
        message,
        16, null);
    dialog.show();
    // GrowingIO tracking hooks for the shown dialog
    boolean tracked;
    if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V", "android/app/Dialog")) {
      VdsAgent.showDialog((Dialog) dialog);
      tracked = true;
    } else {
      tracked = false;
    }
    // Each later check runs only when no earlier one matched, so at most one hook is called per
    // dialog.
    if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
        "android/app/TimePickerDialog")) {
      VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
      tracked = true;
    }
    if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
        "android/widget/Toast")) {
      VdsAgent.showToast((Toast) (Object) dialog);
      tracked = true;
    }
    if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
        "android/widget/PopupMenu")) {
      VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
    }
  }

  /**
   * Another screen posts a "fund_add_card" StringHolder to close this step; any other text is
   * ignored.
   */
  @Subscribe
  public void onEvent(StringHolder event) {
    if ("fund_add_card".equals(event.getText())) {
      back();
    }
  }

  @Override
  public void onDestroy() {
    // Pairs with the register call in initViews, so a destroyed fragment no longer receives
    // events.
    EventBusUtils.unregister(this);
    super.onDestroy();
  }
}
