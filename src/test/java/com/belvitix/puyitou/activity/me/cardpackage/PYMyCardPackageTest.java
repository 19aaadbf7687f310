/*
 * Drives the me tab in Robolectric to the coupon list and taps a row's share button. CON0004 is
 * answered with two coupon rows built from one template. The 6180029 reply's CANSHARE_COUNT
 * decides what the tap does: with 2, PYShareTicketActivity is started and its url carries the
 * coupon's BatchID; with 0, a toast appears and nothing is started. Each test starts from
 * MeTab.reset and ends with MeTab.drain.
 */
package com.belvitix.puyitou.activity.me.cardpackage;

import android.content.Intent;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** my coupons from the me tab: the list, sharing one (the share page), and a coupon that can't be shared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYMyCardPackageTest {

    /**
     * One coupon row as the server sends it. The three format slots are the card name, the numeric
     * ID and the digits after B in BatchID, so String.format(COUPON, "生日红包", 1002, 1002) gives ID
     * 1002 and BatchID B1002, which the share test looks for.
     */
    static final String COUPON = "{\"Allocation_Ratio\":6,\"Amount\":\"100.00\",\"Pan_Allocation_Ratio\":6,\"INVALID_DATE_END\":\"2026-12-31\","
            + "\"Amount_RATE\":100,\"CardName\":\"%s\",\"ID\":%d,\"UseRuleDesc\":\"满1万可用\",\"CardType\":1,\"MIN_INVEST_TIME\":30,"
            + "\"MIN_INVEST_AMOUNT\":10000,\"CARD_NUM\":2,\"ProductType\":\"1\",\"FIT_BUSINESS\":2,\"BatchID\":\"B%d\"}";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        // Both tests share this list. The second row is the one openCoupons waits for, so the list
        // counts as loaded only once the last row is on screen.
        MockServer.reply("CON0004", MockServer.ok("\"total\":2,\"rows\":[" + String.format(COUPON, "新手红包", 1001, 1001)
                + "," + String.format(COUPON, "生日红包", 1002, 1002) + "]"));
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    /**
     * Opens the me tab, taps the card-package entry and takes the activity started from
     * MeTab.home. It then waits until the row 生日红包 can be found, so callers can look up either row
     * at once.
     */
    static PYMyCardPackageActivity openCoupons() throws Exception {
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.ll_card_package));
        final PYMyCardPackageActivity coupons = MeTab.next(MeTab.home, PYMyCardPackageActivity.class);
        MeTab.await(() -> MeTab.row(coupons.getWindow().getDecorView(), "生日红包") != null);
        return coupons;
    }

    @Test
    public void couponsListAndShareOneOpensTheSharePage() throws Exception {
        // Registered before opening, so the reply is in place whenever the share tap asks for it.
        MockServer.reply("6180029", MockServer.ok("\"CANSHARE_COUNT\":2"));
        PYMyCardPackageActivity coupons = openCoupons();
        assertTrue(Steps.allTexts(coupons).contains("新手红包"));
        View row = MeTab.row(coupons.getWindow().getDecorView(), "生日红包");
        MeTab.click(row.findViewById(R.id.btn_share));
        MeTab.await(() -> Shadows.shadowOf(coupons).peekNextStartedActivity() != null);
        Intent share = Shadows.shadowOf(coupons).getNextStartedActivity();
        assertEquals(PYShareTicketActivity.class.getName(), share.getComponent().getClassName());
        // Both the share page url and the 6180029 request carry the tapped row's batch, B1002, not
        // the first row's B1001.
        assertTrue(share.getStringExtra("url").contains("B1002"));
        assertTrue(Steps.sent("6180029").contains("BatchID=B1002"));
    }

    @Test
    public void couponWithNoSharesLeftIsNotShared() throws Exception {
        MockServer.reply("6180029", MockServer.ok("\"CANSHARE_COUNT\":0"));
        PYMyCardPackageActivity coupons = openCoupons();
        MeTab.click(MeTab.row(coupons.getWindow().getDecorView(), "新手红包").findViewById(R.id.btn_share));
        // With no shares left, only the toast shows. peekNextStartedActivity staying null proves
        // no page was started.
        MeTab.await(() -> ShadowToast.showedToast("此卡券不能分享"));
        assertEquals(null, Shadows.shadowOf(coupons).peekNextStartedActivity());
    }
}
