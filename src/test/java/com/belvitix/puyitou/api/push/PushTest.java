/*
 * Drives the two paths of a clicked push through PYPushMsgReceiver. In the first test the app is
 * not running: a push with actionCode 310 and an id must start PYSplashActivity in a new task. The
 * test then builds the splash, steps its looper until the splash starts the next screen, builds
 * that screen as PYHomeActivity, and expects it to open a web page whose url carries the id. In
 * the second test the shadow ActivityManager reports a task based on a running home, and
 * actionCode 116 instead selects the me tab on that home and opens the card package from there.
 */
package com.belvitix.puyitou.api.push;

import android.content.Intent;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.spalash.PYSplashActivity;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** a push received while the app is not running starts it and opens the pushed screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        TestUser.login();
    }

    @org.junit.After
    public void quiet() throws Exception {
        com.belvitix.puyitou.activity.account.Gesture.quiet();
    }

    @Test
    public void pointShopPushStartsTheAppThroughTheSplashAndOpensTheActivityPage() throws Exception {
        MiPushMessage push = new MiPushMessage();
        push.getExtra().put("actionCode", "310");
        push.getExtra().put("id", "77");
        // The receiver gets the application context, not an activity, which is why the start is
        // read with a null activity below.
        new PYPushMsgReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), push);
        ShadowLooper.idleMainLooper();

        Intent start = Steps.started(null, PYSplashActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // splash intent must carry it.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        PYSplashActivity splash = Robolectric.buildActivity(PYSplashActivity.class, start).setup().get();
        Intent next = null;
        // Steps the splash's looper in 100 ms slices, up to 100 times (about ten seconds of looper
        // time), and stops as soon as the splash starts something. getNextStartedActivity consumes
        // the intent it returns.
        for (int n = 0; n < 100 && next == null; n++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash moves on", next);
        // Home is built from the splash's own intent, so the web page it opens shows that the push
        // data was passed along.
        PYHomeActivity home = Robolectric.buildActivity(PYHomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Intent page = Steps.started(home, PYWebViewActivity.class);
        // The url is read from the "bundle" extra under WebViewKey.url; it only has to contain the
        // pushed id.
        String url = page.getBundleExtra("bundle").getString(PYWebViewLauncher.WebViewKey.url);
        assertTrue(url, url.contains("77"));
    }

    @Test
    public void cardPackagePushWhileRunningSwitchesHomeToTheMeTabWhichOpensTheCardPackage() throws Exception {
        PYHomeActivity home = com.belvitix.puyitou.activity.home.PYHomeTest.home();
        // A task whose base activity is PYHomeActivity makes the app look already running to
        // anything that reads the ActivityManager's tasks.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.baseActivity = new android.content.ComponentName(home, PYHomeActivity.class);
        Shadows.shadowOf((android.app.ActivityManager) home.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        MiPushMessage push = new MiPushMessage();
        push.getExtra().put("actionCode", "116");
        new PYPushMsgReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), push);
        Steps.until(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(home.findViewById(com.belvitix.puyitou.R.id.ll_me).isSelected());
        Steps.started(home, com.belvitix.puyitou.activity.me.cardpackage.PYMyCardPackageActivity.class);
        // Nothing is started from the application context, so the splash path was not taken.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
