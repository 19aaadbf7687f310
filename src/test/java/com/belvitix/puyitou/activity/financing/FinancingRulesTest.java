package com.belvitix.puyitou.activity.financing;

import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.*;
import static com.belvitix.puyitou.activity.financing.FinancingTest.DHT;
import static org.junit.Assert.assertNull;

/** The checks before buying a fixed-income product: login, the server's risk answer, the user's risk level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FinancingRulesTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
        TestUser.login();
    }

    static PYHomeActivity manageTab(String fitType) throws Exception {
        MockServer.reply("13000005", MockServer.ok("\"total\":1,\"rows\":[" + String.format(DHT, "1001", "普益月盈宝第128期").replace("\"USER_FIT_TYPE\":\"2\"", "\"USER_FIT_TYPE\":\"" + fitType + "\"") + "]"));
        PYHomeActivity home = Robolectric.buildActivity(PYHomeActivity.class).setup().get();
        click(home.findViewById(R.id.tv_manage));
        View row = FinancingTest.tjsRow(home, "普益月盈宝第128期");
        Shadows.shadowOf(home).getNextStartedActivity();
        click(row.findViewById(R.id.btn_invest));
        return home;
    }

    /** The risk check answering code 3 shows the server's message; no purchase page opens. */
    @Test
    public void riskCode3ShowsTheServersMessage() throws Exception {
        MockServer.reply("TJS0002", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":3,\"MSG\":\"该产品仅限合格投资者购买\"}}");
        PYHomeActivity home = manageTab("2");
        dialogShows("该产品仅限合格投资者购买");
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    /** A product above the user's risk level (fit type 5, user 3) shows the mismatch warning instead of the purchase page. */
    @Test
    public void productAboveTheUsersRiskIsRefused() throws Exception {
        MockServer.reply("TJS0002", MockServer.ok(""));
        PYHomeActivity home = manageTab("5");
        dialogShows(home.getString(R.string.warn_user_new_risk_not_fit));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    /** A user who is not logged in passes the product's risk check, then is sent to the login instead of the purchase page. */
    @Test
    public void loggedOutBuyerIsSentToLogin() throws Exception {
        TestUser.loggedOut();
        MockServer.reply("TJS0002", MockServer.ok(""));
        PYHomeActivity home = manageTab("2");
        until(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        started(home, PYLoginActivity.class);
    }
}
