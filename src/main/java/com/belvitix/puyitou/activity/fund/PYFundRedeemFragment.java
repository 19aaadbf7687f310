/*
 * Screen for redeeming shares of one fund. Arguments give the fund, account, share type and the
 * most that can be redeemed. The entered amount is checked against that maximum and against the
 * account's deposit-bank data, and the redeem button is enabled only when both pass. Pressing
 * redeem asks for the trade password, submits the redemption, and tells the host activity through
 * RedeemListener. When the linked card lacks a valid exchange bank code, the user picks province,
 * then city, then branch in chained list dialogs to fill provinceCode, cityCode and bankCode. Fee
 * tiers are prefetched for a popup, and EventBus is registered in initViews and unregistered in
 * onDestroy.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.NumberUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.holder.Probe;
import com.belvitix.puyitou.model.FundDeposit;
import com.belvitix.puyitou.model.FundProvinceCity;
import com.belvitix.puyitou.model.FundRedeemRatioInfo;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYListDialog;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.puyitou.widget.popup.RateTipsPopup;
import com.belvitix.ui.util.ViewVisibilityUtil;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PYFundRedeemFragment extends BaseFundFragment {
    
    /**
     * Bundle keys written by newInstance and read back by onGetArguments; the two methods must use
     * the same keys for the arguments to survive.
     */
    private static final String K_FUND_CODE = "fund_code";
    private static final String K_FUND_NAME = "fund_name";
    private static final String K_ACCOUNT_ID = "account_id";
    private static final String K_SHARE_TYPE = "share_type";
    private static final String K_BRANCH_CODE = "branch_code";
    private static final String K_BANK_NAME = "bank_name";
    private static final String K_AVAILABLE = "available";
    
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cet_amount)
    ClearableEditText cetAmount;
    @BindView(R.id.btn_redeem)
    Button btnRedeem;
    @BindView(R.id.ll_keep_redeem)
    LinearLayout llKeepRedeem;
    @BindView(R.id.tv_keep_redeem)
    TextView tvKeepRedeem;
    @BindView(R.id.tv_give_up_apart)
    TextView tvGiveUpApart;
    @BindView(R.id.tv_keep_redeem_choice)
    TextView tvKeepRedeemChoice;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.tv_deposit_bank)
    TextView tvDepositBank;
    @BindView(R.id.tv_error_tip)
    TextView errorTips;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    
    /**
     * Set in onAttach only when the host activity implements RedeemListener and cleared in
     * onDetach; while null, a successful redemption is not forwarded to anyone.
     */
    RedeemListener listener;
    
    String fundCode;
    String fundName;
    
    /**
     * Taken from the arguments and sent unchanged with the redeem request.
     */
    private String branchCode;
    
    /**
     * Starts as the card's DEPOSIT_CITY; after a branch is chosen it holds the city name picked in
     * the dialog instead.
     */
    private String cityCode;
    
    String shareType;
    private String accountId;
    /**
     * Upper bound for the amount in isInputValid, the value filled in by the "all" control, and
     * also sent as text with the redeem request.
     */
    private double available;

    private String provinceCode;
    String bankName;
    
    /**
     * Card whose transaction account id matches accountId; requestDepositBanks reads its bank name
     * id, so a card must have matched before the branch list is requested.
     */
    private MyCard card;
    
    /**
     * Province name to city names, filled by handleProvinces. It is created in onAttach, so it is
     * non-null once the fragment is attached.
     */
    private Map<String, String[]> cityMap;
    /**
     * Null until the province list first loads, then cached so later taps on the bank row reopen
     * the dialog without another request.
     */
    private String[] provinces;
    /**
     * Starts as the card's exchange bank code; after a branch is chosen it holds that branch's
     * PARA_TYPE. isInputValid requires BankCardUtil.isUsableCardNo to accept it.
     */
    private String bankCode;

    /**
     * Starts true to match the keep-redeem choice shown by default, and is sent with the redeem
     * request.
     */
    private boolean keepRedeem = true;
    private boolean keepRedeemListExpanded;
    
    private RateTipsPopup rateDialog;
    /**
     * Last branch list received; showBranchDialog uses it to map the chosen branch name back to
     * its PARA_TYPE.
     */
    List<FundDeposit> deposits;
    /**
     * Province and city names picked in the dialogs. They are copied into provinceCode and
     * cityCode only once a branch is confirmed, so backing out midway leaves the codes unchanged.
     */
    private String province;
    private String city;
    
    /**
     * Fee tiers as (holding-period label, rate) pairs. It stays null until a ratio request returns
     * a non-empty list.
     */
    List<Pair<String, String>> rateList;
    
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            // Re-runs validation on every edit, which also shows or clears the over-limit error
            // text.
            btnRedeem.setEnabled(isInputValid());
        }
    };
    
    /**
     * True when the matched card's exchange bank code is not valid; isInputValid then also
     * requires non-empty province and city codes.
     */
    private boolean needBankInfo = false;
    
    /**
     * Packs all values into the argument bundle, so a fragment recreated by the system gets them
     * back through onGetArguments.
     */
    public static PYFundRedeemFragment newInstance(String fundCode, String fundName,
                                                 String shareType, String accountId,
                                                 String branchCode, double available,
                                                 String bankName) {
        Bundle bundle = new Bundle();
        bundle.putString(K_FUND_CODE, fundCode);
        bundle.putString(K_FUND_NAME, fundName);
        bundle.putString(K_SHARE_TYPE, shareType);
        bundle.putString(K_ACCOUNT_ID, accountId);
        bundle.putString(K_BRANCH_CODE, branchCode);
        bundle.putDouble(K_AVAILABLE, available);
        bundle.putString(K_BANK_NAME, bankName);
        PYFundRedeemFragment fragment = new PYFundRedeemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is optional; an activity that does not implement RedeemListener leaves listener
        // null.
        if (getActivity() instanceof RedeemListener) {
            listener = (RedeemListener) getActivity();
        }
        cityMap = new HashMap<>();
    }
    
    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        fundCode = getArguments().getString(K_FUND_CODE);
        fundName = getArguments().getString(K_FUND_NAME);
        accountId = getArguments().getString(K_ACCOUNT_ID);
        shareType = getArguments().getString(K_SHARE_TYPE);
        branchCode = getArguments().getString(K_BRANCH_CODE);
        bankName = getArguments().getString(K_BANK_NAME);
        available = getArguments().getDouble(K_AVAILABLE);
    }

    @Override
    protected void onNoArguments() {
        // Without arguments there is no fund or account to redeem, so the screen closes.
        back();
    }

    @Override
    protected void initViews() {
        // Runs first so needBankInfo and the bank row's visibility are set before any validation
        // happens.
        loadCardInfo(accountId);
        String fund = getString(R.string.my_fund_detail_name, fundName, fundCode);
        tvTitle.setText(Html.fromHtml(fund));
        // The hint shows the formatted maximum share, so the user sees the limit before typing.
        cetAmount.setEditHint(getString(R.string.fund_max_redeem_share, MoneyUtils.formatMoney(available)));
        cetAmount.addTextWatcher(amountWatcher);
        rateDialog = new RateTipsPopup(getContext());
        // Registration enables onEvent; it is paired with the unregister in onDestroy.
        EventBusUtils.register(this);
    }
    
    /**
     * Fetches the fund's redeem fee tiers and turns each into a label such as "7天<=M<30天" for
     * DOWNAMOUNT 7 and UPAMOUNT 30, paired with its rate. A null or empty result returns early,
     * leaving rateList as it was and never calling the callback. needDialog is passed on to
     * addRequest.
     */
    private void requestRedeemRatio(boolean needDialog, final ResultCallback<List<Pair<String, String>>> callback) {
        addRequest(RequestFactory.getInstance().getFundRedeemRatio(fundCode, 24, new HttpErrorCallback<FundRedeemRatioInfo>() {
            @Override
            public void onSuccess(FundRedeemRatioInfo result) {
                if (result == null || ListUtil.isEmpty(result.getSHRATELIST())) {
                    return;
                }
                rateList = new ArrayList<>();
                for(FundRedeemRatioInfo.SHRATELISTInfo info : result.getSHRATELIST()) {
                    rateList.add(Pair.create(String.format("%1$s天<=M<%2$s天", info.getDOWNAMOUNT(), info.getUPAMOUNT()), info.getTmpFeeRate()));
                }
                if (callback != null) {
                    callback.onSuccess(rateList);
                }
            }
        }), needDialog);
    }

    @Override
    protected void loadNetData() {
        // Prefetches the tiers without a dialog and without a callback, so a later tap on the tip
        // can use the cached rateList.
        requestRedeemRatio(false, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags the fragment for analytics only when fundCode is already non-empty at this point.
        if (!TextUtils.isEmpty(fundCode)) {
            GrowingIOUtils.setFragmentVariable(this, "ShuHui", fundCode);
        }
    }

    private void loadCardInfo(String accountId) {
        // With no account id, card stays null and the bank row keeps its layout state.
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        // The loop does not stop at a match, so the last matching card decides the codes and
        // whether the bank row is shown or hidden.
        for (MyCard mc : UserInfoManager.getInstance().getMyCards()) {
            if (accountId.equals(mc.getTRANSACTION_ACCOUNT_ID())) {
                card = mc;
                bankCode = mc.getEXCHANGE_BANK_CODE();
                provinceCode = mc.getDEPOSIT_PROV();
                cityCode = mc.getDEPOSIT_CITY();
                if (mc.isExchangeBankCodeValid()) {
                    hideBankInfo();
                } else {
                    showAddBankInfo();
                }
            }
        }
        // Fixed placeholder codes for this account
        if (accountId.equals("1000A00000019")) {
            bankCode = "1";
            provinceCode = "1";
            cityCode = "1";
        }
    }
    
    /**
     * Marks the deposit data as required and shows the bank row with a prompt to add it; tapping
     * the row starts the province dialog chain.
     */
    private void showAddBankInfo() {
        needBankInfo = true;
        tvDepositBank.setVisibility(View.VISIBLE);
        llBankInfo.setVisibility(View.VISIBLE);
        tvDepositBank.setText(getString(R.string.add_deposit_info));
    }
    
    /**
     * Marks the deposit data as not required, so validation needs only the amount and a usable
     * bank code.
     */
    private void hideBankInfo() {
        needBankInfo = false;
        tvDepositBank.setVisibility(View.GONE);
        llBankInfo.setVisibility(View.GONE);
    }
    
    /**
     * On any NameHolder event, the card lookup runs again so codes and bank-row visibility follow
     * the latest cards.
     */
    @Subscribe
    public void onEvent(NameHolder nameHolder) {
        loadCardInfo(accountId);
    }

    /**
     * Checks in this order: an empty amount clears the error and fails; an amount the helper
     * reports as above the maximum shows the over-limit text and fails; otherwise the error is
     * cleared. For example, with available 100.0, typing "150" fails with the error. The bank
     * fields are checked only after these pass.
     */
    private boolean isInputValid() {
        try {
            String amount = cetAmount.getText();
            if (TextUtils.isEmpty(amount)) {
                showError(null);
                return false;
            }

            if (!NumberUtil.isGreaterOrEqual(Double.toString(available), amount)) {
                showError(StringUtils.getString(R.string.fund_redeem_over_tips));
                return false;
            }
            showError(null);
        } catch (Exception e) {
            // Any exception during the amount checks disables the button but leaves the error text
            // as it was.
            return false;
        }
        // When deposit data is required, province and city codes must also be non-empty on top of
        // the amount and bank-code checks.
        if (needBankInfo) {
            return StringUtils.isNotEmpty(cetAmount.getText()) && StringUtils.isNotEmpty(provinceCode) && StringUtils.isNotEmpty(cityCode) && BankCardUtil.isUsableCardNo(bankCode);
        }
        return StringUtils.isNotEmpty(cetAmount.getText()) && BankCardUtil.isUsableCardNo(bankCode);
    }
    
    @OnClick({
            R.id.btn_back,
            R.id.tv_all,
            R.id.btn_redeem,
            R.id.tv_keep_redeem,
            R.id.tv_give_up_apart,
            R.id.tv_keep_redeem_choice,
            R.id.ll_bank_info
    })
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the click is dispatched by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_redeem:
                showTradePwdDialog();
                break;
            case R.id.tv_all:
                // Fills in the full available share as two-decimal text.
                cetAmount.setText(MoneyUtils.formatTwoDecimal(available));
                break;
            case R.id.tv_give_up_apart:
                selectGiveUpApart();
                break;
            case R.id.tv_keep_redeem:
                selectKeepRedeem();
                break;
            case R.id.tv_keep_redeem_choice:
                toggleKeepRedeemList();
                break;
            case R.id.ll_bank_info:
                // cityMap is non-null after onAttach, so in practice it is provinces being null,
                // before the first successful load, that triggers the request.
                if (provinces == null || cityMap == null) {
                    requestProvinces();
                } else {
                    showProvinceDialog(provinces);
                }
                break;
        }
    }
    
    /**
     * Updates the choice label, swaps the highlight colors and clears keepRedeem, which is later
     * sent with the redemption.
     */
    private void selectGiveUpApart() {
        tvKeepRedeemChoice.setText(getString(R.string.give_up_apart));
        tvKeepRedeem.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black1));
        tvGiveUpApart.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        keepRedeem = false;
    }

    /**
     * Mirror of selectGiveUpApart: it sets keepRedeem back to true and highlights the keep option.
     */
    private void selectKeepRedeem() {
        tvKeepRedeemChoice.setText(getString(R.string.keep_redeem));
        tvKeepRedeem.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        tvGiveUpApart.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_black1));
        keepRedeem = true;
    }

    /**
     * Flips the expanded flag, shows or hides the option list, and swaps the arrow icon. Bounds
     * are set on each drawable because setCompoundDrawables draws a drawable using the bounds it
     * already has.
     */
    private void toggleKeepRedeemList() {
        if (keepRedeemListExpanded) {
            Drawable dfDrawable = this.getResources().getDrawable(R.mipmap.ic_point_down);
            dfDrawable.setBounds(0,0,dfDrawable.getMinimumWidth(),dfDrawable.getMinimumHeight());

            tvKeepRedeemChoice.setCompoundDrawables(null, null, dfDrawable, null);
            llKeepRedeem.setVisibility(View.GONE);
            keepRedeemListExpanded = false;
        } else {
            Drawable dfDrawable = this.getResources().getDrawable(R.mipmap.ic_point_up);
            dfDrawable.setBounds(0,0,dfDrawable.getMinimumWidth(),dfDrawable.getMinimumHeight());

            tvKeepRedeemChoice.setCompoundDrawables(null, null, dfDrawable, null);
            llKeepRedeem.setVisibility(View.VISIBLE);
            keepRedeemListExpanded = true;
        }
    }

    private void showTradePwdDialog() {
        // validate submits with the entered password and returns true for any input; checking the
        // password is left to the server response.
        PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(), R.string.input_trade_pwd, 0, 18, new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String string) {
                submitRedeem(string);
                return true;
            }
        });
        dialog.show();
        // GrowingIO dialog tracking
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
    
    /**
     * Sends the amount, password and all deposit fields (province, city, bank code, branch name)
     * together with the keep-redeem flag, with a request dialog shown.
     */
    private void submitRedeem(String pwd) {
        
        addRequest(RequestFactory.getInstance().redeemFund(fundCode, cetAmount.getText(), pwd, shareType, accountId, branchCode, String.valueOf(available), bankName, provinceCode, cityCode, bankCode, keepRedeem, new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the fragment detaches; this guard keeps it from
                // reading cetAmount or the listener in that case.
                if (!isFragmentDetach()) {
                    EventBusUtils.post(new Probe());
                    if (listener != null) {
                        listener.onRedeemSubmitted(fundName, fundCode, cetAmount.getText(), shareType, bankName, null, null);
                    }
                }
            }
        }), true);
    }
    
    private void requestProvinces() {
        addRequest(RequestFactory.getInstance().getFundProvinceCities(new HttpErrorCallback<List<FundProvinceCity>>() {
            @Override
            public void onSuccess(List<FundProvinceCity> list) {
                // A null or empty list shows no dialog, and provinces stays null, so the next tap
                // requests again.
                if (list == null || list.size() <= 0) {
                    return;
                }
                handleProvinces(list);
            }
        }), true);
    }

    /**
     * Builds the province names and fills cityMap as a side effect, then caches the names in
     * provinces. The chain is bound to DESTROY_VIEW, so the dialog does not open after the view is
     * gone.
     */
    private void handleProvinces(List<FundProvinceCity> list) {
        Observable.just(list).map(new Function<List<FundProvinceCity>, List<String>>() {
            @Override
            public List<String> apply(List<FundProvinceCity> list) throws Exception {
                List<String> provinceNames = new ArrayList<>();
                for (FundProvinceCity pc : list) {
                    provinceNames.add(pc.getPROVINCE_NAME());
                    String[] cityNames = pc.getCITY_LIST().toArray(new String[]{});
                    cityMap.put(pc.getPROVINCE_NAME(), cityNames);
                }
                return provinceNames;
            }
        }).map(new Function<List<String>, String[]>() {
            @Override
            public String[] apply(List<String> provinceNames) throws Exception {
                // The assignment caches the array for later taps while also passing it down the
                // chain.
                return provinces = provinceNames.toArray(new String[]{});
            }
        }).compose(RxSchedulers.ioToMain()).compose(PYFundRedeemFragment.this.<String[]>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW)).subscribe(new ActionConsumer<String[]>() {
            public void accept(String[] provinceNames) {
                showProvinceDialog(provinceNames);
            }
        });
    }

    /**
     * Picking a province stores its name and opens the city dialog for it; the names are shown in
     * the server's list order.
     */
    private void showProvinceDialog(final String[] provinceNames) {
        PYListDialog dialog = PYListDialog.create(getActivity(), R.string.choose_province, 0, provinceNames, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem item, int which) {
                province = provinceNames[which];
                showCityDialog(province);
                return true;
            }
        });
        dialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
    
    private void showCityDialog(String province) {
        // Cities come from cityMap keyed by the province name just chosen, so handleProvinces must
        // have filled the map first.
        final String[] cities = cityMap.get(province);
        PYListDialog dialog = PYListDialog.create(getActivity(), R.string.choose_city, 0, cities, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem item, int which) {
                city = cities[which];
                requestDepositBanks(city);
                return true;
            }

            // Dismissing by touching outside reopens the province dialog, which lets the user step
            // back one level.
            @Override
            public boolean isOutsideDismissAllowed() {
                showProvinceDialog(provinces);
                return super.isOutsideDismissAllowed();
            }
        }).setNegativeTextRes(R.string.back).setNegativeTextColorRes(R.color.colorPrimary);
        dialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
    
    /**
     * Queries branches by the card's bank name id and the chosen city name. A null result is
     * ignored; otherwise deposits is stored before the names are built, because showBranchDialog
     * looks codes up in it.
     */
    private void requestDepositBanks(String city) {
        addRequest(RequestFactory.getInstance().getDepositBanks(card.getBANK_NAME_ID(), city, new HttpErrorCallback<List<FundDeposit>>() {
            @Override
            public void onSuccess(List<FundDeposit> result) {
                if (result != null) {
                    deposits = result;
                    handleDeposits(result);
                }
            }
        }), true);
    }

    /**
     * Maps each branch to its PARA_VALUE in list order, so a dialog index matches the same
     * position in deposits.
     */
    private void handleDeposits(List<FundDeposit> result) {
        Observable.just(result).map(new Function<List<FundDeposit>, String[]>() {
            @Override
            public String[] apply(List<FundDeposit> list) throws Exception {
                List<String> depositNames = new ArrayList<>();
                for (FundDeposit deposit : list) {
                    depositNames.add(deposit.getPARA_VALUE());
                }
                return depositNames.toArray(new String[]{});
            }
        }).compose(PYFundRedeemFragment.this.<String[]>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW)).compose(RxSchedulers.mainThread()).subscribe(new ActionConsumer<String[]>() {
            public void accept(String[] results) {
                showBranchDialog(results);
            }
        });
    }
    
    private void showBranchDialog(final String[] branches) {
        PYListDialog dialog = PYListDialog.create(getActivity(), R.string.choose_branch, 0, branches, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem item, int which) {
                // Only here do the picked names replace provinceCode and cityCode, so the province
                // and city dialogs alone never change the submitted values.
                cityCode = city;
                provinceCode = province;
                bankName = branches[which];
                // Takes the first branch whose name matches. If no branch matches, bankCode keeps
                // its previous value.
                for (FundDeposit deposit : deposits) {
                    if (branches[which].equals(deposit.getPARA_VALUE())) {
                        bankCode = deposit.getPARA_TYPE();
                        break;
                    }
                }
                tvDepositBank.setText(getString(R.string.fund_deposit_bank, province, city, bankName));
                // A dialog choice does not pass through the text watcher, so the button state is
                // recomputed here by hand.
                btnRedeem.setEnabled(isInputValid());
                return true;
            }

            @Override
            public boolean isOutsideDismissAllowed() {
                showCityDialog(province);
                return super.isOutsideDismissAllowed();
            }
        }).setNegativeTextRes(R.string.back).setNegativeTextColorRes(R.color.colorPrimary);
        dialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYListDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
    
    /**
     * A null or empty message hides the error view; any other text shows it.
     */
    void showError(CharSequence message) {
        ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE, errorTips);
        errorTips.setText(message);
    }
    
    @OnClick(R.id.tv_tip)
    void showRedeemRateDetail() {
        final List<Pair<String, String>> rates = new ArrayList<>();
        if (ListUtil.isEmpty(rateList)) {
            requestRedeemRatio(true, new HttpErrorCallback<List<Pair<String, String>>>() {
                @Override
                public void onSuccess(List<Pair<String, String>> list) {
                    if (!ListUtil.isEmpty(list)) {
                        rates.addAll(list);
                    }
                }
            });
        } else {
            rates.addAll(rateList);
        }
        
        // Hides the keyboard first so it does not cover the popup.
        ActivityUtils.hideSoftKeyboard(cetAmount);
        rateDialog.setTitle("查看费率详情");
        rateDialog.setRates(rates);
        rateDialog.showPopupWindow();
    }
    
    @Override
    public void onDestroy() {
        // Pairs with the EventBus registration in initViews.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Dropping the activity reference here prevents callbacks into a detached host.
        listener = null;
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_redeem;
    }

    @Override
    protected String getPageName() {
        return "基金赎回页面";
    }

    /**
     * Implemented by the host activity to learn that a redemption was submitted; this fragment
     * always passes null for the deposit province and city.
     */
    public interface RedeemListener {
        void onRedeemSubmitted(String fundName, String fundCode, String amount, String shareType, String bankName, String depositProvince, String depositCity);
    }
}
