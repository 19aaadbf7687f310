/*
 * Checks three pages opened from the me tab against mocked replies: the cash flow list and one
 * row's withdrawal detail, the income overview, and the repayment calendar with its month paging.
 * Each test registers replies with MockServer, opens the tab, clicks an entry and picks up the
 * started activity with MeTab.next. It polls with MeTab.await until the expected text appears,
 * then checks with Steps.sent what was sent. The last test counts HKRL001 requests to show that,
 * after a failed month load, a second previous tap sends nothing.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** cash flow and withdrawal detail, income overview, repayment calendar, from the me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYCashTest {

    /**
     * Cash flow row template. The slots are the ID, the type name and IS_BALANCE_TO_TILL. AMOUNT
     * 50.0 is what the detail page later shows as - 50.
     */
    static final String CASH_ROW = "{\"ID\":\"%s\",\"TYPE_NAME\":\"%s\",\"REMARK\":\"r\",\"ACCOUNT_BALANCE\":100.0,\"AMOUNT\":50.0,"
            + "\"TIME\":\"2026-12-15 10:30:00\",\"INCOME_FLAG\":0,\"IS_BALANCE_TO_TILL\":%d}";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    @Test
    public void cashFlowListsRowsAndOpensTheWithdrawalDetail() throws Exception {
        // Two rows: ID 1001 with flag 0 and ID 1002 with flag 1. The test opens the second, so
        // 1002 must reach the detail request.
        MockServer.reply("app0000007", MockServer.ok("\"total\":2,\"ISSHOWBALANCE\":1,\"rows\":["
                + String.format(CASH_ROW, "1001", "充值", 0) + "," + String.format(CASH_ROW, "1002", "余额转入钱柜", 1) + "]"));
        // Detail reply with STATE 4 and an error message. The test waits for that message, so
        // seeing it proves this reply was drawn.
        MockServer.reply("ggzr0003", MockServer.ok("\"DATA\":{\"STATE\":4,\"ERROR_MESSAGE\":\"银行退回\",\"TIME\":\"2026-12-15 10:30:00\","
                + "\"AMOUNT\":50.0,\"ADUIT_TIME\":\"\",\"SUCCESS_TIME\":\"\"}"));
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.tv_available_balance));
        final PYCashDetailActivity cash = MeTab.next(MeTab.home, PYCashDetailActivity.class);
        MeTab.await(() -> Steps.allTexts(cash).contains("余额转入钱柜"));
        // The list's first load asks for page 1.
        assertTrue(Steps.sent("app0000007").contains("page=1"));
        android.support.v7.widget.RecyclerView list = cash.findViewById(R.id.lrv_list);
        // Scans the list's children for a row whose texts include 余额转入钱柜. The loop keeps the last
        // match, and row stays null if no child matches.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Steps.allTexts(list.getChildAt(i)).contains("余额转入钱柜")) row = list.getChildAt(i);
        }
        MeTab.click(row);
        // The detail is the same activity class, but it is started from the list activity rather
        // than from MeTab.home.
        final PYCashDetailActivity detail = MeTab.next(cash, PYCashDetailActivity.class);
        MeTab.await(() -> Steps.allTexts(detail).contains("银行退回"));
        assertTrue(Steps.sent("ggzr0003").contains("WITHDRAW_CASH_ID=1002"));
        // The detail shows the reply's AMOUNT of 50.0 as - 50.
        assertTrue(Steps.allTexts(detail).contains("- 50"));
    }

    @Test
    public void incomeOverviewShowsTotalsAndProducts() throws Exception {
        // Two product rows plus totals. The test checks both product names and the
        // ungatherinterest total 123.45.
        MockServer.reply("app0000001", MockServer.ok("\"ungatherinterest\":123.45,\"totalInterest\":456.78,\"rows\":["
                + "{\"PRODUCT_TYPE_ID\":1,\"BANK_SHORTNAME\":\"招商银行\",\"PRODUCT_NAME\":\"月盈宝128期\",\"APPLY_ENDDATE\":\"2026-12-15\",\"UNGATHER_INTEREST\":23.45},"
                + "{\"PRODUCT_TYPE_ID\":1,\"BANK_SHORTNAME\":\"工商银行\",\"PRODUCT_NAME\":\"季享盈66期\",\"APPLY_ENDDATE\":\"2026-12-12\",\"UNGATHER_INTEREST\":100}]"));
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.tv_future_profit));
        final PYIncomeDetailActivity income = MeTab.next(MeTab.home, PYIncomeDetailActivity.class);
        MeTab.await(() -> Steps.allTexts(income).contains("季享盈66期"));
        assertTrue(Steps.allTexts(income).contains("月盈宝128期"));
        assertTrue(Steps.allTexts(income).contains("123.45"));
    }

    @Test
    public void repaymentCalendarLoadsTheFirstMonthAndItsRows() throws Exception {
        // HKRL002 lists the months. The calendar loads the first month listed, and the next-month
        // tap asks for the second.
        MockServer.reply("HKRL002", MockServer.ok("\"rows\":[\"2026-12\",\"2027-01\"]"));
        MockServer.reply("HKRL001", MockServer.ok("\"received\":1.0,\"uncollected\":2.0,\"rows\":["
                + "{\"PRODUCT_ID\":\"1001\",\"ACCOUNT_ID\":\"A1\",\"PRODUCT_NAME\":\"月盈宝128期\",\"INVEST_STATE\":1,\"PRODUCT_TYPE_ID\":\"1\","
                + "\"DATE\":\"2026-12-15\",\"TRANSFER_ID\":\"1001\",\"INVEST_AMOUNT\":10000.0,\"EXPECTED_INTEREST\":123.45}]"));
        PYMeFragment me = MeTab.open();
        final android.widget.TextView month = me.getView().findViewById(R.id.tv_hkrl);
        // Waits until the me tab's calendar label has text before the calendar entry is tapped.
        MeTab.await(() -> month.getText().length() > 0);
        MeTab.click(me.getView().findViewById(R.id.ll_hkrl));
        final PYCashReceivedCalendarActivity calendar = MeTab.next(MeTab.home, PYCashReceivedCalendarActivity.class);
        MeTab.await(() -> Steps.allTexts(calendar).contains("月盈宝128期"));
        // The first HKRL001 request names the first listed month. After the next-month tap, a
        // request names the second.
        assertTrue(Steps.sent("HKRL001").contains("DATE=2026-12"));
        MeTab.click(calendar.findViewById(R.id.tv_next_month));
        MeTab.await(() -> Steps.sent("HKRL001").contains("DATE=2027-01"));
    }

    @Test
    public void previousMonthTappedAgainAfterAFailedLoadStaysOnTheFirstMonth() throws Exception {
        MockServer.reply("HKRL002", MockServer.ok("\"rows\":[\"2026-12\",\"2027-01\"]"));
        // Rows are empty because this test only counts HKRL001 requests.
        MockServer.reply("HKRL001", MockServer.ok("\"received\":1.0,\"uncollected\":2.0,\"rows\":[]"));
        PYMeFragment me = MeTab.open();
        final android.widget.TextView month = me.getView().findViewById(R.id.tv_hkrl);
        MeTab.await(() -> month.getText().length() > 0);
        MeTab.click(me.getView().findViewById(R.id.ll_hkrl));
        final PYCashReceivedCalendarActivity calendar = MeTab.next(MeTab.home, PYCashReceivedCalendarActivity.class);
        final View next = calendar.findViewById(R.id.tv_next_month);
        // The next-month control shows once the first month has loaded.
        MeTab.await(() -> next.isShown());
        MeTab.click(next);
        final View previous = calendar.findViewById(R.id.tv_priv_month);
        MeTab.await(() -> previous.isShown());
        // From here on HKRL001 answers with FLAG F, so the load started by the previous tap fails.
        MockServer.reply("HKRL001", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"系统繁忙\"}}");
        MeTab.click(previous);
        // Three requests: the first month on opening, the second after next, and the failed one
        // after previous.
        MeTab.await(() -> MockServer.count("HKRL001") == 3);
        MeTab.drain();
        // Once the failed load has settled, a second previous tap sends no request, so the count
        // stays at 3.
        MeTab.click(previous);
        MeTab.drain();
        assertEquals(3, MockServer.count("HKRL001"));
    }
}
