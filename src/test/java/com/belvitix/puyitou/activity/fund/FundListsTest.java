/*
 * Drives the fund list screens under Robolectric with canned MockServer replies and a logged-in
 * user: favourites, fund system notices, themes and expert picks. Most tests start from the hub
 * through hub(), click an entry and follow the next activity. They assert on shown text, request
 * parameters and started intents. Favourites uses swipeOpen to reach a row's delete button, which
 * the row only shows after being slid open.
 */
package com.belvitix.puyitou.activity.fund;

import android.view.MotionEvent;
import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.index.FundIndexActivity;
import com.belvitix.puyitou.activity.me.message.PYMyMsgNoticeDetialActivity;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.list;
import static com.belvitix.puyitou.Steps.sent;
import static com.belvitix.puyitou.Steps.sentOnce;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.activity.fund.FundTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** favourite funds, fund system notices, the fund themes and the expert picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundListsTest {

    /**
     * Each test starts from a reset server and a logged-in user; replies are registered by the
     * test itself.
     */
    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        ready();
        TestUser.login();
    }

    /** Slides a row open as a finger does: down, drag left past half the buttons, up. */
    static void swipeOpen(View row) {
        // The same uptimeMillis value is the down time of both events, so they form a single
        // gesture.
        long t = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 50, 0));
        // Scrolling by the row's full width puts it at its open offset between down and up, in
        // place of the move events.
        row.scrollTo(row.getWidth(), 0);
        // The up lands 800 pixels left of the down point, from x 900 to x 100, as a leftward drag.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    /**
     * Opens the hub from host and returns the FundIndexActivity it started.
     */
    static FundIndexActivity hub() throws Exception {
        ActivityNavigator.openFundIndex(host());
        return next(host, FundIndexActivity.class);
    }

    /** the hub's favourites entry (route 262) lists the saved funds; deleting one asks, then sends the removal. */
    @Test
    public void favouritesListAndRemove() throws Exception {
        // Row 0 is 001101, so deleting the first row must send FUND_CODE=001101.
        MockServer.reply("FDSWD604", MockServer.ok("\"total\":2,\"rows\":[{\"fund_code\":\"001101\",\"fund_name\":\"普益稳健增利混合A\",\"fund_type\":1,\"netValue\":1.23,\"day1ud\":1.0},"
                + "{\"fund_code\":\"001102\",\"fund_name\":\"普益成长精选股票\",\"fund_type\":1,\"netValue\":1.33,\"day1ud\":2.0}]"));
        MockServer.reply("FDSWD605", msg("已取消收藏"));
        FundIndexActivity hub = hub();
        Steps.click(hub.findViewById(R.id.layout_my_favourite));
        PYNormalActivity page = next(hub, PYNormalActivity.class);
        assertEquals(262, page.getIntent().getIntExtra("fragment", 0));
        shows(page, "普益成长精选股票");
        View first = row(page.findViewById(R.id.lrv_list), 0);
        // The delete button is reached only after its swipe row is slid open.
        swipeOpen(first.findViewById(R.id.sbv));
        Steps.click(first.findViewById(R.id.tv_delete));
        // Delete asks first; confirm accepts, and only then the removal is sent.
        confirm();
        toast("已取消收藏");
        assertTrue(sent("FDSWD605").contains("FUND_CODE=001101"));
    }

    /** fund system notices (route 261) list the notices; a tap loads one and opens the notice page. */
    @Test
    public void systemNoticesListAndOpen() throws Exception {
        // List and detail replies carry the same notice, so the list row and the opened notice
        // agree.
        MockServer.reply("1500003", MockServer.ok("\"total\":1,\"rows\":[{\"ID\":5,\"TITLE\":\"基金系统维护\",\"CONTENT\":\"周六暂停交易\",\"PUBDATE4\":\"2026-12-15\"}]"));
        MockServer.reply("1500005", MockServer.ok("\"rows\":[{\"ID\":5,\"TITLE\":\"基金系统维护\",\"CONTENT\":\"周六暂停交易\",\"PUBDATE4\":\"2026-12-15\"}]"));
        PYNormalActivity.start(host(), 261);
        PYNormalActivity page = next(host, PYNormalActivity.class);
        shows(page, "基金系统维护");
        // The list request asks for notice column SUBCOLUMNID=4.
        assertTrue(sent("1500003").contains("SUBCOLUMNID=4"));
        clickRow(page.findViewById(R.id.rcv_list), 0);
        // The notice page starts only after the detail fetch, so the test waits for a started
        // activity.
        until(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        started(page, PYMyMsgNoticeDetialActivity.class);
    }

    /** the hub's theme entry lists the themes; a theme's button opens its page with the theme's funds; a fund opens its detail. */
    @Test
    public void themesListAndThemePage() throws Exception {
        // One theme with three funds; only the first has full fields, and the third, 002203, is
        // the one opened below.
        MockServer.reply("FDSZT001", MockServer.ok("\"total\":1,\"rows\":[{\"THEME_NAME\":\"消费升级\",\"THEME_SUB_NAME\":\"内需\",\"RATIOWEEK\":0.012,\"PIC_PATH\":\"a.png\","
                + "\"THEME_CONTENT\":\"精选消费行业基金\",\"FUND_LIST\":[{\"FUND_NAME\":\"普益消费精选\",\"FUND_CODE\":\"002201\",\"INCREASE_NUM\":0.1,"
                + "\"INCREASE_RANGE_NAME\":\"近一年\",\"SAFE_LEVEL\":2,\"INCOME_LEVEL\":3},{\"FUND_NAME\":\"普益消费升级\",\"FUND_CODE\":\"002202\"},"
                + "{\"FUND_NAME\":\"普益品质生活\",\"FUND_CODE\":\"002203\"}]}]"));
        FundIndexActivity hub = hub();
        Steps.click(hub.findViewById(R.id.tv_fund_news_selected_more));
        PYSelectedThemeFundActivity themes = next(hub, PYSelectedThemeFundActivity.class);
        shows(themes, "消费升级");
        // The click goes to the detail button inside the first theme card rather than the card
        // itself.
        Steps.click(list(themes.findViewById(R.id.rv_content)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_detail));
        PYFundNewProductActivity topic = next(themes, PYFundNewProductActivity.class);
        shows(topic, "精选消费行业基金");
        shows(topic, "普益消费精选");
        // The third fund is reached by scrolling the page, as the list itself does not scroll.
        Steps.clickRow(topic.findViewById(R.id.list_view), 2);
        // Row 2 is the third fund, so the started detail must carry 002203.
        assertEquals("002203", started(topic, PYFundDetailActivity.class).getStringExtra("fund_code"));
    }

    /** the hub's expert entry lists the picks; a pick opens its web page. */
    @Test
    public void expertPicksOpenTheirPage() throws Exception {
        // One pick whose url must be passed to the web page.
        MockServer.reply("INDEX0010", MockServer.ok("\"total\":1,\"rows\":[{\"type\":1,\"subTitle\":\"年末配置指南\",\"picUrl\":\"p.png\",\"headLink\":\"专家说\",\"url\":\"https://example.org/e1.html\"}]"));
        FundIndexActivity hub = hub();
        Steps.click(hub.findViewById(R.id.tv_fund_experts_selected_more));
        PYFundExpertSelectListActivity experts = next(hub, PYFundExpertSelectListActivity.class);
        shows(experts, "年末配置指南");
        // The last adapter position is clicked, so the row is found from the item count rather
        // than a fixed index.
        int last = list(experts.findViewById(R.id.rv_content)).getAdapter().getItemCount() - 1;
        clickRow(experts.findViewById(R.id.rv_content), last);
        // The url travels inside the bundle extra, so the check is on the bundle's text.
        assertTrue(started(experts, PYWebViewActivity.class).getBundleExtra("bundle").toString().contains("e1.html"));
    }
}
