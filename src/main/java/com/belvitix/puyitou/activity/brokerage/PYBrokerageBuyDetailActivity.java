/*
 * Reads a hold id from the launching Intent, builds a ViewHolder over the root view, and requests
 * that hold's details. The success callback passes the returned data to showHoldDetail, which
 * writes it into the holder's views. The request carries whatever holdId contains when initViews
 * runs, so handleIntent must have stored it by then. viewHolder is shared between initViews and
 * the asynchronous callback.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseBindActivity;
import com.belvitix.puyitou.model.BrokerageBuyDetailInfo;
import com.belvitix.puyitou.net.http.newrequest.brokerage.BrokerageHoldDetailRequest;
import com.belvitix.puyitou.util.BankCardUtil;
import com.belvitix.ui.widget.textview.PYTextView;
import com.belvitix.ui.widget.textview.button.PYButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shows one brokerage purchase, identified by a hold id, loaded by BrokerageHoldDetailRequest. The
 * network and refresh callbacks are empty, so those events change nothing here.
 */
public class PYBrokerageBuyDetailActivity extends BaseBindActivity {

    /**
     * With SOURCE retention the annotation is dropped at compile time. It serves only as a
     * namespace for the extra key constant.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentKey {
        /**
         * Callers starting this activity must put the hold id under this key. Otherwise holdId
         * stays null.
         */
        String KEY_HOLDID = "holdid";
    }

    private String holdId;

    @Override
    public void handleIntent(Intent intent) {
        // getStringExtra returns null when the extra is absent.
        holdId = intent.getStringExtra(IntentKey.KEY_HOLDID);
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brokerage_buy_detail;
    }

    ViewHolder viewHolder;

    /**
     * The holder is created only on the first call. A repeated initViews reuses it but still
     * starts a new request.
     */
    @Override
    protected void initViews(View rootView) {
        if(viewHolder == null)
            viewHolder = new ViewHolder(rootView);
        loadHoldDetail();
    }

    private void loadHoldDetail() {
        // The request is asynchronous, so initViews returns before any data is shown.
        new BrokerageHoldDetailRequest()
                .setHoldId(holdId)
                .setCallback(new LoadingCallback<BrokerageBuyDetailInfo>() {
                    @Override
                    public void onSuccess(Request call, ApiResult<BrokerageBuyDetailInfo> result) {
                        // getData may be null. showHoldDetail ignores a null payload.
                        showHoldDetail(result.getData());
                    }
                }).start();
    }

    void showHoldDetail(BrokerageBuyDetailInfo info) {
        // The response can arrive after the activity has closed. In that case nothing is written,
        // and a null payload is skipped the same way.
        if (!isActivityAlive() || info == null) return;
        // Only eight of the holder's views are filled here. State, warning tips, interest start,
        // arrival fields, the contract and product-detail links, and the buy button keep their
        // layout defaults.
        viewHolder.mTvProductName.setText(info.getPRODUCT_NAME());
        viewHolder.mTvPurchaseAmount.setText(MoneyUtils.formatMoney(info.getHOLD_SHARES()));
        viewHolder.mTvPurchaseExpectEarn.setText(MoneyUtils.formatMoney(info.getEXPECT_INTEREST()));
        // APPLY_INTEREST arrives as a string. It is converted to a double before formatting.
        viewHolder.mTvYearPerformanceBase.setText(StringUtils.formatNumber(StringUtils.toDouble(info.getAPPLY_INTEREST()), true));
        viewHolder.mTvPurchaseTime.setText(info.getINVEST_TIME());
        viewHolder.mTvInterestEndTime.setText(info.getEND_DATE());
        // This yields text in the form bank name followed by the masked card number in
        // parentheses, for example "Name(masked)".
        viewHolder.mTvPayWay.setText(String.format("%s(%s)", info.getBANK_NAME(), BankCardUtil.maskCardNo(info.getBANK_NO())));
        // IS_ROLLING 1 renews automatically, as chosen on the buy page.
        viewHolder.mTvRenewWay.setText(info.getIS_ROLLING() == 1 ? R.string.brokerage_buy_renew_title1 : R.string.brokerage_buy_renew_title2);
    }

    /**
     * The field names and types must match what
     * PYBrokerageBuyDetailActivity$ViewHolder_ViewBinding assigns.
     */
    static class ViewHolder{
        @BindView(R.id.tv_product_name)
        PYTextView mTvProductName;
        @BindView(R.id.tv_product_state)
        PYTextView mTvProductState;
        @BindView(R.id.tv_purchase_amount)
        PYTextView mTvPurchaseAmount;
        @BindView(R.id.tv_purchase_expect_earn)
        PYTextView mTvPurchaseExpectEarn;
        @BindView(R.id.tv_warn_tips)
        TextView mTvWarnTips;
        @BindView(R.id.tv_year_performance_base)
        PYTextView mTvYearPerformanceBase;
        @BindView(R.id.tv_purchase_time)
        PYTextView mTvPurchaseTime;
        @BindView(R.id.tv_interest_start_time)
        PYTextView mTvInterestStartTime;
        @BindView(R.id.tv_interest_end_time)
        PYTextView mTvInterestEndTime;
        @BindView(R.id.tv_arrive_time)
        PYTextView mTvArriveTime;
        @BindView(R.id.tv_arrive_way)
        PYTextView mTvArriveWay;
        @BindView(R.id.tv_pay_way)
        PYTextView mTvPayWay;
        @BindView(R.id.tv_renew_way)
        PYTextView mTvRenewWay;
        @BindView(R.id.tv_check_contract)
        PYTextView mTvCheckContract;
        @BindView(R.id.tv_check_product_detail)
        PYTextView mTvCheckProductDetail;
        @BindView(R.id.btn_buy)
        PYButton mBtnBuy;

        ViewHolder(View rootView){
            // ButterKnife.bind fills the annotated fields from rootView and throws if a required
            // id is missing.
            ButterKnife.bind(this, rootView);
        }
    }
}
