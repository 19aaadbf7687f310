/*
 * Drives the risk-assessment screen end to end under Robolectric: the account hub's risk row opens
 * PYRiskTestActivity, whose WebView loads a URL containing "risk-assessment" and exposes a
 * PYRiskTestWebFragment under the name "pyt". The test then calls that bridge's methods directly,
 * in the order a page would, and checks the activity's reactions: after startTest a back press
 * asks for confirmation and leaves the screen open, and onTestSuccess finishes it with RESULT_OK
 * and starts GetUserInfoService.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.webkit.WebView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.service.GetUserInfoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** risk assessment: the web page from the account hub, driven through its "pyt" JS bridge as the page drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PYRiskTestTest {

    @Before
    public void setUp() throws Exception {
        // Mock replies recorded by an earlier test are cleared, so each test sets up only the
        // calls it needs.
        MockServer.reset();
        Steps.clicksOn();
    }

    @org.junit.After
    public void quiet() throws Exception {
        Gesture.quiet();
    }

    @Test
    public void startedTestAsksBeforeLeavingAndSuccessRefreshesTheUserAndCloses() throws Exception {
        // TradePwdTest.hub() reaches the hub through the Me tab's header.
        PYUserSafeActivity hub = TradePwdTest.hub();
        Steps.click(hub.findViewById(R.id.tv_risk_test));
        PYRiskTestActivity risk = Steps.next(hub, PYRiskTestActivity.class);
        // The WebView is looked for in the whole decor view and may appear only after the
        // activity's content is built, so the test waits for it before reading it.
        Steps.until(() -> Steps.first(risk.getWindow().getDecorView(), WebView.class) != null);
        WebView web = Steps.first(risk.getWindow().getDecorView(), WebView.class);
        // The shadow records the last URL passed to the WebView; it stays null until the screen
        // has loaded one.
        Steps.until(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().contains("risk-assessment"));
        // Robolectric's shadow keeps each object added with addJavascriptInterface, so the bridge
        // can be called here without any JavaScript.
        Object pyt = Shadows.shadowOf(web).getJavascriptInterface("pyt");
        assertTrue("the page's bridge is the risk test's", pyt instanceof PYRiskTestWebFragment);
        PYRiskTestWebFragment bridge = (PYRiskTestWebFragment) pyt;

        bridge.startTest();
        // Once a test is started, back must not leave at once; the confirm-to-exit dialog is
        // looked up by its text.
        risk.onBackPressed();
        android.app.Dialog ask = Gesture.dialog(risk.getString(R.string.confirm_to_exit_test));
        assertFalse(risk.isFinishing());
        // The dialog is dismissed unanswered, so the screen is still open for the success call
        // that follows.
        ask.dismiss();

        bridge.onTestSuccess();
        Steps.until(risk::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(risk).getResultCode());
        // A success refreshes the user, which shows as a started GetUserInfoService.
        assertNotNull(Steps.service(GetUserInfoService.class));
    }
}
