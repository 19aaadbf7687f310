/*
 * Follows coupon usage from the shop home's sixth list row. The month list page (fragment 20)
 * shows a total and one row per month. A month row's more-detail link opens
 * PYNetShopTicketMoreDetailActivity with a used and an unused tab. Replies are queued per service
 * code before each step, and both detail requests are checked to carry the clicked row's month as
 * DATETIME.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.PYNormalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** coupon usage: the months, then one month's used and unused coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopTicketTest {

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        NetShop.loginWithShop();
    }

    @Test
    public void couponMenuShowsMonthsAndAMonthsUsedAndUnusedCoupons() throws Exception {
        // The total shown is the SHARE_CARD_COUNT of XJWD0002, 12.
        MockServer.reply("XJWD0002", MockServer.ok("\"DATA\":{\"SHARE_CARD_COUNT\":12,\"SHARE_CARD_RATE\":50}"));
        MockServer.reply("XJWD0006", MockServer.ok("\"rows\":["
                + "{\"SHARE_CARD_COUNT\":5,\"IS_SHARED_CARD\":3,\"SHARE_CARD_ISUSED\":2,\"SHARE_CARD_AMOUNT\":900,\"SEND_TIME\":\"2026-11\"},"
                + "{\"SHARE_CARD_COUNT\":7,\"IS_SHARED_CARD\":4,\"SHARE_CARD_ISUSED\":1,\"SHARE_CARD_AMOUNT\":300,\"SEND_TIME\":\"2026-10\"}]"));
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.starLoaded(shop);
        // Index 5 of the home list is the coupon entry.
        NetShop.click(NetShop.row((RecyclerView) shop.findViewById(R.id.rcv_list), 5));
        PYNormalActivity months = NetShop.nextNormal(shop, 20);
        final TextView total = months.findViewById(R.id.tv_ticket_count);
        NetShop.await(() -> "12".equals(total.getText().toString()));
        // The month list sits inside rv_past_performance_content, so the RecyclerView is looked up
        // beneath it.
        final RecyclerView list = Steps.find(months.findViewById(R.id.rv_past_performance_content), RecyclerView.class);
        NetShop.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The first row shows its SHARE_CARD_AMOUNT, 900.
        assertTrue(Steps.allTexts(NetShop.row(list, 0)).contains("900"));

        // Both detail replies are queued before the click, but only the used list is asked for at
        // first.
        MockServer.reply("XJWD00012", MockServer.ok("\"rows\":[{\"USER_NAME\":\"王五\",\"LOGIN_NAME\":\"13900002001\",\"INVEST_AMOUNT\":20000,"
                + "\"INVEST_TIME\":\"2026-11-03\",\"CARD_TYPE\":1,\"CARD_AMOUNT\":50,\"PRODUCT_NAME\":\"月盈宝129期\",\"SHARE_TIME\":\"2026-11-01\"}]"));
        MockServer.reply("XJWD00010", MockServer.ok("\"rows\":[{\"USER_NAME\":\"赵六\",\"LOGIN_NAME\":\"13900002002\",\"CARD_TYPE\":1,"
                + "\"CARD_AMOUNT\":30,\"CARD_COUNT\":2,\"CUSTOMERFLAG\":\"0\",\"DEADLINE\":\"2026-12-31\"}]"));
        NetShop.click(NetShop.row(list, 0).findViewById(R.id.tv_more_detail));
        PYNetShopTicketMoreDetailActivity detail = Steps.next(months, PYNetShopTicketMoreDetailActivity.class);
        NetShop.await(() -> NetShop.screen(detail).contains("月盈宝129期"));
        // The used list is asked for with DATETIME set to the clicked row's SEND_TIME.
        assertTrue(NetShop.body("XJWD00012").contains("&DATETIME=2026-11&"));
        // The unused tab loads its own list when it is chosen.
        NetShop.click(detail.findViewById(R.id.btn_tab_unused));
        NetShop.await(() -> NetShop.screen(detail).contains("2026-12-31"));
        assertTrue(NetShop.body("XJWD00010").contains("&DATETIME=2026-11&"));
        // Choosing the tab sends XJWD00010 exactly once.
        assertEquals(1, MockServer.count("XJWD00010"));
    }
}
