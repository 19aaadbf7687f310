/*
 * Drives a withdrawal screen: it loads the user's card, then the withdrawal config, then this
 * month's used-withdrawal count and a promotion tip, each request started from the previous reply.
 * As the amount is typed, a fee and the net amount are recomputed from the config and the used
 * count, and the result is stored for submission. On submit, any promotion popup is shown first.
 * The trade-password dialog then triggers local checks and the apply request. Card info, config,
 * used count, fee, balances and the branch's province and city codes are fields shared across
 * these steps, so their order matters.
 */
package com.belvitix.puyitou.activity.me.drawcash;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.bankcard.PYInvalidCardApplyActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.me.cardpackage.PYMyCardPackageActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.define.constant.CityCache;
import com.belvitix.puyitou.model.City;
import com.belvitix.puyitou.model.DrawCashTip;
import com.belvitix.puyitou.model.MyAssets;
import com.belvitix.puyitou.model.TXCardInfo;
import com.belvitix.puyitou.model.TXWithDraw;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.dialog.PYListDialog;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.puyitou.widget.popup.RedEnvelopePopup;
import com.belvitix.puyitou.widget.popup.TipPopup;
import com.belvitix.ui.widget.dialog.BaseDialog;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;
import com.belvitix.ui.widget.dialog.DismissCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PYDrawCashFragment extends BaseFragment implements View.OnClickListener {

    public static PYDrawCashFragment newInstance() {
        return new PYDrawCashFragment();
    }

    /**
     * Implemented by the host activity; its single method is called after a withdrawal succeeds,
     * once the user closes the result dialog or popup.
     */
    public interface OnWithdrawListener {
        void onLoginSuccess();
    }

    private OnWithdrawListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only when the host implements the interface; otherwise it stays
        // null and the success callbacks simply skip notifying anyone.
        if (getActivity() instanceof OnWithdrawListener) {
            listener = (OnWithdrawListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that replies or dialogs finishing after detach cannot call back into the old
        // activity.
        listener = null;
    }

    @BindView(R.id.btn_bank_city) TextView btnCity;
    /**
     * Holds the branch name; it only counts toward submission when the branch row rlBank is
     * visible.
     */
    @BindView(R.id.cet_zh) ClearableEditText cetZH;
    @BindView(R.id.cet_money) ClearableEditText cetMoney;
    @BindView(R.id.btn_submit) Button btnSubmit;

    @BindView(R.id.iv_icon) ImageView ivIcon;
    @BindView(R.id.tv_bank) TextView tvBankName;
    @BindView(R.id.tv_warn) TextView tvWarn;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.tv_tip) TextView tvTip;

    @BindView(R.id.tv_poundage) TextView tvPoundage;
    @BindView(R.id.tv_real_money) TextView tvRealMoney;
    @BindView(R.id.rl_bank) View rlBank;

    /**
     * Display text of the chosen province and city, built either from the card's stored codes in
     * refreshCity or from the picker dialogs.
     */
    private String applyNow;

    /**
     * Both codes are sent with every withdrawal request; they stay empty until card info or the
     * province and city pickers fill them, and canSubmit needs both when the branch row is shown.
     */
    private String openBankProvinceCode = "";
    private String openBankCityCode = "";

    /**
     * Fee last shown to the user, already rounded by formatMoney; submitWithdraw both sends it and
     * validates against it, so it must reflect the current amount.
     */
    private double poundage = 0;

    private TXCardInfo txCardInfo;
    private TXWithDraw txWithDraw;

    /**
     * Withdrawals already made this month, compared with the config's free quota. It is -1 until
     * requestFreeCount answers, so with any non-negative quota the comparison in calculateFee
     * fails and no fee is charged yet.
     */
    private int freeCount = -1; // 免费提现次数

    private double availableBalance;
    /**
     * The history-card balance is -1 when there is no history card, so the fee waiver test
     * historyCardBalance > 0 fails in that case.
     */
    private double historyCardBalance;
    private boolean hasHistoryCard;

    /**
     * Written by submitWithdraw when the amount parses, and read again after success to decide
     * whether the transfer is split.
     */
    private double drawAmount; // 提现金额

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tixian;
    }

    @Override
    protected void initViews() {
        btnSubmit.setOnClickListener(this);
        btnCity.setOnClickListener(this);
        tvWarn.setOnClickListener(this);
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);

        // Both fields get the same watcher because canSubmit depends on each of them.
        cetMoney.addTextWatcher(amountWatcher);
        cetZH.addTextWatcher(amountWatcher);
        // Starts the chain: card info, then config, then used count and tip.
        requestCardInfo();
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int stateCode) {
                // State 2 closes the host activity, state 6 reloads the card info; any other code
                // is ignored.
                switch (stateCode) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        requestCardInfo();
                        break;
                }
            }
        });
    }

    /**
     * isShown is false whenever the row or any ancestor is hidden, so the branch text and codes
     * are only required when the row is actually on screen.
     */
    private boolean canSubmit() {
        if (rlBank.isShown()) {
            return cetMoney.isFilled()
                    && cetZH.isFilled()
                    && !TextUtils.isEmpty(openBankProvinceCode)
                    && !TextUtils.isEmpty(openBankCityCode);
        } else {
            return cetMoney.isFilled();
        }
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        return "提现";
    }

    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The Editable argument is never read; the amount comes from cetMoney directly, which
            // lets updateFreeCount call this with null.
            btnSubmit.setEnabled(canSubmit());
            String amount = cetMoney.getText();
            if (!TextUtils.isEmpty(amount)) {
                try {
                    double money = Double.parseDouble(amount);
                    updatePoundage(money);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                updatePoundage(0);
            }
        }
    };

    /**
     * The fee is waived when the amount equals the whole history-card balance and does not exceed
     * the fee. Example: history balance 2.00 and computed fee 3.00; typing 2.00 gives fee 0 and
     * net 2.00, while 1.50 gives fee 3.00 and a net clamped to 0.
     */
    private void updatePoundage(double money) {
        double bankPoundage = calculateFee(money);
        String bankPoundageDesc = MoneyUtils.formatMoney(money <= bankPoundage
                && historyCardBalance > 0
                && money == historyCardBalance ? 0 : bankPoundage);
        // The fee is parsed back from its formatted text so the stored poundage equals the figure
        // shown and sent.
        double bankPoundageFloat = Double.parseDouble(bankPoundageDesc);
        double realMoney = money - bankPoundageFloat;
        if (realMoney < 0) {
            realMoney = 0;
        }
        this.poundage = bankPoundageFloat;
        String realMoneyDesc = MoneyUtils.formatMoney(realMoney);
        tvPoundage.setText(Html.fromHtml(getString(R.string.cz_poundage, bankPoundageDesc)));
        tvRealMoney.setText(Html.fromHtml(getString(R.string.cz_real_money, realMoneyDesc)));
    }

    /**
     * Type 2 charges rate times amount clamped to the min and max; type 1 charges a flat fee;
     * either applies only once the used count reaches the free quota. Example: rate 0.001 on 10000
     * gives 10, cut to a max of 5; on 100 it gives 0.1, raised to a min of 2. A null config or any
     * other type gives 0.
     */
    private double calculateFee(double amount) {
        if (amount <= 0) {
            return 0;
        }
        double result = 0;
        if (txWithDraw != null) {
            int type = txWithDraw.getType();
            if (type == 2) {
                // The max is checked before the min, so if the min exceeded the max, an amount
                // above the max would get the max.
                if (freeCount >= txWithDraw.getFreeCount()) {
                    result = txWithDraw.getChargeRate() * amount;
                    if (result > txWithDraw.getFeeMax()) {
                        result = txWithDraw.getFeeMax();
                    } else if (result < txWithDraw.getFeeMin()) {
                        result = txWithDraw.getFeeMin();
                    }
                }
            } else if (type == 1) {
                if (freeCount >= txWithDraw.getFreeCount()) {
                    result = txWithDraw.getOnceFee();
                }
            }
        }
        return result;
    }

    /**
     * With a history card, every bank field, balance and branch value is read from the KA
     * variants; otherwise the plain ones are used. An empty account number leaves the whole screen
     * and the balances as they were.
     */
    private void refreshBankInfo() {
        if (txCardInfo != null) {
            String account;
            hasHistoryCard = txCardInfo.hasHistoryCard();
            if (hasHistoryCard) {
                account = txCardInfo.getBankNumberKA();
            } else {
                account = txCardInfo.getBankNumber();
            }
            if (!TextUtils.isEmpty(account)) {
                // The account must hold at least four characters for substring to succeed.
                String accountLastFour = account.substring(account.length() - 4);
                String bankName = hasHistoryCard ? txCardInfo.getBankNameKA() : txCardInfo.getBankName();
                String text = getString(R.string.tx_bank_name_vertical, bankName, accountLastFour);
                tvBankName.setText(text);
                String nick;
                if (hasHistoryCard) {
                    nick = txCardInfo.getBankSimpleNameKA();
                } else {
                    nick = txCardInfo.getBankSimpleName();
                }
                // Falls back to a default icon when the short bank name has no mapped icon.
                Integer iconRes = BankIconMapper.getBankIcon(nick);
                if (iconRes != null) {
                    ivIcon.setImageResource(iconRes);
                } else {
                    ivIcon.setImageResource(R.mipmap.ic_default_bank);
                }

                // Only banks for which isNonMajorBank is true need a branch, so the row and the
                // prefilled province, city and branch appear only for them.
                if (isNonMajorBank(nick, txCardInfo.getTxChannel())) {
                    rlBank.setVisibility(View.VISIBLE);
                    refreshCity();
                } else {
                    rlBank.setVisibility(View.GONE);
                }

                // With a history card the usable balance is the smaller of the app-wide assets and
                // the card's own balance, e.g. 500 and 300 gives 300; without loaded assets it is
                // the card's balance. Without a history card it is the assets value, or 0 when
                // none are loaded.
                availableBalance = 0;
                MyAssets assets = PYTApp.getInstance().getMyAssets();
                if (hasHistoryCard) {
                    if (assets != null) {
                        availableBalance = Math.min(assets.getUseableAmount(), txCardInfo.getUseableAmountKA());
                    } else {
                        availableBalance = txCardInfo.getUseableAmountKA();
                    }
                } else {
                    if (assets != null) {
                        availableBalance = assets.getUseableAmount();
                    }
                }
                String useableAmount = MoneyUtils.formatMoney(availableBalance);
                if (hasHistoryCard) {
                    historyCardBalance = txCardInfo.getUseableAmountKA();
                    tvAvailableBalance.setText(getString(R.string.tx_keti_balance, useableAmount));
                    // The warning row is made visible and focused so that the history-card notice
                    // is brought to the user's attention; tapping it opens the invalid-card
                    // dialog.
                    tvWarn.setVisibility(View.VISIBLE);
                    tvWarn.requestFocus();
                    tvWarn.requestFocusFromTouch();
                } else {
                    historyCardBalance = -1;
                    tvAvailableBalance.setText(getString(R.string.tx_available_balance_vertical, useableAmount));
                    tvWarn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Prefills codes and branch from the card, then builds the label as province name followed
     * directly by the matching city name; the button text changes only when that label is
     * non-empty.
     */
    private void refreshCity() {
        if (txCardInfo.hasHistoryCard()) {
            openBankProvinceCode = txCardInfo.getOpenBankProvinceKA();
            openBankCityCode = txCardInfo.getOpenBankCityKA();
            cetZH.setText(txCardInfo.getOpenBankKA());
        } else {
            openBankProvinceCode = txCardInfo.getOpenBankProvince();
            openBankCityCode = txCardInfo.getOpenBankCity();
            cetZH.setText(txCardInfo.getOpenBank());
        }
        applyNow = CityCache.getInstance(getActivity()).getProvinceName(openBankProvinceCode);
        ArrayList<City> cities = CityCache.getInstance(getActivity()).getCities(openBankProvinceCode);
        if (cities != null && cities.size() > 0) {
            for (City city : cities) {
                // Stops at the first city whose value equals the stored city code; no match leaves
                // just the province name.
                if (city.getValue().equals(openBankCityCode)) {
                    applyNow += city.getText();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(applyNow)) {
            btnCity.setText(applyNow);
            btnCity.setTextColor(getActivity().getResources().getColor(R.color.color_black1));
        }
    }

    // The branch (sub-bank) must be entered unless the channel is 5 or the bank is one of the listed ones
    private static boolean isNonMajorBank(String nick, int channel) {
        // A null short name fails every equals test, so it counts as non-major whenever the
        // channel is not 5.
        return channel != 5
                && !"ICBC".equals(nick)
                && !"ABC".equals(nick)
                && !"CCB".equals(nick)
                && !"CMB".equals(nick)
                && !"BOCOM".equals(nick)
                && !"CITIC".equals(nick)
                && !"SPDB".equals(nick)
                && !"CGB".equals(nick)
                && !"CEB".equals(nick)
                && !"CIB".equals(nick)
                && !"PINGAN".equals(nick);
    }

    private void requestCardInfo() {
        // Card info drives everything else; on success it chains into the config request, and
        // every callback checks detachment before touching views.
        addRequest(RequestFactory.getInstance().getTxCardInfo(new ResultCallback<TXCardInfo>() {
            @Override
            public void onSuccess(TXCardInfo bankCardSecret) {
                if (!isFragmentDetach()) {
                    showCardInfo(bankCardSecret);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isFragmentDetach()) {
                    onHttpError(errorCode, msg);
                    // The loading dialog is dismissed here on failure, since no later step of the
                    // chain will run.
                    dismissLoadingDlg();
                }
            }

            @Override
            public void onComplete() {

            }
        }), true);
    }

    private void requestDrawCashTip() {
        // The tip is only consulted when Submit is tapped; if it has not arrived or came back
        // null, the field stays null and submission goes straight to the password dialog.
        addRequest(RequestFactory.getInstance().getDrawCashTip(new HttpErrorCallback<DrawCashTip>() {
            @Override
            public void onSuccess(DrawCashTip tip) {
                if (tip != null) {
                    drawCashTip = tip;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onHttpError(errorCode, msg, false);
            }
        }));
    }

    /**
     * The card is stored and shown before the config is requested, so fee and branch logic later
     * find txCardInfo already set.
     */
    private void showCardInfo(TXCardInfo txCardInfo) {
        this.txCardInfo = txCardInfo;
        refreshBankInfo();
        requestWithdrawInfo();
    }

    private void requestWithdrawInfo() {
        addRequest(RequestFactory.getInstance().getWithdrawConfig(new ResultCallback<TXWithDraw>() {
            @Override
            public void onSuccess(TXWithDraw txWithDraw) {
                if (!isFragmentDetach()) {
                    showWithdrawInfo(txWithDraw);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isFragmentDetach()) {
                    // Error -2 goes to the shared error handler; any other failure shows the
                    // server's message in a warning dialog.
                    if (errorCode == -2) {
                        onHttpError(errorCode, msg);
                    } else {
                        showWarnDlg(null, msg);
                    }
                    dismissLoadingDlg();
                }
            }

            @Override
            public void onComplete() {

            }
        }), true);
    }

    /**
     * A null config shows a load-failure warning, a closed withdrawal shows the exit dialog with
     * the server's text, and only an open config continues to the used count and the tip.
     */
    private void showWithdrawInfo(TXWithDraw txWithDraw) {
        this.txWithDraw = txWithDraw;
        if (txWithDraw == null) {
            showWarnDlg(null, getString(R.string.get_withdraw_fail));
            dismissLoadingDlg();
        } else if (txWithDraw.isWithdrawClose()) {
            showExitDlg(txWithDraw.getCloseDesc());
            dismissLoadingDlg();
        } else {
            // This local holds the config's free quota for the tip label and shadows the field,
            // which keeps its used count untouched.
            int freeCount = txWithDraw.getFreeCount();
            tvTip.setText(getString(R.string.tip_tx, freeCount));

            requestFreeCount();
            requestDrawCashTip();
        }
    }

    private void requestFreeCount() {
        // The literal 1 in the pattern fixes the day, so the request always names the first of the
        // current month, unpadded; the fixed locale keeps the digits independent of the device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-1", Locale.CHINA);
        String date = format.format(new Date());
        addRequest(RequestFactory.getInstance().getWithdrawStatus(date, new HttpErrorCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (!isFragmentDetach()) {
                    updateFreeCount(integer);
                }
            }
        }), true);
    }

    /**
     * A null reply is treated as zero withdrawals used. This makes the fee rule active from then
     * on. The labels are then redrawn for the amount currently typed.
     */
    private void updateFreeCount(Integer withdrawNum) {
        if (withdrawNum != null) {
            this.freeCount = withdrawNum;
        } else {
            this.freeCount = 0;
        }
        // Recomputes the fee with the new count and also refreshes the Submit button's enabled
        // state.
        amountWatcher.afterTextChanged(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The password dialog opens only when no promotion popup was shown; otherwise the
                // popup's continue button opens it later.
                ActivityUtils.hideSoftKeyboard(getActivity());
                if (handleDrawCashTip()) {
                    showTradePwdDialog();
                }
                break;
            case R.id.btn_bank_city:
                showProvinceDialog();
                break;
            case R.id.tv_warn:
                showInvalidCardDialog();
                break;
            case R.id.btn_back:
                back();
                break;
        }
    }

    private void showTradePwdDialog() {
        PYPasswordInputDialog.create(getActivity(),
                R.string.input_trade_pwd,
                R.string.trade_code,
                18, new InputDialogCallback() {
                    @Override
                    public boolean validate(@NonNull String input) {
                        // Returns true for any input, empty included; all checks happen in
                        // submitWithdraw.
                        submitWithdraw(input);
                        return true;
                    }
                }).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD).show();
    }

    /**
     * Written by requestDrawCashTip only with a non-null reply; stays null until then.
     */
    DrawCashTip drawCashTip;

    /**
     * @return
     *      true: 表示继续提现
     */
    private boolean handleDrawCashTip() {
        // Status 1 with a valid card shows a popup for card types 6, 4 and 5 and continues for any
        // other type. Status 2 with both an award text and a link shows the activity popup. Each
        // popup returns false and leaves continuing to its neutral button.
        if (drawCashTip != null
                && drawCashTip.getSTATUS() == 1 && hasValidCard(drawCashTip)) {
            if (drawCashTip.getDATA().getCARD_TYPE() == 6) {
                RedEnvelopePopup popup = new RedEnvelopePopup(getActivity(),
                        R.mipmap.ic_envelope_card,
                        StringUtils.getString(R.string.bonus_coupons_not_use,
                                new Object[]{drawCashTip.getDATA().getTOTAL_NUM()}));
                bindPopupActions(popup);
                popup.showPopupWindow();
            } else if (drawCashTip.getDATA().getCARD_TYPE() == 4) {
                // The formatted total amount is selected within the currency string and drawn at
                // size 60 to stand out.
                SpannableStringBuilder builder = MultiSpanUtil.create(R.string.yuan_symbol,
                        MoneyUtils.formatMoney(drawCashTip.getDATA().getTOTAL_AMOUNT()))
                        .select(MoneyUtils.formatMoney(drawCashTip.getDATA().getTOTAL_AMOUNT()))
                        .textSize(60)
                        .build();
                RedEnvelopePopup popup = new RedEnvelopePopup(getActivity(),
                        R.mipmap.ic_red_envelope,
                        StringUtils.getString(R.string.increase_amount),
                        builder,
                        StringUtils.getString(R.string.increase_amount_not_use,
                                new Object[]{MoneyUtils.formatMoney(drawCashTip.getDATA().getTOTAL_AMOUNT())}));
                bindPopupActions(popup);
                popup.showPopupWindow();
            } else if (drawCashTip.getDATA().getCARD_TYPE() == 5) {
                SpannableStringBuilder builder = MultiSpanUtil.create(R.string.yuan_symbol,
                        MoneyUtils.formatMoney(drawCashTip.getDATA().getTOTAL_AMOUNT()))
                        .select(MoneyUtils.formatMoney(drawCashTip.getDATA().getTOTAL_AMOUNT()))
                        .textSize(60)
                        .build();
                RedEnvelopePopup popup = new RedEnvelopePopup(getActivity(),
                        R.mipmap.ic_red_envelope,
                        StringUtils.getString(R.string.cash_back_envelope),
                        builder,
                        StringUtils.getString(R.string.cash_back_envelope_not_use,
                                new Object[]{MoneyUtils.formatMoney(drawCashTip.getDATA().getTOTAL_AMOUNT())}));
                bindPopupActions(popup);
                popup.showPopupWindow();
            } else {
                return true;
            }
            return false;
        } else if (drawCashTip != null
                && drawCashTip.getSTATUS() == 2
                && hasAwardInfo(drawCashTip)) {
            // Only the award text before the newline is coloured; the appended note keeps the
            // default colour.
            String content = drawCashTip.getDATA().getAWARD_DESC() + "\n";
            String ps = getString(R.string.activity_tip_ps);
            String contentTip = content + ps;
            TipPopup popup = new TipPopup(getActivity(),
                    StringUtils.getString(R.string.activity_tip),
                    R.mipmap.ic_gift,
                    MultiSpanUtil.create(contentTip).select(content).colorRes(R.color.color_black1).build(),
                    StringUtils.getString(R.string.keep_on_tx),
                    StringUtils.getString(R.string.join_promptly));
            popup.setNeutralListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTradePwdDialog();
                }
            });
            popup.setPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The award link is resolved against the server base before the web view opens
                    // it.
                    PYWebViewLauncher.from(getActivity())
                            .url(ServerUrls.resolveUrl(drawCashTip.getDATA().getAWARD_LINK())).requestCode(-1)
                            .start();
                }
            });
            popup.showPopupWindow();
            return false;
        } else {
            return true;
        }
    }

    private void bindPopupActions(RedEnvelopePopup popup) {
        // Shared by the three card popups: the neutral button continues the withdrawal via the
        // password dialog, and the positive one opens the card package screen.
        popup.setNeutralListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTradePwdDialog();
            }
        });
        popup.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PYMyCardPackageActivity.class));
            }
        });
    }

    private boolean hasValidCard(DrawCashTip tip) {
        // Guards against a tip whose data block is missing before any field of it is read.
        return tip.getDATA() != null && tip.getDATA().isValidCard();
    }

    private boolean hasAwardInfo(DrawCashTip tip) {
        // Both the description and the link must be non-empty, since the popup shows one and opens
        // the other.
        return tip.getDATA() != null
                && !TextUtils.isEmpty(tip.getDATA().getAWARD_DESC())
                && !TextUtils.isEmpty(tip.getDATA().getAWARD_LINK());
    }

    private void showInvalidCardDialog() {
        PYAlertDialog.create(getActivity(), R.string.title_tkjc, R.string.text_tkjc, 18, new DismissCondition() {
            @Override
            public boolean isOutsideDismissAllowed() {
                // This check runs whenever the dialog asks this callback, which always answers
                // true. A card being invalidated or lost gets a warning; any other card has its
                // contract status requested; null card info does nothing.
                if (txCardInfo != null) {
                    if (txCardInfo.isCardInvaliding()) {
                        showWarnDlg(null, getString(R.string.tx_card_invaliding));
                        return true;
                    } else if (txCardInfo.isLose()) {
                        showWarnDlg(null, getString(R.string.tx_card_lose));
                        return true;
                    } else {
                        requestInvalidCard(txCardInfo.getTid());
                    }
                }
                return true;
            }

            @Override
            public boolean isDismissAllowed() {
                return true;
            }
        }).setPositiveTextRes(R.string.keep_on_tx)
                .setNegativeTextRes(R.string.apply_invalid)
                .show();
    }

    private void showProvinceDialog() {
        // The names are copied into an array because the picker callback maps the tapped position
        // back to a name.
        ArrayList<String> provinceNames = CityCache.getInstance(getActivity()).getProvinceNames();
        final String[] provinces = new String[provinceNames.size()];
        for (int i = 0, size = provinceNames.size(); i < size; i ++) {
            provinces[i] = provinceNames.get(i);
        }
        PYListDialog.create(getActivity(), R.string.title_choose_province, 0, provinces, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem item, int position) {
                // The province name replaces the label and its code is looked up, but the city
                // code is only replaced once a city is picked.
                applyNow = provinces[position];
                openBankProvinceCode = CityCache.getInstance(getActivity()).getProvinceCode(applyNow);
                showCityDialog(openBankProvinceCode);
                return true;
            }
        }).show();
    }

    private void showCityDialog(String provinceCode) {
        final ArrayList<City> cities = CityCache.getInstance(getActivity()).getCities(provinceCode);
        // City names are listed in the cache's order, so the tapped position indexes the same City
        // object.
        final String[] cityNames = new String[cities.size()];
        for (int i = 0, size = cities.size(); i < size; i ++) {
            cityNames[i] = cities.get(i).getText();
        }
        PYListDialog.create(getActivity(), R.string.title_choose_city, 0, cityNames, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem item, int position) {
                selectCity(cities.get(position));
                return true;
            }
        }).show();
    }

    private void selectCity(City city) {
        // The province name set by the province picker gets a space and the city name appended,
        // then the code is stored for the request.
        applyNow += " " + city.getText();
        openBankCityCode = city.getValue();
        btnCity.setText(applyNow);
        btnCity.setTextColor(getActivity().getResources().getColor(R.color.color_black1));
    }

    private void submitWithdraw(String pwd) {
        // Missing card info stops silently; a card being invalidated or lost is refused with the
        // same message.
        if (txCardInfo != null) {
            if (txCardInfo.isCardInvaliding()) {
                showWarnDlg(null, getString(R.string.tx_invaliding_card_cannot_tx));
                return;
            }
            if (txCardInfo.isLose()) {
                showWarnDlg(null, getString(R.string.tx_invaliding_card_cannot_tx));
                return;
            }
        } else {
            return;
        }
        String amountStr = cetMoney.getText();
        try {
            drawAmount = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showWarnDlg(null, getString(R.string.cz_money_format_exception));
            return;
        }
        if (drawAmount <= 0) {
            showWarnDlg(null, getString(R.string.tx_money_must_bigger_than_0));
            return;
        }
        // poundage is above 0 only when calculateFee found a config, so txWithDraw below is
        // non-null. An amount under the fee is refused, with a message that depends on whether the
        // history balance exceeds the fee or no history card exists.
        if (poundage > 0) {
            if (drawAmount < poundage) {
                if (historyCardBalance > poundage || !txCardInfo.hasHistoryCard()) {
                    showWarnDlg(null, getString(R.string.tx_money_must_bigger_than_sxf));
                } else {
                    showWarnDlg(null, getString(R.string.tx_money_tixian_all));
                }
                return;
            } else {
                // Below this minimum the amount is accepted only when it equals the whole usable
                // balance; a type other than 1 or 2 leaves the minimum at 0.
                double minWithdraw = 0;
                switch (txWithDraw.getType()) {
                    case 2:
                        minWithdraw = txWithDraw.getFeeMin();
                        break;
                    case 1:
                        minWithdraw = txWithDraw.getOnceFee();
                        break;
                }
                if (drawAmount < minWithdraw
                        && drawAmount != availableBalance) {
                    showWarnDlg(null, getString(R.string.tx_money_last_all));
                    return;
                }
            }
        }

        String apply;
        // With the branch row shown, the typed branch name is sent with its spaces removed and
        // cannot be empty; otherwise the card's stored branch is sent. The province and city codes
        // are sent in both cases.
        if (rlBank.isShown()) {
            apply = cetZH.getText();
            if (!TextUtils.isEmpty(apply)) {
                apply = apply.replace(" ", "");
            }
            if (TextUtils.isEmpty(apply)) {
                Toast.makeText(getActivity(), R.string.bank_zh_null, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (hasHistoryCard) {
                apply = txCardInfo.getOpenBankKA();
            } else {
                apply = txCardInfo.getOpenBank();
            }
        }
        // The raw typed text is sent as the amount, while the fee is sent as String.valueOf of the
        // double, for example 2.0 as "2.0".
        addRequest(RequestFactory.getInstance().applyWithdraw(amountStr, String.valueOf(poundage), pwd,
                openBankProvinceCode, openBankCityCode, apply, new ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                if (!isFragmentDetach()) {
                    onWithdrawSuccess(msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!isFragmentDetach()) {
                    // Code 3 opens the password-error dialog; any other failure shows the server's
                    // message.
                    if (errorCode == 3) {
                        showTradePwdErrorDlg(msg);
                    } else {
                        showWarnDlg(null, msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                // The loading dialog is dismissed here on every outcome, including after detach.
                dismissLoadingDlg();
            }
        }), true);
    }

    private void onWithdrawSuccess(String message) {
        // A channel 5 amount above the card's limit gets a popup with the limit and a part count
        // of the integer quotient plus one. Example: 120000 with limit 50000 gives 2 + 1 = 3.
        if (needsSplitWithdraw(txCardInfo)) {
            int count = (int) (drawAmount / txCardInfo.getTxLimit()) + 1;
            TipPopup popup = new TipPopup(getActivity(), BankCardUtil.formatAmountWan(getContext(), txCardInfo.getTxLimit()), String.valueOf(count));
            popup.setNeutralListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLoginSuccess();
                    }
                }
            });
            popup.showPopupWindow();
        } else {
            // Otherwise the server message is shown in a non-cancelable dialog, and closing it
            // notifies the host.
            BaseDialog dialog = PYAlertDialog.createWithText(getActivity(), null, message, 16, new DefaultDismissCondition() {
                @Override
                public boolean isDismissAllowed() {
                    if (listener != null) {
                        listener.onLoginSuccess();
                    }
                    return true;
                }
            }).configureCancelable(false);
            dialog.show();
        }
    }

    private boolean needsSplitWithdraw(TXCardInfo cardInfo) {
        // MoneyUtils.isGreaterThan decides, so an amount equal to the limit is not split.
        return cardInfo != null
                && cardInfo.getTxChannel() == 5
                && MoneyUtils.isGreaterThan(drawAmount, cardInfo.getTxLimit());
    }

    private void requestInvalidCard(final String contact_id) {
        // The contract status returned for the card's id decides the type passed to the
        // invalid-card application screen.
        addRequest(RequestFactory.getInstance().getContractStatus(contact_id, new HttpErrorCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (!isFragmentDetach()) {
                    openInvalidCardApply(contact_id, result);
                }
            }
        }), true);
    }

    final void openInvalidCardApply(String contact_id, int result) {
        Intent intent = new Intent(getActivity(), PYInvalidCardApplyActivity.class);
        // The extra keys "type" and "contralid" are what the receiving activity reads, so they
        // must not change independently.
        intent.putExtra("type", result);
        intent.putExtra("contralid", contact_id);
        startActivity(intent);
    }
}
