/*
 * Lets the user move money out of a fund till, either to a bank card (rollOutMode 0) or to the
 * account balance (rollOutMode 1). The till data comes in through the arguments, and the cards
 * offered are the user's cards that match its assets. initViews fills the first matched card and
 * then switches to balance mode. Every state change ends in canSubmit, which sets whether the
 * submit button is enabled. In card mode, a card whose exchange bank code is invalid needs a
 * province → city → branch dialog chain to fill the deposit fields before the password dialog
 * submits the request.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.consumer.ActionConsumer;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.Anchor;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.model.FundDeposit;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.FundProvinceCity;
import com.belvitix.puyitou.model.FundRollOutBalanceBean;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYListDialog;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PYFundTillRollOutFragment extends BaseFundFragment {
    @BindView(R.id.tv_zc_card)
    TextView tvZcCard;
    @BindView(R.id.tv_zc_balance)
    TextView tvZcBalance;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.cet_money)
    ClearableEditText cetMoney;
    @BindView(R.id.tv_card_number)
    TextView tvBank;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_card)
    LinearLayout llBank;
    @BindView(R.id.btn_zc)
    Button btnZc;
    @BindView(R.id.tv_deposit_bank)
    TextView tvDepositBank;
    @BindView(android.R.id.empty)
    View mEmptyView;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;
    @BindView(R.id.ll_bank_info_null)
    LinearLayout llBankInfoNull;
    @BindView(R.id.tv_card_limit)
    TextView tvCardLimit;

    /**
     * Full number of the shown card; it is handed to the card picker in selectCard.
     */
    private String cardNo;
    /**
     * Amount available for balance mode, taken from the till data; it is 0 when no till data was
     * given.
     */
    private double balance;
    /**
     * Card currently shown; refreshBankInfo and requestBranches read it, and it stays null until a
     * card is filled.
     */
    private MyCard selectedCard;
    /**
     * Province names, cached after the first successful load so that selectBank can skip the
     * request next time.
     */
    private String[] provinces;
    /**
     * Province and city picked in the dialog chain; they are copied into depositProvince and
     * depositCity only when a branch is chosen.
     */
    private String selectedProvince;
    private String selectedCity;
    /**
     * Province name to its city names, filled together with provinces in loadProvinces.
     */
    private Map<String, String[]> citiesByProvince;
    /**
     * Last branch list fetched; showBankDialog searches it to turn a picked branch name back into
     * its code.
     */
    List<FundDeposit> deposits;
    private FundMyTillData tillData;
    private String bankName;
    private String exchangeBankCode;
    private String transactionAccountId;
    private String depositProvince;
    private String depositCity;
    /**
     * 0 sends to the card and 1 sends to the balance; canSubmit returns false for any other value.
     */
    private int rollOutMode = 0;
    /**
     * Set by showDepositInfo and hideDepositInfo, then read by canSubmit to decide whether all
     * deposit fields must be filled.
     */
    private boolean depositInfoRequired = false;
    /**
     * Available amount of the shown card; it is shown in the card-mode hint and sent with a card
     * redemption.
     */
    private double cardAvailable;

    public static PYFundTillRollOutFragment newInstance(Bundle arguments) {
        PYFundTillRollOutFragment fragment = new PYFundTillRollOutFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The "till_data" key must match the one read in onGetArguments.
     */
    public static Bundle createArguments(FundMyTillData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("till_data", data);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_till_roll_out;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        // Reads through getArguments() under the same key that createArguments writes.
        tillData = getArguments().getParcelable("till_data");
        if (tillData != null) {
            balance = tillData.getAVAILABLE_AMOUNT();
        } else {
            balance = 0;
        }
        // The map is only created here, so without arguments it stays null; selectBank then
        // handles a null map the same as an empty cache.
        citiesByProvince = new HashMap<>();
    }

    @Override
    protected void onNoArguments() {

    }

    @Override
    protected void initViews() {
        // Paired with the unregister call in onDestroy; while registered, the NameHolder and
        // Anchor events reach this fragment.
        EventBusUtils.register(this);
        cetMoney.addTextWatcher(amountWatcher);
        // The card is filled before zcBalance runs, so the screen opens in balance mode with a
        // card already set up for when the user switches to card mode.
        selectFirstCard();
        zcBalance();
    }

    private void selectFirstCard() {
        List<MyCard> list = getMatchedCards();
        if(list != null && list.size() > 0) {
            fillCardInfo(list.get(0));
        }
    }

    /**
     * With no till data or no asset list, all of the user's cards are returned. Otherwise the
     * result follows the asset order: each asset takes the first user card with the same non-empty
     * card number and is merged with it, and assets with no match are left out. For example,
     * assets [A, B] and cards [B, C] give one merged card B.
     */
    private List<MyCard> getMatchedCards() {
        List<MyCard> result = UserInfoManager.getInstance().getMyCards();
        if(tillData != null && tillData.getASSET_INFO_LIST() != null) {
            List<MyCard> cards = new ArrayList<>();
            for(FundMyTillData.ASSETINFOLISTBean asset : tillData.getASSET_INFO_LIST()) {
                for(MyCard card : UserInfoManager.getInstance().getMyCards()) {
                    // An empty asset card number never matches, even if a user card also has an
                    // empty number.
                    if(!TextUtils.isEmpty(asset.getBANK_CARD_NO())
                            && asset.getBANK_CARD_NO().equals(card.getBANK_CARD_NO())) {
                        cards.add(BankCardUtil.buildCardFromAsset(asset, card));
                        break;
                    }
                }
            }
            result = cards;
        }
        return result;
    }

    private void fillCardInfo(MyCard card) {
        int count = 4;
        this.depositProvince = card.getDEPOSIT_PROV();
        this.depositCity = card.getDEPOSIT_CITY();
        this.exchangeBankCode = card.getEXCHANGE_BANK_CODE();
        this.bankName = card.getBANK_NAME();

        String cardNo = card.getBANK_CARD_NO();
        this.cardNo = card.getBANK_CARD_NO();
        this.transactionAccountId = card.getTRANSACTION_ACCOUNT_ID();
        // Keeps the last four digits for the label, e.g. "6222001234" gives "1234"; the card
        // number must have at least four characters.
        String lastNo = cardNo.substring(cardNo.length() - count);
        this.cardAvailable = card.getCARD_AVAILABLE();

        tvBank.setText(getString(R.string.fund_trade_detail_card, card.getCHANNEL_NAME(), lastNo));
        // This hint shows the card's available amount whatever the current mode is.
        cetMoney.setEditHint(getString(R.string.hint_till_roll_out_amount, MoneyUtils.formatMoney(cardAvailable)));
        tvCardLimit.setText(StringUtils.getString(R.string.fund_till_out_bank_limit, new Object[]{BankCardUtil.formatAmountWan(getActivity(), card.getSINGLELIMIT())}));
        Integer icon = BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME());
        ivIcon.setImageResource(icon);
        selectedCard = card;
        // refreshBankInfo sets depositInfoRequired, so it has to run before canSubmit on the next
        // line.
        refreshBankInfo(selectedCard);
        btnZc.setEnabled(canSubmit());
    }

    private void refreshBankInfo(MyCard card) {
        // Deposit info is asked for only in card mode, with a card present whose exchange bank
        // code is not valid. In that case the card's own province, city and code are copied back,
        // which drops any branch picked earlier for another card.
        if (card != null && !card.isExchangeBankCodeValid() && rollOutMode == 0) {
            exchangeBankCode = card.getEXCHANGE_BANK_CODE();
            depositProvince = card.getDEPOSIT_PROV();
            depositCity = card.getDEPOSIT_CITY();
            showDepositInfo();
        } else {
            hideDepositInfo();
        }
        // In card mode with no card at all, the empty view replaces the bank block; in every other
        // case the bank block shows.
        if(card == null && rollOutMode == 0) {
            llBankInfoNull.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            llBankInfoNull.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void showDepositInfo() {
        depositInfoRequired = true;
        tvDepositBank.setVisibility(View.VISIBLE);
        llBankInfo.setVisibility(View.VISIBLE);
        tvDepositBank.setText(getString(R.string.add_deposit_info));
    }

    private void hideDepositInfo() {
        depositInfoRequired = false;
        tvDepositBank.setVisibility(View.GONE);
        llBankInfo.setVisibility(View.GONE);
    }

    /**
     * Switches to card mode. The deposit block and the button state are computed again because
     * both depend on rollOutMode.
     */
    @OnClick(R.id.tv_zc_card)
    void zcCard() {
        rollOutMode = 0;
        tvZcCard.setSelected(true);
        tvZcBalance.setSelected(false);
        llBank.setVisibility(View.VISIBLE);
        tvTip.setText(getString(R.string.tip_till_roll_out_income));
        refreshBankInfo(selectedCard);
        btnZc.setEnabled(canSubmit());
        cetMoney.setEditHint(getString(R.string.hint_till_roll_out_amount, MoneyUtils.formatMoney(cardAvailable)));
    }

    /**
     * Switches to balance mode, so refreshBankInfo hides the deposit block and canSubmit only
     * needs an amount.
     */
    @OnClick(R.id.tv_zc_balance)
    void zcBalance() {
        rollOutMode = 1;
        tvZcCard.setSelected(false);
        tvZcBalance.setSelected(true);
        llBank.setVisibility(View.GONE);
        tvTip.setText(getString(R.string.tip_till_roll_out_income_balance));
        refreshBankInfo(selectedCard);
        btnZc.setEnabled(canSubmit());
        cetMoney.setEditHint(getString(R.string.hint_till_roll_out_amount, MoneyUtils.formatMoney(balance)));
    }

    @OnClick(R.id.ll_card)
    void selectCard() {
        Intent intent = PYFundSelectCardActivity.createTillIntent(getActivity(), getString(R.string.choose_roll_out_card), false, cardNo, tillData);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_zc)
    void rollOut() {
        // Balance mode is blocked while any of the user's cards, not just the matched ones, has an
        // invalid exchange bank code. Card mode goes straight to the password dialog because
        // canSubmit has already checked its fields.
        if (rollOutMode == 1) {
            String[] errorCardNos = getInvalidCardLabels();
            if (errorCardNos.length > 0) {
                showInvalidCardDialog(errorCardNos);
            } else {
                showPasswordDialog();
            }
        } else {
            showPasswordDialog();
        }
    }

    private void showInvalidCardDialog(String[] errorCardNos) {
        // Lists the cards that need deposit info; picking an item returns false.
        PYListDialog.create(getActivity(), R.string.add_bank_card_deposit_info, 0, errorCardNos, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem checkedItem, int position) {
                return false;
            }

            @Override
            public boolean isDismissAllowed() {
                // Page 263 starts whenever the dialog asks whether it may be dismissed, and then
                // the default answer is returned.
                PYNormalActivity.start(getActivity(), 263);
                return super.isDismissAllowed();
            }
        }).show();
    }

    /**
     * Builds labels from the channel name and the last four card digits for each card failing
     * isExchangeBankCodeValid; the array is empty when all cards pass.
     */
    private String[] getInvalidCardLabels() {
        List<String> errorCardNos = new ArrayList<>();
        for (MyCard card : UserInfoManager.getInstance().getMyCards()) {
            if (!card.isExchangeBankCodeValid()) {
                String details = getString(R.string.channel_card_no,
                        card.getCHANNEL_NAME(),
                        card.getBANK_CARD_NO().substring(card.getBANK_CARD_NO().length() - 4));
                errorCardNos.add(details);
            }
        }
        return errorCardNos.toArray(new String[0]);
    }

    private void showPasswordDialog() {
        PYPasswordInputDialog.create(getActivity(), R.string.input_trade_pwd, 0, 18, new InputDialogCallback() {
            @Override
            public boolean validate(@NonNull String content) {
                // rollOutMode is read when the password is entered, not when the dialog opens;
                // returning true accepts the input.
                if (rollOutMode == 0) {
                    submitRollOutToCard(content);
                } else {
                    submitRollOutToBalance(content);
                }
                return true;
            }
        }).show();
    }

    private void submitRollOutToBalance(String payPwd) {
        // Sends the amount text as typed together with the password; the trailing true is passed
        // on to addRequest.
        addRequest(RequestFactory.getInstance()
                .rollOutFund(cetMoney.getText(), payPwd, new BaseFragment.HttpErrorCallback<FundRollOutBalanceBean>() {
                    @Override
                    public void onSuccess(FundRollOutBalanceBean bean) {
                        // A null response leaves the screen open and starts nothing.
                        if (bean != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            back();
                            Bundle bundle = new Bundle();
                            bundle.putString("arg_type", "type_roll_out");
                            // Page 259 is given the AWARD_AMOUNT from the response along with the
                            // type.
                            bundle.putDouble("arg_amount", bean.getAWARD_AMOUNT());
                            PYNormalActivity.startWithBundle(getActivity(), 259, bundle);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // When the fragment is detached, a failure is dropped silently.
                        if (!isFragmentDetach()) {
                            // Code -2 goes to the shared onHttpError; any other code opens page
                            // 260 with the server message.
                            if (code != -2) {
                                Bundle bundle = new Bundle();
                                bundle.putString("arg_type", "type_roll_out");
                                bundle.putString("error_msg", message);
                                PYNormalActivity.startWithBundle(getActivity(), 260, bundle);
                            } else {
                                onHttpError(code, message);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after both success and failure, so the loading dialog is always
                        // closed.
                        dismissLoadingDlg();
                    }
                }), true);
    }

    // 转出至银行卡
    private void submitRollOutToCard(String payPwd) {
        // Sends the card fields held at this moment: the amount text, the password, the account
        // id, cardAvailable as a string, and the deposit branch name, province, city and exchange
        // bank code set by fillCardInfo or showBankDialog.
        addRequest(RequestFactory.getInstance()
                .redeemFundDefault(cetMoney.getText(), payPwd,
                        transactionAccountId, String.valueOf(cardAvailable),
                        bankName, depositProvince, depositCity, exchangeBankCode,
                        new BaseFragment.HttpErrorCallback<String>() {
                            @Override
                            public void onSuccess(String o) {
                                // The response body is not read; any success finishes with
                                // RESULT_OK and opens page 259.
                                getActivity().setResult(Activity.RESULT_OK);
                                back();
                                Bundle bundle = new Bundle();
                                bundle.putString("arg_type", "type_roll_out");
                                PYNormalActivity.startWithBundle(getActivity(), 259, bundle);
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                if (!isFragmentDetach()) {
                                    if (code != -2) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("arg_type", "type_roll_out");
                                        bundle.putString("error_msg", message);
                                        PYNormalActivity.startWithBundle(getActivity(), 260, bundle);
                                    } else {
                                        onHttpError(code, message);
                                    }
                                }
                            }
                        }), true);
    }

    @OnClick(R.id.ll_bank_info)
    void selectBank() {
        // With both caches present, the province dialog opens at once; otherwise requestProvinces
        // fetches the data and opens it when it arrives.
        if (provinces != null && citiesByProvince != null) {
            showProvinceDialog(provinces);
        } else {
            requestProvinces();
        }
    }

    private void showProvinceDialog(String[] provinces) {
        PYListDialog.create(getActivity(), R.string.choose_province, 0, provinces, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem checkedItem, int position) {
                // Only selectedProvince changes here; the deposit fields wait until a branch is
                // picked.
                selectedProvince = provinces[position];
                showCityDialog(selectedProvince);
                return true;
            }
        }).show();
    }

    private void showCityDialog(String province) {
        // Looks up the cities cached by loadProvinces for the chosen province.
        String[] cities = citiesByProvince.get(province);
        PYListDialog.create(getActivity(), R.string.choose_city, 0, cities, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem checkedItem, int position) {
                selectedCity = cities[position];
                requestBranches(selectedCity);
                return true;
            }

            @Override
            public boolean isOutsideDismissAllowed() {
                // Dismissing from outside goes back one step to the province dialog, and the
                // negative button is labelled back.
                showProvinceDialog(provinces);
                return super.isOutsideDismissAllowed();
            }
        }).setNegativeTextColorRes(R.color.colorPrimary).setNegativeTextRes(R.string.back).show();
    }

    private void requestBranches(String city) {
        addRequest(RequestFactory.getInstance()
                .getDepositBanks(selectedCard.getBANK_NAME_ID(), city, new BaseFragment.HttpErrorCallback<List<FundDeposit>>() {
                    @Override
                    public void onSuccess(List<FundDeposit> list) {
                        if (list != null) {
                            // Kept so that showBankDialog can find the code for the picked branch
                            // name.
                            deposits = list;
                            showDepositBanks(list);
                        }
                    }
                }), true);
    }

    private void showDepositBanks(List<FundDeposit> list) {
        Observable.just(list)
                .map(new Function<List<FundDeposit>, String[]>() {
                    @Override
                    public String[] apply(List<FundDeposit> list) throws Exception {
                        // Names are kept in list order, so a dialog position points to the same
                        // entry in deposits.
                        List<String> banks = new ArrayList<>();
                        for (FundDeposit d : list) {
                            banks.add(d.getPARA_VALUE());
                        }
                        return banks.toArray(new String[0]);
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .subscribe(new ActionConsumer<String[]>() {
                    @Override
                    public void accept(String[] branches) {
                        showBankDialog(branches);
                    }
                });
    }

    private void showBankDialog(String[] branches) {
        PYListDialog.create(getActivity(), R.string.choose_branch, 0, branches, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem checkedItem, int position) {
                // Province and city are committed only here, so leaving the chain earlier keeps
                // the previous deposit values.
                depositCity = selectedCity;
                depositProvince = selectedProvince;
                bankName = branches[position];

                // The first deposit with a matching name gives the code. If no entry matches,
                // exchangeBankCode keeps its earlier value.
                for(FundDeposit deposit : deposits) {
                    if(branches[position].equals(deposit.getPARA_VALUE())) {
                        exchangeBankCode = deposit.getPARA_TYPE();
                        break;
                    }
                }

                tvDepositBank.setText(getString(R.string.fund_deposit_bank, selectedProvince, selectedCity, bankName));
                // All four deposit fields have just changed, so the button state is computed
                // again.
                btnZc.setEnabled(canSubmit());
                return true;
            }
            @Override
            public boolean isOutsideDismissAllowed() {
                // Dismissing from outside goes back to the city dialog for the same province.
                showCityDialog(selectedProvince);
                return super.isOutsideDismissAllowed();
            }
        }).setNegativeTextColorRes(R.color.colorPrimary).setNegativeTextRes(R.string.back).show();
    }

    private void requestProvinces() {
        addRequest(RequestFactory.getInstance()
                .getFundProvinceCities(new BaseFragment.HttpErrorCallback<List<FundProvinceCity>>() {
                    @Override
                    public void onSuccess(List<FundProvinceCity> list) {
                        // An empty or null list shows nothing and leaves the caches empty, so the
                        // next tap requests again.
                        if (list != null && list.size() > 0) {
                            loadProvinces(list);
                        }
                    }
                }), true);
    }

    private void loadProvinces(final List<FundProvinceCity> list) {
        Observable.just(list)
                .map(new Function<List<FundProvinceCity>, String[]>() {
                    @Override
                    public String[] apply(List<FundProvinceCity> list) throws Exception {
                        List<String> provinceList = new ArrayList<>();
                        // When a province name appears twice, it is listed twice and the later
                        // city list replaces the earlier one in the map.
                        for (FundProvinceCity info : list) {
                            provinceList.add(info.getPROVINCE_NAME());
                            String[] cities = info.getCITY_LIST().toArray(new String[0]);
                            citiesByProvince.put(info.getPROVINCE_NAME(), cities);
                        }
                        // Fills the provinces cache in the same step that returns the names, so
                        // later taps in selectBank skip the request.
                        return provinces = provinceList.toArray(new String[0]);
                    }
                })
                .compose(bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ActionConsumer<String[]>() {
                    @Override
                    public void accept(String[] provinces) {
                        showProvinceDialog(provinces);
                    }
                });
    }

    /**
     * A NameHolder event goes back to the first matched card, replacing any card picked by hand.
     */
    @Subscribe
    public void onEvent(NameHolder holder) {
        selectFirstCard();
    }

    /**
     * An Anchor event closes this screen.
     */
    @Subscribe
    public void onEvent(Anchor anchor) {
        back();
    }

    /**
     * Balance mode needs only an amount. Card mode always needs an amount and a usable exchange
     * bank code, and when depositInfoRequired is set it also needs province, city and branch name.
     * For example, an amount with an empty depositCity is false in that case.
     */
    private boolean canSubmit() {
        boolean filledMoney = cetMoney.isFilled();
        if (rollOutMode == 1) {
            return filledMoney;
        } else if (rollOutMode == 0) {
            if (depositInfoRequired) {
                return filledMoney
                        && StringUtils.isNotEmpty(depositCity)
                        && StringUtils.isNotEmpty(depositProvince)
                        && StringUtils.isNotEmpty(bankName)
                        && BankCardUtil.isUsableCardNo(exchangeBankCode);
            } else {
                return filledMoney && BankCardUtil.isUsableCardNo(exchangeBankCode);
            }
        } else {
            return false;
        }
    }

    @Override
    protected void loadNetData() {

    }

    /**
     * Built as a field initializer, so it exists before initViews attaches it to the amount field.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputed after every edit, so clearing the amount disables the button at once.
            btnZc.setEnabled(canSubmit());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1 that carries a non-null "card" extra replaces the shown
        // card.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            MyCard card = data.getParcelableExtra("card");
            if (card != null) {
                fillCardInfo(card);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super matches the registration made in initViews.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
