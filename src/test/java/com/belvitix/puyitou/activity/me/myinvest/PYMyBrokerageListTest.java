/*
 * Tests of the brokerage investment list. A list fragment is added to a plain FragmentActivity
 * host and fed canned pages of rows. Tapping a row opens the buy detail with that row's HOLD_ID. A
 * later page holding fewer than ten rows turns load-more off.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.brokerage.PYBrokerageBuyDetailActivity;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * my brokerage investments. Nothing in the app shows either brokerage list fragment (no screen, tab or route
 * holds them), so the list is shown by itself in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYMyBrokerageListTest {

    /**
     * One holding row, formatted with product ID, name, and the numbers behind HOLD_ID "H…" and
     * PRODUCT_PUBLISH_ID "P…". For example, ("1002", "券商收益凭证2号", "2", "2") gives HOLD_ID "H2".
     */
    static final String ROW = "{\"PRODUCT_ID\":\"%s\",\"PRODUCT_NAME\":\"%s\",\"HOLD_ID\":\"H%s\",\"INVESTING_AMOUNT\":10000,\"APPLY_INTEREST\":0.065,"
            + "\"EXPECT_INTEREST\":123.45,\"END_DATE\":\"2027-01-15\",\"IS_ROLLING\":0,\"PRODUCT_PUBLISH_ID\":\"P%s\"}";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        TestUser.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    @Test
    public void brokerageListShowsTheInvestmentsAndOpensOne() throws Exception {
        MockServer.reply("api/productDTL/qsProductInfo/list/investList", "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"total\":2,"
                + "\"data\":null,\"rows\":[" + String.format(ROW, "1001", "券商收益凭证1号", "1", "1") + "," + String.format(ROW, "1002", "券商收益凭证2号", "2", "2") + "]}");
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists before the test waits on it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PYMyBrokerageList2Fragment()).commitNow();
        MeTab.await(() -> MeTab.row(host.getWindow().getDecorView(), "券商收益凭证2号") != null);
        assertTrue(Steps.sent("api/productDTL/qsProductInfo/list/investList").contains("page=1"));
        MeTab.click(MeTab.row(host.getWindow().getDecorView(), "券商收益凭证2号"));
        Intent detail = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PYBrokerageBuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row was tapped, so its HOLD_ID "H2" goes to the detail page as "holdid".
        assertEquals("H2", detail.getStringExtra("holdid"));
    }

    /** A later page of fewer than ten is the last: load-more turns off, though the list then holds more than ten. */
    @Test
    public void aShortSecondPageEndsLoadingMore() throws Exception {
        String call = "api/productDTL/qsProductInfo/list/investList";
        // A full first page of 10 rows, rows 1 to 10.
        MockServer.reply(call, page(1, 10));
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PYMyBrokerageListFragment()).commitNow();
        final LoadMoreRecycleView list = host.findViewById(R.id.lrv_list);
        MeTab.await(() -> list.getAdapter() != null && ((LoadMoreAdapter) list.getAdapter()).getDataSize() == 10);
        // Swapped in after the first page loaded, so the next load-more request gets rows 11 to
        // 13.
        MockServer.reply(call, page(11, 13));
        MeTab.await(() -> {
            // Scrolls again on each retry until scrolling to the last item triggers the load and
            // 13 rows are held.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            return ((LoadMoreAdapter) list.getAdapter()).getDataSize() == 13;
        });
        assertTrue(Steps.sent(call).contains("page=2"));
        assertFalse(list.isLoadMoreEnabled());
    }

    /** A reply of the rows from..to. */
    static String page(int from, int to) {
        StringBuilder rows = new StringBuilder();
        // A comma goes before each row except the first. For page(11, 13), the rows carry
        // PRODUCT_ID 1011 to 1013 and names 凭证11 to 凭证13.
        for (int i = from; i <= to; i++) rows.append(i == from ? "" : ",").append(String.format(ROW, 1000 + i, "凭证" + i, i, i));
        // total stays 13 on every page, so the list's end is shown by the short page, not by this
        // total.
        return "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"total\":13,\"data\":null,\"rows\":[" + rows + "]}";
    }
}
