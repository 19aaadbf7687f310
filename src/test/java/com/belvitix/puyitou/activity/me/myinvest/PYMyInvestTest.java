/*
 * Tests of the my-investments screen, opened from the me tab. It asks 10000092 for product types,
 * makes one tab for each, and loads the first tab's list with 60000001. Tapping a row opens a web
 * detail, and an OK result from it reloads the list. The filter's state choice also reloads the
 * list with INVEST_STATE set. Recreating the screen rebuilds its tabs and list.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** my investments: the tabs named by the server's product types, a tab's list, a row's detail, reload on return. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYMyInvestTest {

    /**
     * The types come out of numeric order: the first tab is 定活通 with ID 3.
     */
    static final String TYPES = "\"rows\":[{\"PRODUCT_TYPE_NAME\":\"定活通\",\"PRODUCT_TYPE_ID\":\"3\"},"
            + "{\"PRODUCT_TYPE_NAME\":\"天金所\",\"PRODUCT_TYPE_ID\":\"1\"},{\"PRODUCT_TYPE_NAME\":\"普盈计划\",\"PRODUCT_TYPE_ID\":\"2\"}]";
    /**
     * One investment row with account, product and name filled in. TRANSFER_ID is empty.
     */
    static final String ROW = "{\"ACCOUNT_ID\":\"%s\",\"INVEST_AMOUNT\":10000,\"INVEST_STATE\":1,\"PRODUCT_ID\":\"%s\",\"PRODUCT_NAME\":\"%s\","
            + "\"APPLY_ENDDATE\":\"2027-01-15\",\"APPLY_INTEREST\":0.065,\"UNGATHER_INTEREST\":120.5,\"TRANSFER_ID\":\"\",\"EXPECTED_INTEREST\":160.3,"
            + "\"ENDDATE\":\"2027-01-15\",\"TARGET_TYPE_ID\":1,\"IS_SHOW_IMG\":1}";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    @Test
    public void myInvestmentsListTheFirstTabAndReloadAfterTheDetail() throws Exception {
        MockServer.reply("10000092", MockServer.ok(TYPES));
        MockServer.reply("60000001", MockServer.ok("\"SYSTEM_DATE\":\"2026-12-15\",\"total\":2,\"rows\":["
                + String.format(ROW, "701", "1001", "月盈宝128期") + "," + String.format(ROW, "702", "1002", "季享盈66期") + "]"));
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.ll_gushou));
        final PYMyInvestActivity invest = MeTab.next(MeTab.home, PYMyInvestActivity.class);
        MeTab.await(() -> MeTab.row(invest.getWindow().getDecorView(), "季享盈66期") != null);
        assertTrue(Steps.sent("10000092").contains("DC_KEY=PRODUCT_TYPE"));
        // The list asks for the first tab's type ID, 3, as the first type in the reply, not for
        // the smallest ID.
        assertTrue(Steps.sent("60000001").contains("PRODUCT_TYPE_ID=3"));

        MeTab.click(MeTab.row(invest.getWindow().getDecorView(), "季享盈66期"));
        Intent web = Shadows.shadowOf(invest).getNextStartedActivity();
        assertEquals(PYWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url carries the row's ACCOUNT_ID and PRODUCT_ID, here 702 and 1002. With an empty
        // TRANSFER_ID, the url ends in noZR.
        assertTrue(web.getBundleExtra("bundle").getString("url").endsWith("/702/1002/my-invest-detail-information?TRANSFER_ID=noZR"));
        // Recorded before the result comes back, so the wait below only passes on a new request.
        final int loads = MockServer.count("60000001");
        // Delivers an OK result from the web detail to the screen, which should reload its list.
        Shadows.shadowOf(invest).receiveResult(web, Activity.RESULT_OK, null);
        MeTab.await(() -> MockServer.count("60000001") > loads);
    }

    /** my investments' state filter: the grid's state reloads the list, and the filter opens again after it closed. */
    @Test
    public void stateFilterReloadsTheListAndOpensAgain() throws Exception {
        // Here ID 1 comes first, unlike TYPES, so the first tab has a different type ID than in
        // the other tests.
        MockServer.reply("10000092", MockServer.ok("\"rows\":[{\"PRODUCT_TYPE_NAME\":\"定活通\",\"PRODUCT_TYPE_ID\":\"1\"},"
                + "{\"PRODUCT_TYPE_NAME\":\"天金所\",\"PRODUCT_TYPE_ID\":\"3\"},{\"PRODUCT_TYPE_NAME\":\"普盈计划\",\"PRODUCT_TYPE_ID\":\"2\"}]"));
        MockServer.reply("60000001", MockServer.ok("\"SYSTEM_DATE\":\"2026-12-15\",\"total\":1,\"rows\":[" + String.format(ROW, "701", "1001", "月盈宝128期") + "]"));
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.ll_gushou));
        final PYMyInvestActivity invest = MeTab.next(MeTab.home, PYMyInvestActivity.class);
        MeTab.await(() -> MeTab.row(invest.getWindow().getDecorView(), "月盈宝128期") != null);
        View page = MeTab.page(invest, PYMyInvestFragment.class);

        MeTab.click(page.findViewById(R.id.fab_menu));
        // Lets the menu finish opening before the list inside it is tapped.
        MeTab.settle();
        MeTab.click(MeTab.row(page.findViewById(R.id.list_view), "持有中").findViewById(R.id.text));
        // Choosing 持有中 reloads the list with INVEST_STATE=2.
        MeTab.await(() -> Steps.sent("60000001").contains("INVEST_STATE=2"));
        MeTab.settle();
        MeTab.click(page.findViewById(R.id.fab_menu));
        MeTab.settle();
        // After the filter closes and is opened again, its states are listed again.
        assertTrue(Steps.allTexts(page.findViewById(R.id.list_view)).contains("持有中"));
    }

    /** my investments after a rotation: the recreated screen shows its tabs and its list again. */
    @Test
    public void recreatedScreenShowsItsTabsAndList() throws Exception {
        MockServer.reply("10000092", MockServer.ok(TYPES));
        MockServer.reply("60000001", MockServer.ok("\"SYSTEM_DATE\":\"2026-12-15\",\"total\":1,\"rows\":[" + String.format(ROW, "701", "1001", "月盈宝128期") + "]"));
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.ll_gushou));
        MeTab.settle();
        final ActivityController<PYMyInvestActivity> screen
                = Robolectric.buildActivity(PYMyInvestActivity.class, Steps.started(MeTab.home, PYMyInvestActivity.class)).setup();
        MeTab.await(() -> MeTab.row(screen.get().getWindow().getDecorView(), "月盈宝128期") != null);
        // Destroys the activity and creates it again, as a rotation would.
        screen.recreate();
        // The three tabs are rebuilt from the three types in TYPES, along with the list row.
        MeTab.await(() -> ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabCount() == 3
                && MeTab.row(screen.get().getWindow().getDecorView(), "月盈宝128期") != null);
    }
}
