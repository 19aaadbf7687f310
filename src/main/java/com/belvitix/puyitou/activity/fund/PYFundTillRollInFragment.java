/*
 * Runs a roll-in screen that moves money into a till from one of two sources: an account balance
 * (cardType 1) or a bank card (cardType 0). On load it fetches balance-till info, which picks the
 * source and fills the card row, and it also fetches a confirm-date tip. The user can swap the
 * source through a selection activity, and its result rebinds the row. Submit checks the amount,
 * asks for a trade password and then calls requestTillTransfer or buyFund depending on cardType;
 * on success either path sets RESULT_OK, calls back() and opens page 281. EventBus handlers,
 * registered in initViews and released in onDestroy, can call back(), bind a card or reload the
 * balance info.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.activity.me.totill.PYToTillApplyFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.Anchor;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.holder.StringHolder;
import com.belvitix.puyitou.model.BalanceTillInfo;
import com.belvitix.puyitou.model.FundBuySuccess;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.model.TradeConfirm;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.newrequest.TradeConfirmRequest;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.puyitou.widget.popup.WarnPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYFundTillRollInFragment extends BaseFundFragment {

    public static PYFundTillRollInFragment newInstance() {
        return new PYFundTillRollInFragment();
    }

    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.iv_icon) ImageView ivIcon;
    @BindView(R.id.tv_card_number) TextView tvBankName;
    @BindView(R.id.tv_card_limit) TextView tvLimit;
    @BindView(R.id.cet_zrje) ClearableEditText cetMoney;
    @BindView(R.id.tv_proxy) TextView tvProxy;
    @BindView(R.id.tv_all_in) TextView tvAllIn;
    @BindView(R.id.view_divider) View vDivider;
    @BindView(R.id.tv_fail_tip) TextView tvFailTip;
    @BindView(R.id.tv_check_reason) TextView tvCheckReason;
    @BindView(R.id.tv_tip) TextView tvTip;

    /**
     * channelId and moneyAccount are set only by the bank-card branch of bindCard and are sent
     * with buyFund; the balance branch leaves them unchanged.
     */
    private String channelId;
    private String moneyAccount;
    private String bankCardNo;
    private String bankSimpleName;
    /**
     * Holds the last balance-till response. It stays null until a load succeeds, and a failed
     * reload keeps the previous value. The check-reason popup, the all-in fill and the card
     * selection intent all read it.
     */
    BalanceTillInfo balanceTillInfo;

    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Runs after every edit, including setText from fillAllIn, so the submit button keeps
        // following the field's content.
        @Override
        public void afterTextChanged(Editable s) {
            // 判断可用的
            btnSubmit.setEnabled(isInputValid());
        }
    };

    /**
     * Only checks that the field is non-empty, so a zero or non-numeric amount still enables the
     * button; onClick rejects it.
     */
    private boolean isInputValid() {
        return cetMoney.isFilled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_till_roll_in;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
    }

    @Override
    protected void onNoArguments() {
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; without this call none of the three onEvent
        // handlers would fire.
        EventBusUtils.register(this);
        cetMoney.addTextWatcher(moneyWatcher);
        initProxyText();
    }

    /**
     * Turns the agreement string into link spans built from the contracts list (one URL here),
     * coloured blue. LinkMovementMethod is what makes those spans react to taps.
     */
    private void initProxyText() {
        ArrayList<String> contracts = new ArrayList<>();
        contracts.add(ServerUrls.getTermQgzrsqxyUrl());

        String proxyText = getString(R.string.balance_to_till_proxy);
        tvProxy.setText(SpanUtils.createIndexedLinkSpans(getActivity(), proxyText,
                ToastUtil.getColor(R.color.color_blue_more), contracts));
        tvProxy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void loadNetData() {
        // The two requests run independently, and the tip does not depend on the balance result.
        loadBalanceTillInfo();
        loadConfirmTip();
    }

    private void loadConfirmTip() {
        TradeConfirmRequest request = new TradeConfirmRequest();
        request.setCallback(new RequestCallback<TradeConfirm>() {
            @Override
            public void onSuccess(Request call, ApiResult<TradeConfirm> apiResult) {
                // A response can arrive after the fragment has detached, when getString would
                // throw, so it is dropped.
                if (isFragmentDetach()) {
                    return;
                }
                if (apiResult.getData() != null) {
                    tvTip.setText(getString(R.string.tip_till_roll_in_income,
                            apiResult.getData().getConfirmMonth(),
                            apiResult.getData().getConfirmDay(),
                            apiResult.getData().getCONFIRM_WEEK()));
                }
            }
        });
        request.start();
    }

    private void loadBalanceTillInfo() {
        // 获取可转入额度
        addRequest(RequestFactory.getInstance().getBalanceTill(new HttpErrorCallback<BalanceTillInfo>() {
            @Override
            public void onSuccess(BalanceTillInfo info) {
                balanceTillInfo = info;
            }

            @Override
            public void onFailure(int errCode, String told) {
            }

            @Override
            public void onComplete() {
                // Chooses the source from whatever balanceTillInfo holds now. An available balance
                // binds a card built from it and sets cardType 1; a null or unavailable one sets
                // cardType 0 and binds no card here.
                if (balanceTillInfo != null && balanceTillInfo.isAvailable()) {
                    cardType = 1;
                    bindCard(BankCardUtil.buildBalanceCard(getActivity(), balanceTillInfo));
                } else {
                    cardType = 0;
                }
                UserInfoManager.getInstance().addNewCard(null);
                // Must come after the cardType assignment above, because updateFailTip reads it.
                updateFailTip(balanceTillInfo);
            }
        }));
    }

    /**
     * Source selector. The password callback sends buyFund when it is 0 and the till transfer for
     * any other value, while updateFailTip tests for 1. It stays 0 until the balance load
     * completes or a card is picked.
     */
    int cardType;

    /**
     * Balance path. On success, the transaction id returned is handed to page 281 with type 1.
     */
    private void submitRollIn(String password) {
        addRequest(RequestFactory.getInstance().requestTillTransfer(cetMoney.getText(),
                password, new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String transId) {
                        getActivity().setResult(Activity.RESULT_OK);
                        back();
                        ActivityNavigator.openNormalPageWithBundle(getActivity(), 281,
                                PYToTillApplyFragment.createArguments(1, transId));
                    }
                }), true);
    }

    /**
     * Shows the divider, the at-most amount and the check-reason link together only when the
     * source is the balance and info reports the transfer amount as below the usable amount.
     * Otherwise all three are hidden, so switching to a bank card clears an earlier warning.
     */
    private void updateFailTip(BalanceTillInfo info) {
        if (cardType == 1 && info != null
                && info.isTransAmountLessThanUsableAmount()) {
            vDivider.setVisibility(View.VISIBLE);
            tvFailTip.setVisibility(View.VISIBLE);
            tvFailTip.setText(getString(R.string.roll_in_at_most, MoneyUtils.formatMoney(info.getCAN_QGZR_AMOUNT())));
            tvCheckReason.setVisibility(View.VISIBLE);
        } else {
            vDivider.setVisibility(View.GONE);
            tvFailTip.setVisibility(View.GONE);
            tvCheckReason.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the card row in one of two layouts chosen by card.getCardType(). Type 1 shows the
     * channel name, the available balance, the all-in link and the agreement; any other type shows
     * the channel name with the last four digits and the limits, and hides all-in and the
     * agreement. Both branches store the card number and simple name, which the next ll_card tap
     * passes to the selection activity.
     */
    private void bindCard(MyCard card) {
        if (card.getCardType() == 1) {
            bankCardNo = card.getBANK_CARD_NO();
            bankSimpleName = card.getBANK_SIMPLE_NAME();
            tvBankName.setText(card.getCHANNEL_NAME());
            tvLimit.setText(getString(R.string.tx_available_balance,
                    MoneyUtils.formatMoney(card.getCARD_AVAILABLE())));
            // Falls back to the default bank icon when the simple name has no mapped resource.
            Integer resId = BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME());
            if (resId != null) {
                ivIcon.setImageResource(resId);
            } else {
                ivIcon.setImageResource(R.mipmap.ic_default_bank);
            }
            tvAllIn.setVisibility(View.VISIBLE);
            btnSubmit.setText(getString(R.string.confirm_balance_roll_in));
            tvProxy.setVisibility(View.VISIBLE);
        } else {
            moneyAccount = card.getMONEY_ACCOUNT();
            channelId = card.getCHANNEL_ID();
            bankCardNo = card.getBANK_CARD_NO();
            bankSimpleName = card.getBANK_SIMPLE_NAME();
            String bankCardName = card.getBANK_CARD_NO();
            // Keeps the last four characters, e.g. "1234567890" gives "7890". A number shorter
            // than four characters throws StringIndexOutOfBoundsException.
            String cardName = bankCardName.substring(bankCardName.length() - 4);
            tvBankName.setText(getString(R.string.fund_trade_detail_card, card.getCHANNEL_NAME(), cardName));
            tvLimit.setText(SpanUtils.createCardLimitText(getActivity(),
                    card.getSINGLELIMIT(),
                    card.getSINGLEDAYLIMIT(),
                    card.getSINGLEMONTHLIMIT()));
            Integer resId = BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME());
            if (resId != null) {
                ivIcon.setImageResource(resId);
            } else {
                ivIcon.setImageResource(R.mipmap.ic_default_bank);
            }
            tvAllIn.setVisibility(View.GONE);
            btnSubmit.setText(getString(R.string.confirm_roll_in));
            tvProxy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and request code 1 matches the ll_card startActivityForResult;
        // any other result leaves the screen as it is.
        if (resultCode == -1) {
            if (requestCode == 1) {
                if (data != null) {
                    MyCard card = data.getParcelableExtra("card");
                    if (card != null) {
                        bindCard(card);
                        // cardType is set after bindCard but before updateFailTip, which reads it;
                        // the card's own balance info drives the warning.
                        cardType = card.getCardType();
                        cetMoney.setText("");
                        updateFailTip(card.getBalanceTillInfo());
                    }
                }
            }
        }
    }

    @OnClick({R.id.ll_card, R.id.btn_submit, R.id.tv_all_in, R.id.tv_check_reason})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_reason:
                showCheckReason();
                break;
            case R.id.ll_card:
                // Sends the current card number, simple name and balance info; the chosen card
                // comes back under "card" in onActivityResult with request code 1.
                startActivityForResult(PYTillInSelectCardActivity.createIntent(getActivity(), bankCardNo, bankSimpleName, balanceTillInfo), 1);
                break;
            case R.id.btn_submit:
                // Text that is not a number counts as zero. A value equal to zero is rejected
                // before asking for the password.
                if (MoneyUtils.isEqual(0.0, StringUtils.toDouble(cetMoney.getText()))) {
                    ToastUtil.showToast(R.string.input_legal_tran_amount);
                } else {
                    showPasswordDialog();
                }
                break;
            case R.id.tv_all_in:
                fillAllIn();
                break;
        }
    }

    /**
     * Does nothing before balance info has loaded. History info shows the at-most amount with the
     * account name and card number. Otherwise the popup shows limits, and its second value is the
     * smaller of TX_LIMIT and SINGLE_LIMIT, e.g. 5000 and 2000 give 2000.
     */
    private void showCheckReason() {
        if (balanceTillInfo != null) {
            if (balanceTillInfo.isHistory()) {
                new WarnPopup(getActivity(),
                        balanceTillInfo.getCAN_QGZR_AMOUNT(),
                        balanceTillInfo.getZH_SIMPLE_NAME(),
                        balanceTillInfo.getBANK_CARD_NO()).showPopupWindow();
            } else {
                new WarnPopup(getActivity(),
                        balanceTillInfo.getZH_SIMPLE_NAME(),
                        Math.min(balanceTillInfo.getTX_LIMIT(), balanceTillInfo.getSINGLE_LIMIT()),
                        balanceTillInfo.getSINGLE_LIMIT(),
                        balanceTillInfo.getDAY_LIMIT(),
                        balanceTillInfo.getMONTH_LIMIT()).showPopupWindow();
            }
        }
    }

    /**
     * Puts the formatted at-most amount into the field, which re-runs the watcher; does nothing
     * before balance info has loaded.
     */
    private void fillAllIn() {
        if (balanceTillInfo != null) {
            cetMoney.setText(MoneyUtils.formatMoney(balanceTillInfo.getCAN_QGZR_AMOUNT()));
        }
    }

    private void showPasswordDialog() {
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(), R.string.input_trade_pwd, 0, 18, new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String inputText) {
                // cardType is read when the password is confirmed, not when the dialog opened;
                // true is returned whichever request was sent.
                if (cardType == 0) {
                    submitTradeWithPassword(inputText);
                } else {
                    submitRollIn(inputText);
                }
                return true;
            }
        });
        dialog.show();
    }

    /**
     * Bank-card path. It sends the amount and password with the account, channel and card number
     * stored by bindCard, so a bank card must have been bound first. Success opens page 281 with
     * type 2 and an empty id, unlike submitRollIn's type 1 and transaction id.
     */
    private void submitTradeWithPassword(String password) {
        addRequest(RequestFactory.getInstance().buyFund(
                "000009", cetMoney.getText(), password,
                moneyAccount, channelId,
                "11",
                bankCardNo, false, false,
                new HttpErrorCallback<FundBuySuccess>() {
                    @Override
                    public void onSuccess(FundBuySuccess info) {
                        getActivity().setResult(Activity.RESULT_OK);
                        back();
                        ActivityNavigator.openNormalPageWithBundle(getActivity(),
                                281, PYToTillApplyFragment.createArguments(2, ""));
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        if (isFragmentDetach()) {
                            return;
                        }
                        // Both branches report through onHttpError, but only codes other than -2
                        // also open page 260, passing the message under error_msg.
                        if (errorCode != -2) {
                            // 显示错误信息
                            onHttpError(errorCode, message);

                            Bundle bundle = new Bundle();
                            bundle.putString("arg_type", "type_roll_in");
                            bundle.putString("error_msg", message);
                            PYNormalActivity.startWithBundle(getActivity(), 260, bundle);
                        } else {
                            // 只显示错误提示信息
                            onHttpError(errorCode, message);
                        }
                    }
                }), true);
    }

    @Subscribe
    public void onEvent(Anchor anchor) {
        back();
    }

    @Subscribe
    public void onEvent(NameHolder name) {
        List<MyCard> cardList = UserInfoManager.getInstance().getMyCards();
        if (cardType == 0 && cardList.size() > 0) {
            for (MyCard card : cardList) {
                if (card.getCHANNEL_STATUS() == 1) {
                    bindCard(card);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(StringHolder holder) {
        // Only the text "fund_add_card" triggers a reload, which runs the source choice in
        // onComplete again.
        if ("fund_add_card".equals(holder.getText())) {
            loadBalanceTillInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

}
