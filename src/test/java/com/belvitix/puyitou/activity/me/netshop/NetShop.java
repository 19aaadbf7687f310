package com.belvitix.puyitou.activity.me.netshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.me.MeTab;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Steps the net-shop, wealth and user-info tests share: the app's start, the screens a route opens, texts on screen. */
public final class NetShop {

    private NetShop() {
    }

    /**
     * Signs in the test user once the app's own start-up load of the stored profile has run (its AsyncTask would
     * otherwise set the user back to the empty store's null after the test signed in).
     */
    public static void login() throws Exception {
        Steps.afterStart();
        TestUser.login();
    }

    /** A fresh server and the signed-in user, whose net-shop home replies with its shop, commission and star level. */
    public static void loginWithShop() throws Exception {
        MockServer.reset();
        login();
        MockServer.reply("60000012", NetShopHomeTest.HOME);
        MockServer.reply("60000015", NetShopHomeTest.COMMISSION);
        MockServer.reply("XJWD0001", NetShopHomeTest.STAR);
    }

    /** The net-shop home as the me tab's 网店 entry opens it. */
    public static PYNetShopHomeActivity openNetShop() {
        return Robolectric.buildActivity(PYNetShopHomeActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PYNetShopHomeActivity.class)).setup().get();
    }

    /** Waits until the star overview (with SERVICE_PRIVILEGE 1) has added the seventh menu item, customer service. */
    public static void starLoaded(final Activity shop) throws InterruptedException {
        NetShop.await(() -> ((RecyclerView) shop.findViewById(com.belvitix.puyitou.R.id.rcv_list)).getAdapter().getItemCount() == 7);
    }

    /** Asserts the next started activity is a PYNormalActivity with the route code, and starts it. */
    public static PYNormalActivity nextNormal(Activity from, int code) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen is opened", intent);
        assertEquals(PYNormalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(code, intent.getIntExtra("fragment", -1));
        return Robolectric.buildActivity(PYNormalActivity.class, intent).setup().get();
    }

    /** The one fragment an activity shows in R.id.container. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(com.belvitix.puyitou.R.id.container);
        assertNotNull("a page is shown", f);
        assertEquals(type, f.getClass());
        return (T) f;
    }

    /** The list, once the window has laid it out (it binds the rows that are on the screen). */
    public static RecyclerView layout(RecyclerView list) {
        idle();
        return list;
    }

    /** The home's tab item (from the server's tab list) that shows the name, as the home lays it out. */
    public static View tab(Activity home, final String name) throws InterruptedException {
        final RecyclerView tabs = home.findViewById(com.belvitix.puyitou.R.id.rcv_tab);
        await(() -> MeTab.row(tabs, name) != null);
        return MeTab.row(tabs, name);
    }

    /** Row pos of a list, laid out. */
    public static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos + " is shown", holder);
        return holder.itemView;
    }

    /** The form fields (decoded) of the last request made for a call (a SERVERID or rest path). */
    public static String body(String call) {
        String last = null;
        for (okhttp3.mockwebserver.RecordedRequest r : MockServer.requests) {
            String path = r.getPath();
            String body = r.getBody().clone().readUtf8();
            if (path.contains("SERVERID=" + call + "&") || path.endsWith("SERVERID=" + call) || body.contains("SERVERID=" + call)
                    || path.contains("/mobile/rest/" + call)) {
                try {
                    last = java.net.URLDecoder.decode(body, "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("a request for " + call + " is sent", last);
        return "&" + last + "&";
    }

    /**
     * Clicks a view as the user does, then runs the main looper: ButterKnife's click debouncing turns clicks off in a
     * static flag until a posted runnable turns them on again, so a click left unidled would swallow later tests' clicks.
     */
    public static void click(View view) {
        Steps.click(view);
        idle();
    }

    /** Runs the main looper, its clock moving on (screens post delayed work), until the condition holds, at most 10 s. */
    public static void await(MockServer.Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
    }

    /**
     * Lets the test's screens finish their delayed first loads (BaseFragment loads 300 ms after its views, on a real-time
     * timer) before the test ends, so that none of them fires into the next test's main looper.
     */
    public static void settle() throws InterruptedException {
        TimeUnit.MILLISECONDS.sleep(400);
        idle();
    }

    /**
     * Runs the main looper's due tasks, its clock moving on by a frame every few tasks: the pull-to-refresh scroller
     * (PtrFrameLayout) posts itself until its scroll time is over, which a clock that stands still never reaches.
     */
    public static void idle() {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 5000 && !looper.isIdle(); i++) {
            looper.runOneTask();
            if (i % 10 == 9) ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
    }

    /** All texts of an activity's window, once it has laid them out. */
    public static String screen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        idle();
        return Steps.allTexts(decor);
    }
}
