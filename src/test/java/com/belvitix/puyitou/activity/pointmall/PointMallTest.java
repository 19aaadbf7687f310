/*
 * Robolectric tests that drive the points screens against a mock server. Each test installs canned
 * JSON replies, opens a screen through ActivityNavigator or a click, and waits on until
 * conditions. It then checks the text shown, the fragment extra and bundle of the intents started,
 * the form bodies sent, or the clipboard. setUp resets the server, logs the test user in and
 * installs the level reply; tests replace replies before the screen asks for them. Static helpers
 * open shared starting screens and build on each other, and several tests hold back the main
 * looper so they can check how late responses are handled.
 */
package com.belvitix.puyitou.activity.pointmall;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.holder.Pivot;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.web.Screens;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.PYNormalNoBarActivity;
import com.belvitix.puyitou.activity.other.PYWeChatCustomerServiceActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYMyPointActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYMyPointFragmentActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYPointMallActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYPointInviteFriendFragment;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.clicksOn;
import static com.belvitix.puyitou.activity.web.Screens.form;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.Steps.from;
import static com.belvitix.puyitou.activity.web.Screens.layout;
import static com.belvitix.puyitou.Steps.list;
import static com.belvitix.puyitou.activity.web.Screens.row;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.texts;
import static com.belvitix.puyitou.activity.web.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** my points and the screens it opens, the points mall and exchanging points for a product. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PointMallTest {

    /**
     * Level reply used by every test unless one replaces it. The total of 3280 and the next
     * grade's 5000 are expected as the progress text "3280/5000", and the usable 2680 is expected
     * on the mall screens as "2680" or "2,680".
     */
    static final String LEVEL = rest("{\"RANK_GRADE_CODE\":\"V2\",\"RANK_GRADE_NAME\":\"白银会员\",\"USER_TOTAL_POINT\":3280,"
            + "\"USER_USABLE_POINT\":2680,\"HAS_SIGN\":0,\"NEXT_GRADE_CODE\":\"V3\",\"NEXT_GRADE_POINT\":5000}");
    /**
     * Format for one mall product, filled in order with name, points price and activity id; the
     * icon is fixed.
     */
    static final String GOODS = "{\"GOODS_NAME\":\"%s\",\"DISCOUNT_EXCHANGE_POINT\":%d,\"GOODS_ICON_ADDRESS\":\"g.png\",\"GOODS_ACTIVITY_ID\":\"%s\"}";
    /**
     * Product detail format, filled in order with stock count, usable points and exchange type.
     * Usable points go in as a quoted string so that exchangeWithoutUserOpensLogin can cut the key
     * out by text. The discounted price is fixed at 300, so a usable value of "950" affords the
     * product and "100" does not.
     */
    static final String DETAIL = "{\"GOODS_NAME\":\"50元京东E卡\",\"SALED_COUNT\":\"7\",\"GOODS_STOCK_COUNT\":%d,\"ORIGIN_EXCHANGE_POINT\":400,"
            + "\"DISCOUNT_EXCHANGE_POINT\":300,\"RULE_DESC\":\"规则\",\"USER_USABLE_POINT\":\"%s\",\"GOODS_EXCHANGE_TYPE\":%d,"
            + "\"GOODS_ACTIVITY_ID\":\"8001\",\"IMAGE_ADDRESS\":[{\"IMAGE_ADDRESS\":\"a.png\"}]}";

    /**
     * Wraps data in the success envelope the screens read. Because total is fixed at 2, tests that
     * need a further page swap in 5 by plain text replacement. For example, rest("[]") yields an
     * envelope whose data is an empty array.
     */
    static String rest(String data) {
        return "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"total\":2,\"data\":" + data + "}";
    }

    @Before
    public void setUp() throws Exception {
        // Replies and counters from an earlier test must not leak in, so the server is reset
        // before anything else runs.
        MockServer.reset();
        Steps.afterStart();
        TestUser.login();
        clicksOn();
        // Installed after login so that every screen asking for the level finds a reply; tests
        // that need a refusal replace it before opening their screen.
        MockServer.reply("jfsc/userPointInfo/userLevelInfo", LEVEL);
    }

    /** My points from the route the mall and the sign-in popup use. */
    static PYMyPointActivity openMyPoint() throws Exception {
        // Two privileges, the second one locked. The helper's wait below keys on the second name,
        // so both rows have been built by the time it returns.
        MockServer.reply("jfsc/userPointInfo/userPrivilegeList", rest("[{\"PRIVILEGE_NAME\":\"生日礼包\",\"PRIVILEGE_REMARK\":\"生日当月领取\","
                + "\"PRIVILEGE_TYPE\":18,\"IS_LOCK\":0},{\"PRIVILEGE_NAME\":\"节日礼包\",\"PRIVILEGE_REMARK\":\"节日领取\",\"PRIVILEGE_TYPE\":16,\"IS_LOCK\":1}]"));
        // next() is then handed the started activity's class and returns the live screen.
        ActivityNavigator.openMyPoint(from());
        final PYMyPointActivity screen = next(null, PYMyPointActivity.class);
        until(() -> texts(screen.findViewById(R.id.layout_privilege)).contains("节日礼包"));
        return screen;
    }

    /** the level, the usable points and the privileges the server gives. */
    @Test
    public void myPointsShowsLevelAndPrivileges() throws Exception {
        final PYMyPointActivity screen = openMyPoint();
        until(() -> texts(screen.findViewById(R.id.layout_privilege)).contains("节日礼包"));
        until(() -> ((TextView) screen.findViewById(R.id.point_level_nick)).getText().length() > 0);
        // Grade code and name joined with a space; the progress line below is the total over the
        // next grade's points, taken from LEVEL.
        assertEquals("V2 白银会员", ((TextView) screen.findViewById(R.id.point_level_nick)).getText().toString());
        assertEquals("3280/5000", ((TextView) screen.findViewById(R.id.tv_point_progress)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_avliable_point)).getText().toString().contains("2"));
        assertTrue(texts(screen.findViewById(R.id.layout_privilege)).contains("生日当月领取"));
        // Reads all text of the whole screen, so the title and the labels are checked wherever
        // they sit.
        String shown = texts(screen);
        assertTrue("one title, values with their labels: " + shown, shown.contains("我的积分") && shown.contains("可用积分")
                && shown.contains("下一等级"));
    }

    /**
     * Opens the missions page the way a user does, from my points' missions button. The page is
     * built by hand from the started intent, because that intent only records the start.
     */
    static PYMyPointFragmentActivity openMissions() throws Exception {
        // The task reply must be in place before the page asks for it. The first newcomer mission
        // is not yet done and gives 50 points; the second is done.
        MockServer.reply("jfsc/userPointInfo/userTaskList", rest("{\"DONE_NUM\":1,\"ALL_NUM\":2,\"IS_SIGN\":0,"
                + "\"ROOKIE_LIST\":[{\"ACTION_CODE\":\"FIRST_BIND_WECHAT\",\"ACTION_NAME\":\"绑定微信\",\"COMPLATE_STATE\":0,\"PER_UNIT_ADD_POINT\":50},"
                + "{\"ACTION_CODE\":\"FIRST_BIND_CARD\",\"ACTION_NAME\":\"绑定银行卡\",\"COMPLATE_STATE\":1,\"PER_UNIT_ADD_POINT\":100}],"
                + "\"DAILY_LIST\":[{\"ACTION_CODE\":\"LAST_SIGN\",\"ACTION_NAME\":\"每日签到\",\"COMPLATE_STATE\":0,\"PER_UNIT_ADD_POINT\":5}]}"));
        PYMyPointActivity points = openMyPoint();
        Steps.click(points.findViewById(R.id.tv_point_mission));
        Intent intent = started(null, PYMyPointFragmentActivity.class);
        // 16 is the fragment extra the missions button must put on the intent.
        assertEquals(16, intent.getIntExtra("fragment", -1));
        // setup() takes the activity through create, start and resume, so its fragment loads the
        // missions from the server.
        return Robolectric.buildActivity(PYMyPointFragmentActivity.class, intent).setup().get();
    }

    /** my points' missions button lists the newcomer and daily missions; a mission's button goes to its task. */
    @Test
    public void missionsListAndOpenTheirTask() throws Exception {
        PYMyPointFragmentActivity screen = openMissions();
        final RecyclerView missions = screen.findViewById(R.id.rv_content);
        until(() -> texts(layout(missions)).contains("每日签到"));
        String shown = texts(layout(missions));
        // The row joins the mission name and its points as "name +points", and an unfinished
        // mission carries the go-bind button text.
        assertTrue(shown, shown.contains("绑定微信 +50") && shown.contains("去绑定"));
        assertTrue(shown, shown.contains("每日签到"));
        // The bind-WeChat mission is the only unfinished one with that button text, so the click
        // cannot land on another row.
        Steps.click(withText(missions, "去绑定"));
        started(null, PYWeChatCustomerServiceActivity.class);
    }

    /** the bind-WeChat mission opens the WeChat service page, whose button copies the account's name. */
    @Test
    public void weChatServiceCopiesTheAccountName() throws Exception {
        PYMyPointFragmentActivity missions = openMissions();
        final RecyclerView list = missions.findViewById(R.id.rv_content);
        until(() -> texts(layout(list)).contains("去绑定"));
        Steps.click(withText(layout(list), "去绑定"));
        PYWeChatCustomerServiceActivity screen = next(null, PYWeChatCustomerServiceActivity.class);
        Steps.click(screen.findViewById(R.id.btn_go_wechat));
        // Reads back what the button put on the app's clipboard; the first item of the primary
        // clip must hold the account name.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("微信公众号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Shared by the tests that open a page from a my-points button. It checks the fragment extra
     * that button sets, then builds the page from the intent as openMissions does.
     */
    static PYMyPointFragmentActivity openFromMyPoint(int button, int fragment) throws Exception {
        PYMyPointActivity points = openMyPoint();
        Steps.click(points.findViewById(button));
        Intent intent = started(null, PYMyPointFragmentActivity.class);
        assertEquals(fragment, intent.getIntExtra("fragment", -1));
        return Robolectric.buildActivity(PYMyPointFragmentActivity.class, intent).setup().get();
    }

    /**
     * Two exchange records that differ in flow number, goods, count and date; the second one is
     * the row the test opens.
     */
    static final String RECORDS = rest("{\"total\":2,\"ROWS\":[{\"APPLY_FLOW_NO\":\"F1\",\"APPLY_STATUS\":1,\"GOODS_NAME\":\"50元京东E卡\","
            + "\"EXCHANGE_COUNT\":2,\"ACTIVITY_TITLE\":\"年终福利\",\"APPLY_DATE_TIME\":\"2026-12-15\"},{\"APPLY_FLOW_NO\":\"F2\",\"APPLY_STATUS\":1,"
            + "\"GOODS_NAME\":\"话费10元\",\"EXCHANGE_COUNT\":1,\"ACTIVITY_TITLE\":\"年终福利\",\"APPLY_DATE_TIME\":\"2026-12-12\"}]}");

    /** the exchange records list the server rows; a row opens its detail by its flow number. */
    @Test
    public void exchangeRecordsListAndOpenADetail() throws Exception {
        MockServer.reply("jfsc/userPointInfo/exchangeFlow", RECORDS);
        PYMyPointFragmentActivity screen = openFromMyPoint(R.id.tv_exchange_record, 17);
        final RecyclerView rows = list(screen.findViewById(R.id.rv_content));
        until(() -> texts(layout(rows)).contains("话费10元"));
        String shown = texts(layout(rows));
        // The first row shows goods and count as "name x2". The second shows the activity title, a
        // fixed exchange label and the record's date.
        assertTrue(shown, shown.contains("50元京东E卡 x2") && shown.contains("年终福利·积分兑换 2026-12-12"));
        // The list's first request must ask for page 1.
        assertTrue(form("jfsc/userPointInfo/exchangeFlow").contains("PAGE_NO=1"));
        Steps.click(row(rows, "话费10元"));
        Intent detail = started(null, PYMyPointFragmentActivity.class);
        // Opening a record reuses the fragment host with extra 18 and passes the row's flow
        // number, here F2, as the bundle's id.
        assertEquals(18, detail.getIntExtra("fragment", -1));
        assertEquals("F2", detail.getBundleExtra("bundle").getString("id"));
    }

    /** an exchange's detail lists its card codes, hides an empty password and copies a code. */
    @Test
    public void exchangeDetailShowsAndCopiesTheCardCodes() throws Exception {
        // Three card codes. The second has an empty password and expiry, and the third is the one
        // copied. The total of 900 is the reply's REALLY_EXCHANGE_POINT, which matches 3 cards at
        // 300 each.
        MockServer.reply("jfsc/userPointInfo/exchangeDetail", rest("{\"GOODS_NAME\":\"50元京东E卡\",\"EXCHANGE_COUNT\":3,"
                + "\"REALLY_EXCHANGE_POINT\":900,\"EACH_COST_POINT\":300,\"SHOW_MODE\":\"3\",\"RULE_DESC\":\"规则\",\"EXCHANGE_LIST\":["
                + "{\"CARD_NO\":\"JD001\",\"CARD_PWD\":\"P001\",\"EXPIRED_TIME\":\"2027-12-31\"},{\"CARD_NO\":\"JD002\",\"CARD_PWD\":\"\",\"EXPIRED_TIME\":\"\"},"
                + "{\"CARD_NO\":\"JD003\",\"CARD_PWD\":\"P003\",\"EXPIRED_TIME\":\"2027-12-31\"}]}"));
        ActivityNavigator.openPointExchangeDetail(from(), "F1");
        PYMyPointFragmentActivity screen = next(null, PYMyPointFragmentActivity.class);
        final TextView goods = screen.findViewById(R.id.tv_exchange_goods);
        until(() -> goods.getText().length() > 0);
        // The detail is fetched by the flow number given to the navigator.
        assertTrue(form("jfsc/userPointInfo/exchangeDetail").contains("APPLY_FLOW_NO=F1"));
        assertEquals("900", ((TextView) screen.findViewById(R.id.tv_exchange_total_price)).getText().toString());
        // The phone row stays hidden for this reply's show mode.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_phone).getVisibility());
        RecyclerView cards = layout((RecyclerView) screen.findViewById(R.id.rv_camilo));
        assertEquals(3, cards.getAdapter().getItemCount());
        // Children are indexed in adapter order here because layout() has laid out all three rows.
        View second = cards.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.tv_camilo_pass).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_expire_time).getVisibility());
        // Checks the first card against the second, so the hiding depends on the empty password
        // and not on the row.
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.tv_camilo_pass).getVisibility());
        // The third code is reached by scrolling the page, and copied.
        Steps.click(cards.getChildAt(2).findViewById(R.id.copy_num));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JD003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** the points history shows the usable points and each change signed by its type. */
    @Test
    public void pointsHistoryShowsSignedChanges() throws Exception {
        // One change of type 1 and one of type 2; the page is expected to sign them +50 and -300.
        MockServer.reply("jfsc/userPointInfo/pointFlow", rest("{\"USER_USABLE_POINT\":880,\"TOTAL\":2,\"ROWS\":["
                + "{\"POINT_CHANGE_TYPE\":1,\"USER_CHANGE_POINT\":50,\"POINT_CHANGE_REMARK\":\"签到奖励\",\"ADD_DATE_TIME\":1797301800000},"
                + "{\"POINT_CHANGE_TYPE\":2,\"USER_CHANGE_POINT\":300,\"POINT_CHANGE_REMARK\":\"兑换京东E卡\",\"ADD_DATE_TIME\":1797215400000}]}"));
        PYMyPointFragmentActivity screen = openFromMyPoint(R.id.tv_point_record, 19);
        final RecyclerView rows = list(screen.findViewById(R.id.rv_content));
        until(() -> texts(layout(rows)).contains("兑换京东E卡"));
        // The header shows the usable points from this reply (880), not the 2680 from LEVEL.
        assertTrue(((TextView) screen.findViewById(R.id.tv_point)).getText().toString().contains("880"));
        String shown = texts(layout(rows));
        assertTrue(shown, shown.contains("签到奖励") && shown.contains("+50") && shown.contains("兑换京东E卡") && shown.contains("-300"));
    }

    /**
     * Uses the ok envelope with rows, not rest. The first link's URL points at the mock server's
     * port; the second is the QR link with active type 2.
     */
    static final String LINKS = MockServer.ok("\"rows\":[{\"TITLE\":\"邀请好友注册\",\"CONTENT\":\"注册送红包\",\"IMGURL\":\"i.png\","
            + "\"URL\":\"http://127.0.0.1:" + MockServer.PORT + "/mobile/invite.html\",\"REDIRECTURL\":\"http://127.0.0.1/mobile/reg.html\",\"ACTIVE_TYPE\":1},"
            + "{\"TITLE\":\"扫码注册\",\"CONTENT\":\"二维码\",\"IMGURL\":\"q.png\",\"URL\":\"http://127.0.0.1/register-qrcode.html\","
            + "\"REDIRECTURL\":\"http://127.0.0.1/mobile/qr.html\",\"ACTIVE_TYPE\":2}]");

    /** invite links list; a link opens a shareable web page, the QR link opens the QR screen, both with the activity id. */
    @Test
    public void inviteLinksOpenTheShareablePageOrTheQrCode() throws Exception {
        MockServer.reply("WXFX002", LINKS);
        // Separate reply that supplies the activity id 77, which both opened pages must carry.
        MockServer.reply("800000124", MockServer.ok("\"rows\":[{\"ACTIVITE_ID\":\"77\"}]"));
        PYMyPointFragmentActivity screen = openFromMyPoint(R.id.tv_invite_friends, 20);
        final RecyclerView rows = list(screen.findViewById(R.id.rv_content));
        // The invite fragment is held so its private activity id can be read by reflection.
        final Object invite = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for the id as well as the rows, because clicking a link before the id arrives
        // would start the pages without it.
        until(() -> texts(layout(rows)).contains("扫码注册") && "77".equals(shareActivityId(invite)));
        // The link request carries the logged-in user's id as a form field.
        assertTrue(form("WXFX002").contains("&USER_ID=10001&"));
        Steps.click(row(rows, "邀请好友注册"));
        Intent web = started(null, PYWebViewActivity.class);
        assertTrue(web.getBundleExtra("bundle").getBoolean("showShareButton"));
        assertEquals("77", web.getBundleExtra("bundle").getString("activityID"));
        // Built from the intent so that the share button exists; clicking it must bring up a
        // dialog.
        PYWebViewActivity page = Robolectric.buildActivity(PYWebViewActivity.class, web).setup().get();
        Steps.click(page.findViewById(R.id.btn_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Steps.click(row(rows, "扫码注册"));
        Intent qr = started(null, PYNormalNoBarActivity.class);
        // 921 is the fragment extra for the QR screen. Its URL must carry the activity id as
        // promoId and a promoCode built from the user's id with an R prefix.
        assertEquals(921, qr.getIntExtra("fragment", -1));
        String url = qr.getBundleExtra("bundle").getString("url");
        assertTrue(url, url.startsWith("http://127.0.0.1/wechat/qr.html?") && url.contains("&promoId=77") && url.contains("&promoCode=R10001"));
    }

    /**
     * Two products at 300 and 150 points, with activity ids 8001 and 8002.
     */
    static final String PRODUCTS = rest("[" + String.format(GOODS, "50元京东E卡", 300, "8001") + "," + String.format(GOODS, "腾讯视频月卡", 150, "8002") + "]");

    /** the points mall home shows the user's points and products; its title row opens the product list. */
    @Test
    public void pointsMallHomeShowsPointsAndProducts() throws Exception {
        MockServer.reply("jfsc/shopMall/commGoodsList", PRODUCTS);
        ActivityNavigator.openPointMall(from());
        PYPointMallActivity screen = next(null, PYPointMallActivity.class);
        final TextView points = screen.findViewById(R.id.tv_current_point);
        // Accepts the usable points with or without a thousands separator.
        until(() -> points.getText().toString().contains("2,680") || points.getText().toString().contains("2680"));
        final RecyclerView goods = list(screen.findViewById(R.id.rcv_list));
        until(() -> texts(layout(goods)).contains("腾讯视频月卡"));
        Steps.click(row(goods, "50元京东E卡"));
        Intent detail = started(null, PYNormalNoBarActivity.class);
        // A product opens the detail host with fragment extra 1026, the same extra the product
        // list uses below.
        assertEquals(1026, detail.getIntExtra("fragment", -1));
    }

    /** the product list loads the coupons tab, switches to services, and a product opens its detail. */
    @Test
    public void mallProductsListByTabAndOpenADetail() throws Exception {
        MockServer.reply("jfsc/shopMall/commGoodsList", PRODUCTS);
        // 1028 opens the mall product list, whose first tab loads with CLASS_CODE=01.
        ActivityNavigator.openNormalPage(from(), 1028);
        PYNormalActivity screen = next(null, PYNormalActivity.class);
        final RecyclerView goods = screen.findViewById(R.id.lrv_list);
        until(() -> texts(layout(goods)).contains("腾讯视频月卡"));
        assertTrue(form("jfsc/shopMall/commGoodsList").contains("CLASS_CODE=01"));
        assertTrue(texts(layout(goods)).contains("腾讯视频月卡"));
        final TextView points = screen.findViewById(R.id.tv_point);
        until(() -> "2680".equals(points.getText().toString()));
        // fl_point's texts must hold the label and the points on two lines, joined by a newline.
        assertTrue("the points stand with their label", texts(screen.findViewById(R.id.fl_point)).contains("我的积分\n2680"));
        Steps.click(screen.findViewById(R.id.fl_point));
        started(null, PYMyPointActivity.class);
        Steps.click(screen.findViewById(R.id.fl_exchange_record));
        // The records entry in the list reuses extra 17, the same one my points' records button
        // sets.
        assertEquals(17, started(null, PYMyPointFragmentActivity.class).getIntExtra("fragment", -1));
        // Counts the level requests so far; posting a Pivot on the event bus must lead to a new
        // one.
        final int asked = MockServer.count("jfsc/userPointInfo/userLevelInfo");
        EventBusUtils.post(new Pivot());
        until(() -> MockServer.count("jfsc/userPointInfo/userLevelInfo") > asked);
        // The services tab gets a reply with the second product only, so leftover coupon rows
        // would show up in the wait below.
        MockServer.reply("jfsc/shopMall/commGoodsList", rest("[" + String.format(GOODS, "腾讯视频月卡", 150, "8002") + "]"));
        Steps.click(screen.findViewById(R.id.rl_service));
        until(() -> Screens.sent("jfsc/shopMall/commGoodsList", "CLASS_CODE=02"));
        until(() -> !texts(layout(goods)).contains("50元京东E卡") && texts(layout(goods)).contains("腾讯视频月卡"));
        Steps.click(row(goods, "腾讯视频月卡"));
        Intent detail = started(null, PYNormalNoBarActivity.class);
        assertEquals(1026, detail.getIntExtra("fragment", -1));
        // The product's activity id travels in the bundle under arg_product_id.
        assertEquals("8002", detail.getBundleExtra("bundle").getString("arg_product_id"));
    }

    /** a services page that comes after the user went back to coupons is kept for services: each tab shows its own products. */
    @Test
    public void lateServicesPageStaysWithServices() throws Exception {
        // Covers the race where a page for one tab arrives while another tab is shown. The late
        // services page must not go into the coupon list, and it must still be there when services
        // is opened again.
        MockServer.reply("jfsc/shopMall/commGoodsList", PRODUCTS);
        ActivityNavigator.openNormalPage(from(), 1028);
        PYNormalActivity screen = next(null, PYNormalActivity.class);
        final RecyclerView goods = screen.findViewById(R.id.lrv_list);
        until(() -> texts(layout(goods)).contains("50元京东E卡"));
        // Only the services request, sent second, gets this one-product reply.
        MockServer.reply("jfsc/shopMall/commGoodsList", rest("[" + String.format(GOODS, "话费10元", 100, "8003") + "]"));
        // services, then coupons again before the services page has come (the main looper does not run in between)
        screen.findViewById(R.id.rl_service).performClick();
        // clicksOn() is called between the two clicks, as it is in setUp.
        clicksOn();
        screen.findViewById(R.id.rl_coupons).performClick();
        // Two list requests so far: the first coupons page and the services page, with the return
        // to coupons not counted.
        until(() -> MockServer.count("jfsc/shopMall/commGoodsList") == 2);
        // the services page comes while coupons are shown
        Thread.sleep(200);
        // The sleep gives the services response time to arrive, and idle() then runs the main
        // looper's queued tasks so it is handled while coupons are shown.
        idle();
        Steps.click(screen.findViewById(R.id.rl_service));
        until(() -> texts(layout(goods)).contains("话费10元"));
        Steps.click(screen.findViewById(R.id.rl_coupons));
        String shown = texts(layout(goods));
        assertTrue(shown, shown.contains("50元京东E卡") && !shown.contains("话费10元"));
    }

    /** back on a tab whose first page is still on its way, that page is asked for again; the next page is still page 2. */
    @Test
    public void firstPageAskedTwiceCountsOnce() throws Exception {
        MockServer.reply("jfsc/shopMall/commGoodsList", PRODUCTS);
        ActivityNavigator.openNormalPage(from(), 1028);
        PYNormalActivity screen = next(null, PYNormalActivity.class);
        final RecyclerView goods = screen.findViewById(R.id.lrv_list);
        until(() -> texts(layout(goods)).contains("50元京东E卡"));
        // A total of 5 with one product means more pages remain, so load more is allowed.
        MockServer.reply("jfsc/shopMall/commGoodsList", rest("[" + String.format(GOODS, "话费10元", 100, "8003") + "]").replace("\"total\":2", "\"total\":5"));
        // services, coupons, services again before the services page has come (the main looper does not run in between)
        screen.findViewById(R.id.rl_service).performClick();
        clicksOn();
        screen.findViewById(R.id.rl_coupons).performClick();
        clicksOn();
        screen.findViewById(R.id.rl_service).performClick();
        // Three requests for three clicks, with the services page shown.
        until(() -> MockServer.count("jfsc/shopMall/commGoodsList") == 3 && texts(layout(goods)).contains("话费10元"));
        Thread.sleep(200);
        idle();
        dragUp(goods);
        until(() -> MockServer.count("jfsc/shopMall/commGoodsList") == 4);
        String sent = form("jfsc/shopMall/commGoodsList");
        // The fourth request stays on services and asks for the second page.
        assertTrue(sent, sent.contains("CLASS_CODE=02") && sent.contains("&PAGE_NO=2&"));
    }

    /** load more that gets an empty page keeps the products already shown. */
    @Test
    public void emptyNextPageKeepsTheProducts() throws Exception {
        // Two products against a total of 5, so the first page leaves more to load.
        MockServer.reply("jfsc/shopMall/commGoodsList", PRODUCTS.replace("\"total\":2", "\"total\":5"));
        ActivityNavigator.openNormalPage(from(), 1028);
        PYNormalActivity screen = next(null, PYNormalActivity.class);
        final RecyclerView goods = screen.findViewById(R.id.lrv_list);
        until(() -> texts(layout(goods)).contains("50元京东E卡"));
        // The next page comes back empty.
        MockServer.reply("jfsc/shopMall/commGoodsList", rest("[]"));
        // the user draws a finger up the grid, at its end
        dragUp(goods);
        until(() -> Screens.sent("jfsc/shopMall/commGoodsList", "PAGE_NO=2"));
        // Lets the empty page be handled before the grid is read; both products from page 1 must
        // still be shown.
        Thread.sleep(200);
        idle();
        String shown = texts(layout(goods));
        assertTrue(shown, shown.contains("50元京东E卡") && shown.contains("腾讯视频月卡"));
    }

    /** the points asked for just before the product list closes come after it is gone: nothing breaks. */
    @Test
    public void pointsAfterTheListClosed() throws Exception {
        // The list is closed while its points request is on the way. The test passes if idle()
        // throws nothing when the refused reply reaches the destroyed screen.
        MockServer.reply("jfsc/shopMall/commGoodsList", PRODUCTS);
        ActivityNavigator.openNormalPage(from(), 1028);
        // Built by hand from the started intent so the test holds the controller and can drive
        // pause, stop and destroy.
        org.robolectric.android.controller.ActivityController<PYNormalActivity> page =
                Robolectric.buildActivity(PYNormalActivity.class, started(null, PYNormalActivity.class)).setup();
        final TextView points = page.get().findViewById(R.id.tv_point);
        until(() -> "2680".equals(points.getText().toString()));
        // From here on the level call is refused.
        MockServer.reply("jfsc/userPointInfo/userLevelInfo", "{\"errorCode\":\"F\",\"errorMessage\":\"系统繁忙\",\"status\":0}");
        final int asked = MockServer.count("jfsc/userPointInfo/userLevelInfo");
        page.pause().stop();
        // The Pivot is posted after stop and before destroy, so the list still asks for the points
        // just before it closes.
        EventBusUtils.post(new Pivot());
        page.destroy();
        until(() -> MockServer.count("jfsc/userPointInfo/userLevelInfo") > asked);
        // the refused points reach the closed list here
        Thread.sleep(200);
        idle();
    }

    /** a finger drawn up the grid, at its end: load more. */
    static void dragUp(View list) {
        // A 200-pixel upward drag at x=100, from y=300 to y=100. The move comes 100 ms after the
        // down and the up 100 ms after that, with no meta state.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Product 8001 with a chosen stock, usable points and exchange type. The wait on the product
     * name means the detail reply has been drawn before the button is read.
     */
    static PYNormalNoBarActivity openProduct(int stock, String usable, int type) throws Exception {
        MockServer.reply("jfsc/pointGoods/goodsDetail", rest(String.format(DETAIL, stock, usable, type)));
        ActivityNavigator.openMallProductDetail(from(), "8001");
        final PYNormalNoBarActivity screen = next(null, PYNormalNoBarActivity.class);
        until(() -> ((TextView) screen.findViewById(R.id.tv_product_name)).getText().length() > 0);
        return screen;
    }

    /** a product's detail, the trade password, the exchange sent, the result page and its records button. */
    @Test
    public void exchangingPointsForAProduct() throws Exception {
        // An accepted exchange whose data is an empty string.
        MockServer.reply("jfsc/userPointInfo/buyGoods", "{\"errorCode\":\"T\",\"errorMessage\":\"兑换成功\",\"status\":0,\"data\":\"\"}");
        // 5 in stock, 950 usable against a price of 300, and type 1, so the button is enabled with
        // its default text.
        PYNormalNoBarActivity screen = openProduct(5, "950", 1);
        assertTrue(form("jfsc/pointGoods/goodsDetail").contains("GOODS_ACTIVITY_ID=8001"));
        TextView button = screen.findViewById(R.id.btn_exchange);
        assertTrue(button.isEnabled());
        assertEquals("立即兑换", button.getText().toString());
        assertEquals("50元京东E卡", ((TextView) screen.findViewById(R.id.tv_product_name)).getText().toString());
        Steps.click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("123456");
        Steps.click(dialog.findViewById(R.id.dialog_button_positive));
        until(() -> MockServer.count("jfsc/userPointInfo/buyGoods") == 1);
        String sent = form("jfsc/userPointInfo/buyGoods");
        assertTrue(sent, sent.contains("GOODS_ACTIVITY_ID=8001") && sent.contains("GOODS_COUNT=1") && sent.contains("TRANS_PASSWORD=123456"));
        // The result page is started only when the buy reply comes back, so the test waits for a
        // started activity before next().
        until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PYNormalActivity result = next(null, PYNormalActivity.class);
        assertTrue(((TextView) result.findViewById(R.id.tv_exchange_msg)).getText().toString().contains("兑换成功"));
        Steps.click(result.findViewById(R.id.btn_exchange_record));
        // The result page's records button opens the records with extra 17.
        assertEquals(17, started(null, PYMyPointFragmentActivity.class).getIntExtra("fragment", -1));
    }

    /** the exchange's rules: too few points or no stock disable the button; a top-up needs a valid phone, which is sent. */
    @Test
    public void exchangeButtonFollowsPointsStockAndPhone() throws Exception {
        // 100 usable is below the price of 300, so the button is disabled with the
        // not-enough-points text.
        TextView button = openProduct(5, "100", 1).findViewById(R.id.btn_exchange);
        assertFalse(button.isEnabled());
        assertEquals("积分不足", button.getText().toString());
        // Enough points but no stock: disabled with the sold-out text.
        button = openProduct(0, "950", 1).findViewById(R.id.btn_exchange);
        assertFalse(button.isEnabled());
        assertEquals("已售罄", button.getText().toString());
        // Type 2 is a top-up, which shows the phone row and keeps the button disabled until a
        // valid number is entered.
        PYNormalNoBarActivity topUp = openProduct(5, "950", 2);
        button = topUp.findViewById(R.id.btn_exchange);
        assertEquals(View.VISIBLE, topUp.findViewById(R.id.rl_charge_phone).getVisibility());
        assertFalse("no phone yet", button.isEnabled());
        EditText phone = ((com.belvitix.puyitou.widget.ClearableEditText) topUp.findViewById(R.id.cet_charge_phone)).getEditText();
        // Seven digits do not enable it, while the eleven-digit number below does.
        phone.setText("1381234");
        assertFalse("not a phone number", button.isEnabled());
        phone.setText("13812345678");
        assertTrue(button.isEnabled());
        MockServer.reply("jfsc/userPointInfo/buyGoods", "{\"errorCode\":\"T\",\"errorMessage\":\"充值成功\",\"status\":0}");
        Steps.click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("123456");
        Steps.click(dialog.findViewById(R.id.dialog_button_positive));
        until(() -> MockServer.count("jfsc/userPointInfo/buyGoods") == 1);
        // The number entered is sent as PHONENUM with the exchange.
        assertTrue(form("jfsc/userPointInfo/buyGoods").contains("PHONENUM=13812345678"));
    }

    /** a refused exchange opens the result page with the server's reason and the way back. */
    @Test
    public void refusedExchangeShowsTheReason() throws Exception {
        // A refused exchange. The result page must show the server's message, and its button then
        // reads as the way back to the product detail.
        MockServer.reply("jfsc/userPointInfo/buyGoods", "{\"errorCode\":\"F\",\"errorMessage\":\"交易密码错误\",\"status\":0}");
        PYNormalNoBarActivity screen = openProduct(5, "950", 1);
        Steps.click(screen.findViewById(R.id.btn_exchange));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("654321");
        Steps.click(dialog.findViewById(R.id.dialog_button_positive));
        until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PYNormalActivity result = next(null, PYNormalActivity.class);
        assertTrue(((TextView) result.findViewById(R.id.tv_exchange_msg)).getText().toString().contains("交易密码错误"));
        assertEquals("返回商品详情", ((TextView) result.findViewById(R.id.btn_exchange_record)).getText().toString());
    }

    /** Without a user the detail has no usable points: the exchange button opens the login. */
    @Test
    public void exchangeWithoutUserOpensLogin() throws Exception {
        TestUser.loggedOut();
        // Filled with an empty usable value, then the key is cut out by text, so the detail has no
        // usable points at all.
        MockServer.reply("jfsc/pointGoods/goodsDetail", rest(String.format(DETAIL, 5, "", 1).replace("\"USER_USABLE_POINT\":\"\",", "")));
        ActivityNavigator.openMallProductDetail(from(), "8001");
        final PYNormalNoBarActivity screen = next(null, PYNormalNoBarActivity.class);
        until(() -> ((TextView) screen.findViewById(R.id.tv_product_name)).getText().length() > 0);
        Steps.click(screen.findViewById(R.id.btn_exchange));
        // Peeks so the intent is still there for getNextStartedActivity below, which takes it to
        // check for a login screen.
        assertNotNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName().contains("Login"));
    }

    /** A session timed out (status -2) on the exchange records opens the login. */
    @Test
    public void sessionTimeoutOnRecordsOpensLogin() throws Exception {
        // Status -2 with errorCode F is the session timeout reply; the records page must answer it
        // by starting the login.
        MockServer.reply("jfsc/userPointInfo/exchangeFlow", "{\"errorCode\":\"F\",\"errorMessage\":\"会话超时\",\"status\":-2}");
        // Opens the records straight from the navigator with a null argument, not through my
        // points.
        ActivityNavigator.openMyPointRewards(from(), null);
        next(null, PYMyPointFragmentActivity.class);
        until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName().contains("Login"));
    }

    /** the product list's rule: while the points are unknown (the call refused) the list shows the placeholder and keeps my points closed. */
    @Test
    public void unknownPointsKeepMyPointsClosed() throws Exception {
        // With the level call refused, the list's points show the placeholder string rather than a
        // number.
        MockServer.reply("jfsc/userPointInfo/userLevelInfo", "{\"errorCode\":\"F\",\"errorMessage\":\"系统繁忙\",\"status\":0}");
        MockServer.reply("jfsc/shopMall/commGoodsList", PRODUCTS);
        ActivityNavigator.openNormalPage(from(), 1028);
        PYNormalActivity screen = next(null, PYNormalActivity.class);
        final TextView points = screen.findViewById(R.id.tv_point);
        until(() -> points.getVisibility() == View.VISIBLE && points.getText().length() > 0);
        assertEquals(screen.getString(R.string.dssy_empty), points.getText().toString());
        Steps.click(screen.findViewById(R.id.fl_point));
        // getNextStartedActivity returns null, so the click on the points started nothing.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The activity id the invite page got from the server (the links carry it once it has come). */
    static Object shareActivityId(Object invite) {
        // Reads the fragment's private field by reflection. A missing or unreadable field becomes
        // an AssertionError, so the until condition fails the test instead of declaring a checked
        // exception.
        try {
            java.lang.reflect.Field field = PYPointInviteFriendFragment.class.getDeclaredField("shareActivityId");
            field.setAccessible(true);
            return field.get(invite);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Runs the main looper's tasks due within the next 10 ms, so replies that arrived during a
        // sleep are handled before the screen is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
