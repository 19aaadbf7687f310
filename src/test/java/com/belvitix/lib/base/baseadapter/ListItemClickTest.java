/*
 * Drives the "my point rewards" screen against a three-row exchange-flow reply, clicks the second
 * row and checks the intent the screen then starts. setUp clears the mock server and logs the test
 * user in before each test, so the screen's list request finds the canned reply and a logged-in
 * session.
 */
package com.belvitix.lib.base.baseadapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.pointmall.me.PYMyPointFragmentActivity;
import com.belvitix.ui.widget.pullrecyclerview.PYPullRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * A BaseListAdapter row click hands the clicked row's item to the screen (the exchange records list opens the
 * exchange detail of the row clicked).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ListItemClickTest {

    /**
     * The row number fills both slots, so row n gets flow number "E" plus n and goods name "商品"
     * plus n; the three rows are E1, E2 and E3.
     */
    static final String ROW = "{\"APPLY_FLOW_NO\":\"E%d\",\"APPLY_STATUS\":1,\"GOODS_NAME\":\"商品%d\",\"EXCHANGE_COUNT\":1,"
            + "\"APPLY_DATE_TIME\":\"2018-07-15 10:00:00\"}";

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.login();
    }

    @Test
    public void clickOnARowOpensThatRowsDetail() throws Exception {
        // Set before the screen is built, because the list is requested as the screen starts; a
        // call with no reply set would get the server's failure envelope instead.
        MockServer.reply("jfsc/userPointInfo/exchangeFlow", "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"data\":{\"ROWS\":["
                + String.format(ROW, 1, 1) + "," + String.format(ROW, 2, 2) + "," + String.format(ROW, 3, 3) + "]}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts from a bare activity, and the intent it starts is then used to
        // build the real screen.
        ActivityNavigator.openMyPointRewards(from, null);
        Activity screen = Robolectric.buildActivity(PYMyPointFragmentActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().visible().get();
        final RecyclerView rows = ((PYPullRecyclerView) screen.findViewById(R.id.rv_content)).getRecyclerView();
        // Waits until all three rows are laid out, then drains the main looper so their view
        // holders are bound before the click.
        MockServer.idleUntil(() -> rows.getChildCount() >= 3);
        ShadowLooper.idleMainLooper();

        // Adapter position 1 is the second row, built from the number 2, so the detail it opens
        // must carry id E2.
        Steps.click(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PYMyPointFragmentActivity.class.getName(), detail.getComponent().getClassName());
        // The detail opens the same fragment activity, and the test expects the "fragment" extra
        // to be 18.
        assertEquals(18, detail.getIntExtra("fragment", -1));
        assertEquals("E2", detail.getBundleExtra("bundle").getString("id"));
    }
}
