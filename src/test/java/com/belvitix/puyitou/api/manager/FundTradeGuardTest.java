/*
 * Checks the pre-trade guard on a Robolectric-run app that talks to a mock server. The first test
 * lets the fund-state service turn the guard's fund switch on from a STATUS 1 reply. It then taps
 * the me tab's till entry four times, each time with a different reply to the till call: a success
 * starts PYNormalActivity, STATUS 6 and STATUS 5 show dialogs whose confirm opens card binding or
 * the risk test, and a session timeout starts login. The second test calls navigateWithChecks
 * directly and expects a dialog and no started activity. The guard is one shared instance, so
 * setUp and tearDown put its switches back around every test.
 */
package com.belvitix.puyitou.api.manager;

import android.content.Intent;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.account.Gesture;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.account.PYRiskTestActivity;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.service.CheckFundStateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** the pre-trade checks: the fund switch the state service reads, then the me tab's till entry and the risk guards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundTradeGuardTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.clicksOn();
        FundTradeGuard.getInstance().setFundChecksEnabled(false); // as a start before its state check: another test may have left it on
    }

    @org.junit.After
    public void tearDown() throws Exception {
        com.belvitix.puyitou.activity.account.Gesture.quiet();
        // the guard outlives a test: leave the fund switch as a start without its check leaves it
        FundTradeGuard.getInstance().setFundChecksEnabled(false);
        // Also resets check-state-on-start to true, so that a test which turned it off does not
        // carry that into the next test on the same instance.
        FundTradeGuard.getInstance().setCheckStateOnStart(true);
    }

    /**
     * Shared by the tests and till(); every test assigns it from MeTab.open() before it taps
     * anything.
     */
    static PYMeFragment me;

    /**
     * Taps the till entry once. It first clears the home activity's record of started activities,
     * so a later peek or started check sees only what this tap starts. It then waits until the
     * mock server has counted a request for the till call.
     */
    static void till() throws Exception {
        Shadows.shadowOf(MeTab.home).clearNextStartedActivities();
        Steps.click(me.getView().findViewById(R.id.ll_to_till));
        Steps.until(() -> MockServer.count("ggzr0004") > 0);
    }

    @Test
    public void fundSwitchFromTheStateServiceAndTheTillEntryOpensTheTillOrLeadsToWhatIsMissing() throws Exception {
        // STATUS 1 on the fund-state call is the reply that the wait below expects to end with the
        // fund switch on.
        MockServer.reply("FDSJY111", MockServer.ok("\"STATUS\":1"));
        me = MeTab.open();
        // Creating the service with the intent from Steps.service is what starts its check; the
        // test then polls the guard, not the service.
        Robolectric.buildService(CheckFundStateService.class, Steps.service(CheckFundStateService.class)).create();
        Steps.until(() -> FundTradeGuard.getInstance().getFundChecksEnabled());

        // A STATUS 0 success with card data must lead straight to the page, with no dialog in
        // between.
        MockServer.reply("ggzr0004", MockServer.ok("\"STATUS\":0,\"DATA\":{\"IS_SUPPORT_QGBK\":0,\"BANKCARD_NO\":\"6225880212345678\",\"BANK_NAME\":\"招商银行\"}"));
        till();
        // The start can come on a later loop pass than the reply, so the test waits for it before
        // reading the intent.
        Steps.until(() -> Shadows.shadowOf(MeTab.home).peekNextStartedActivity() != null);
        Intent page = Steps.started(MeTab.home, PYNormalActivity.class);
        // The default of 0 makes a missing "fragment" extra fail here rather than pass.
        assertEquals(257, page.getIntExtra("fragment", 0));

        MockServer.reply("ggzr0004", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":6,\"MSG\":\"未绑卡\"}}");
        // Clears the recorded requests before the second tap, so till's wait on the request count
        // is not met by the first tap's request.
        MockServer.requests.clear();
        till();
        // The dialog is found by the have_not_bind_card text; confirming it must start card
        // binding with isFirst set.
        Steps.click(Gesture.dialog(MeTab.home.getString(R.string.have_not_bind_card)).findViewById(R.id.dialog_button_positive));
        assertTrue(Steps.started(MeTab.home, PYBindCardActivity.class).getBooleanExtra("isFirst", false));

        MockServer.reply("ggzr0004", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":5,\"MSG\":\"风险测评过期\"}}");
        MockServer.requests.clear();
        till();
        // STATUS 5 gives the risk_out_of_date dialog instead, and its confirm opens the risk test.
        Steps.click(Gesture.dialog(MeTab.home.getString(R.string.risk_out_of_date)).findViewById(R.id.dialog_button_positive));
        Steps.started(MeTab.home, PYRiskTestActivity.class);

        // A session timeout with no FLAG shows no dialog; the next started activity must be the
        // login screen.
        MockServer.reply("ggzr0004", "{\"RETURN\":{\"SESSION_TIMEOUT\":\"1\"}}");
        MockServer.requests.clear();
        till();
        Steps.until(() -> Shadows.shadowOf(MeTab.home).peekNextStartedActivity() != null);
        Steps.started(MeTab.home, PYLoginActivity.class);
    }

    @Test
    public void guardsStopAnExpiredRiskAndAClosedFundSwitchShowsTheOpenFundDialog() throws Exception {
        me = MeTab.open();
        // Signs in a copy of the test user whose date is replaced by an earlier one, so the guard
        // shows the risk_out_of_date dialog.
        Gesture.signIn(TestUser.USER.replace("2099-12-31", "2020-01-01"));
        // The switch is on, so only the risk guard can stop this navigation.
        FundTradeGuard.getInstance().setFundChecksEnabled(true);
        Shadows.shadowOf(MeTab.home).clearNextStartedActivities();
        FundTradeGuard.getInstance().navigateWithChecks(me, 257, null, true);
        Gesture.dialog(MeTab.home.getString(R.string.risk_out_of_date));
        // Nothing was started, so the guard stopped the navigation at the dialog.
        assertEquals(null, Shadows.shadowOf(MeTab.home).peekNextStartedActivity());

        Gesture.signIn(TestUser.USER);
        // The user is valid again but the switch is off, so the fund_open dialog is now what stops
        // the navigation.
        FundTradeGuard.getInstance().setFundChecksEnabled(false);
        FundTradeGuard.getInstance().navigateWithChecks(me, 257, null, true);
        Gesture.dialog(MeTab.home.getString(R.string.fund_open));
        assertEquals(null, Shadows.shadowOf(MeTab.home).peekNextStartedActivity());
    }
}
