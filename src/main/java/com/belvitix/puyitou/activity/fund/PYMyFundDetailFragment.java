/*
 * Shows one held fund position and starts the buy, regular-investment, redeem, fund-detail and
 * trade-record flows from it. The holding arrives as a Parcelable argument, is read in
 * onGetArguments and is drawn by updateViews once the views are bound. A FundItemList event
 * replaces it with the matching holding and redraws, or closes the screen if the holding is gone.
 * A purchase fetches the fee rate once and caches it in discountRate. A dividend change goes
 * through a bottom sheet and a server request before the label changes.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.TimeUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.holder.FundItemList;
import com.belvitix.puyitou.holder.Probe;
import com.belvitix.puyitou.model.FundRate;
import com.belvitix.puyitou.model.MyFundItem;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;

import org.greenrobot.eventbus.Subscribe;

public class PYMyFundDetailFragment extends BaseFundFragment {

    /**
     * The holding on screen. onEvent replaces it wholesale, and the request callbacks read it when
     * they run, so they use whichever holding is current at that moment.
     */
    MyFundItem fundItem;

    /**
     * Optional hook on the host activity for opening this holding's trade records.
     */
    public interface TradeRecordListener {
        void onTradeRecordRequested(String fundName, String fundCode, String deposit);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_card)
    TextView tvCard;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_avl)
    TextView tvAvl;

    @BindView(R.id.tv_income)
    TextView tvIncome;

    @BindView(R.id.tv_net_value)
    TextView tvNetValue;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_distribute)
    TextView tvDistribute;

    @BindView(R.id.btn_redeem)
    Button btnRedeem;

    @BindView(R.id.btn_purchase)
    Button btnPurchase;

    @BindView(R.id.btn_aip)
    Button btnAip;

    /**
     * Stores the fund under the "fund" key, which onGetArguments reads back.
     */
    public static PYMyFundDetailFragment newInstance(MyFundItem fund) {
        PYMyFundDetailFragment fragment = new PYMyFundDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("fund", fund);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Set only when the host activity implements TradeRecordListener. It is null otherwise and
     * after detach, and then a trade-record tap does nothing.
     */
    private TradeRecordListener tradeRecordListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof TradeRecordListener) {
            tradeRecordListener = (TradeRecordListener) getActivity();
        }
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        // Reads from getArguments() rather than the args parameter; the key must match the one
        // used in newInstance.
        fundItem = getArguments().getParcelable("fund");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tradeRecordListener = null;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy, so FundItemList events reach this fragment
        // until it is destroyed.
        EventBusUtils.register(this);
        FontManager.getInstance().applyFont(tvYesterdayIncome);
        FontManager.getInstance().applyFont(tvAmount);
        updateViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check skips the analytics variable when fundItem has not been set yet at this
        // point in the lifecycle.
        if (fundItem != null) GrowingIOUtils.setFragmentVariable(this, "heldFund_detail", fundItem.getFUND_CODE());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onNoArguments() {

    }

    /**
     * Nothing is fetched on load; the shown figures come from the argument item and later
     * FundItemList events.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_fund_detail;
    }

    @Override
    protected String getPageName() {
        return "我的基金详情页";
    }

    /**
     * Redraws every field from fundItem and so needs the bound views; it runs from initViews and
     * again after each matching holdings event. The title, amount and yesterday's income use
     * format strings that are parsed as HTML.
     */
    private void updateViews() {
        String name = getString(R.string.my_fund_detail_name, fundItem.getFUND_NAME(), fundItem.getFUND_CODE());
        tvTitle.setText(Html.fromHtml(name));

        String amount = getString(R.string.my_fund_detail_amount, MoneyUtils.format(fundItem.getFUND_MARKET_VALUE_MODEL()));
        tvAmount.setText(Html.fromHtml(amount));

        String yesterdayIncome = getString(R.string.my_fund_detail_yesterday_income, MoneyUtils.format(fundItem.getYEST_INCOME()));
        tvYesterdayIncome.setText(Html.fromHtml(yesterdayIncome));

        tvShare.setText(MoneyUtils.format(fundItem.getFUND_VOL_BALANCE_MODEL()));
        tvAvl.setText(MoneyUtils.format(fundItem.getAVAILABLE_VOL()));

        tvIncome.setText(MoneyUtils.format(fundItem.getADD_INCOME()));
        tvNetValue.setText(MoneyUtils.formatNetValue(fundItem.getNAV()));

        tvDate.setText(TimeUtil.formatDate(fundItem.getNAV_DATE()));
        tvCard.setText(getString(R.string.fund_buy_use_card, fundItem.getCHANNEL_NAME(), fundItem.getShowDepositAcct()));

        // Each action button is enabled and restyled from the same flag. Enabled buttons get the
        // item background and a dark or primary text colour; disabled ones get white text on grey.
        btnRedeem.setEnabled(fundItem.isRedeemEnable());
        if(fundItem.isRedeemEnable()){
            btnRedeem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black1));
            btnRedeem.setBackgroundResource(R.drawable.bg_setting_item_s);
        }else{
            btnRedeem.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            btnRedeem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_gray));
        }

        btnAip.setEnabled(fundItem.isAipEnable());
        if(fundItem.isAipEnable()){
            btnAip.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            btnAip.setBackgroundResource(R.drawable.bg_setting_item_s);
        }else{
            btnAip.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            btnAip.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_gray));
        }

        btnPurchase.setEnabled(fundItem.isPurchaseEnable());
        if(fundItem.isPurchaseEnable()){
            btnPurchase.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            btnPurchase.setBackgroundResource(R.drawable.bg_setting_item_s);
        }else{
            btnPurchase.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            btnPurchase.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_gray));
        }

        updateDistributeText();
    }

    /**
     * Fund type 2 always shows the reinvest label, whatever its method. Otherwise "1" shows cash,
     * "0" shows reinvestment, and anything else, including null, shows the unknown text. This
     * method is package-visible so the dividend success callback can call it.
     */
    final void updateDistributeText() {
        String dividendMethod = fundItem.getDEF_DIVIDEND_METHOD();
        if (fundItem.getFUND_TYPE() == 2) {
            tvDistribute.setText(R.string.dividend_reinvest);
        }
        else if ("1".equals(dividendMethod)) {
            tvDistribute.setText(R.string.cash_fenhong);
        } else if ("0".equals(dividendMethod)) {
            tvDistribute.setText(R.string.dividend_reinvestment);
        } else {
            tvDistribute.setText(R.string.unknow);
        }
    }

    /**
     * Finds the holding with the same fund code and deposit account in the refreshed list, and the
     * first match replaces fundItem. If no item matches, the screen backs out. A null event or a
     * null item list is ignored.
     */
    @Subscribe
    public void onEvent(FundItemList holdings) {
        if (holdings != null && holdings.getItems() != null) {
            for (MyFundItem item : holdings.getItems()) {
                if (item.getFUND_CODE().equals(fundItem.getFUND_CODE()) &&
                        item.getDEPOSIT_ACCT().equals(fundItem.getDEPOSIT_ACCT())) {
                    fundItem = item;
                    updateViews();
                    // Returning here skips the back() below, so back() runs only when the loop
                    // finds no match.
                    return;
                }
            } // 当前基金已经不在持有列表中了
            back();
        }
    }

    /**
     * Marker compared in onClick. While it is -99, a purchase tap requests the rate first; after a
     * rate arrives, the stored value is reused.
     */
    double discountRate = -99;
    @OnClick({R.id.btn_close, R.id.btn_purchase, R.id.btn_redeem, R.id.btn_aip, R.id.tv_detail, R.id.tv_trade_record, R.id.ll_fenhong_way})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_close:
                back();
                break;
            case R.id.btn_purchase:
                // Example: on the first tap discountRate is -99, so the request goes out and the
                // buy screen opens from its callback. A second tap uses the stored rate and opens
                // the screen at once.
                if(discountRate == -99){
                    requestPurchase(fundItem.getFUND_CODE(), "0",
                            fundItem.getCHANNEL_ID(), fundItem.getSHARE_TYPE());
                }else{
                    // All trade actions go through FundTradeGuard with the risk level parsed as an
                    // int. The final argument is false for buying and regular investment, and true
                    // only for redeem.
                    FundTradeGuard.getInstance().startWithRiskCheck(this,
                            PYFundBuyActivity.buildIntent(getActivity(), fundItem.getFUND_NAME(), fundItem.getFUND_CODE(), fundItem.getFUND_TYPE(), fundItem.getFIRST_PER_MIN_22(),
                                    fundItem.getSHARE_TYPE(), fundItem.getTA_NO(), discountRate, false, FundUtil.isRiskLevelFiveText(fundItem.getRISK_LEVEL()), fundItem.getRISK_LEVEL()),
                            Integer.parseInt(fundItem.getRISK_LEVEL()),false);
                }
                break;
            case R.id.btn_aip:
                // Regular investment uses the per-period minimum, the item's own discount instead
                // of the fetched rate, and a true investment flag.
                FundTradeGuard.getInstance().startWithRiskCheck(this,
                        PYFundBuyActivity.buildIntent(getActivity(), fundItem.getFUND_NAME(), fundItem.getFUND_CODE(), fundItem.getFUND_TYPE(), fundItem.getPER_MIN_39(),
                                fundItem.getSHARE_TYPE(), fundItem.getTA_NO(), fundItem.getDISCOUNT(), true, FundUtil.isRiskLevelFiveText(fundItem.getRISK_LEVEL()), fundItem.getRISK_LEVEL()),
                        Integer.parseInt(fundItem.getRISK_LEVEL()), false);
                break;
            case R.id.btn_redeem:
                // Redeem passes the holding's transaction account, branch code and available
                // volume so the redeem screen acts on this exact position.
                FundTradeGuard.getInstance().startWithRiskCheck(this, PYFundRedeemActivity.newIntent(getActivity(),
                                fundItem.getFUND_NAME(),
                                fundItem.getFUND_CODE(),
                                fundItem.getSHARE_TYPE(),
                                fundItem.getTRANSACTION_ACCOUNT_ID(),
                                fundItem.getBRANCH_CODE(),
                                fundItem.getAVAILABLE_VOL(),
                                fundItem.getCHANNEL_NAME()),
                        Integer.parseInt(fundItem.getRISK_LEVEL()), true);
                break;
            case R.id.tv_detail:
                ActivityNavigator.openFundDetail(getActivity(), fundItem.getFUND_CODE());
                break;
            case R.id.tv_trade_record:
                if (tradeRecordListener != null) {
                    tradeRecordListener.onTradeRecordRequested(fundItem.getFUND_NAME(), fundItem.getFUND_CODE(), fundItem.getDEPOSIT_ACCT());
                }
                break;
            case R.id.ll_fenhong_way:
                // Fund type 2 has a fixed dividend label, so the picker is not offered for it.
                if (fundItem.getFUND_TYPE() != 2) {
                    showDividendMethodDialog();
                }
                break;
        }
    }

    /**
     * Requests the default fee rate with invest "0". On success the rate is cached and the buy
     * screen is started through the risk check, just like the cached branch of onClick. A null
     * rate leaves discountRate at -99, so the next tap asks again.
     */
    private void requestPurchase(String fundCode, String invest, String channelId, String shareType) {
        addRequest(RequestFactory.getInstance().getFundRateDefault(fundCode, invest, channelId, shareType,
                new HttpErrorCallback<FundRate>() {
                    @Override
                    public void onSuccess(FundRate data) {
                        // The response may arrive after detach, and the intent needs the activity.
                        if(isFragmentDetach())return;
                        if(data != null) {
                            discountRate = data.getDISCOUNT_RATE();
                            FundTradeGuard.getInstance().startWithRiskCheck(PYMyFundDetailFragment.this,
                                    PYFundBuyActivity.buildIntent(getActivity(), fundItem.getFUND_NAME(), fundItem.getFUND_CODE(), fundItem.getFUND_TYPE(), fundItem.getFIRST_PER_MIN_22(),
                                            fundItem.getSHARE_TYPE(), fundItem.getTA_NO(), discountRate, false, FundUtil.isRiskLevelFiveText(fundItem.getRISK_LEVEL()), fundItem.getRISK_LEVEL()),
                                    Integer.parseInt(fundItem.getRISK_LEVEL()), false);
                        }
                    }
                }
        ), true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests under this fragment's TAG when its view is torn down.
        cancelRequest(TAG);
    }

    /**
     * Builds a bottom sheet with the current method preselected. Picking cash or reinvest
     * dismisses the sheet and calls changeDividendMethod with "1" or "0". Tapping the sheet's root
     * view, the close icon or the area outside only dismisses it.
     */
    private void showDividendMethodDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_change_fenhong_type, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        View tvCash = view.findViewById(R.id.tv_cash);
        View tvReinvest = view.findViewById(R.id.tv_reinvest);
        View ibClose = view.findViewById(R.id.ib_close);

        // If the method is neither "1" nor "0", neither option starts selected.
        tvCash.setSelected("1".equals(fundItem.getDEF_DIVIDEND_METHOD()));
        tvReinvest.setSelected("0".equals(fundItem.getDEF_DIVIDEND_METHOD()));

        tvCash.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                changeDividendMethod("1"); // "1" 表示分红选择现金
            }
        });

        tvReinvest.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                changeDividendMethod("0"); // "0" 表示分红再投资
            }
        });

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // report the shown window to the GrowingIO agent by its matching type
        boolean reported = false;
        // The reported flag stops the checks at the first type the agent accepts, so the dialog is
        // reported at most once.
        if (VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            reported = true;
        }
        if (!reported && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            reported = true;
        }
        if (!reported && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            reported = true;
        }
        if (!reported && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Choosing the method already in effect sends no request. Otherwise the fund code, target,
     * branch code and transaction account are sent. The item and label change only in the success
     * callback, so the old method stays shown until the server accepts.
     */
    private void changeDividendMethod(final String target) {
        if (target.equals(fundItem.getDEF_DIVIDEND_METHOD())) {
            return;
        }

        addRequest(RequestFactory.getInstance().setDividendMethod(fundItem.getFUND_CODE(), target,
                fundItem.getBRANCH_CODE(), fundItem.getTRANSACTION_ACCOUNT_ID(),
                new HttpErrorCallback<String>() {
                    @Override
                    public void onSuccess(String msg) {
                        if (isFragmentDetach()) {
                            return;
                        }
                        ToastUtil.showToast(msg);
                        fundItem.setDEF_DIVIDEND_METHOD(target);
                        updateDistributeText();
                        // Posted only after the server has accepted the change, for other
                        // event-bus subscribers.
                        EventBusUtils.post(new Probe());
                    }
                }), true);
    }
}
