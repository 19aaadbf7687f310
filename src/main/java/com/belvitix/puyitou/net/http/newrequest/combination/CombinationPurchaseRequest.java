/*
 * Sends a purchase order for a fund combination. A request can be made only through
 * PurchaseBuilder: each with-method stores one value and returns the builder for chaining. build
 * copies every value into a new request through the private constructor, and fillParams later puts
 * all ten values into the parameter map under upper-case keys. parseResponse reads the whole reply
 * text as one FundCombBuyResultInfo.
 */
package com.belvitix.puyitou.net.http.newrequest.combination;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.BaseRequest;
import com.belvitix.puyitou.model.FundCombBuyResultInfo;
import com.belvitix.puyitou.util.RequestUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class CombinationPurchaseRequest extends BaseRequest<FundCombBuyResultInfo> {
    /**
     * Amount, channel, accounts, card number, trade password and combination code are kept as
     * strings and sent exactly as given; any the builder never set are sent as null.
     */
    private String applyAmount;
    private String channelId;
    private String moneyAccount;
    private String bankCardNo;
    private String tradePass;
    private String groupCode;
    private String channelName;
    /**
     * The three flags are ints; if the builder never sets them, each is sent as 0.
     */
    private int buyFlag;
    private int highRiskWarn;
    private int riskWarnFlag;

    /**
     * Private, so a request can be made only by build; the values are copied here, so later calls
     * on the same builder do not change a request already built.
     */
    private CombinationPurchaseRequest(PurchaseBuilder builder) {
        this.applyAmount = builder.applyAmount;
        this.channelId = builder.channelId;
        this.moneyAccount = builder.moneyAccount;
        this.bankCardNo = builder.bankCardNo;
        this.tradePass = builder.tradePass;
        this.groupCode = builder.groupCode;
        this.channelName = builder.channelName;
        this.buyFlag = builder.buyFlag;
        this.highRiskWarn = builder.highRiskWarn;
        this.riskWarnFlag = builder.riskWarnFlag;
    }

    @Override
    public String getUrl() {
        return new RequestUrl.Builder()
                .setSuffix("rest/fund/zhuheTrade/zhuhePurchase")
                .buildUrl();
    }

    @Override
    public void parseResponse(@NonNull ApiResult<FundCombBuyResultInfo> result, @Nullable String response, @Nullable JSONObject jsonObject) throws Exception {
        result.setData(JsonHelper.INSTANCE
                .fromJson(response, FundCombBuyResultInfo.class));
    }

    @Override
    public void fillParams(@NonNull HashMap<String, Object> params) {
        // All ten keys are put on every call, set or not, so the map always carries the full set
        // of fields.
        params.put("APPLY_AMOUNT", applyAmount);
        params.put("CHANNEL_ID", channelId);
        params.put("MONEY_ACCOUNT", moneyAccount);
        params.put("BANK_CARD_NO", bankCardNo);
        params.put("TRADE_PASS", tradePass);
        params.put("GROUP_CODE", groupCode);
        params.put("CHANNEL_NAME", channelName);
        params.put("BUY_FLAG", buyFlag);
        params.put("HIGH_RISK_WARN", highRiskWarn);
        params.put("RISK_WARN_FLAG", riskWarnFlag);
    }

    /**
     * Chainable builder, e.g. new
     * PurchaseBuilder().withGroupCode(code).withApplyAmount("100").build(); fields it is not given
     * keep Java defaults, null for strings and 0 for ints.
     */
    public static final class PurchaseBuilder {
        private String applyAmount;
        private String channelId;
        private String moneyAccount;
        private String bankCardNo;
        private String tradePass;
        private String groupCode;
        private String channelName;
        private int buyFlag;
        private int highRiskWarn;
        private int riskWarnFlag;

        public PurchaseBuilder() {
        }

        public PurchaseBuilder withApplyAmount(String applyAmount) {
            this.applyAmount = applyAmount;
            return this;
        }

        public PurchaseBuilder withChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public PurchaseBuilder withMoneyAccount(String moneyAccount) {
            this.moneyAccount = moneyAccount;
            return this;
        }

        public PurchaseBuilder withBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
            return this;
        }

        public PurchaseBuilder withTradePass(String tradePass) {
            this.tradePass = tradePass;
            return this;
        }

        public PurchaseBuilder withGroupCode(String groupCode) {
            this.groupCode = groupCode;
            return this;
        }

        public PurchaseBuilder withChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public PurchaseBuilder withBuyFlag(int buyFlag) {
            this.buyFlag = buyFlag;
            return this;
        }

        public PurchaseBuilder withHighRiskWarn(int highRiskWarn) {
            this.highRiskWarn = highRiskWarn;
            return this;
        }

        public PurchaseBuilder withRiskWarnFlag(int riskWarnFlag) {
            this.riskWarnFlag = riskWarnFlag;
            return this;
        }

        /**
         * Can be called more than once; each call yields a separate request holding the builder's
         * current values.
         */
        public CombinationPurchaseRequest build() {
            return new CombinationPurchaseRequest(this);
        }
    }
}
