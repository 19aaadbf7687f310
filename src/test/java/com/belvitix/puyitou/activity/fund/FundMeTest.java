package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.sent;
import static com.belvitix.puyitou.Steps.sentOnce;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.activity.fund.FundTests.*;
import static org.junit.Assert.assertTrue;

/** "my funds", a holding with its dividend method and records, redeeming, trade records, fixed-investment plans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundMeTest {

    static final String HOLDING = "{\"FUND_NAME\":\"普益稳健增利混合A\",\"FUND_CODE\":\"001101\",\"FUND_TYPE\":1,\"RISK_LEVEL\":\"1\",\"SHARE_TYPE\":\"A\",\"TA_NO\":\"1\","
            + "\"CHANNEL_ID\":\"C1\",\"CHANNEL_NAME\":\"招商银行\",\"DEPOSIT_ACCT\":\"6225880212345678\",\"showDepositAcct\":\"5678\",\"TRANSACTION_ACCOUNT_ID\":\"T1\","
            + "\"BRANCH_CODE\":\"B1\",\"FUND_MARKET_VALUE_MODEL\":3210.5,\"AVAILABLE_VOL\":2000.0,\"YEST_INCOME\":12.34,\"ADD_INCOME\":56.78,\"DEF_DIVIDEND_METHOD\":\"1\",\"BUY_STATE\":\"0\",\"AIP_STATE\":\"0\",\"SELL_STATE\":\"0\"}";
    static final String TRADE = "{\"FUND_NAME\":\"普益成长精选股票\",\"FUND_CODE\":\"001102\",\"BUSINESS_CODE\":\"022\",\"APPLY_NO\":\"AP77\",\"APPLY_DATE\":\"2026-12-14\","
            + "\"APPLY_TIME\":\"10:30:00\",\"APPLY_AMOUNT\":800.0,\"APPLY_STATUS\":\"1\",\"CHANNEL_NAME\":\"招商银行\",\"DEPOSIT_ACCT\":\"6225880212345678\","
            + "\"TRANSACTIONCFMDATE\":\"2026-12-15\",\"CONFIRMEDAMOUNT\":800.0}";

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        ready();
        TestUser.login();
        fundTradingOn();
        MockServer.reply("FDSJY001", CARDS);
        MockServer.reply("FDSWD002", MockServer.ok("\"DATA\":{\"TOTAL_AMOUNT\":3210.5,\"TOTAL_YEST_INCOME\":12.34,\"TOTAL_INCOME\":56.78}"));
        MockServer.reply("FDSQG001", okMsg("查询成功", "\"DATA\":{\"TOTAL_AMOUNT\":888.88,\"YESTODAY_INCOME\":0.12,\"TOTAL_INCOME\":9.5,\"AVAILABLE_AMOUNT\":888.88}"));
        MockServer.reply("FDSWD502", MockServer.ok("\"DATA\":{\"FUND_LIST\":[" + HOLDING + "]}"));
        MockServer.reply("FDSWD103", MockServer.ok("\"DATA\":[" + TRADE + "]"));
    }

    static PYFundMeActivity me() throws Exception {
        ActivityNavigator.openFundMe(host());
        PYFundMeActivity me = next(host, PYFundMeActivity.class);
        shows(me, "普益稳健增利混合A");
        return me;
    }

    /** The holding's page, opened from its row on "my funds". */
    static PYMyFundDetailActivity holding() throws Exception {
        PYFundMeActivity me = me();
        clickRow(me.findViewById(R.id.list_view), 0);
        PYMyFundDetailActivity detail = next(me, PYMyFundDetailActivity.class);
        shows(detail, "001101");
        // Each value of the holding stands with its label.
        shows(detail, detail.getString(R.string.my_fund_detail_avl));
        return detail;
    }

    /** "my funds" shows the fund assets, the till's amount, the holdings and the pending-trade warning; a holding opens its page. */
    @Test
    public void myFundsShowsAssetsHoldingsAndTill() throws Exception {
        MockServer.reply("FDSWD502", MockServer.ok("\"DATA\":{\"FUND_LIST\":[" + HOLDING + "," + HOLDING + "," + HOLDING + "]}"));
        PYFundMeActivity me = me();
        shows(me, "888.88");
        shows(me, "12.34");
        shows(me, me.getString(R.string.fund_confirming_trade, 1));
        // The till's amount has its label; once the rows are there, no loading text stays.
        shows(me, me.getString(R.string.fund_my_till_total_assets));
        assertTrue(!texts(me).contains(me.getString(R.string.list_view_loading)));
        // The title row's back is the only back: no second 返回 button in the body.
        assertTrue(!texts(me).contains(me.getString(R.string.back)));
        // The title and the entries show their words.
        for (int label : new int[]{R.string.fund_home_my_fund, R.string.fund_me_yesterday_income, R.string.fund_me_dt_setting, R.string.fund_me_trade_detail})
            shows(me, me.getString(label));
        // The third holding is reached by scrolling the page, as the list itself does not scroll.
        Steps.clickRow(me.findViewById(R.id.list_view), 2);
        Intent detail = started(me, PYMyFundDetailActivity.class);
        assertTrue(detail.hasExtra("fund"));
    }

    /** on a holding, the dividend sheet sends the new method; the trade-record entry lists that fund's records. */
    @Test
    public void holdingChangesDividendAndListsRecords() throws Exception {
        MockServer.reply("FUNDTR001", msg("分红方式修改成功"));
        PYMyFundDetailActivity detail = holding();
        Steps.click(detail.findViewById(R.id.ll_fenhong_way));
        Steps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reinvest));
        toast("分红方式修改成功");
        String sent = sent("FUNDTR001");
        assertTrue(sent, sent.contains("FUND_CODE=001101") && sent.contains("DIVIDEND_METHOD=0") && sent.contains("TRANSACTION_ACCOUNT_ID=T1"));
        Steps.click(detail.findViewById(R.id.tv_trade_record));
        assertTrue(sentWith("FDSWD103", "FUND_CODE=001101").contains("DEPOSIT_ACCT=6225880212345678"));
        shows(detail, "普益成长精选股票");
    }

    /** redeem from the holding: amount, trade password; the redemption is sent and its success page shown. */
    @Test
    public void redeemFromHolding() throws Exception {
        MockServer.reply("FDSJY102", msg("赎回申请已受理"));
        PYMyFundDetailActivity detail = holding();
        cardsLoaded();
        // The holding allows redeeming (SELL_STATE 0), so its button is on.
        assertTrue(detail.findViewById(R.id.btn_redeem).isEnabled());
        Steps.click(detail.findViewById(R.id.btn_redeem));
        PYFundRedeemActivity redeem = next(detail, PYFundRedeemActivity.class);
        type(redeem.findViewById(R.id.cet_amount), "500");
        until(() -> redeem.findViewById(R.id.btn_redeem).isEnabled());
        Steps.click(redeem.findViewById(R.id.btn_redeem));
        password("123456");
        sentOnce("FDSJY102");
        String sent = sent("FDSJY102");
        assertTrue(sent, sent.contains("FUND_CODE=001101") && sent.contains("APPLY_AMOUNT=500") && sent.contains("TRANSACTION_ACCOUNT_ID=T1")
                && sent.contains("TRADE_PASS=123456") && sent.contains("EXCHANGE_BANK_CODE=308"));
        shows(redeem, "500");
        assertTrue(texts(redeem).contains("001101"));
    }

    /** the trade records (the dashboard's detail button) list the confirmed trades; a row opens its detail with the apply number. */
    @Test
    public void tradeRecordsAndItemDetail() throws Exception {
        MockServer.reply("FDSWD101", MockServer.ok("\"DATA\":[" + TRADE + "]"));
        PYFundMeActivity me = me();
        Steps.click(me.findViewById(R.id.btn_detail));
        shows(me, "普益成长精选股票");
        Steps.click(top(me).findViewById(R.id.tv_confirm));
        sentOnce("FDSWD101");
        clickRow(top(me).findViewById(R.id.list_view), 0);
        shows(me, "AP77");
    }

    /** the plan settings list the fixed-investment plans; a plan's page shows its records and pauses it; its edit page's 确定 waits for an amount. */
    @Test
    public void aipPlansListAndPause() throws Exception {
        MockServer.reply("FDSJY300", MockServer.ok("\"DATA\":[{\"FUND_NAME\":\"普益稳健增利混合A\",\"FUND_CODE\":\"001101\",\"FUND_RISK_LEVEL\":\"1\",\"CHANNEL_ID\":\"C1\","
                + "\"CHANNEL_NAME\":\"招商银行\",\"DEPOSIT_ACCT\":\"6225880212345678\",\"TRANSACTION_ACCOUNT_ID\":\"T1\",\"BRANCH_CODE\":\"B1\",\"BUY_PLAN_NO\":\"PLAN9\",\"CYCLE_TERM\":\"0\",\"CYCLE_DATE\":\"1\","
                + "\"NEXT_INVEST_DATE\":\"2027-01-01\",\"PERIOD_REMARK\":\"每月1日\",\"STATUS\":\"N\",\"INVEST_AMOUNT\":500.0}]"));
        MockServer.reply("FDSJY306", MockServer.ok("\"DATA\":[{\"INVEST_DATE\":\"2026-12-01\",\"INVEST_AMOUNT\":500.0}]"));
        MockServer.reply("FDSJY305", msg("定投已暂停"));
        PYFundMeActivity me = me();
        Steps.click(me.findViewById(R.id.btn_dt_setting));
        shows(me, "每月1日");
        clickRow(top(me).findViewById(R.id.list_view), 0);
        shows(me, "2026-12-01");
        assertTrue(sent("FDSJY306").contains("PLAN9"));
        Steps.click(top(me).findViewById(R.id.ll_pause));
        toast("定投已暂停");
        String sent = sent("FDSJY305");
        assertTrue(sent, sent.contains("PLAN9") && sent.contains("T1"));
        Steps.click(top(me).findViewById(R.id.ll_modify));
        until(() -> top(me).findViewById(R.id.btn_confirm) != null);
        View confirm = top(me).findViewById(R.id.btn_confirm);
        assertTrue(!confirm.isEnabled());
        type(top(me).findViewById(R.id.cet_amount), "300");
        assertTrue(confirm.isEnabled());
    }
}
