/*
 * Drives the shop's income screens under Robolectric. The home list's first row shows the monthly
 * income fragment inside the home. A month row there starts the month-detail activity with
 * fragment code 16 and that month as arg_date. That activity builds one tab from each of two
 * summary replies. Each test queues canned replies by service code before the screens load, waits
 * for the views to fill, and then checks the shown text and the request bodies that were sent.
 * Before each test, setUp logs in with a shop, and afterwards tearDown calls NetShop.settle.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** my income by month, one month's income detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopIncomeTest {

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        NetShop.loginWithShop();
    }

    @Test
    public void incomeMenuShowsMonthsAndAMonthOpensItsDhtAndPsDetail() throws Exception {
        // Two month rows are queued so the list can be waited on for at least two items; only the
        // first row's commission, year and month are asserted below.
        MockServer.reply("SHOP0009", MockServer.ok("\"rows\":["
                + "{\"SHOP_YEAR\":2026,\"SHOP_MONTH\":11,\"commissionMonth\":321.5,\"INVESTMONTH\":90000,\"STOCK_MONTH_BALANCE\":5000,\"PS_INVEST_MONTH_ZB\":7000},"
                + "{\"SHOP_YEAR\":2026,\"SHOP_MONTH\":10,\"commissionMonth\":100,\"INVESTMONTH\":1000,\"STOCK_MONTH_BALANCE\":500,\"PS_INVEST_MONTH_ZB\":700}]"));
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.starLoaded(shop);
        // Row 0 of the home list is the income entry: clicking it shows a fragment tagged income
        // inside the same activity instead of starting a new one.
        NetShop.click(NetShop.row((RecyclerView) shop.findViewById(R.id.rcv_list), 0));
        // Runs pending work so the fragment is in place before findFragmentByTag looks it up.
        NetShop.idle();
        final PYNetShopTotalIncomeFragment income = (PYNetShopTotalIncomeFragment) shop.getSupportFragmentManager().findFragmentByTag("income");
        assertTrue(income.isVisible());
        final RecyclerView months = income.getView().findViewById(R.id.lrv_list);
        // The months arrive asynchronously; the wait ends once the adapter exists and holds both
        // queued rows.
        NetShop.await(() -> months.getAdapter() != null && months.getAdapter().getItemCount() >= 2);
        // The surrounding ampersands make the match exact, so rows=10 is told apart from a value
        // such as rows=100.
        assertTrue(NetShop.body("SHOP0009").contains("&rows=10&"));
        // The row text joins the SHOP_YEAR and SHOP_MONTH of the first reply row with its
        // commissionMonth value, 321.5.
        assertTrue(Steps.allTexts(NetShop.row(months, 0)).contains("2026年11月佣金 321.5"));
        NetShop.click(NetShop.row(months, 0));

        // The month row starts another activity, so its intent is read from the shadow rather than
        // from a screen.
        Intent intent = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(PYNetShopNormalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(16, intent.getIntExtra("fragment", -1));
        // The month is passed as the year, a dash and the two-digit month built from SHOP_YEAR and
        // SHOP_MONTH, inside the bundle extra named bundle.
        assertEquals("2026-11", intent.getBundleExtra("bundle").getString("arg_date"));
    }

    @Test
    public void aMonthShowsItsDhtAndPsTotalsAndEachPageItsOwnDaysItems() throws Exception {
        // 60000021 and 60000022 give the two tabs their totals and days; their DATA_DATESTR values
        // differ so each detail request can be traced to its own summary.
        MockServer.reply("60000021", MockServer.ok("\"rows\":[{\"DATA_DATESTR\":\"2026-11-30\",\"INVEST_AMOUNT_ZX\":1200}]"));
        MockServer.reply("60000022", MockServer.ok("\"rows\":[{\"DATA_DATESTR\":\"2026-11-29\",\"TOTAL_AMOUNT_PS\":3400}]"));
        // One detail template serves both pages, and only PRODUCT_NAME differs, which is what
        // tells the two pages apart on screen.
        String detail = "\"rows\":[{\"CUSTOMER_USER_NAME\":\"李娜\",\"CUSTOMER_PHONENUM\":\"138****0001\",\"PRODUCT_NAME\":\"%s\","
                + "\"UNPAY_BACK_AMOUNT\":500,\"ENDTIME\":\"2026-12-30\",\"INVEST_TIME\":\"2026-11-30 10:00:00\"}]";
        MockServer.reply("60000023", MockServer.ok(String.format(detail, "定活通一号")));
        MockServer.reply("60000024", MockServer.ok(String.format(detail, "普盈计划一号")));
        Bundle args = new Bundle();
        args.putString("arg_date", "2026-11");
        // Builds the month-detail activity directly, with the same fragment code and bundle that
        // the income list's click sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PYNetShopNormalActivity.class).putExtra("fragment", 16).putExtra("bundle", args);
        PYNetShopNormalActivity month = Robolectric.buildActivity(PYNetShopNormalActivity.class, intent).setup().get();
        final TabLayout tabs = month.findViewById(R.id.tab_layout);
        // Tab titles come from the summaries, so the wait is on the tab count before any title is
        // read.
        NetShop.await(() -> tabs.getTabCount() == 2);
        // The first tab title is its label followed by the INVEST_AMOUNT_ZX of the first 60000021
        // row, 1200, in parentheses; the second likewise uses TOTAL_AMOUNT_PS, 3400.
        assertEquals("定活通(1200)", tabs.getTabAt(0).getText().toString());
        assertEquals("普盈计划(3400)", tabs.getTabAt(1).getText().toString());
        // A single month is sent as both the lower and the upper bound.
        assertTrue(NetShop.body("60000021").contains("&monthDate_min=2026-11&"));
        assertTrue(NetShop.body("60000021").contains("&monthDate_max=2026-11&"));
        NetShop.await(() -> NetShop.screen(month).contains("定活通一号"));
        // The first page's detail is asked for the day taken from the 60000021 row, not for the
        // whole month.
        assertTrue(NetShop.body("60000023").contains("&DATA_DATESTR=2026-11-30&"));
        // the PS page loads when its tab is chosen, for the PS day
        assertEquals(0, MockServer.count("60000024"));
        // Selecting the second tab is what sends 60000024, whose count was zero until now.
        tabs.getTabAt(1).select();
        NetShop.await(() -> NetShop.screen(month).contains("普盈计划一号"));
        // The second page asks for the day from the 60000022 row, which differs from the first
        // page's day.
        assertTrue(NetShop.body("60000024").contains("&DATA_DATESTR=2026-11-29&"));
    }

    @Test
    public void aMonthWithNoDhtItemsShowsAZeroDhtTotal() throws Exception {
        // An empty rows array for the first summary still yields two tabs.
        MockServer.reply("60000021", MockServer.ok("\"rows\":[]"));
        MockServer.reply("60000022", MockServer.ok("\"rows\":[{\"DATA_DATESTR\":\"2026-11-29\",\"TOTAL_AMOUNT_PS\":3400}]"));
        Bundle args = new Bundle();
        args.putString("arg_date", "2026-11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PYNetShopNormalActivity.class).putExtra("fragment", 16).putExtra("bundle", args);
        PYNetShopNormalActivity month = Robolectric.buildActivity(PYNetShopNormalActivity.class, intent).setup().get();
        final TabLayout tabs = month.findViewById(R.id.tab_layout);
        NetShop.await(() -> tabs.getTabCount() == 2);
        // With no rows, the first tab shows 0 in place of a total rather than dropping the number.
        assertEquals("定活通(0)", tabs.getTabAt(0).getText().toString());
        assertEquals("普盈计划(3400)", tabs.getTabAt(1).getText().toString());
    }
}
