/*
 * Walks from the app's home through the me tab's invite entry into the net-shop home and checks
 * what its header and menu show from three replies: HOME gives the organisation and the month's
 * new customers, COMMISSION the month and the commission, and STAR the star overview with
 * SERVICE_PRIVILEGE. These three constants are also used by NetShop.loginWithShop for the other
 * net-shop tests.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.home.PYHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the net-shop home from the me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopHomeTest {

    static final String HOME = MockServer.ok("\"result\":{\"MECHANISM\":\"浦东分部\",\"INVEST_COUNT_MONTH\":7}");
    /**
     * SERVICE_PRIVILEGE 1 is what adds the seventh menu item that NetShop.starLoaded waits for.
     */
    static final String STAR = MockServer.ok("\"DATA\":{\"RANK_LEVEL\":2,\"RANK_NAME\":\"二星店长\",\"LASTMONTH\":11,"
            + "\"LAST_ARCHIVE\":12345.6,\"IS_ALERT\":0,\"SERVICE_PRIVILEGE\":1,\"CUR_TOTAL_ARCHIVE\":50000,"
            + "\"CUR_CHECK_START_DATE\":\"2026-07-01\",\"CUR_CHECK_END_DATE\":\"2026-12-31\",\"INVESTOR_COUNT\":3}");
    static final String COMMISSION = MockServer.ok("\"result\":{\"MONTH\":11,\"COMMISSON_MONTH\":88.5}");

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Only the reset runs here: this test queues its own replies and signs in after the home
        // has started.
        MockServer.reset();
    }

    @Test
    public void meTabOpensNetShopHomeWithOrgNewCustomersAndCommission() throws Exception {
        MockServer.reply("60000012", HOME);
        MockServer.reply("XJWD0001", STAR);
        MockServer.reply("60000015", COMMISSION);
        PYHomeActivity home = Steps.startHome();
        // Signs in after startHome, as NetShop.login first waits for the app's start-up profile
        // load.
        NetShop.login();
        NetShop.click(home.findViewById(R.id.ll_me));
        // The extra idle lets the switch to the me tab finish before its invite entry is clicked.
        NetShop.idle();
        NetShop.click(home.findViewById(R.id.ll_invite));
        PYNetShopHomeActivity shop = Steps.next(home, PYNetShopHomeActivity.class);

        final TextView income = shop.findViewById(R.id.tv_month_income);
        NetShop.await(() -> income.length() > 0);
        // The month 11 comes from COMMISSION's MONTH and 88.5 from COMMISSON_MONTH.
        assertTrue(income.getText().toString(), income.getText().toString().contains("11月佣金"));
        assertTrue(income.getText().toString(), income.getText().toString().contains("88.5"));
        assertEquals("所属机构：浦东分部", ((TextView) shop.findViewById(R.id.tv_org)).getText().toString());
        assertTrue(((TextView) shop.findViewById(R.id.tv_new_customer)).getText().toString().contains("7"));
        // The shop-keeper's name is in none of the three replies; the test expects it on screen
        // anyway.
        assertEquals("店长：张三", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());
        // SERVICE_PRIVILEGE 1 adds the seventh menu item, customer service
        NetShop.starLoaded(shop);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_star_overview).getVisibility());
        // the four tabs show their words
        String tabs = NetShop.screen(shop);
        assertTrue(tabs, tabs.contains("首页\n收益\n客户\n展业中心\n"));
        // in one row
        assertEquals(shop.findViewById(R.id.fl_home).getTop(), shop.findViewById(R.id.fl_center).getTop());
    }
}
