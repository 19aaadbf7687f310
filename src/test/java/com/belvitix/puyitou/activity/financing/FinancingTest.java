/*
 * Robolectric tests drive the home activity, the navigator's pages and the product detail screen
 * against canned replies registered with MockServer under request codes, then check what the views
 * show, which parameters each request carried and which activity was started next. setUp resets
 * the mock server, logs the test user in and answers the risk check TJS0002 with an empty success,
 * so every test starts from the same state. DHT and ZRZQ are format templates whose two %s take an
 * id and a name. tjsRow and tjsPage find a row in the manage tab's PYTJSFragment page, and
 * FinancingRulesTest reuses them together with DHT.
 */
package com.belvitix.puyitou.activity.financing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the fixed-income lists of the home tab "manage", transferred debt, a product's detail, news. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FinancingTest {

    /**
     * The first %s is PRODUCT_ID and the second is PRODUCT_NAME, as in String.format(DHT, "1002",
     * "普益季享盈第66期"). FinancingRulesTest replaces the exact text "\"USER_FIT_TYPE\":\"2\"" to set
     * other fit types, so respelling that field here would make its replace match nothing.
     */
    static final String DHT = "{\"PRODUCT_ID\":\"%s\",\"PRODUCT_NAME\":\"%s\",\"TARGET_TYPE_ID\":1,\"COUPONS_TYPE\":1,\"PRODUCT_STATE\":1,\"APPLY_INTEREST\":0.065,"
            + "\"RISE_INTEREST_RATE\":0,\"INVEST_SCHEDUL\":0.6,\"INVEST_START\":100,\"BORROW_ENDDAY\":30,\"BORROW_MONTH_TYPE\":1,\"USER_FIT_TYPE\":\"2\",\"XINSHOUBIAO\":0,\"PAYBACK_TYPE\":1}";
    /**
     * Has the same two-slot shape for a transfer, TRANSFER_ID then PRODUCT_NAME;
     * transferredDebtListsAndSorts fills it with 301 and 302.
     */
    static final String ZRZQ = "{\"TRANSFER_ID\":\"%s\",\"PRODUCT_NAME\":\"%s\",\"TRANSFER_AMOUNT\":5000,\"APPLY_INTEREST\":0.068,\"TRANSFER_MONTHS\":3,"
            + "\"TRANSFER_HONGLI\":12.5,\"TRANSFER_STATE\":1,\"INVESTABLE_AMOUNT\":2000,\"USER_FIT_TYPE\":\"2\",\"RECRUIMENT_PROGRESS\":0.6}";
    /**
     * This is the reply for request 13000002, already wrapped by MockServer.ok, and its PRODUCT_ID
     * 1001 matches openDetail("1001", 0) below.
     */
    static final String DETAIL = MockServer.ok("\"PRODUCT_ID\":\"1001\",\"PRODUCT_NAME\":\"普益月盈宝第128期\",\"PRODUCT_STATE\":1,\"APPLY_INTEREST\":0.065,"
            + "\"RISE_INTEREST_RATE\":0,\"INVEST_SCHEDUL\":0.6,\"INVEST_START\":100,\"PAYBACK_TYPE\":1,\"PAYBACK_TYPE_NAME\":\"到期还本付息\",\"BORROW_ENDDAY\":30,"
            + "\"USER_FIT_TYPE\":\"2\",\"TARGET_TYPE_ID\":1,\"COUPONS_TYPE\":1,\"LASTAmount\":6000.0,\"product_leave_date\":1766000000000,\"DIZHIYA_OBJECT_DESC\":\"应收账款质押说明\"");

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
        TestUser.login();
        // Each test in this class gets an empty success for the risk check, so a buy click goes on
        // past it; FinancingRulesTest registers its own answers instead.
        MockServer.reply("TJS0002", MockServer.ok(""));
    }

    /** the home tab "manage" lists the 天金所 products; buying one passes the risk check and opens its purchase page. */
    @Test
    public void manageTabListsProductsAndBuys() throws Exception {
        // Two rows are sent so the test can pick the second one, id 1002, and check that the buy
        // is made for that row and not the first.
        MockServer.reply("13000005", MockServer.ok("\"total\":2,\"rows\":[" + String.format(DHT, "1001", "普益月盈宝第128期") + "," + String.format(DHT, "1002", "普益季享盈第66期") + "]"));
        PYHomeActivity home = Robolectric.buildActivity(PYHomeActivity.class).setup().get();
        click(home.findViewById(R.id.tv_manage));
        View row = tjsRow(home, "普益季享盈第66期");
        assertTrue(sentWith("13000005", "PRODUCT_SUB_TYPE=5"));
        click(row.findViewById(R.id.btn_invest));
        // The risk check request must carry the id of the row whose button was clicked.
        assertTrue(sentOnce("TJS0002").contains("PRODUCT_ID=1002"));
        // The purchase page starts only after the risk reply is handled, so the test waits until
        // an activity is queued; peek leaves it in place for started to read.
        until(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent web = started(home, PYWebViewActivity.class);
        String url = web.getBundleExtra("bundle").toString();
        // The bundle text is passed as the failure message, so a failing run shows the URL that
        // was actually built.
        assertTrue(url, url.contains("1002") && url.contains("/product-purchase"));
    }

    /**
     * The row of the manage tab's shown page (天金所), once that page's own refresh has ended and its pull header has
     * slid back: the hidden recommend tab holds a pull frame of the same id, and the pager's second page (PYDHTFragment)
     * lists the same reply off screen.
     */
    static View tjsRow(PYHomeActivity home, String name) throws InterruptedException {
        // First waits until the page exists and shows the row's text, then waits for the pull
        // frame to settle, so the caller's click lands on a row that is not moving.
        until(() -> tjsPage(home) != null && withText(tjsPage(home), name) != null);
        // Looked up inside the PYTJSFragment's view rather than the activity, because another tab
        // holds a frame with the same id.
        final in.srain.cube.views.ptr.PtrFrameLayout ptr = tjsPage(home).findViewById(R.id.rotate_header_web_view_frame);
        until(() -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
        View row = withText(tjsPage(home), name);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    static View tjsPage(PYHomeActivity home) {
        // The result is null until the home has added the fragment tagged "manage", so a poll made
        // before the tab click returns null instead of failing.
        android.support.v4.app.Fragment manage = home.getSupportFragmentManager().findFragmentByTag("manage");
        if (manage == null) return null;
        // Finds the first PYTJSFragment among the child fragments instead of using a pager index,
        // and returns null if that fragment has no view yet.
        for (android.support.v4.app.Fragment page : manage.getChildFragmentManager().getFragments()) {
            if (page instanceof PYTJSFragment) return page.getView();
        }
        return null;
    }

    /** transferred debt (openZrzqPage) lists the transfers; sorting by rate reloads with APPLY_INTEREST DESC. */
    @Test
    public void transferredDebtListsAndSorts() throws Exception {
        MockServer.reply("14000001", MockServer.ok("\"total\":2,\"rows\":[" + String.format(ZRZQ, "301", "普益月盈宝第128期") + "," + String.format(ZRZQ, "302", "普益季享盈第66期") + "]"));
        Activity from = from();
        ActivityNavigator.openZrzqPage(from);
        PYZRZQActivity zrzq = next(from, PYZRZQActivity.class);
        assertTrue(sentOnce("14000001").contains("ORDER_FIELD=DEFAULT"));
        // The count is taken before the click so the wait below detects the sorted reload and not
        // the first load.
        int before = MockServer.count("14000001");
        until(() -> zrzq.findViewById(R.id.tv_rate_of_return) != null);
        idle(3000);
        // Clicking the rate header is what switches the sort to APPLY_INTEREST DESC.
        click(zrzq.findViewById(R.id.tv_rate_of_return));
        until(() -> MockServer.count("14000001") > before);
        String sent = sent("14000001");
        assertTrue(sent, sent.contains("ORDER_FIELD=APPLY_INTEREST") && sent.contains("ORDER_TYPE=DESC"));
        // After the sorted reload the list must still show a row from the reply.
        rowWith(zrzq, "普益季享盈第66期");
    }

    /**
     * The id and type are passed to openProductDetail unchanged.
     */
    static PYProductDetailActivity openDetail(String id, int type) {
        Activity from = from();
        ActivityNavigator.openProductDetail(from, id, type);
        return next(from, PYProductDetailActivity.class);
    }

    /** a product's detail (openProductDetail) shows it; its invest records open with the server's investors. */
    @Test
    public void productDetailShowsInvestRecords() throws Exception {
        MockServer.reply("13000002", DETAIL);
        MockServer.reply("13000009", MockServer.ok("\"total\":2,\"rows\":[{\"NAME\":\"张**\",\"INVEST_AMOUNT\":10000.0,\"INVEST_TIME\":\"2026-12-15 10:30:00\"},"
                + "{\"NAME\":\"李**\",\"INVEST_AMOUNT\":12500.0,\"INVEST_TIME\":\"2026-12-12 10:31:00\"}]"));
        PYProductDetailActivity detail = openDetail("1001", 0);
        shows(detail, "普益月盈宝第128期");
        assertTrue(sent("13000002").contains("PRODUCT_ID=1001"));
        // tv_tzjl opens the invest records, and 李** comes from the second row of reply 13000009.
        click(detail.findViewById(R.id.tv_tzjl));
        shows(detail, "李**");
    }

    /** my transfer's detail (type 2, "transfer") offers the cancel; confirming sends the cancel and shows the server's message. */
    @Test
    public void cancelMyTransfer() throws Exception {
        MockServer.reply("14000002", MockServer.ok("\"PRODUCT_ID\":\"1001\",\"TRANSFER_ID\":\"301\",\"PRODUCT_NAME\":\"普益月盈宝第128期\",\"APPLY_INTEREST\":0.065,"
                + "\"TRANSFER_AMOUNT\":10000.0,\"TRANSFER_STATE\":1,\"INVESTABLE_AMOUNT\":10000.0,\"USER_FIT_TYPE\":\"2\",\"PAYBACK_TYPE\":\"1\""));
        MockServer.reply("80000015", MockServer.ok("\"MSG\":\"转让已撤销\""));
        Activity from = from();
        // Started directly instead of through the navigator so that the transfer flag can be set;
        // the id is the transfer id 301, not the product id.
        Intent intent = new Intent(from, PYProductDetailActivity.class).putExtra("id", "301").putExtra("type", 2).putExtra("transfer", true);
        from.startActivity(intent);
        PYProductDetailActivity detail = next(from, PYProductDetailActivity.class);
        shows(detail, "普益月盈宝第128期");
        // On this transfer detail, btn_invest opens the cancel confirmation rather than a
        // purchase.
        click(detail.findViewById(R.id.btn_invest));
        // dialogShows returns the dialog's view, and its positive button is clicked to confirm.
        click(dialogShows(detail.getString(R.string.confirm_cancel_transfer)).findViewById(R.id.dialog_button_positive));
        assertTrue(sentOnce("80000015").contains("TRANSFER_ID=301"));
        dialogShows("转让已撤销");
    }

    /** the income distribution table (openIncomeDispatchList) of a product in state 1 lists each payback from the holding call (13000034). */
    @Test
    public void incomeDistributionTable() throws Exception {
        // In the second payback, principal 10000.0 plus interest 111.11 gives the BenXiAmount of
        // 10111.11, which leaves RemainPrincipal at 0.
        String rows = MockServer.ok("\"total\":2,\"rows\":[{\"PAYBACK_TIMES\":1,\"PROFIT_DATE\":\"2027-01-15\",\"PRINCIPAL\":0,\"INTEREST\":123.45,\"BenXiAmount\":123.45,\"RemainPrincipal\":10000.0},"
                + "{\"PAYBACK_TIMES\":2,\"PROFIT_DATE\":\"2027-02-15\",\"PRINCIPAL\":10000.0,\"INTEREST\":111.11,\"BenXiAmount\":10111.11,\"RemainPrincipal\":0}]");
        MockServer.reply("13000034", rows);
        Activity from = from();
        ActivityNavigator.openIncomeDispatchList(from, "1001", 1, true);
        PYIncomeDispatchListActivity table = next(from, PYIncomeDispatchListActivity.class);
        shows(table, "2027-02-15");
        // Checks the interest of the later row as well as its date.
        assertTrue(texts(table).contains("111.11"));
        assertTrue(sent("13000034").contains("PRODUCT_ID=1001"));
    }

    /** the news list (openFinancingNewsList) shows the articles; one opens as a web page built from its content. */
    @Test
    public void newsListOpensArticle() throws Exception {
        MockServer.reply("PYFD01101", MockServer.ok("\"total\":2,\"rows\":[{\"title\":\"普益财富平台升级公告\",\"copyfrom\":\"普益财富\",\"webshowtime\":\"2026-12-15 10:30:00\",\"articleid\":1001,\"channelid\":51},"
                + "{\"title\":\"国庆节假期交易安排\",\"copyfrom\":\"普益财富\",\"webshowtime\":\"2026-12-12 10:31:00\",\"articleid\":1002,\"channelid\":51}]"));
        MockServer.reply("PYFD01102", MockServer.ok("\"DATA\":{\"title\":\"国庆节假期交易安排\",\"webshowtime\":\"2026-12-12 10:31:00\",\"copyfrom\":\"普益财富\",\"content\":\"节日期间暂停交易\"}"));
        Activity from = from();
        ActivityNavigator.openFinancingNewsList(from);
        PYFinancingNewsListActivity news = next(from, PYFinancingNewsListActivity.class);
        click(rowWith(news, "国庆节假期交易安排"));
        // The detail request must carry the clicked article's id, 1002.
        assertTrue(sentOnce("PYFD01102").contains("1002"));
        until(() -> org.robolectric.Shadows.shadowOf(news).peekNextStartedActivity() != null);
        Intent web = started(news, PYWebViewActivity.class);
        // The bundle must hold the content from the PYFD01102 reply, which shows the page is built
        // from the fetched article and not from the list row.
        assertTrue(web.getBundleExtra("bundle").toString().contains("节日期间暂停交易"));
    }
}
