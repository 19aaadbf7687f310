package com.belvitix.puyitou.activity.me.myinvest;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.brokerage.PYBrokerageBuyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * my brokerage investments. Nothing in the app shows either brokerage list fragment (no screen, tab or route
 * holds them), so the list is shown by itself in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYMyBrokerageListTest {

    static final String ROW = "{\"PRODUCT_ID\":\"%s\",\"PRODUCT_NAME\":\"%s\",\"HOLD_ID\":\"H%s\",\"INVESTING_AMOUNT\":10000,\"APPLY_INTEREST\":0.065,"
            + "\"EXPECT_INTEREST\":123.45,\"END_DATE\":\"2027-01-15\",\"IS_ROLLING\":0,\"PRODUCT_PUBLISH_ID\":\"P%s\"}";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        TestUser.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    @Test
    public void brokerageListShowsTheInvestmentsAndOpensOne() throws Exception {
        MockServer.reply("api/productDTL/qsProductInfo/list/investList", "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"total\":2,"
                + "\"data\":null,\"rows\":[" + String.format(ROW, "1001", "券商收益凭证1号", "1", "1") + "," + String.format(ROW, "1002", "券商收益凭证2号", "2", "2") + "]}");
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PYMyBrokerageList2Fragment()).commitNow();
        MeTab.await(() -> MeTab.row(host.getWindow().getDecorView(), "券商收益凭证2号") != null);
        assertTrue(Steps.sent("api/productDTL/qsProductInfo/list/investList").contains("page=1"));
        MeTab.click(MeTab.row(host.getWindow().getDecorView(), "券商收益凭证2号"));
        Intent detail = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PYBrokerageBuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H2", detail.getStringExtra("holdid"));
    }
}
