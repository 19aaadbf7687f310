/*
 * Tests the me tab of the home screen for a signed-in user, opened through MeTab.open with replies
 * registered on MockServer beforehand. The tests check that the asset overview, unread cards and
 * payback calendar are bound from their replies and that tapping the total hides and shows
 * amounts. Two tests drive the daily sign-in through the level reply's HAS_SIGN flag, and one
 * checks how an error reply and a session timeout on the assets request are handled. Each test
 * starts with MeTab.reset and ends with MeTab.drain so that late replies do not reach the next
 * test.
 */
package com.belvitix.puyitou.activity.me;

import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.account.PYLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** the me tab's overview and the daily sign-in, from the home screen's "me" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYMeFragmentTest {

    /**
     * Asset body fragment, handed to MockServer.ok; totalAssets 86520.5 and myinvestCount 3 are
     * the values the first test reads back.
     */
    static final String ASSETS = "\"DATA\":{\"useableamount\":12580.36,\"ungatherinterest\":356.8,\"totalAssets\":86520.5,"
            + "\"incomeYesterday\":12.35,\"myinvestCount\":3,\"MyCardCount\":2,\"totalInterest\":2316.42}";
    /**
     * HAS_SIGN takes %d: 0 leaves the day open for signing, 1 means it is already signed.
     */
    static final String LEVEL = "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"data\":{\"RANK_GRADE_CODE\":\"V2\","
            + "\"RANK_GRADE_NAME\":\"白银会员\",\"USER_USABLE_POINT\":300,\"HAS_SIGN\":%d}}";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    @Test
    public void meTabShowsAssetsBadgesAndCalendarAndHidesAmountsOnTap() throws Exception {
        MockServer.reply("7700044", MockServer.ok(ASSETS));
        MockServer.reply("YHQ0003", MockServer.ok("\"DATA\":{\"UNREAD_NUMBER\":2}"));
        MockServer.reply("HKRL002", MockServer.ok("\"rows\":[\"2026-12\",\"2027-01\"]"));
        PYMeFragment me = MeTab.open();
        final TextView total = me.getView().findViewById(R.id.tv_total_assets);
        // Waiting on the amount rather than a fixed delay, since the assets load after the tab
        // shows.
        MeTab.await(() -> total.getText().toString().contains("86520.5元"));
        final TextView cards = me.getView().findViewById(R.id.tv_unread_card_count);
        MeTab.await(() -> cards.getVisibility() == View.VISIBLE && cards.getText().length() > 0);
        assertEquals("2", cards.getText().toString());
        final TextView hkrl = me.getView().findViewById(R.id.tv_hkrl);
        MeTab.await(() -> hkrl.getText().length() > 0);
        // The first month of the reply, "2026-12", is shown as 2026年12月.
        assertEquals("2026年12月", hkrl.getText().toString());
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.ll_hkrl).getVisibility());
        // myinvestCount 3 becomes "3笔" in the investments entry.
        assertEquals("3笔", ((TextView) me.getView().findViewById(R.id.tv_gushou)).getText().toString());
        String words = Steps.texts(me.getView());
        for (String word : new String[]{"总资产", "充值", "提现", "资金明细", "我的投资", "我的卡包", "回款日历", "资产分析", "我的奖品"}) {
            assertTrue("the me tab shows " + word, words.contains(word));
        }

        MeTab.click(me.getView().findViewById(R.id.tv_total_assets_text));
        // One tap masks the total as ****, a second tap restores the amount.
        assertEquals("****", total.getText().toString());
        MeTab.click(me.getView().findViewById(R.id.tv_total_assets_text));
        assertTrue(total.getText().toString().contains("86520.5元"));
    }

    @Test
    public void signInSendsTheDaySignAndLocksTheIcon() throws Exception {
        MockServer.reply("jfsc/userPointInfo/userLevelInfo", String.format(LEVEL, 0));
        MockServer.reply("jfsc/userPointInfo/daySign", "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"data\":"
                + "{\"NORMAL_ADD_POINT\":5,\"EXTRAL_ADD_POINT\":0,\"TODAY_SIGN_DATE\":\"2026-12-15\",\"SIGN_TIME_LIST\":[]}}");
        PYMeFragment me = MeTab.open();
        final View check = me.getView().findViewById(R.id.iv_check);
        final TextView level = me.getView().findViewById(R.id.tv_lv);
        MeTab.await(() -> level.getText().length() > 0);
        // The level line joins RANK_GRADE_CODE and RANK_GRADE_NAME with two spaces: V2 and 白银会员.
        assertEquals("V2  白银会员", level.getText().toString());
        assertTrue(check.getVisibility() == View.VISIBLE && check.isClickable());
        MeTab.click(check);
        // Signing locks the icon, so the wait ends once it is no longer clickable.
        MeTab.await(() -> !check.isClickable());
        assertEquals(1, MockServer.count("jfsc/userPointInfo/daySign"));
    }

    @Test
    public void signedDayLeavesNothingToSign() throws Exception {
        MockServer.reply("jfsc/userPointInfo/userLevelInfo", String.format(LEVEL, 1));
        PYMeFragment me = MeTab.open();
        final View check = me.getView().findViewById(R.id.iv_check);
        final TextView level = me.getView().findViewById(R.id.tv_lv);
        MeTab.await(() -> level.getText().length() > 0);
        // With HAS_SIGN 1 the icon is not clickable from the start, so the click that follows must
        // send no sign request.
        assertFalse(check.isClickable());
        MeTab.click(check);
        assertEquals(0, MockServer.count("jfsc/userPointInfo/daySign"));
    }

    @Test
    public void assetsErrorToastsTheMessageAndSessionTimeoutOpensTheLogin() throws Exception {
        MockServer.reply("7700044", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"系统繁忙\"}}");
        PYMeFragment me = MeTab.open();
        // FLAG "F" is shown as a toast that carries the server's MSG after the code -1.
        MeTab.await(() -> ShadowToast.showedToast("请求失败（-1）：系统繁忙"));
        assertFalse(((TextView) me.getView().findViewById(R.id.tv_total_assets)).getText().toString().contains("86520"));

        MockServer.reply("7700044", "{\"RETURN\":{\"SESSION_TIMEOUT\":\"1\"}}");
        // Old start records are cleared so that the wait below sees only what this reload starts.
        Shadows.shadowOf(MeTab.home).clearNextStartedActivities();
        // Calling onResume directly asks for the assets again, now answered with SESSION_TIMEOUT.
        me.onResume();
        MeTab.await(() -> Shadows.shadowOf(MeTab.home).peekNextStartedActivity() != null);
        assertEquals(PYLoginActivity.class.getName(),
                Shadows.shadowOf(MeTab.home).getNextStartedActivity().getComponent().getClassName());
    }
}
