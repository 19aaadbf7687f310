/*
 * Each test resets the mock server. startHome launches the manifest's launcher, checks that it is
 * the splash, polls until the splash starts the home screen, and builds that screen. The first
 * test sets notice (7800015) and banner (CON0003) replies and waits for the notice bar and the
 * banner pager to fill. The second test sets no replies, so the server's failure envelope answers
 * and the notice bar stays hidden. The tamper test runs under an application that reports another
 * package name and clears the native check's pass flag, so the warning dialog appears at start.
 */
package com.belvitix.puyitou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.spalash.PYSplashActivity;
import com.belvitix.puyitou.ndk.PYTNdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher splash, then home with the server's notices and banners; and the start's error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class StartTest {

    /**
     * The notice row; its TITLE is the text the home notice bar must show.
     */
    static final String NOTICE = "{\"ID\":\"1\",\"TITLE\":\"系统升级公告\"}";
    /**
     * The banner number fills all four slots: ID, title, link and image path.
     */
    static final String BANNER = "{\"ID\":\"%d\",\"TITLE\":\"活动%d\",\"LINK\":\"a%d.html\",\"FILEPATH\":\"images/b%d.png\"}";

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
    }

    /** Launches the manifest's launcher activity and returns the home screen it opens. */
    public static PYHomeActivity startHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(PYSplashActivity.class.getName(), launch.getComponent().getClassName());
        PYSplashActivity splash = Robolectric.buildActivity(PYSplashActivity.class, launch).setup().get();
        Intent next = null;
        // Up to 100 rounds of 100 ms looper time each; the loop stops at the first started intent.
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash moves on", next);
        assertEquals(PYHomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has opened home.
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(PYHomeActivity.class, next).setup().get();
    }

    @Test
    public void splashOpensHomeWithServerNoticeAndBanners() throws Exception {
        MockServer.reply("7800015", MockServer.ok("\"rows\":[" + NOTICE + "]"));
        // The banner reply carries both the rest fields (errorCode and status) and a RETURN
        // envelope with FLAG T around the rows.
        MockServer.reply("CON0003", "{\"errorCode\":\"T\",\"status\":\"1\",\"RETURN\":{\"FLAG\":\"T\",\"rows\":["
                + String.format(BANNER, 1, 1, 1, 1) + "," + String.format(BANNER, 2, 2, 2, 2) + "]}}");
        final PYHomeActivity home = startHome();
        final View warn = home.findViewById(R.id.ll_warn);
        MockServer.idleUntil(() -> warn.getVisibility() == View.VISIBLE);
        assertEquals("系统升级公告", ((TextView) warn.findViewById(R.id.tv_warn)).getText().toString());
        final ViewPager banners = home.findViewById(R.id.view_pager);
        // The test waits for the pager to receive an adapter before it checks that the banner call
        // was made.
        MockServer.idleUntil(() -> banners.getAdapter() != null);
        assertTrue(MockServer.count("CON0003") > 0);
    }

    @Test
    public void homeWithoutServerReplyHidesTheNoticeBar() throws Exception {
        PYHomeActivity home = startHome();
        // With no reply set, the notice call gets the failure envelope. The test waits for that
        // call to be made, then runs 500 ms more of looper time so the reply is handled before
        // visibility is checked.
        MockServer.idleUntil(() -> MockServer.count("7800015") > 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, home.findViewById(R.id.ll_warn).getVisibility());
        assertTrue(!home.isFinishing());
    }

    /** A package that is not the app's own fails the native tamper check: a dialog tells the user, nothing starts. */
    @Test
    @Config(application = TamperedApp.class)
    public void tamperedPackageShowsTheWarningDialog() {
        // The test builds no activity, so the dialog can only come from the application's start
        // under TamperedApp.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("非法安装包。"));
    }

    /**
     * Collects the text of every TextView under the view, one per line, whether it is shown or
     * not.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The app under another package name, as a repackaged copy would run. */
    public static class TamperedApp extends TestApp {
        @Override
        public void onCreate() {
            try {
                // the check runs once a process: forget an earlier test's pass
                java.lang.reflect.Field passed = PYTNdkManager.class.getDeclaredField("isSuccessLoadLib");
                // This is done before super.onCreate, so the application's start sees the flag
                // cleared.
                passed.setAccessible(true);
                passed.setBoolean(PYTNdkManager.INSTANCE, false);
            } catch (ReflectiveOperationException e) {
                // A missing or renamed field fails the test instead of letting it run on a stale
                // pass.
                throw new AssertionError(e);
            }
            super.onCreate();
        }

        @Override
        public String getPackageName() {
            // Any name other than the app's own works here.
            return "com.example.repackaged";
        }
    }
}
