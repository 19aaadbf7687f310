package com.belvitix.puyitou.activity.financing.index;

import android.content.Intent;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.financing.PYFinancingNewsListActivity;
import com.belvitix.puyitou.activity.financing.PYFundHomeActivity;
import com.belvitix.puyitou.activity.fund.PYFundHomeFragment;
import com.belvitix.puyitou.activity.financing.PYManageMoneyActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.me.netshop.NetShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * the wealth index page, as the home's tab item of action 114 opens it, and the manage-money
 * screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FinancingIndexTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
        TestUser.login();
        MockServer.reply("INDEX0004", MockServer.ok("\"DATA\":{\"title\":\"普益月盈宝\",\"subtitle\":\"30天期 稳健收益\",\"yield\":6.5,\"yieldDesc\":\"预期年化收益率\",\"productType\":102,\"productCode\":\"YYB128\"}"));
        MockServer.reply("INDEX0013", MockServer.ok("\"DATA\":[{\"APPLY_INTEREST\":0.065,\"PRODUCT_STATE\":1,\"PRODUCT_NAME\":\"普益月盈宝第128期\",\"PRODUCT_ID\":\"1001\",\"PRODUCT_TYPE_ID\":1},"
                + "{\"APPLY_INTEREST\":0.058,\"PRODUCT_STATE\":1,\"PRODUCT_NAME\":\"普益季享盈第66期\",\"PRODUCT_ID\":\"1002\",\"PRODUCT_TYPE_ID\":1}]"));
        MockServer.reply("PYFD01101", MockServer.ok("\"total\":1,\"rows\":[{\"title\":\"央行降准解读\",\"copyfrom\":\"普益财富\",\"webshowtime\":\"2026-12-15 10:30:00\",\"articleid\":1001,\"channelid\":51}]"));
    }

    /** The home's tab item of action 114 (高端理财, from the server's tab list) opens the wealth index. */
    static PYNormalActivity host() throws Exception {
        MockServer.reply("INDEX0001", MockServer.ok("\"DATA\":[{\"actionCode\":114,\"orderNum\":1,\"functionName\":\"高端理财\",\"iconUrl\":\"a.png\"}]"));
        PYHomeActivity home = startHome();
        click(NetShop.tab(home, "高端理财"));
        PYNormalActivity host = next(home, PYNormalActivity.class);
        until(() -> host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FinancingIndexFragment);
        return host;
    }

    /** the page shows the main product, the selected regular products and the news; the news "more" opens the news list, the brokerage header the brokerage list. */
    @Test
    public void wealthIndexShowsProductsAndNews() throws Exception {
        MockServer.reply("api/productDTL/qsProductInfo/list/productList", "{\"errorCode\":\"T\",\"status\":0,\"total\":1,\"data\":null,\"rows\":[{\"PRODUCT_ID\":\"1001\","
                + "\"PRODUCT_PUBLISH_ID\":\"P1001\",\"PRODUCT_NAME\":\"券商收益凭证1号\",\"isbuy\":1,\"INVEST_START\":1000,\"APPLY_INTEREST\":0.065,\"PRODUCT_TERM\":90,\"IS_ROLLING\":0}]}");
        PYNormalActivity page = host();
        shows(page, "普益月盈宝");
        shows(page, "普益季享盈第66期");
        // the selected products share one row (width 0, weight 1 each), once the row is laid out
        until(() -> withText(page.getWindow().getDecorView(), "普益季享盈第66期").getWidth() > 0);
        shows(page, "央行降准解读");
        shows(page, "券商收益凭证1号");
        // the refresh has ended and its pull header has slid back, as a person waits before scrolling down
        final in.srain.cube.views.ptr.PtrFrameLayout ptr = page.findViewById(R.id.ptr_layout);
        until(() -> !ptr.isRefreshing() && ptr.getContentView().getTop() == 0);
        click(page.findViewById(R.id.tv_fund_experts_selected_more));
        started(page, PYFinancingNewsListActivity.class);
        click(page.findViewById(R.id.tv_brokerage_more));
        assertEquals(2050, started(page, PYNormalActivity.class).getIntExtra("fragment", -1));
    }

    /** the selected products' "more" opens the manage-money screen, which shows the 天金所 products. */
    @Test
    public void manageMoneyScreenListsProducts() throws Exception {
        MockServer.reply("13000005", MockServer.ok("\"total\":1,\"rows\":[{\"PRODUCT_ID\":\"1003\",\"PRODUCT_NAME\":\"普益双月盈第9期\",\"TARGET_TYPE_ID\":1,\"COUPONS_TYPE\":1,"
                + "\"PRODUCT_STATE\":1,\"APPLY_INTEREST\":0.06,\"INVEST_SCHEDUL\":0.3,\"INVEST_START\":100,\"BORROW_ENDDAY\":60,\"USER_FIT_TYPE\":\"2\"}]"));
        PYNormalActivity page = host();
        shows(page, "普益季享盈第66期");
        click(page.findViewById(R.id.tv_regular_selected_more));
        PYManageMoneyActivity manage = next(page, PYManageMoneyActivity.class);
        rowWith(manage, "普益双月盈第9期");
        until(() -> MockServer.count("CON0003") > 0);
    }

    /** PYFundHomeActivity (nothing in the app starts it: tested from its declared screen) hosts the fund home, which asks the server for its content. */
    @Test
    public void fundHomeActivityHostsTheFundHome() throws Exception {
        android.app.Activity from = from();
        from.startActivity(new Intent(from, PYFundHomeActivity.class));
        PYFundHomeActivity home = next(from, PYFundHomeActivity.class);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PYFundHomeFragment);
        until(() -> MockServer.requests.size() > 0);
    }
}
