/*
 * Drives a purchase screen for a brokerage product passed in the intent as a ProductDetail2.
 * handleIntent reads the product, initViews fills the labels, and a watcher on the amount field
 * recomputes the expected earnings and re-runs the checks that enable the buy button. The bank
 * card comes from the first eligible card in UserInfoManager, from a NameHolder event, or from the
 * card picker's result, and its fields feed both the button check and the request. Tapping buy
 * runs FundCheckManager's checks, then a trade-password dialog whose input sends a
 * BrokerageBuyRequest carrying the renewal choice made in the popup.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.NumberUtil;
import com.belvitix.lib.utils.OnTextChangedListener;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.activity.fund.PYFundSelectCardActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.FundCheckManager;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.model.BrokerageBuyInfo;
import com.belvitix.puyitou.model.DetailmapBean;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageBuyRequest;
import com.belvitix.puyitou.util.ChineseAmountFormatter;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;
import com.belvitix.puyitou.widget.popup.SelectBottomSheetPopup;
import com.belvitix.puyitou.widget.popup.TextActionPopup;
import com.belvitix.ui.widget.textview.PYTextView;
import com.belvitix.ui.widget.textview.button.PYButton;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYBrokerageBuyActivity extends BaseBindActivity {
    @BindView(R.id.tv_product_name)
    PYTextView mTvProductName;
    @BindView(R.id.tv_performanace_base)
    PYTextView mTvPerformanaceBase;
    @BindView(R.id.tv_deadline)
    PYTextView mTvDeadline;
    @BindView(R.id.tv_expected_earn)
    PYTextView mTvExpectedEarn;
    @BindView(R.id.ed_amount)
    ClearableEditText mEdAmount;
    @BindView(R.id.tv_contract)
    PYTextView mTvContract;
    @BindView(R.id.tv_renew_way)
    PYTextView mTvRenewWay;
    @BindView(R.id.btn_buy)
    PYButton mBtnBuy;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.tv_bank)
    PYTextView mTvBank;
    @BindView(R.id.tv_card_limit)
    PYTextView mTvCardLimit;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;

    /**
     * Null until handleIntent reads it; the amount watcher is attached only when it is set, which
     * keeps refreshUserInfo and calculateExpectedEarn from reading it while null.
     */
    private ProductDetail2 product;
    private String productCode;
    /**
     * These card fields are filled by applyCard and go into the buy request; refreshUserInfo keeps
     * the button disabled until moneyAccount, channelId and bankCardNo are all non-empty.
     */
    private String moneyAccount;
    private String channelId;
    private String bankCardNo;
    /**
     * Per-transaction cap of the applied card; 0, the value before any card is applied, turns the
     * cap check in refreshUserInfo off.
     */
    private int singleLimit;

    private SelectBottomSheetPopup renewPopup;
    private TextActionPopup contractPopup;

    /**
     * Defaults to auto-renew, matching the popup's preselected value 1; buy sends it as isRolling
     * 1 or 0.
     */
    private boolean renewAuto = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brokerage_buy;
    }

    @Override
    public void onNetworkConnected() {
        // Rebuilds the screen content when connectivity returns by running initViews on the
        // window's decor view.
        this.initViews(getWindow().getDecorView());
    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void handleIntent(Intent intent) {
        // Without a login, hands code -2 to the page helper and leaves product null, so initViews
        // shows placeholders.
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            pageHelper.handleRequestError(-2, "登陆超时，请重新登录", false);
            return;
        }
        product = (ProductDetail2) intent.getSerializableExtra(IntentKey.KEY_PRODUCT_DETAIL);
        // A missing product closes the screen instead of showing an empty form.
        if (product == null) {
            finish();
            return;
        }
        this.productCode = product.getProductCode();
    }


    @Override
    protected void initViews(View rootView) {
        hideKeyboard();
        // With no product every label shows "--" and neither the amount watcher nor the buy click
        // listener is attached.
        if (product == null) {
            mTvProductName.setText("--");
            mTvPerformanaceBase.setText(StringUtils.getString(R.string.brokerage_buy_performance_base_format, "--"));
            mTvDeadline.setText(StringUtils.getString(R.string.brokerage_buy_deadline, "--"));
            mTvExpectedEarn.setText(StringUtils.getString(R.string.brokerage_buy_expected_earn, "--"));
            mEdAmount.setEditHint(StringUtils.getString(R.string.brokerage_buy_amount, "--", "--"));
            return;
        }
        mTvProductName.setText(product.getProductName());
        MultiSpanUtil.create(StringUtils.getString(R.string.brokerage_buy_performance_base_format, MoneyUtils.format(product.getRate())))
                .select(MoneyUtils.format(product.getRate()) + "%").textSize(14).into(mTvPerformanaceBase);
        MultiSpanUtil.create(StringUtils.getString(R.string.brokerage_buy_deadline, product.getDeadline()))
                .select(product.getDeadline()).textSize(14).into(mTvDeadline);
        mTvExpectedEarn.setText(StringUtils.getString(R.string.brokerage_buy_expected_earn, "--"));
        mEdAmount.setEditHint(StringUtils.getString(R.string.brokerage_buy_amount,
                ChineseAmountFormatter.formatAmount(product.getMinAmount()),
                ChineseAmountFormatter.formatAmount(product.getMaxAmount())));
        // Every text change revalidates the button and recomputes the estimate from the raw text.
        mEdAmount.addTextWatcher(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshUserInfo();
                mTvExpectedEarn.setText(StringUtils.getString(R.string.brokerage_buy_expected_earn,
                        calculateExpectedEarn(String.valueOf(s))));
            }
        });
        MultiSpanUtil.create("阅读《相关协议》").select("《相关协议》").colorRes(R.color.common_blue).into(mTvContract);
        mTvRenewWay.setText(renewAuto ? R.string.brokerage_buy_renew_title1 : R.string.brokerage_buy_renew_title2);

        showCards(UserInfoManager.getInstance().getMyCards());
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Passes the amount parsed to double, though buy itself sends the edit text's
                // string.
                showPasswordDialog(PYBrokerageBuyActivity.this.productCode,
                        StringUtils.toDouble(mEdAmount.getText()));
            }
        });
    }

    /**
     * Enables the buy button only for a valid amount and a selected card.
     */
    private void refreshUserInfo() {
        // Runs only from the amount watcher, so a card applied later affects the button at the
        // next edit.
        String amount = mEdAmount.getText();
        if (TextUtils.isEmpty(amount)) {
            mBtnBuy.setEnabled(false);
            return;
        }
        // An amount below the product minimum disables the button; NumberUtil compares the values
        // as strings.
        if (!NumberUtil.isGreaterOrEqual(amount, String.valueOf(product.getMinAmount()))) {
            mBtnBuy.setEnabled(false);
            return;
        }
        // For example a limit of 50000 with an amount of 60000 disables the button; a limit of 0
        // skips this check.
        if (singleLimit != 0 && NumberUtil.isGreater(amount, Integer.toString(singleLimit))) {
            mBtnBuy.setEnabled(false);
            return;
        }
        boolean hasAll = mEdAmount.isFilled() && StringUtils.isAllNotEmpty(moneyAccount, channelId, bankCardNo);
        // Subtracts the minimum from the entered amount and passes the difference with
        // getMaxAmount (the increment field, see fromDetailMap) to NumberUtil.remainder; e.g. 1250
        // with minimum 1000 sends "250.0" against "100.0".
        String subtract = NumberUtil.remainder(Double.toString(StringUtils.toDouble(mEdAmount.getText()) - product.getMinAmount())
                , Double.toString(product.getMaxAmount()), 1);
        // The step check passes when that result is empty or not above 0.
        boolean validInvestAmount = TextUtils.isEmpty(subtract) || !NumberUtil.isGreater(subtract, "0.0");
        boolean enabled = hasAll && validInvestAmount;
        mBtnBuy.setEnabled(enabled);
    }

    @Subscribe
    public void onEvent(NameHolder n) {
        showCards(UserInfoManager.getInstance().getMyCards());
    }

    /**
     * Applies the first card whose isSupportAip is true and channel status is 1; an empty list or
     * no match leaves the current card fields unchanged.
     */
    private void showCards(List<MyCard> cards) {
        if (ListUtil.isEmpty(cards)) return;
        for (MyCard card : cards) {
            if (card.isSupportAip() && card.getCHANNEL_STATUS() == 1) {
                applyCard(card);
                return;
            }
        }
    }

    /**
     * Estimate is amount × rate × getIncreaseAmount (filled from the product term) ÷ 365; e.g.
     * 10000 × 0.05 × 73 ÷ 365 = 100. An amount that parses to 0 shows "--".
     */
    private String calculateExpectedEarn(String amount) {
        double value = StringUtils.toDouble(amount);
        if (value == 0) return "--";
        return MoneyUtils.format(value * product.getRate() * product.getIncreaseAmount() / 365);
    }

    private void showPasswordDialog(String productCode, double amount) {
        // Chains login, identity, missing-risk-test and expired-risk checks with no per-check
        // listeners; onPassed shows the trade-password dialog and onError does nothing.
        FundCheckManager.create(this)
                .addLoginCheck((FundCheckManager.CheckResultListener) null)
                .addIdentityInfoCheck(null)
                .addRiskTestMissingNoticeCheck(null)
                .addRiskExpiredNoticeCheck(null)
                .setListener(new FundCheckManager.CheckListener() {
                    @Override
                    public void onPassed() {
                        PYPasswordInputDialog dialog = PYPasswordInputDialog
                                .createTradePassword(getActivity(), new InputDialogCallback() {
                                    @Override
                                    public boolean validate(@NonNull String password) {
                                        // Any entered password starts the purchase and returning
                                        // true accepts the input; nothing is checked locally.
                                        buy(productCode, amount, password);
                                        return true;
                                    }
                                });
                        dialog.show();
                        // Reports the show to the GrowingIO agent under the first class signature
                        // that matches; tracked stops later branches from reporting it again.
                        boolean tracked = false;
                        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog", "show",
                                "()V", "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog",
                                "show", "()V", "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog",
                                "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYPasswordInputDialog",
                                "show", "()V", "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                        }
                    }

                    @Override
                    public void onError(String tip) {

                    }
                });
    }

    void buy(String productCode, double amount, String tradePassword) {
        // Builds the request from the applied card fields, the edit text's raw amount and the
        // renew flag; the product id comes from the field, not the productCode parameter, and the
        // amount parameter is not sent. On success it toasts and closes the screen.
        new BrokerageBuyRequest()
                .setMoneyAccount(moneyAccount)
                .setBankCardNo(bankCardNo)
                .setChannelId(channelId)
                .setInvestAmount(mEdAmount.getText())
                .setIsRolling(renewAuto ? 1 : 0)
                .setTransPwd(tradePassword)
                .setProductPublishId(PYBrokerageBuyActivity.this.productCode)
                .setCallback(new LoadingCallback<BrokerageBuyInfo>() {
                    @Override
                    public void onSuccess(Request call, ApiResult<BrokerageBuyInfo> response) {
                        ToastUtil.showToast("购买成功");
                        finish();
                    }
                }).startSilently(true);
    }

    @OnClick(R.id.tv_renew_way)
    void selectRenewPopup() {
        // The popup is built on the first tap and reused; it needs product for the accrual date
        // shown in the second option.
        if (product == null) return;
        if (renewPopup == null) {
            renewPopup = new SelectBottomSheetPopup(this);
            SpannableStringBuilder highlightBuilder1 = MultiSpanUtil.create(
                    StringUtils.getString(R.string.brokerage_buy_renew_title1) + '\n' +
                            StringUtils.getString(R.string.brokerage_buy_renew_content1))
                    .select(R.string.brokerage_buy_renew_title1).textSize(16)
                    .select(R.string.brokerage_buy_renew_content1).textSize(12).colorRes(R.color.color_black2)
                    .select(R.string.brokerage_buy_renew_highlight1).textSize(12).colorRes(R.color.common_red)
                    .build(ToastUtil.getColor(R.color.common_black));
            SpannableStringBuilder highlightBuilder2 = MultiSpanUtil.create(StringUtils.getString(R.string.brokerage_buy_renew_title2)
                    + '\n' + StringUtils.getString(R.string.brokerage_buy_renew_content2, product.getAccDate()))
                    .select(R.string.brokerage_buy_renew_title2).textSize(16)
                    .select(StringUtils.getString(R.string.brokerage_buy_renew_content2, product.getAccDate())).textSize(12)
                    .build(ToastUtil.getColor(R.color.common_black));

            renewPopup
                    .addItem(Pair.create(highlightBuilder1, 1))
                    .addItem(Pair.create(highlightBuilder2, 2));
            renewPopup.setOnItemSelectedListener(new SelectBottomSheetPopup.OnItemSelectedListener() {
                @Override
                public void onItemSelected(CharSequence text, int value) {
                    switch (value) {
                        case 1:
                            mTvRenewWay.setText(R.string.brokerage_buy_renew_title1);
                            renewAuto = true;
                            break;
                        case 2:
                            mTvRenewWay.setText(R.string.brokerage_buy_renew_title2);
                            renewAuto = false;
                            break;
                    }
                }
            });
            renewPopup.setTitle(getString(R.string.brokerage_buy_detail_renew_title));
            // Preselects 1 to match the default renewAuto.
            renewPopup.setSelectedValue(1);
        }
        renewPopup.showPopupWindow();
    }

    @OnClick(R.id.tv_contract)
    void showContract() {
        if (contractPopup == null) {
            contractPopup = new TextActionPopup(this);
            contractPopup
                    .addItem("产品协议A", 0, ToastUtil.getColor(R.color.common_blue))
                    .addItem("产品协议B", 1, ToastUtil.getColor(R.color.common_blue))
                    .addItem("产品协议C", 2, ToastUtil.getColor(R.color.common_blue))
                    .addItem("产品协议D", 3, ToastUtil.getColor(R.color.common_blue));
            contractPopup.setTitle("相关协议");
            contractPopup.setActionListener(new TextActionPopup.ActionListener() {
                @Override
                public void onAction(CharSequence text, int value) {
                    String url = null;
                    // Values 0 to 3 map to contract PDF paths under the API root; any other value
                    // leaves url null and nothing opens.
                    switch (value) {
                        case 0:
                            url = "ContractTemplate/FH_FUND_CONTRACT.pdf";
                            break;
                        case 1:
                            url = "ContractTemplate/DTL_RISK.pdf";
                            break;
                        case 2:
                            url = "ContractTemplate/DTL_JHZCGLJH.pdf";
                            break;
                        case 3:
                            url = "ContractTemplate/DTL_JHZCZCGL.pdf";
                            break;
                    }
                    if (StringUtils.isNotEmpty(url)) {
                        PYWebViewLauncher.from(getActivity())
                                .url(ServerUrls.getApiRoot() + url)
                                .start();
                    }
                }
            });
        }
        contractPopup.showPopupWindow();
    }

    @OnClick(R.id.ll_bank)
    void goToSelectCard() {
        // Sends the current card number along; request code 17 is matched in onActivityResult.
        startActivityForResult(PYFundSelectCardActivity.createTypeIntent(this, bankCardNo, false), 17);
    }

    /**
     * Stores the card fields that buy and refreshUserInfo read, then shows the channel name, last
     * four digits, limits and bank icon.
     */
    private void applyCard(MyCard card) {
        moneyAccount = card.getMONEY_ACCOUNT();
        channelId = card.getCHANNEL_ID();
        bankCardNo = card.getBANK_CARD_NO();
        singleLimit = card.getSINGLELIMIT();

        String number = card.getBANK_CARD_NO();
        // Expects at least four characters; a shorter number makes substring throw.
        String lastFour = number.substring(number.length() - 4);
        mTvBank.setText(Html.fromHtml(getString(R.string.fund_aip_bank,
                card.getCHANNEL_NAME(),
                lastFour)));
        mTvCardLimit.setText(SpanUtils.createCardLimitText(this,
                card.getSINGLELIMIT(), card.getSINGLEDAYLIMIT(), card.getSINGLEMONTHLIMIT()));
        mIvBank.setImageResource(BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 17 with a non-null "card" extra changes the selected card.
        if (resultCode == RESULT_OK && requestCode == 17) {
            if (data != null) {
                MyCard card = data.getParcelableExtra("card");
                if (card != null) applyCard(card);
            }
        }
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {

    }

    /**
     * Source-retained annotation used only as a holder for the intent extra key.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentKey {
        String KEY_PRODUCT_DETAIL = "productdetail";
    }

    /**
     * Serializable so it can travel as an intent extra; setters return this so fromDetailMap can
     * chain them.
     */
    public static class ProductDetail2 implements Serializable {
        private String productCode;
        private String productName;
        private double rate;
        private String deadline;
        private int minAmount;
        private int maxAmount;
        private int increaseAmount;
        private String accDate;

        public static ProductDetail2 newInstance() {
            return new ProductDetail2();
        }

        public String getProductName() {
            return productName;
        }

        public ProductDetail2 setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public double getRate() {
            return rate;
        }

        public ProductDetail2 setRate(double rate) {
            this.rate = rate;
            return this;
        }

        public String getDeadline() {
            return deadline;
        }

        public ProductDetail2 setDeadline(String deadline) {
            this.deadline = deadline;
            return this;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public ProductDetail2 setMinAmount(int minAmount) {
            this.minAmount = minAmount;
            return this;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public ProductDetail2 setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
            return this;
        }

        public String getProductCode() {
            return productCode;
        }

        public ProductDetail2 setProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public int getIncreaseAmount() {
            return increaseAmount;
        }

        public ProductDetail2 setIncreaseAmount(int increaseAmount) {
            this.increaseAmount = increaseAmount;
            return this;
        }

        public String getAccDate() {
            return accDate;
        }

        public ProductDetail2 setAccDate(String accDate) {
            this.accDate = accDate;
            return this;
        }

        /**
         * The mapping does not follow the names: maxAmount takes the increment value,
         * increaseAmount takes the product term and deadline takes the end date, so getMaxAmount
         * feeds the amount hint and step check while getIncreaseAmount feeds the earnings formula.
         */
        public ProductDetail2 fromDetailMap(DetailmapBean detail) {

            return this.setProductName(detail.getPRODUCTNAME())
                    .setProductCode(detail.getPRODUCTPUBLISHID())
                    .setRate(detail.getAPPLYINTEREST())
                    .setDeadline(detail.getENDDATE())
                    .setMinAmount(detail.getINVESTSTART())        // 起投
                    .setMaxAmount(detail.getINCREASEAMOUNT())      // 递增
                    .setIncreaseAmount(detail.getPRODUCTTERM())
                    .setAccDate(detail.getAccDate());
        }
    }
}
