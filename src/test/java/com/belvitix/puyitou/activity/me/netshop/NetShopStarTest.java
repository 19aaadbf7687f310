/*
 * Covers the star-level screens under Robolectric. The level-up notice (fragment 17) is started by
 * the alert flag, and the manager centre (21) is opened from the home's check-detail link. The
 * past performance list (19) is opened from the centre, and the level explanation (18) is built
 * directly. setUp queues the shared HOME and COMMISSION replies, and each test varies the STAR
 * reply or builds the centre from it. The explanation test draws the histogram into a Canvas whose
 * drawText only records strings, then checks which labels were drawn.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.PYNormalNoBarActivity;
import com.belvitix.puyitou.widget.NetShopLevelColumnHistogram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** star-promotion notice, star manager centre, past performance, star-level explanation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopStarTest {

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        NetShop.login();
        MockServer.reply("60000012", NetShopHomeTest.HOME);
        MockServer.reply("60000015", NetShopHomeTest.COMMISSION);
    }

    @Test
    public void levelUpAlertOpensThePromotionNoticeWhichAcknowledgesIt() throws Exception {
        // Turns the alert on and splices the first-promotion flag, the check date and the card and
        // holiday privileges into STAR.
        MockServer.reply("XJWD0001", NetShopHomeTest.STAR.replace("\"IS_ALERT\":0", "\"IS_ALERT\":1,\"IS_FIRST_PROMOTE\":1,"
                + "\"NEXT_RANK_CHECK_DATE\":\"2027-06-30\",\"CARD_PRIVILEGE\":1,\"HOLIDAY_PRIVILEGE\":1"));
        MockServer.reply("XJWD0003", MockServer.ok("\"STATUS\":0"));
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        // The notice is started by the home itself, with no click, once the star reply is handled.
        NetShop.await(() -> Shadows.shadowOf(shop).peekNextStartedActivity() != null);
        PYNormalActivity page = NetShop.nextNormal(shop, 17);
        NetShop.shown(page, PYNetShopLevelUpFragment.class);
        // The date line is the label 考核日期： followed by NEXT_RANK_CHECK_DATE.
        assertEquals("考核日期：2027-06-30", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_tip).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().contains("张三"));
        // coupons, holiday and (SERVICE_PRIVILEGE) customer service
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rcv_list)).getAdapter().getItemCount());
        // The acknowledgement XJWD0003 is not sent as the page appears but follows afterwards, so
        // its count goes from 0 to 1.
        assertEquals(0, MockServer.count("XJWD0003"));
        NetShop.await(() -> MockServer.count("XJWD0003") == 1);
        // By this point the acknowledgement has already been sent; btn_positive finishes the page.
        NetShop.click(page.findViewById(R.id.btn_positive));
        assertTrue(page.isFinishing());
    }

    @Test
    public void checkDetailOpensTheManagerCentreWithAchievementAndCoupons() throws Exception {
        MockServer.reply("XJWD0001", NetShopHomeTest.STAR);
        // The coupon count shown, 6, comes from CURRENT_CARD_COUNT in XJWD00011, not from
        // SHARE_CARD_COUNT, 4.
        MockServer.reply("XJWD0002", MockServer.ok("\"DATA\":{\"SHARE_CARD_COUNT\":4}"));
        MockServer.reply("XJWD00011", MockServer.ok("\"DATA\":{\"CURRENT_CARD_COUNT\":6,\"SHARE_CARD_COUNT\":4}"));
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.starLoaded(shop);
        NetShop.click(shop.findViewById(R.id.tv_check_detail));
        // The check-detail link starts PYNormalNoBarActivity with fragment 21, and the test then
        // builds that activity from the very same intent.
        Intent intent = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(PYNormalNoBarActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(21, intent.getIntExtra("fragment", -1));
        PYNormalNoBarActivity page = Robolectric.buildActivity(PYNormalNoBarActivity.class, intent).setup().get();
        NetShop.shown(page, PYNetShopManagerDetailFragment.class);
        // The achievement sum and nickname come from STAR.
        assertEquals("50000", ((TextView) page.findViewById(R.id.tv_result_sum)).getText().toString());
        assertEquals("张三", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        final TextView count = page.findViewById(R.id.tv_ticket_count);
        NetShop.await(() -> count.getText().toString().contains("6"));
        // The count text is 本月卡券, the number, then 张.
        assertEquals("本月卡券 6张", count.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_ticket_usage_content).getVisibility());
        assertTrue(page.findViewById(R.id.btn_share_ticket).isEnabled());
    }

    @Test
    public void historyButtonOfTheCentreOpensThePastPerformance() throws Exception {
        MockServer.reply("XJWD0002", MockServer.ok("\"DATA\":{\"SHARE_CARD_COUNT\":4}"));
        MockServer.reply("XJWD00011", MockServer.ok("\"DATA\":{\"CURRENT_CARD_COUNT\":6,\"SHARE_CARD_COUNT\":4}"));
        // Rebuilds the star object from the value of DATA in STAR. The offset 7 skips the quoted
        // key and its colon, and dropping the last two characters assumes STAR ends with the two
        // closing braces after DATA.
        com.belvitix.puyitou.model.NSStarHome star = com.belvitix.puyitou.PYTApp.gson.fromJson(
                NetShopHomeTest.STAR.substring(NetShopHomeTest.STAR.indexOf("\"DATA\":") + 7, NetShopHomeTest.STAR.length() - 2),
                com.belvitix.puyitou.model.NSStarHome.class);
        // The centre is opened with the bundle from createArguments, so no home screen is needed
        // for this test.
        PYNormalNoBarActivity page = Robolectric.buildActivity(PYNormalNoBarActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PYNormalNoBarActivity.class).putExtra("fragment", 21).putExtra("bundle", PYNetShopManagerDetailFragment.createArguments(star))).setup().get();
        // The history reply is queued only after the centre is built and before the button is
        // clicked.
        MockServer.reply("XJWD0005", MockServer.ok("\"total\":2,\"rows\":["
                + "{\"RANK_CHECK_START_DATE\":\"2026-01-01\",\"RANK_CHECK_END_DATE\":\"2026-06-30\",\"CUR_TOTAL_ARCHIVE\":30000,\"NEW_RANK_ID\":2,\"RANK_CHANGE_TYPE\":1},"
                + "{\"RANK_CHECK_START_DATE\":\"2025-07-01\",\"RANK_CHECK_END_DATE\":\"2025-12-31\",\"CUR_TOTAL_ARCHIVE\":20000,\"NEW_RANK_ID\":1,\"RANK_CHANGE_TYPE\":0}]"));
        NetShop.click(page.findViewById(R.id.btn_history_result));
        PYNormalActivity history = NetShop.nextNormal(page, 19);
        NetShop.shown(history, PYNetShopPastPerformanceFragment.class);
        // Waits for both the request and the list's adapter before counting rows.
        NetShop.await(() -> MockServer.count("XJWD0005") > 0 && list(history).getAdapter() != null);
        // Both reply rows are listed, and the first shows its CUR_TOTAL_ARCHIVE, 30000.
        assertEquals(2, list(history).getAdapter().getItemCount());
        // The history is asked for in pages of ten rows.
        assertTrue(NetShop.body("XJWD0005").contains("&rows=10&"));
        assertTrue(Steps.allTexts(NetShop.row(list(history), 0)).contains("30000"));
    }

    /**
     * Looks up a RecyclerView anywhere under the activity's decor view via Steps.find, whichever
     * fragment holds it.
     */
    static RecyclerView list(android.app.Activity activity) {
        return Steps.find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /** Nothing in the app opens code 18: the explanation is tested from its declared route. */
    @Test
    public void levelExplanationDrawsTheFiveStarColumns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class).putExtra("fragment", 18);
        PYNormalActivity page = Robolectric.buildActivity(PYNormalActivity.class, intent).setup().get();
        NetShop.shown(page, PYNetShopLevelExplainFragment.class);
        NetShopLevelColumnHistogram chart = page.findViewById(R.id.ns_histogram);
        // Measures and lays out at a fixed 1080 by 800 so the chart has a size before drawing; the
        // bitmap matches that size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 800);
        final List<String> drawn = new ArrayList<>();
        // The anonymous Canvas overrides drawText to record each string instead of painting it, so
        // labels are checked without reading pixels.
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // The list of drawn strings is the failure message.
        assertTrue(drawn.toString(), drawn.contains("五星") && drawn.contains("100万元") && drawn.contains("一星"));
    }
}
