/*
 * The tests follow a shop-keeper's customer screens: the customer tab that the home's new-customer
 * count opens, the customer detail (route 3), sending a reminder from the remind tab, the search
 * page (route 9) with its paging, and the ranking page (route 8). setUp answers SHOP0004 with the
 * two-customer list built from the CUSTOMER template, and each test queues its other replies just
 * before the screen needs them. Requests are checked through the form fields of the last recorded
 * request for a call, so a condition on body also tells one reload from an earlier request.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** customers by category, remind a customer, customer detail, search, ranking and its types. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopCustomerTest {

    /**
     * Takes four %s: the user id, the real name, and the tails of the login name and the masked
     * phone; for example format(CUSTOMER, "2002", name, "2002", "2002") gives LOGIN_NAME
     * 13900002002 and PHONENUM 139****2002.
     */
    static final String CUSTOMER = "{\"USER_ID\":\"%s\",\"REALNAME\":\"%s\",\"LOGIN_NAME\":\"1390000%s\",\"PHONENUM\":\"139****%s\","
            + "\"USEABLE_AMOUNT\":800,\"SUMINVEST\":5000,\"HALF_YEAR_AMOUNT\":3000,\"SEND_TIME\":\"2026-12-01\",\"LOGIN_TIME\":\"2026-12-10\","
            + "\"REGIST_TIME\":\"2026-01-01\",\"REALNAMEMARK\":1}";
    /**
     * The row order matters: row 0 is 2001, which the reminder test expects as CUSTOMER_USER_ID,
     * and row 1 is 2002, whose click is expected to pass userid 2002 to the detail screen.
     */
    static final String CUSTOMERS = MockServer.ok("\"total\":2,\"pastcount\":1,\"futureCount\":1,\"smsCusCount\":2,\"unBindCardCount\":0,"
            + "\"IS_STAR_MANAGER\":1,\"rows\":[" + String.format(CUSTOMER, "2001", "王五", "2001", "2001") + ","
            + String.format(CUSTOMER, "2002", "赵六", "2002", "2002") + "]");

    @After
    public void tearDown() throws Exception {
        // Lets the delayed first loads finish inside this test.
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        NetShop.loginWithShop();
        // Queued after loginWithShop, so that it comes after the MockServer.reset that call makes.
        MockServer.reply("SHOP0004", CUSTOMERS);
    }

    private PYNetShopCustomerManagerFragment customerTab(PYNetShopHomeActivity shop) throws Exception {
        // The count text is filled only when the home reply arrives; clicking it then switches the
        // home to the fragment tagged "customer".
        NetShop.await(() -> ((TextView) shop.findViewById(R.id.tv_new_customer)).length() > 0);
        NetShop.click(shop.findViewById(R.id.tv_new_customer));
        PYNetShopCustomerManagerFragment tab = (PYNetShopCustomerManagerFragment) shop.getSupportFragmentManager().findFragmentByTag("customer");
        assertTrue(tab.isVisible());
        return tab;
    }

    private static RecyclerView rows(PYNetShopCustomerManagerFragment tab) {
        // Steps.find looks for the RecyclerView inside rv_content's views, since the list is
        // wrapped by that container.
        return Steps.find(tab.getView().findViewById(R.id.rv_content), RecyclerView.class);
    }

    @Test
    public void newCustomersOpenTheAllTabWhoseRowOpensTheCustomerDetail() throws Exception {
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        PYNetShopCustomerManagerFragment tab = customerTab(shop);
        // Entering through the new-customer count loads the list with TYPE=5 and ORDER=1.
        NetShop.await(() -> rows(tab).getAdapter().getItemCount() == 2);
        assertTrue(NetShop.body("SHOP0004"), NetShop.body("SHOP0004").contains("&TYPE=5&"));
        assertTrue(NetShop.body("SHOP0004").contains("&ORDER=1&"));
        assertTrue(Steps.allTexts(NetShop.row(rows(tab), 1)).contains("赵六"));

        // Clicking row 1 (user 2002) starts route 3, with the user id in the intent's "bundle"
        // extra.
        NetShop.click(NetShop.row(rows(tab), 1));
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("fragment", -1));
        assertEquals("2002", opened.getBundleExtra("bundle").getString("userid"));
    }

    @Test
    public void customerDetailShowsTheProfileAndHoldings() throws Exception {
        // The profile (SHOP0007) and the holdings (SHOP0006) are queued before the detail screen
        // is built, because it asks for both as it loads.
        MockServer.reply("SHOP0007", MockServer.ok("\"rows\":{\"REALNAME\":\"赵六\",\"PHONENUM\":\"139****2002\",\"AGE\":30,"
                + "\"REALNAMEMARK\":1,\"USEABLE_AMOUNT\":800,\"INVEST_SUM\":5000,\"GENDER\":\"1\",\"CANSENDMESSAGE\":1}"));
        MockServer.reply("SHOP0006", MockServer.ok("\"total\":1,\"rows\":[{\"PRODUCT_NAME\":\"月盈宝128期\",\"INVEST_AMOUNT\":5000,"
                + "\"INVEST_TIME\":\"2026-11-01\",\"END_DATE\":\"2027-01-01\",\"CardName\":\"加息券\",\"CardType\":1,\"Amount\":\"10\","
                + "\"LOGIN_TIME\":\"2026-12-10 09:00:00\",\"LOGIN_FROM\":\"APP\"}]"));
        android.os.Bundle args = new android.os.Bundle();
        args.putString("userid", "2002");
        // Builds the same intent that a row click produces (route 3, bundle with userid), so this
        // test does not depend on the customer list.
        PYNormalActivity detail = org.robolectric.Robolectric.buildActivity(PYNormalActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), PYNormalActivity.class).putExtra("fragment", 3).putExtra("bundle", args)).setup().get();
        NetShop.shown(detail, PYNetShopCustomerDetailFragment.class);
        final TextView name = detail.findViewById(R.id.tv_name);
        NetShop.await(() -> "赵六".equals(name.getText().toString()));
        // Both detail calls send the id as a lowercase user_id field.
        assertTrue(NetShop.body("SHOP0007").contains("&user_id=2002&"));
        NetShop.await(() -> NetShop.screen(detail).contains("月盈宝128期"));
        assertTrue(NetShop.body("SHOP0006").contains("&user_id=2002&"));
    }

    @Test
    public void remindTabSendsTheTemplateReminderAfterConfirming() throws Exception {
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        PYNetShopCustomerManagerFragment tab = customerTab(shop);
        // Waits for both rows and for the radio group to be enabled before clicking one of the
        // group's buttons.
        NetShop.await(() -> rows(tab).getAdapter().getItemCount() == 2 && tab.getView().findViewById(R.id.radio_group).isEnabled());
        // Queued before the switch to the remind tab.
        MockServer.reply("SHOP0010", MockServer.ok("\"DATA\":{\"SMS_NUM\":5}"));
        NetShop.click(tab.getView().findViewById(R.id.btn_can_remind_customer));
        // The remind tab reloads SHOP0004 with TYPE=1 and ORDER=3; because body reads only the
        // last request, TYPE=1 means the reload has been sent, since the first load used TYPE=5.
        NetShop.await(() -> NetShop.body("SHOP0004").contains("&TYPE=1&") && rows(tab).getAdapter().getItemCount() == 2);
        assertTrue(NetShop.body("SHOP0004").contains("&ORDER=3&"));

        MockServer.reply("SHOP0011", MockServer.ok("\"DATA\":{\"TEMPLATE_CONTENT\":\"您关注的产品已开售\"}"));
        MockServer.reply("SHOP0013", MockServer.ok("\"STATUS\":0"));
        // The rows are bound again after the reload, so row 0 and its button are looked up afresh
        // on every check.
        NetShop.await(() -> {
            TextView button = NetShop.row(rows(tab), 0).findViewById(R.id.tv_send_msg);
            return button != null && "发送提醒".equals(button.getText().toString());
        });
        final TextView send = NetShop.row(rows(tab), 0).findViewById(R.id.tv_send_msg);
        NetShop.click(send);
        // The send button first fetches the template (SHOP0011) for customer 2001 and shows its
        // text in a dialog; nothing is sent until that dialog is confirmed.
        NetShop.await(() -> ShadowDialog.getLatestDialog() != null && Steps.allTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您关注的产品已开售"));
        assertTrue(NetShop.body("SHOP0011").contains("&CUSTOMER_USER_ID=2001&"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        NetShop.click(confirm.findViewById(R.id.dialog_button_positive));
        // Confirming sends SHOP0013, and once it succeeds the button label changes and a toast is
        // shown.
        NetShop.await(() -> "已发送提醒".equals(send.getText().toString()));
        assertTrue(NetShop.body("SHOP0013").contains("&CUSTOMER_USER_ID=2001&"));
        assertTrue(ShadowToast.showedToast("发送成功"));
    }

    @Test
    public void searchMenuFindsCustomersByName() throws Exception {
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.starLoaded(shop);
        // Menu row 1 opens the search page, route 9.
        NetShop.click(NetShop.row((RecyclerView) shop.findViewById(R.id.rcv_list), 1));
        PYNormalActivity search = NetShop.nextNormal(shop, 9);
        MockServer.reply("60000013", MockServer.ok("\"total\":1,\"rows\":[{\"USER_ID\":\"2002\",\"USER_CNAME\":\"赵六\",\"PHONENUM\":\"139****2002\","
                + "\"SUMINVEST\":5000,\"USEABLE_AMOUNT\":800}]"));
        EditText input = search.findViewById(R.id.et_input);
        // typing searches after a pause, 20 a page, without the count
        input.setText("赵");
        // Typing sends a single request, with 20 rows a page.
        NetShop.await(() -> MockServer.count("60000013") == 1 && NetShop.screen(search).contains("赵六"));
        assertTrue(NetShop.body("60000013").contains("&CUST_NAME=赵&"));
        assertTrue(NetShop.body("60000013").contains("&rows=20&"));
        final TextView result = search.findViewById(R.id.tv_result);
        // The result count stays hidden after a typed search.
        assertEquals(View.GONE, result.getVisibility());
        // submitting searches 10 a page and shows the count
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NetShop.await(() -> result.getVisibility() == View.VISIBLE);
        // The count shown comes from the reply's total, 1.
        assertEquals("共找到1条结果", result.getText().toString());
        assertTrue(NetShop.body("60000013").contains("&rows=10&"));
        assertTrue(NetShop.screen(search).contains("赵六"));
    }

    /** A page of the customer search: n customers from number from on, of total. */
    private static String searchPage(int from, int n, int total) {
        // For example, searchPage(11, 10, 25) gives users 2011 to 2020, named 客户11 to 客户20, with
        // total 25.
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"USER_ID\":\"").append(2000 + i).append("\",\"USER_CNAME\":\"客户")
                    .append(i).append("\",\"PHONENUM\":\"139****0000\",\"SUMINVEST\":5000,\"USEABLE_AMOUNT\":800}");
        }
        return MockServer.ok("\"total\":" + total + ",\"rows\":[" + rows + "]");
    }

    /**
     * Opens search the same way as searchMenuFindsCustomersByName: wait for the full menu, click
     * row 1, expect route 9.
     */
    private static PYNormalActivity openSearch() throws Exception {
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.starLoaded(shop);
        NetShop.click(NetShop.row((RecyclerView) shop.findViewById(R.id.rcv_list), 1));
        return NetShop.nextNormal(shop, 9);
    }

    @Test
    public void aSubmittedSearchScrolledToItsEndLoadsItsNextTen() throws Exception {
        PYNormalActivity search = openSearch();
        // The first page holds 10 of 25 customers, so later pages remain.
        MockServer.reply("60000013", searchPage(1, 10, 25));
        EditText input = search.findViewById(R.id.et_input);
        input.setText("客户");
        NetShop.await(() -> MockServer.count("60000013") == 1 && NetShop.screen(search).contains("客户1"));
        // Submitting sends the second request (10 a page) and shows the count.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NetShop.await(() -> MockServer.count("60000013") == 2 && search.findViewById(R.id.tv_result).getVisibility() == View.VISIBLE);
        MockServer.reply("60000013", searchPage(11, 10, 25));
        RecyclerView rows = Steps.find(search.findViewById(R.id.rcv_list), RecyclerView.class);
        // A large scroll on the laid-out list reaches its end, which is what asks for page 2.
        NetShop.layout(rows).scrollBy(0, 100000);
        NetShop.await(() -> MockServer.count("60000013") == 3);
        assertTrue(NetShop.body("60000013"), NetShop.body("60000013").contains("&page=2&") && NetShop.body("60000013").contains("&rows=10&"));
        // Row 10 is the first row of the second page (客户11), appended after the first ten.
        NetShop.await(() -> Steps.allTexts(NetShop.row(rows, 10)).contains("客户11"));
    }

    @Test
    public void aSearchPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        PYNormalActivity search = openSearch();
        // The typed search's first page holds 20 of 45 customers.
        MockServer.reply("60000013", searchPage(1, 20, 45));
        ((EditText) search.findViewById(R.id.et_input)).setText("客户");
        NetShop.await(() -> MockServer.count("60000013") == 1 && NetShop.screen(search).contains("客户1"));
        RecyclerView rows = Steps.find(search.findViewById(R.id.rcv_list), RecyclerView.class);
        // A reply with FLAG F stands for the failed page-2 request.
        MockServer.reply("60000013", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"系统繁忙\"}}");
        NetShop.layout(rows).scrollBy(0, 100000);
        NetShop.await(() -> MockServer.count("60000013") == 2);
        assertTrue(NetShop.body("60000013").contains("&page=2&"));
        MockServer.reply("60000013", searchPage(21, 20, 45));
        // scrolls again, as a person would, until the failed reply has been handled and the list asks once more
        NetShop.await(() -> {
            // Scrolling back up a little and then to the end again makes the list reach its end
            // once more; the third request still asks for page 2, so the failure did not move the
            // page on.
            rows.scrollBy(0, -50);
            NetShop.layout(rows).scrollBy(0, 100000);
            return MockServer.count("60000013") == 3;
        });
        assertTrue(NetShop.body("60000013"), NetShop.body("60000013").contains("&page=2&"));
    }

    @Test
    public void rankMenuShowsTheFirstTypesRankAndMine() throws Exception {
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.starLoaded(shop);
        // Both replies are queued after the menu has loaded and before the rank page opens, which
        // asks for the types and the first type's ranking.
        MockServer.reply("SHOP0008", MockServer.ok("\"rows\":[{\"TYPENAME\":\"月度投资\"},{\"TYPENAME\":\"年度投资\"}]"));
        MockServer.reply("SHOP0005", MockServer.ok("\"userMap\":{\"rownumber\":7,\"Amount\":1500},\"rank_List\":["
                + "{\"rownumber\":1,\"Amount\":90000,\"manager_name\":\"钱七\",\"login_name\":\"13900000001\",\"MANAGER_UNIT_NAME\":\"浦东分部\",\"MANAGER_USER_ID\":\"3001\"},"
                + "{\"rownumber\":2,\"Amount\":80000,\"manager_name\":\"孙八\",\"login_name\":\"13900000002\",\"MANAGER_UNIT_NAME\":\"静安分部\",\"MANAGER_USER_ID\":\"3002\"}]"));
        NetShop.click(NetShop.row((RecyclerView) shop.findViewById(R.id.rcv_list), 3));
        PYNormalActivity rank = NetShop.nextNormal(shop, 8);
        final TextView mine = rank.findViewById(R.id.tv_rank);
        // My rank, 7, comes from userMap.rownumber, and its arrival shows that the SHOP0005 reply
        // was applied.
        NetShop.await(() -> "7".equals(mine.getText().toString()));
        assertEquals("月度投资", ((TextView) rank.findViewById(R.id.tv_rank_title)).getText().toString());
        // The first type is requested as TYPE=1, and its name becomes the title.
        assertTrue(NetShop.body("SHOP0005").contains("&TYPE=1&"));
        assertTrue(NetShop.screen(rank).contains("钱七"));
        // my rank with its label; the loading view is gone once the rows are in
        assertTrue(Steps.texts(rank).contains("我的排名\n7\n"));
        assertEquals(View.GONE, rank.findViewById(R.id.view_empty).getVisibility());
        // The second type's name must not be shown above the rows while the first type is
        // selected.
        assertFalse(NetShop.screen(rank).contains("年度投资\n钱七"));

        NetShop.click(rank.findViewById(R.id.tv_rank_title));
        // Clicking the title opens a popup list of the types; picking item 1 (the second type)
        // asks again with TYPE=2 and changes the title.
        ListView types = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_view);
        types.performItemClick(null, 1, 1);
        NetShop.await(() -> NetShop.body("SHOP0005").contains("&TYPE=2&"));
        assertEquals("年度投资", ((TextView) rank.findViewById(R.id.tv_rank_title)).getText().toString());
    }
}
