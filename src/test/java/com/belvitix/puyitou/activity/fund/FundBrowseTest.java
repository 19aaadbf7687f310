/*
 * Exercises the fund browsing screens under Robolectric against MockServer, which each test primes
 * by pairing a request code with a JSON reply. Each test opens a screen through the navigator, a
 * home tab or a direct activity build. It then acts on views and checks three things: the text
 * shown, the parameters of the request sent, and the extra on the next started activity. setUp
 * gives each test a reset server and a logged-in user before any reply is registered. The static
 * detail() helper is also the card tests' way onto a fund's detail page.
 */
package com.belvitix.puyitou.activity.fund;

import android.view.View;
import android.widget.EditText;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.index.FundIndexActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.me.message.PYMyMsgNoticeDetialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.sent;
import static com.belvitix.puyitou.Steps.sentOnce;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.activity.fund.FundTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the fund hub, the fund lists, search, and a fund's detail with its net values, notices and overview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundBrowseTest {

    /**
     * One hot-fund row; its FUND_CODE is the value the hub test expects in the detail intent after
     * tapping the first hot fund.
     */
    static final String HOT = "{\"FUND_CODE\":\"001101\",\"FUND_NAME\":\"普益稳健增利混合A\",\"FUND_TYPE\":1,\"INCREASE_NUM\":0.065,\"INCREASE_RANGE_NAME\":\"近一年\"}";
    /**
     * A bare JSON fragment, not an object, because MockServer.ok wraps it; row 0 is 001101 and row
     * 1 is 001102, so clicking row 1 must start the detail with 001102.
     */
    static final String ROWS = "\"total\":2,\"rows\":[{\"short_name\":\"稳健理财\",\"fund_code\":\"001101\",\"net_value\":1.23,\"ratio1day\":6.5,\"ratio1year\":6.5,\"style_level_one\":1},"
            + "{\"short_name\":\"成长精选\",\"fund_code\":\"001102\",\"net_value\":1.33,\"ratio1day\":5.7,\"ratio1year\":5.7,\"style_level_one\":1}]";
    /**
     * Detail reply fragment for fund 001101, the code detail() opens, so the fund name in it is
     * what detail() waits to see.
     */
    static final String DETAIL = "\"DATA\":{\"FUND_CODE\":\"001101\",\"FUND_NAME\":\"普益稳健增利混合A\",\"FUND_TYPE\":1,\"RISK_LEVEL\":\"1\",\"FUND_SAVE_FLAG\":0,"
            + "\"SHARE_TYPE\":\"A\",\"TA_NO\":\"1\",\"FIRST_PER_MIN_22\":10.0,\"PER_MIN_39\":100.0,\"NAV\":1.23,\"NAV_DATE\":\"2026-12-15\",\"DISCOUNT\":2.0,\"BUY_STATE\":\"0\",\"AIP_STATE\":\"0\"}";

    /**
     * Runs before each test, so no reply or request count from another test is visible when the
     * test registers its own.
     */
    @Before
    public void setUp() throws Exception {
        // Reset comes first; replies registered after it, here and in the test, are the ones in
        // force.
        MockServer.reset();
        ready();
        // Logging in last means any screen the test opens sees a signed-in user.
        TestUser.login();
    }

    /**
     * Wraps the given tab objects into the INDEX0001 DATA array; the tests show actionCode
     * choosing the page a tab opens, 109 the fund list and 111 the featured list.
     */
    static void home(String tabs) throws Exception {
        MockServer.reply("INDEX0001", MockServer.ok("\"DATA\":[" + tabs + "]"));
    }

    /** the fund hub (ActivityNavigator.openFundIndex) shows the user's fund assets and the best-selling funds. */
    @Test
    public void hubShowsAssetsAndBestSellers() throws Exception {
        // SAVEFUNDSCOUNT is 120, which the hub must render as 99+ below rather than the raw count.
        MockServer.reply("FDSWD201", MockServer.ok("\"DATA\":{\"TOTALAMOUNT\":12345.6,\"TOTALYESTINCOME\":1.5,\"SAVEFUNDSCOUNT\":120}"));
        MockServer.reply("INDEX0011", MockServer.ok("\"rows\":[" + HOT + "]"));
        // The hub is reached through the navigator from the host activity, and next picks up the
        // FundIndexActivity it started.
        ActivityNavigator.openFundIndex(host());
        FundIndexActivity hub = next(host, FundIndexActivity.class);
        shows(hub, "普益稳健增利混合A");
        // Worked case: a favourite count of 120 is above 99, so the label shows 99+.
        shows(hub, "99+");
        // The totals stand with their labels.
        for (int label : new int[]{R.string.fund_index_total_amount, R.string.fund_index_yield, R.string.fund_index_my_favourite})
            shows(hub, hub.getString(label));
        // The hot list is a plain ViewGroup, so its first row is taken with getChildAt(0) instead
        // of a list position.
        Steps.click(((android.view.ViewGroup) hub.findViewById(R.id.layout_hot_fund_list)).getChildAt(0));
        assertEquals("001101", started(hub, PYFundDetailActivity.class).getStringExtra("fund_code"));
    }

    /** the home screen's fund-list tab opens the fund list; a category tab asks for its fund type; a row opens its detail. */
    @Test
    public void homeTabOpensFundListByCategory() throws Exception {
        home("{\"actionCode\":109,\"functionName\":\"基金\",\"orderNum\":1}");
        MockServer.reply("PBFD02102", MockServer.ok(ROWS));
        // The home activity is built directly rather than started from host, so next reads the
        // activity it starts.
        PYHomeActivity home = Robolectric.buildActivity(PYHomeActivity.class).setup().get();
        clickRow(home.findViewById(R.id.rcv_tab), 0);
        PYFundListActivity list = next(home, PYFundListActivity.class);
        shows(list, "成长精选");
        // The first list request must carry no fundtype, meaning the default category sends no
        // filter.
        assertTrue(!sent("PBFD02102").contains("fundtype"));
        // The pause lets the initial loads settle before the baseline count is read, so the rise
        // awaited below can only come from the category click.
        pause(1000);
        int before = MockServer.count("PBFD02102");
        Steps.click(list.findViewById(R.id.tv_gpx));
        // Waits for a new PBFD02102 request rather than checking at once, because the reload
        // happens asynchronously.
        until(() -> MockServer.count("PBFD02102") > before);
        // After the category tab the request carries fundtype=1.
        assertTrue(sent("PBFD02102").contains("fundtype=1"));
        // Row 1 is the second ROWS entry, so the started detail must carry 001102.
        clickRow(list.findViewById(R.id.rv_content), 1);
        assertEquals("001102", started(list, PYFundDetailActivity.class).getStringExtra("fund_code"));
    }

    /** the home screen's hot-fund tab opens route 279, the featured list with its rows. */
    @Test
    public void homeTabOpensFeaturedFundList() throws Exception {
        home("{\"actionCode\":111,\"functionName\":\"热门基金\",\"orderNum\":1}");
        MockServer.reply("PBFD02101", MockServer.ok(ROWS));
        PYHomeActivity home = Robolectric.buildActivity(PYHomeActivity.class).setup().get();
        clickRow(home.findViewById(R.id.rcv_tab), 0);
        PYNormalActivity page = next(home, PYNormalActivity.class);
        // getIntExtra defaults to 0, so a missing fragment extra fails this check as well as a
        // wrong route.
        assertEquals(279, page.getIntent().getIntExtra("fragment", 0));
        shows(page, "稳健理财");
        // The featured page's all-funds button must lead on to the full fund list.
        Steps.click(page.findViewById(R.id.btn_tab_all));
        started(page, PYFundListActivity.class);
    }

    /** the hub's search button opens route 153; typing a word sends it and lists the matches; a match opens its detail. */
    @Test
    public void searchListsMatchesAndOpensDetail() throws Exception {
        // Search and the fund list share the PBFD02102 reply, so the same two rows come back for
        // any keyword.
        MockServer.reply("PBFD02102", MockServer.ok(ROWS));
        ActivityNavigator.openFundIndex(host());
        FundIndexActivity hub = next(host, FundIndexActivity.class);
        Steps.click(hub.findViewById(R.id.btn_search));
        PYNormalActivity search = next(hub, PYNormalActivity.class);
        ((EditText) search.findViewById(R.id.fund_search)).setText("稳健");
        // No search button is pressed: the text change alone must produce the request checked
        // next.
        sentOnce("PBFD02102");
        assertTrue(sent("PBFD02102").contains("keyword=稳健"));
        // Both rows are shown whatever the word, because the canned reply ignores the keyword; row
        // 0 still opens 001101.
        shows(search, "001102");
        clickRow(search.findViewById(R.id.rcv_list), 0);
        assertEquals("001101", started(search, PYFundDetailActivity.class).getStringExtra("fund_code"));
    }

    /**
     * Registers the detail reply, opens fund 001101 from host and returns once its name is on
     * screen. Tests that need more requests on this page register those replies before calling it.
     */
    static PYFundDetailActivity detail() throws Exception {
        MockServer.reply("FDSXQ001", MockServer.ok(DETAIL));
        ActivityNavigator.openFundDetail(host(), "001101");
        PYFundDetailActivity detail = next(host, PYFundDetailActivity.class);
        shows(detail, "普益稳健增利混合A");
        return detail;
    }

    /** the detail page shows the fund and its net-value trend; the favourite button adds it and says so. */
    @Test
    public void detailShowsFundAndAddsFavourite() throws Exception {
        // Two trend points for the net-value chart; which request the page uses is not pinned
        // down, hence the wait on either below.
        MockServer.reply("FDSWD501", MockServer.ok("\"rows\":[{\"sub_date\":\"2026-12-15\",\"return_income\":1.23,\"annual_roi\":1.0},{\"sub_date\":\"2026-12-14\",\"return_income\":1.21,\"annual_roi\":1.0}]"));
        // An empty NET_VALUE_LIST keeps the ratio request answered without chart points.
        MockServer.reply("FDSXQ002", MockServer.ok("\"DATA\":{\"RATIO_1YEAR\":6.5,\"RATIO_1MONTH\":1.5,\"RATIO_3MONTH\":2.5,\"RATIO_6MONTH\":3.5,\"NET_VALUE_LIST\":[]}"));
        MockServer.reply("FDSWD602", msg("收藏成功"));
        PYFundDetailActivity detail = detail();
        // The labels are checked only after at least one trend request has gone out, so the page
        // has begun loading its data.
        until(() -> MockServer.count("FDSXQ002") + MockServer.count("FDSWD501") > 0);
        // The title, the actions and the trend tabs show their words.
        for (int label : new int[]{R.string.fund_detail, R.string.fund_detail_fav, R.string.fund_detail_buy, R.string.fund_detail_aip,
                R.string.fund_detail_tab_1_month, R.string.fund_detail_lsjz, R.string.fund_detail_notice, R.string.fund_detail_overview})
            shows(detail, detail.getString(label));
        View fav = detail.findViewById(R.id.btn_fav);
        // The favourite request must carry the page's fund code, and the button must be selected
        // once the reply reports success.
        Steps.click(fav);
        toast("收藏成功");
        assertTrue(sent("FDSWD602").contains("FUND_CODE=001101"));
        assertTrue(fav.isSelected());
    }

    /** "history net values" on the detail page lists the fund's past net values. */
    @Test
    public void historyNetValuesAreListed() throws Exception {
        // Two rows; the test looks for the second date, so the whole list, not just its head, must
        // be drawn.
        MockServer.reply("PBFD04111", MockServer.ok("\"rows\":[{\"date\":\"2026-12-15\",\"netValue\":1.2345,\"totalNetValue\":2.5},{\"date\":\"2026-12-14\",\"netValue\":1.2,\"totalNetValue\":2.4}]"));
        PYFundDetailActivity detail = detail();
        Steps.click(detail.findViewById(R.id.tv_lsjz));
        shows(detail, "2026-12-14");
        // The history request names the fund with a lower-case fundcode parameter, unlike the
        // upper-case FUND_CODE of other calls.
        assertTrue(sent("PBFD04111").contains("fundcode=001101"));
    }

    /** the notices entry lists the fund's announcements; a tap loads one and opens the notice page. */
    @Test
    public void noticesListAndOpenOne() throws Exception {
        // The list row has no CONTENT, so any content reaching the notice page must come from the
        // FDSXQ005 reply.
        MockServer.reply("FDSXQ003", MockServer.ok("\"rows\":[{\"ARTICLE_ID\":\"7\",\"TITLE\":\"分红公告\",\"CHANNEL_ID\":3,\"WEB_SHOWTIME\":\"2026-12-15\",\"FUND_CODE\":\"001101\"}]"));
        // Detail reply whose CONTENT is later compared with the entity passed to the notice page.
        MockServer.reply("FDSXQ005", MockServer.ok("\"DATA\":{\"TITLE\":\"分红公告\",\"CONTENT\":\"每份派0.1元\",\"WEB_SHOWTIME\":\"2026-12-15\"}"));
        PYFundDetailActivity detail = detail();
        Steps.click(detail.findViewById(R.id.tv_fund_notice));
        shows(detail, "分红公告");
        clickRow(detail.findViewById(R.id.list_view), 0);
        // Tapping a row must first fetch that notice, keyed by ARTICLE_ID=7 from the list row.
        sentOnce("FDSXQ005");
        assertTrue(sent("FDSXQ005").contains("ARTICLE_ID=7"));
        // The notice page starts only after the fetch returns, so the test waits for a started
        // activity before reading it.
        until(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        // The entity's CONTENT equals the FDSXQ005 reply's, proving the fetched detail, not the
        // list row, is handed on.
        assertEquals("每份派0.1元", ((com.belvitix.puyitou.model.NoticeDetailModel.RowsEntity)
                started(detail, PYMyMsgNoticeDetialActivity.class).getParcelableExtra("entity")).CONTENT);
    }

    /** the overview entry shows the manager, the holdings and the fees. */
    @Test
    public void overviewShowsManagerAndHoldings() throws Exception {
        // Manager reply; its introduction text is what the overview must show.
        MockServer.reply("PBFD04109", MockServer.ok("\"rows\":[{\"name\":\"张伟\",\"introduction\":\"十年投资经验\"}]"));
        // Holdings reply with two assets; the second name is checked so both rows are drawn.
        MockServer.reply("PBFD04107", MockServer.ok("\"rows\":[{\"asset_name\":\"股票\",\"asset_per\":60.0,\"asset_ratio\":60.0},{\"asset_name\":\"债券\",\"asset_per\":40.0,\"asset_ratio\":40.0}]"));
        PYFundDetailActivity detail = detail();
        // The overview opens inside the detail activity, so its text is looked for on the same
        // activity.
        Steps.click(detail.findViewById(R.id.tv_fund_overview));
        shows(detail, "十年投资经验");
        shows(detail, "债券");
    }
}
