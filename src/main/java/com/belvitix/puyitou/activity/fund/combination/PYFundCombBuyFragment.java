/*
 * Lets the user enter an amount for a fund combination, pay with a bound bank card, and move on to
 * the confirm step. The arguments supply the combination, its group code and name, the start
 * amount and the step. If the info or the code is missing, the screen goes back. A card is
 * auto-bound in loadNetData or on a NameHolder event, using the first card with CHANNEL_STATUS 1,
 * or later from the card picker. Each binding sets the single limit and re-checks the amount.
 * isAmountValid runs on every edit and enables or disables the confirm button, which asks for a
 * check in a dialog before goToConfirm navigates on. loadNetData also fetches the trade and
 * confirm dates for the tip text.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.NumberUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.fund.PYFundSelectCardActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.model.FundCombConfirmDateInfo;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.combination.CombinationConfirmDateRequest;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.third.h5spanner.HtmlTextUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYFundCombBuyFragment extends BaseFragment {
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_card_limit)
    TextView mTvCardLimit;
    @BindView(R.id.ll_bank)
    LinearLayout mLlBank;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.ed_amount)
    ClearableEditText mEdAmount;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_error_tip)
    TextView mTvErrorTip;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    /**
     * Minimum buy amount, read from the arguments; the part above it must fit the step.
     */
    private double startAmount;
    /**
     * Step above the start amount; a value of 0 or less turns the step check off.
     */
    private double increaseAmount;
    /**
     * Stays true until a non-empty card list is seen in loadNetData or onEvent, so at most one
     * auto-pick happens and a later event cannot replace a card the user picked.
     */
    boolean autoSelectCard = true;
    private String fundGroupCode;
    private String fundGroupName;
    /**
     * Card bound by bindCard and passed on to the confirm screen.
     */
    MyCard selectedCard;

    /**
     * Copied from the bound card by bindCard; bankCardNo is also sent to the card picker.
     */
    private String moneyAccount, channelId, bankCardNo, payCenterId, bankName;
    /**
     * Per-transaction limit of the bound card; 0, the value before any card is bound, skips the
     * limit check.
     */
    int singleLimit;

    private FundCombInfo fundCombInfo;

    public static PYFundCombBuyFragment newInstance(Bundle bundle) {
        PYFundCombBuyFragment fragment = new PYFundCombBuyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These keys must match the ones read in onGetArguments.
     */
    public static Bundle buildArguments(FundCombInfo info, String fundGroupName, String fundGroupCode, double startAmount, double increaseAmount) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putString("fundGroupCode", fundGroupCode);
        bundle.putString("fundGroupName", fundGroupName);
        bundle.putDouble("startAmount", startAmount);
        bundle.putDouble("increaseAmount", increaseAmount);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        super.onGetArguments(arguments);
        fundCombInfo = (FundCombInfo) arguments.get("info");
        if (fundCombInfo == null) {
            back();
            return;
        }
        fundGroupCode = arguments.getString("fundGroupCode");
        if (HtmlTextUtil.isEmpty(fundGroupCode)) {
            back();
            return;
        }
        fundGroupName = arguments.getString("fundGroupName");
        startAmount = arguments.getDouble("startAmount");
        increaseAmount = arguments.getDouble("increaseAmount");
    }

    @Override
    protected void onNoArguments() {
        back();
    }

    /**
     * Only afterTextChanged does work: each edit re-validates and enables or disables the confirm
     * button.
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
            mBtnConfirm.setEnabled(isAmountValid());
        }
    };

    /**
     * Checks run in order, and the first failure shows its message and returns false: empty input
     * (tip hidden), below startAmount, above singleLimit, then off-step. When every check passes,
     * the tip is hidden and the result is the field's isFilled value. Any exception, such as
     * unparsable text, returns false and leaves the tip as it was.
     */
    private boolean isAmountValid() {
        boolean res = mEdAmount.isFilled();
        try {
            String amount = mEdAmount.getText();
            if (TextUtils.isEmpty(amount)) {
                showErrorTip(null);
                return false;
            } else if (!NumberUtil.isGreaterOrEqual(amount, String.valueOf(startAmount))) {
                showErrorTip(StringUtils.getString(R.string.fund_plan_buy_amount_error_tips2, MoneyUtils.formatMoney(startAmount)));
                return false;
            } else if (singleLimit != 0 && NumberUtil.isGreater(amount, String.valueOf(singleLimit))) {
                showErrorTip("超过单笔限额");
                return false;
            } else {
                double m = Double.parseDouble(amount);
                String r = null;
                // the part above the start amount has to be a multiple of the increase amount
                if (increaseAmount > 0) {
                    // Example with a start of 1000 and a step of 100: 1250 leaves 250 above the
                    // start, which is not a multiple of 100, so the step message shows; 1300
                    // leaves 300 and passes.
                    r = NumberUtil.remainder(String.valueOf(m - startAmount), String.valueOf(increaseAmount), 1);
                }
                LogHelper.log(17, TAG, "reminder   >>>  " + r);
                // A null or empty remainder, as when the step is 0 and remainder is never called,
                // counts as passing.
                if ((!TextUtils.isEmpty(r) && NumberUtil.isGreater(r, "0.0"))) {
                    showErrorTip(StringUtils.getString(R.string.fund_plan_buy_amount_error_tips, MoneyUtils.formatMoney(increaseAmount)));

                    return false;
                } else {
                    showErrorTip(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_plan_buy;
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy; onEvent can only auto-pick a card while the
        // fragment is registered.
        EventBusUtils.register(this);

        FontManager.getInstance().applyFont(mEdAmount.getEditText());
        // The hint shows the start amount and the step.
        mEdAmount.setEditHint(StringUtils.getString(R.string.fund_plan_buy_amount_hint, MoneyUtils.format(startAmount), MoneyUtils.format(increaseAmount)));
        mEdAmount.getEditText().addTextChangedListener(amountWatcher);
        setTitleText(StringUtils.getString(R.string.fund_plan_title_seeds_buy, fundGroupName));
    }

    /**
     * Uses the holder only as a signal to retry the auto-pick from the user's card list; its
     * content is not read.
     */
    @Subscribe
    public void onEvent(NameHolder holder) {
        if (autoSelectCard) {
            List<MyCard> cards = UserInfoManager.getInstance().getMyCards();
            if (!ListUtil.isEmpty(cards)) {
                autoSelectCard = false;
                for (MyCard card : cards) {
                    if (card.getCHANNEL_STATUS() == 1) {
                        bindCard(card);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void loadNetData() {
        // Same auto-pick as onEvent. If no card has CHANNEL_STATUS 1, no card is bound, but
        // auto-pick is still turned off.
        List<MyCard> cards = UserInfoManager.getInstance().getMyCards();
        if (!ListUtil.isEmpty(cards)) {
            autoSelectCard = false;
            for (MyCard card : cards) {
                if (card.getCHANNEL_STATUS() == 1) {
                    bindCard(card);
                    break;
                }
            }
        }

        // Asks for the trade and confirm dates of this group; the result only fills the tip text.
        CombinationConfirmDateRequest request = new CombinationConfirmDateRequest(fundGroupCode, 1);
        request.setCallback(new RequestCallback<FundCombConfirmDateInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<FundCombConfirmDateInfo> result) {
                FundCombConfirmDateInfo confirmDateInfo = result.getData();
                if (confirmDateInfo != null) {
                    // Needed so the clickable span set below receives taps.
                    mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
                    // Puts both dates into the tip and turns the agreement title inside it into a
                    // link that opens the agreement web page.
                    MultiSpanUtil
                            .create(R.string.fund_buy_tips, confirmDateInfo.getTRANSDATE(), confirmDateInfo.getCONFIRMDATE())
                            .select("《基金组合投资服务协议》")
                            .clickable(true, ToastUtil.getColor(R.color.color_blue_more), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PYWebViewLauncher.from(getContext())
                                            .title("基金组合投资服务协议")
                                            .url(ServerUrls.getTermTemplateUrl() + "ZHSGXY")
                                            .start();
                                }
                            })
                            .into(mTvTip);
                }
            }

            @Override
            public void onFinish(Request call, @Nullable ApiResult<FundCombConfirmDateInfo> result) {
                super.onFinish(call, result);
                ViewVisibilityUtil.setVisibility(View.GONE, mProgressBar);
            }
        });
        request.start();
    }

    /**
     * A null or empty tip hides the error view; any other text shows it.
     */
    void showErrorTip(CharSequence tip) {
        ViewVisibilityUtil.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE, mTvErrorTip);
        mTvErrorTip.setText(tip);
    }

    @OnClick(R.id.ll_bank)
    void selectCard() {
        // Request code 1001 is the one onActivityResult handles; the current card number goes
        // along, null before any card is bound.
        startActivityForResult(PYFundSelectCardActivity.createIntent(getActivity(), bankCardNo), 1001);
    }

    @OnClick(R.id.btn_confirm)
    void checkAmount() {
        // The confirm button only opens a check dialog; goToConfirm runs from the dismiss
        // condition, which then returns true so the dialog closes.
        PYAlertDialog.create(getContext(), R.string.warm_tips, R.string.fund_comb_check_amount, 18, new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                goToConfirm();
                return true;
            }
        }).setNegativeColorRes(R.color.color_black2)
                .setPositiveText("确定")
                .setNegativeText("返回")
                .show();
    }

    private void goToConfirm() {
        try {
            // The button is enabled only after isAmountValid passes, but the text is parsed again
            // here; a format error shows a toast instead of navigating.
            Double amount = Double.parseDouble(mEdAmount.getText());

            ActivityNavigator.openFundCombBuy(getContext(), 292,
                    PYFundCombBuyConfirmFragment.buildArguments(fundGroupName, fundGroupCode, fundCombInfo, selectedCard, amount));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.showToast("金额格式不正确");
        }
    }

    /**
     * Ignores null. Updates the stored card fields, the bank label with the last four digits, the
     * limit text, the single limit and the bank icon, then re-validates so the button reflects the
     * new limit.
     */
    private void bindCard(MyCard selectedCard) {
        if (selectedCard == null) {
            return;
        }
        this.selectedCard = selectedCard;
        moneyAccount = selectedCard.getMONEY_ACCOUNT();
        channelId = selectedCard.getCHANNEL_ID();
        bankCardNo = selectedCard.getBANK_CARD_NO();
        payCenterId = selectedCard.getPAY_CENTER_ID();
        bankName = selectedCard.getBANK_NAME();
        String no = selectedCard.getBANK_CARD_NO();
        // For a 16-digit number this keeps digits 13 to 16.
        String cardTail = no.substring(no.length() - 4);
        mTvBank.setText(Html.fromHtml(getString(R.string.fund_aip_bank, selectedCard.getCHANNEL_NAME(), cardTail)));
        mTvCardLimit.setText(SpanUtils.createCardLimitText(getActivity(), selectedCard.getSINGLELIMIT(), selectedCard.getSINGLEDAYLIMIT(), selectedCard.getSINGLEMONTHLIMIT()));
        // The amount is checked again right away, so the new limit takes effect at once.
        singleLimit = selectedCard.getSINGLELIMIT();
        mBtnConfirm.setEnabled(isAmountValid());
        mIvBank.setImageResource(BankIconMapper.getBankIcon(selectedCard.getBANK_SIMPLE_NAME()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the picker with a non-null card extra rebinds; a cancel keeps the
        // current card.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        MyCard picked = data.getParcelableExtra("card");
                        if (picked != null) {
                            bindCard(picked);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops NameHolder events from reaching the destroyed
        // fragment.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
