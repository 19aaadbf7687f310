/*
 * Checks the fund hub screen under Robolectric: which request it sends for the recommended
 * portfolios, what it shows, where its "more" link leads, and how it reacts to the identity-check
 * reply. The FDSJY603 reply sets IDENTIFY_FLAG; with "1" the hub loads and shows the portfolios,
 * while with "0" it shows a dialog asking the user to complete their information and never sends
 * FDSWD401. Each test scripts its replies before calling open, which starts the hub from the
 * current activity.
 */
package com.belvitix.puyitou.activity.fund.index;

import android.app.Activity;
import android.content.Intent;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the fund hub (ActivityNavigator.openFundIndex) with its recommended portfolios, and its identity check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundIndexTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
        TestUser.login();
    }

    /**
     * Starts the hub through ActivityNavigator and returns the started activity.
     */
    static FundIndexActivity open() {
        Activity from = from();
        ActivityNavigator.openFundIndex(from);
        return next(from, FundIndexActivity.class);
    }

    /** the hub asks for the recommended portfolios (IS_SHOW=1), shows them, and "more" opens the portfolio list (290). */
    @Test
    public void hubShowsRecommendedPortfolios() throws Exception {
        // With IDENTIFY_FLAG "1" the identity check passes and the hub goes on normally.
        MockServer.reply("FDSJY603", MockServer.ok("\"DATA\":{\"IDENTIFY_FLAG\":\"1\"}"));
        MockServer.reply("fund/group/fundlist", data("{\"total\":1,\"rows\":[{\"GROUP_NAME\":\"稳健配置组合\",\"GROUP_CODE\":\"001101\",\"RISK_TYPE\":1,"
                + "\"GROUP_BRIEF_INFO\":\"稳中求进\",\"INTERVAL_PROFIT\":0.065,\"INTERVAL_NAME\":\"近半年\",\"SUIT_CROWD_BRIEF\":\"稳健型\",\"MIN_INVEST_AMOUNT\":1000.0}]}"));
        FundIndexActivity hub = open();
        shows(hub, "稳健配置组合");
        String shown = texts(hub);
        assertTrue(shown, shown.contains("更多热销基金") && shown.contains("更多基金组合") && shown.contains("我的自选"));
        // The hub's list request asks only for portfolios flagged for display.
        assertTrue(sent("fund/group/fundlist").contains("IS_SHOW=1"));
        click(hub.findViewById(R.id.tv_fund_group_more));
        Intent list = started(hub, PYFundCombActivity.class);
        // The "more" link opens the full list, route 290.
        assertEquals(290, list.getIntExtra("fragment", 0));
    }

    /** A user whose identity is not confirmed (IDENTIFY_FLAG 0) is asked to complete the information; no unmatched-order call is made. */
    @Test
    public void unconfirmedIdentityAsksForInformation() throws Exception {
        MockServer.reply("FDSJY603", MockServer.ok("\"DATA\":{\"IDENTIFY_FLAG\":\"0\"}"));
        FundIndexActivity hub = open();
        dialogShows("完善我的信息");
        // A zero count for FDSWD401 shows that the unconfirmed user stops at the dialog.
        assertEquals(0, MockServer.count("FDSWD401"));
    }
}
