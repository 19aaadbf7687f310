/*
 * Runs three screens of the TestApp under Robolectric against the mock server: using a coupon from
 * the card package, the HTML text page, and the expiring-customers fragment in a local host
 * activity. Each test first sets the server's replies, then drives the views through the Steps
 * helpers and checks the requests sent, the texts shown and the intents started. setUp resets the
 * server before each test, and quiet cancels and stops the request queue after it, so that a late
 * reply cannot reach the next test's screens.
 */
package com.belvitix.puyitou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.activity.me.cardpackage.PYMyCardPackageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** invest with a coupon, the HTML text page, the expiring-customers list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OtherScreensTest {

    /**
     * One row of the card-package reply: the test finds it on screen by its CardName.
     */
    static final String COUPON = "{\"Amount\":\"100.00\",\"INVALID_DATE_END\":\"2026-12-31\",\"Amount_RATE\":100,\"CardName\":\"新手红包\","
            + "\"ID\":1001,\"UseRuleDesc\":\"满1万可用\",\"CardType\":1,\"MIN_INVEST_TIME\":30,\"MIN_INVEST_AMOUNT\":10000,\"CARD_NUM\":2,"
            + "\"ProductType\":\"1\",\"FIT_BUSINESS\":2,\"BatchID\":\"B1\"}";

    /**
     * The pull-to-refresh frames under root animate on a clock that a paused test looper does not move while it
     * runs their posts (their scroll checker re-posts itself for ever): give them no animation time.
     */
    public static void noPullAnimation(android.view.View root) {
        // Only the closing durations are set to zero; these are the ones that are animated when a
        // refresh ends.
        if (root instanceof PtrFrameLayout) {
            ((PtrFrameLayout) root).setDurationToClose(0);
            ((PtrFrameLayout) root).setDurationToCloseHeader(0);
        }
        // A PtrFrameLayout is also a ViewGroup, so the walk goes on into its children; frames
        // nested at any depth are reached.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) noPullAnimation(((android.view.ViewGroup) root).getChildAt(i));
        }
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.clicksOn();
    }

    @org.junit.After
    public void quiet() throws Exception {
        // Gesture.quiet cancels every pending request and stops the queue, so a reply still on its
        // way is not handed to the next test's main looper.
        com.belvitix.puyitou.activity.account.Gesture.quiet();
    }

    @Test
    public void useACouponPicksDirectInvestAndOpensItsProductList() throws Exception {
        // A total of 1 with a single row puts exactly the coupon in the list.
        MockServer.reply("CON0004", MockServer.ok("\"total\":1,\"rows\":[" + COUPON + "]"));
        PYMeFragment me = MeTab.open();
        Steps.click(me.getView().findViewById(R.id.ll_card_package));
        PYMyCardPackageActivity coupons = Steps.next(MeTab.home, PYMyCardPackageActivity.class);
        // The card package has pull-to-refresh frames; their animations are turned off before any
        // click so that the looper can settle.
        noPullAnimation(coupons.getWindow().getDecorView());
        Steps.click(Steps.rowWith(coupons, "新手红包").findViewById(R.id.btn_use));
        // The use button opens a dialog of choices; it is looked for among all shown dialogs by
        // the direct-invest text, because a later dialog may not be this one.
        Dialog choices = com.belvitix.puyitou.activity.account.Gesture.dialog(coupons.getString(R.string.touzi_zx));
        Steps.click(MeTab.row(choices.getWindow().getDecorView(), coupons.getString(R.string.touzi_zx)));
        Intent invest = Steps.started(coupons, PYInvestActivity.class);
        // The defaults of -1 make a missing extra fail instead of passing as 0.
        assertEquals(0, invest.getIntExtra("type", -1));
        assertEquals(1, invest.getIntExtra("couponsType", -1));
        // Robolectric only records the started intent, so the invest screen is built from that
        // intent by hand.
        PYInvestActivity screen = Robolectric.buildActivity(PYInvestActivity.class, invest).setup().get();
        assertEquals(screen.getString(R.string.dht), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) != null);
    }

    @Test
    public void htmlTextPageShowsTitleAndStyledContent() throws Exception {
        Activity from = Steps.from();
        PYH5TextViewActivity.start(from, "合格投资者认定", "<p>投资者须<b>年满18周岁</b></p>");
        PYH5TextViewActivity page = Steps.next(from, PYH5TextViewActivity.class);
        Steps.shows(page, "合格投资者认定");
        String content = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
        // The plain text without the tag shows that the HTML was rendered and not shown raw.
        assertTrue(content, content.contains("投资者须年满18周岁") && !content.contains("<b>"));
    }

    /** Nothing in the app hosts PYEndDateCustomersFragment; it runs here in a plain host. */
    public static class Host extends com.belvitix.puyitou.activity.base.BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the host's AppCompat views inflate with
            // it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_normal);
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PYEndDateCustomersFragment()).commit();
        }
    }

    @Test
    public void expiringCustomersListsComingThenPastCustomers() throws Exception {
        // Two coming customers answer the first list's request; the past list has its own request
        // code and reply.
        MockServer.reply("MYCLIENT001", MockServer.ok("\"rows\":[{\"LOGIN_NAME\":\"13800138000\",\"USER_CNAME\":\"张伟\",\"INVEST_AMOUNT\":10000.0,\"ENDTIME\":\"2026-12-20\"},"
                + "{\"LOGIN_NAME\":\"13800138001\",\"USER_CNAME\":\"李娜\",\"INVEST_AMOUNT\":12500.0,\"ENDTIME\":\"2026-12-22\"}]"));
        MockServer.reply("MYCLIENT002", MockServer.ok("\"rows\":[{\"LOGIN_NAME\":\"13800138009\",\"USER_CNAME\":\"王强\",\"INVEST_AMOUNT\":5000.0,\"ENDTIME\":\"2026-11-01\"}]"));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        noPullAnimation(host.getWindow().getDecorView());
        PtrFrameLayout ptr = host.findViewById(R.id.rotate_header_web_view_frame);
        // The first load asks for page 1.
        assertTrue(Steps.sentOnce("MYCLIENT001").contains("page=1"));
        Steps.shows(host, "李娜");
        assertTrue(Steps.texts(host).contains("张伟"));
        // the frame takes a new refresh once the last one has closed (at least 500 ms after it began)
        Steps.until(() -> !ptr.isRefreshing());
        // Moving the clock a second passes the minimum time the refresh must stay open, so that
        // the next refresh is accepted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Steps.click(host.findViewById(R.id.tv_past));
        Steps.sentOnce("MYCLIENT002");
        Steps.shows(host, "王强");
        // The past list replaces the rows of the coming one instead of adding to them.
        assertTrue(!Steps.texts(host).contains("李娜"));
    }
}
