/*
 * Drives the fund-portfolio screens through their happy paths under Robolectric: listing, detail
 * with profit chart and net-value history, buying through to the success page, viewing a holding,
 * and redeeming it. Each test scripts MockServer replies first, then opens a screen through
 * ActivityNavigator with a route code, then checks what is shown, which requests were sent, and
 * the route of the next activity. The JSON fixtures and the static helpers (detailReplies,
 * openComb, password, openHeld) are also imported by FundCombinationRulesTest, so changing a
 * fixture's values changes what those tests expect too.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.CombinationItem;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertTrue;

/** fund portfolios from their routes (PYFundCombActivity 290/296/305, PYFundCombBuyActivity 291-295, 289/297). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundCombinationTest {

    /**
     * Two portfolios with total 2, so the list's first page already holds everything and no
     * load-more row should remain.
     */
    static final String LIST = "{\"total\":2,\"rows\":[{\"GROUP_NAME\":\"稳健配置组合\",\"GROUP_CODE\":\"001101\",\"RISK_TYPE\":1,\"GROUP_BRIEF_INFO\":\"稳中求进\","
            + "\"INTERVAL_PROFIT\":0.065,\"INTERVAL_NAME\":\"近半年\",\"SUIT_CROWD_BRIEF\":\"稳健型\",\"MIN_INVEST_AMOUNT\":1000.0},"
            + "{\"GROUP_NAME\":\"积极成长组合\",\"GROUP_CODE\":\"001102\",\"RISK_TYPE\":4,\"GROUP_BRIEF_INFO\":\"进取之选\",\"INTERVAL_PROFIT\":0.058,"
            + "\"INTERVAL_NAME\":\"近半年\",\"SUIT_CROWD_BRIEF\":\"进取型\",\"MIN_INVEST_AMOUNT\":2000.0}]}";
    /**
     * A format string: %s fills GROUP_STATUS, with "1" for a tradable portfolio and "2" for a
     * paused one. The start amount of 1000 and the increment of 100 drive the buy amount rules.
     */
    static final String DETAIL = "{\"GROUP_NAME\":\"稳健配置组合\",\"GROUP_STATUS\":\"%s\",\"MIN_INVEST_AMOUNT\":1000.0,\"INCREAS_AMOUNT\":100.0,"
            + "\"INTERVAL_PROFIT\":0.065,\"INTERVAL_TYPE\":1,\"GROUP_NAV_VALUE\":1.23,\"GROUP_NAV_DATE\":\"2026-12-15\",\"INCREASE_1DAY\":0.01,"
            + "\"INCREASE_1MON\":0.02,\"INCREASE_3MON\":0.03,\"INCREASE_6MON\":0.04,\"INCREASE_1YEAR\":0.05,\"RISK_TYPE\":1,"
            + "\"GROUP_DATA\":[{\"MEM_FUND_NAME\":\"普益稳健增利混合A\",\"MEM_FUND_CODE\":\"001101\",\"MEM_FUND_PERCENT\":0.6,\"RISK_TYPE\":\"1\"},"
            + "{\"MEM_FUND_NAME\":\"普益纯债债券\",\"MEM_FUND_CODE\":\"001103\",\"MEM_FUND_PERCENT\":0.4,\"RISK_TYPE\":\"1\"}],"
            + "\"GROUP_INVEST_STRATEGY\":\"股债均衡配置\",\"SUIT_CROWD_DETAIL\":\"适合稳健型投资者\"}";
    /**
     * Two points for each series, served for every profit-chart period request.
     */
    static final String PROFIT = "{\"HSPRODUCT\":[{\"PROFITDATE\":\"2026-12-01\",\"PROFITRATEATE\":1.0},{\"PROFITDATE\":\"2026-12-15\",\"PROFITRATEATE\":2.0}],"
            + "\"OWNPRODUCT\":[{\"PROFITDATE\":\"2026-12-01\",\"PROFITRATEATE\":1.5},{\"PROFITDATE\":\"2026-12-15\",\"PROFITRATEATE\":2.5}]}";
    /**
     * A card with single, daily and monthly limits far above the test amounts, so these limits
     * never block a buy unless a test rewrites them.
     */
    static final String CARD = "{\"MONEY_ACCOUNT\":\"M1\",\"CHANNEL_ID\":\"1001\",\"PAY_CENTER_ID\":\"P1\",\"SINGLELIMIT\":50000,\"SINGLEDAYLIMIT\":50000,"
            + "\"SINGLEMONTHLIMIT\":500000,\"BANK_CARD_NO\":\"6225880212345678\",\"CHANNEL_NAME\":\"招商银行\",\"BANK_NAME\":\"招商银行\",\"CHANNEL_STATUS\":1,\"SURPORT_AIP\":1}";
    /**
     * The held-portfolio item passed to openMyFundCombination; its holdGroupBatchCode and
     * depositAcct must show up in the holdZhuheDetail request.
     */
    static final String ITEM = "{\"combinationName\":\"稳健配置组合\",\"holdGroupCode\":\"001101\",\"holdGroupBatchCode\":\"B001\",\"investBatchNo\":\"N1\","
            + "\"channelId\":\"1001\",\"depositAcct\":\"6225880212345678\",\"yesterdayProfit\":2.5,\"totalProfit\":30.0,\"curVal\":1030.0}";
    /**
     * Two member holdings with purchase and redeem both allowed; TRANSACTION_ACCOUNT_ID and
     * BRANCH_CODE must be sent back in the redeem request.
     */
    static final String HOLD = "{\"INCOME_DATE\":\"2026-12-15\",\"CAN_SHENGOU_STATUS\":\"1\",\"CAN_SHUHUI_STATUS\":\"1\",\"TRANSACTION_ACCOUNT_ID\":\"A20261001\","
            + "\"BRANCH_CODE\":\"0101\",\"HOLD_LIST\":[{\"FUND_CODE\":\"001101\",\"FUND_NAME\":\"普益稳健增利混合A\",\"FUND_NAV\":1.23,\"ADD_INCOME\":18.0,"
            + "\"AVAILABLE_VOL\":500.0,\"FUND_MONEY\":618.0,\"YEST_INCOME\":1.5,\"NAV_DATE\":\"2026-12-15\"},{\"FUND_CODE\":\"001103\",\"FUND_NAME\":\"普益纯债债券\","
            + "\"FUND_NAV\":1.03,\"ADD_INCOME\":12.0,\"AVAILABLE_VOL\":400.0,\"FUND_MONEY\":412.0,\"YEST_INCOME\":1.0,\"NAV_DATE\":\"2026-12-15\"}]}";

    @Before
    public void setUp() throws Exception {
        // Clears earlier replies and recorded requests, so sent and sentOnce see only this test's
        // calls.
        MockServer.reset();
        clicksOn();
        TestUser.login();
        UserInfoManager.getInstance().setCards(new java.util.ArrayList<>(Collections.singletonList(PYTApp.gson.fromJson(CARD, MyCard.class))), null);
        // The redeem screen shows the confirm date from this reply.
        MockServer.reply("fund/zhuheTrade/groupConfirmDate", data("{\"TRANS_DATE\":\"2026-12-15\",\"CONFIRM_DATE\":\"2026-12-17\"}"));
    }

    /**
     * Serves the three endpoints the detail page loads: base info with the given GROUP_STATUS, the
     * profit chart, and the buy-info rows.
     */
    static void detailReplies(String status) {
        MockServer.reply("fund/group/funddetailbase", data(String.format(DETAIL, status)));
        MockServer.reply("fund/group/funddetailprofit", data(PROFIT));
        MockServer.reply("fund/group/fundbuyinfo", data("{\"rows\":[{\"date\":\"2026-12-15\"},{\"date\":\"2026-12-01\"}]}"));
    }

    /**
     * Starts PYFundCombActivity from the current activity with the given route code and arguments,
     * and returns the activity that was started.
     */
    static PYFundCombActivity openComb(int code, android.os.Bundle args) {
        Activity from = from();
        ActivityNavigator.openFundCombination(from, code, args);
        return next(from, PYFundCombActivity.class);
    }

    /** the portfolio list (route 290) asks for page 1 and shows each portfolio; a row's button opens its detail (296). */
    @Test
    public void listShowsPortfoliosAndOpensDetail() throws Exception {
        MockServer.reply("fund/group/fundlist", data(LIST));
        PYFundCombActivity list = openComb(290, null);
        shows(list, "积极成长组合");
        // The first request for the list must ask for page 1.
        assertTrue(sent("fund/group/fundlist").contains("page=1"));
        assertTrue(texts(list).contains("稳中求进"));
        // The list view is a pull-to-refresh wrapper, so the rows are read from its inner
        // RecyclerView.
        RecyclerView rows = (RecyclerView) ((com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView) list.findViewById(R.id.tv_content)).getRecyclerView();
        // Rows are only created after layout, so wait for a child before clicking the first row's
        // button.
        until(() -> rows.getChildCount() > 0);
        // a short first page: no load-more row is left saying it is loading
        assertTrue(!texts(list).contains("正在加载"));
        click(rows.getChildAt(0).findViewById(R.id.btn_detail));
        Intent detail = started(list, PYFundCombActivity.class);
        // The detail route and the portfolio code travel in the intent: the route in "fragment",
        // the code under "code" in the "bundle" extra.
        assertTrue(detail.getIntExtra("fragment", 0) == 296);
        assertTrue("001101".equals(detail.getBundleExtra("bundle").getString("code")));
    }

    /** the detail (296) shows the member funds and strategy with the 1-month profit chart; history worth opens 305 with its net values. */
    @Test
    public void detailShowsFundsAndHistoryNetValues() throws Exception {
        detailReplies("1");
        MockServer.reply("fund/group/fundnavhis", data("{\"total\":2,\"rows\":[{\"GROUP_NAV_DATE\":\"2026-12-15\",\"GROUP_NAV_VALUE\":1.2345,\"INCREASE_DAY\":0.01},"
                + "{\"GROUP_NAV_DATE\":\"2026-12-14\",\"GROUP_NAV_VALUE\":1.2222,\"INCREASE_DAY\":-0.02}]}"));
        PYFundCombActivity detail = openComb(296, PYFundCombDetailFragment.buildArguments("稳健配置组合", "001101"));
        shows(detail, "普益纯债债券");
        assertTrue(texts(detail).contains("股债均衡配置"));
        // The first load asks for the one-month chart, TYPE=1.
        assertTrue(sentOnce("fund/group/funddetailprofit").contains("TYPE=1"));
        // the period tabs are on the window: three months asks for type 2
        click(detail.findViewById(R.id.tb_tab_3_month));
        // sent is used here instead of sentOnce because this endpoint has now been called a second
        // time.
        until(() -> sent("fund/group/funddetailprofit").contains("TYPE=2"));
        click(detail.findViewById(R.id.tv_history_worth));
        // The history page is a new PYFundCombActivity, started from the detail.
        PYFundCombActivity history = next(detail, PYFundCombActivity.class);
        shows(history, "1.2345");
        assertTrue(sent("fund/group/fundnavhis").contains("GROUP_CODE=001101"));
    }

    /** buying a portfolio (291): a valid amount, the confirm dialog, then the confirm page (292), password, and the success page (293). */
    @Test
    public void buyPortfolioReachesSuccess() throws Exception {
        detailReplies("1");
        MockServer.reply("fund/zhuheTrade/groupPurchaseCharge", data("{\"PURCHASE_CHARGE\":\"1.50\"}"));
        MockServer.reply("fund/zhuheTrade/zhuhePurchase", data("{\"PURCHASE_STATUS\":\"1\",\"APPLY_DATE\":\"2026-12-15\",\"CONFIRM_DATE\":\"2026-12-17\","
                + "\"GROUP_NAME\":\"稳健配置组合\",\"APPLY_AMOUNT\":\"1200.00\",\"CHANNEL_NAME\":\"招商银行\",\"BANK_CARD_NO\":\"6225880212345678\"}"));
        Activity from = from();
        ActivityNavigator.openFundCombBuy(from, 291, PYFundCombBuyFragment.buildArguments(
                PYTApp.gson.fromJson(String.format(DETAIL, "1"), com.belvitix.puyitou.model.FundCombInfo.class), "稳健配置组合", "001101", 1000.0, 100.0));
        PYFundCombBuyActivity buy = next(from, PYFundCombBuyActivity.class);
        shows(buy, "招商银行");
        ((ClearableEditText) buy.findViewById(R.id.ed_amount)).getEditText().setText("1200");
        // 1200 is 1000 plus two increments of 100; the button turns on once the text is checked.
        until(() -> buy.findViewById(R.id.btn_confirm).isEnabled());
        click(buy.findViewById(R.id.btn_confirm));
        // The buy page first asks for confirmation in a dialog; only its positive button goes on
        // to the confirm page.
        Steps.click(dialogShows("确定").findViewById(R.id.dialog_button_positive));
        PYFundCombBuyActivity confirm = next(buy, PYFundCombBuyActivity.class);
        shows(confirm, "1.50");
        click(confirm.findViewById(R.id.btn_ok));
        password("123456");
        String sent = sentOnce("fund/zhuheTrade/zhuhePurchase");
        // The purchase request must carry the portfolio code and the typed amount.
        assertTrue(sent, sent.contains("GROUP_CODE=001101") && sent.contains("1200"));
        until(() -> org.robolectric.Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        Intent success = started(confirm, PYFundCombBuyActivity.class);
        // Route 293 is the success page, reached because PURCHASE_STATUS in the reply is "1".
        assertTrue(success.getIntExtra("fragment", 0) == 293);
    }

    /**
     * Fills the password dialog and presses its positive button.
     */
    static void password(String pwd) throws InterruptedException {
        Dialog dialog = dialogShows("");
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(pwd);
        // Clicks only while the dialog is still up and actually has a positive button; otherwise
        // it clicks nothing.
        if (dialog.isShowing() && dialog.findViewById(R.id.dialog_button_positive) != null) click(dialog.findViewById(R.id.dialog_button_positive));
    }

    /**
     * Opens the held-portfolio screen for the ITEM holding and returns the activity started for
     * it.
     */
    static PYMyFundCombActivity openHeld() {
        Activity from = from();
        ActivityNavigator.openMyFundCombination(from, PYTApp.gson.fromJson(ITEM, CombinationItem.class));
        return next(from, PYMyFundCombActivity.class);
    }

    /** a held portfolio (openMyFundCombination) shows its summary and member holdings, its third row reached by scrolling, and opens its detail (296). */
    @Test
    public void heldPortfolioShowsHoldings() throws Exception {
        // Replacing the closing "}]}" of HOLD appends a third fund to HOLD_LIST, giving three
        // holdings.
        MockServer.reply("fund/userHoldZhuhe/holdZhuheDetail", data(HOLD.replace("}]}", "},{\"FUND_CODE\":\"001105\",\"FUND_NAME\":\"普益货币A\",\"FUND_NAV\":1.0,"
                + "\"ADD_INCOME\":3.0,\"AVAILABLE_VOL\":100.0,\"FUND_MONEY\":100.0,\"YEST_INCOME\":0.1,\"NAV_DATE\":\"2026-12-15\"}]}")));
        PYMyFundCombActivity held = openHeld();
        final RecyclerView holdings = held.findViewById(R.id.rcv_list);
        until(() -> holdings.getAdapter().getItemCount() == 3);
        String sent = sent("fund/userHoldZhuhe/holdZhuheDetail");
        assertTrue(sent, sent.contains("HOLD_GROUP_BATCH_CODE=B001") && sent.contains("DEPOSIT_ACCT=6225880212345678"));
        // Row index 2 is the third holding; clickRow has to scroll to reach it.
        clickRow(holdings, 2);
        click(held.findViewById(R.id.tv_detail));
        assertTrue(started(held, PYFundCombActivity.class).getIntExtra("fragment", 0) == 296);
    }

    /** redeeming a held portfolio (289): password, the redeem call with the holding's accounts, then the accepted status page (297). */
    @Test
    public void redeemPortfolioOpensAcceptedStatus() throws Exception {
        MockServer.reply("fund/userHoldZhuhe/holdZhuheDetail", data(HOLD));
        // Only an arrival time is given; a successful reply is enough for the accepted status
        // page.
        MockServer.reply("fund/zhuheTrade/zhuheRedeem", data("{\"arrivedTime\":1797301800000}"));
        PYMyFundCombActivity held = openHeld();
        final RecyclerView holdings = held.findViewById(R.id.rcv_list);
        // Both HOLD funds must be listed and redeeming enabled before the button can be used.
        until(() -> holdings.getAdapter().getItemCount() == 2 && held.findViewById(R.id.btn_redeem).isEnabled());
        click(held.findViewById(R.id.btn_redeem));
        PYNormalActivity redeem = next(held, PYNormalActivity.class);
        shows(redeem, "2026-12-17");
        click(redeem.findViewById(R.id.btn_redeem));
        password("123456");
        String sent = sentOnce("fund/zhuheTrade/zhuheRedeem");
        // The redeem request echoes the held code from ITEM and the account and branch from HOLD.
        assertTrue(sent, sent.contains("HOLD_GROUP_CODE=001101") && sent.contains("TRANSACTION_ACCOUNT_ID=A20261001") && sent.contains("BRANCH_CODE=0101"));
        until(() -> org.robolectric.Shadows.shadowOf(redeem).peekNextStartedActivity() != null);
        PYNormalActivity status = next(redeem, PYNormalActivity.class);
        shows(status, "赎回申请已受理");
    }
}
