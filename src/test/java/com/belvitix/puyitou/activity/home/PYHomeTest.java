/*
 * Tests the home shell under Robolectric: the server-driven notice bar and its daily dismissal,
 * tab switching, leaving the app with two back presses, and the recommend tab's newest notice and
 * server-ordered shortcut tabs. The last two tests check the loading dialog that DialogObserver
 * and DialogHandler tie to a request's lifetime: shown on subscribe, closed on completion, and
 * able to drop the request when cancelled. Every test starts home through StartTest's startHome,
 * so the launch follows the same path as the app's start-up tests. Static state
 * (NoticeDetailLauncher.notices, the stored hide date for the notice) is reset so that one test
 * does not change what the next one sees.
 */
package com.belvitix.puyitou.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.StartTest;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.home.setting.PYSettingActivity;
import com.belvitix.puyitou.activity.me.message.PYMyMsgNoticeDetialActivity;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.net.http.retrofit.DialogHandler;
import com.belvitix.puyitou.net.http.retrofit.DialogObserver;
import com.belvitix.puyitou.notice.NoticeDetailLauncher;
import com.belvitix.puyitou.widget.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** the home shell (tabs, notice bar, exit) and the "recommend" tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PYHomeTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.clicksOn();
        TestUser.login();
        // The notice list is static and outlives a single test, so it is cleared before each one.
        NoticeDetailLauncher.notices = null;
    }

    @org.junit.After
    public void quiet() throws Exception {
        // Runs after every test, whether it passed or failed.
        com.belvitix.puyitou.activity.account.Gesture.quiet();
    }

    /**
     * startHome is private in StartTest, so it is called by reflection; it is static, hence the
     * null target.
     */
    public static PYHomeActivity home() throws Exception {
        Method start = StartTest.class.getDeclaredMethod("startHome");
        start.setAccessible(true);
        return (PYHomeActivity) start.invoke(null);
    }

    @Test
    public void noticeBarOpensTheNoticeAndTabsSwitchAndBackTwiceExits() throws Exception {
        // This reply fills the notice bar; 1500005 serves a notice's detail by ID.
        MockServer.reply("7800015", MockServer.ok("\"rows\":[{\"ID\":\"1001\",\"TITLE\":\"平台升级公告\"}]"));
        MockServer.reply("1500005", MockServer.ok("\"rows\":[{\"ID\":1001,\"TITLE\":\"平台升级公告\",\"CONTENT\":\"今晚升级\",\"PUBDATE4\":\"2026-12-15\"}]"));
        PYHomeActivity home = home();
        View warn = home.findViewById(R.id.ll_warn);
        Steps.until(() -> warn.getVisibility() == View.VISIBLE);
        assertEquals("平台升级公告", ((TextView) warn.findViewById(R.id.tv_warn)).getText().toString());
        Steps.click(warn);
        // Tapping the bar asks for the detail of the notice with that ID.
        assertTrue(Steps.sentOnce("1500005").contains("ID=1001"));
        Steps.until(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = Steps.started(home, PYMyMsgNoticeDetialActivity.class);
        // The notice-detail screen is opened with type 2.
        assertEquals(2, detail.getIntExtra("type", 0));

        // (the manage tab's pull-to-refresh animates on posts that a paused test looper never lets end: not opened here)
        Steps.click(home.findViewById(R.id.tv_found));
        assertTrue(home.findViewById(R.id.tv_found).isSelected());
        // The notice bar is hidden on the found tab and comes back on the me tab.
        assertEquals(View.GONE, warn.getVisibility());
        Steps.click(home.findViewById(R.id.ll_me));
        assertTrue(home.findViewById(R.id.ll_me).isSelected());
        assertEquals(View.VISIBLE, warn.getVisibility());
        // A "tab" extra on a new intent switches home to the named tab.
        home.onNewIntent(new Intent(home, PYHomeActivity.class).putExtra("tab", "recommend"));
        Steps.until(() -> true);
        assertTrue(home.findViewById(R.id.tv_recommend).isSelected());

        // The first back press only shows the exit hint; the second, right after it, finishes the
        // activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast(home.getString(R.string.exit_puyitou)));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void closedNoticeStaysHiddenForTheDay() throws Exception {
        MockServer.reply("7800015", MockServer.ok("\"rows\":[{\"ID\":\"1001\",\"TITLE\":\"平台升级公告\"}]"));
        PYHomeActivity home = home();
        View warn = home.findViewById(R.id.ll_warn);
        Steps.until(() -> warn.getVisibility() == View.VISIBLE);
        // Closing the bar stores the day it was hidden, so the home started next neither asks
        // again nor shows it.
        Steps.click(home.findViewById(R.id.iv_close_warn));
        assertEquals(View.GONE, warn.getVisibility());
        int asked = MockServer.count("7800015");
        PYHomeActivity again = home();
        Steps.until(() -> true);
        assertEquals(asked, MockServer.count("7800015"));
        assertEquals(View.GONE, again.findViewById(R.id.ll_warn).getVisibility());
        // The stored hide date outlives this test; it is reset here so that later tests see the
        // notice bar again.
        com.belvitix.puyitou.util.AppPrefs.setHideHomeNoticeDate("");
    }

    @Test
    public void recommendTabShowsTheNewestNoticeAndTheServersTabsAndOpensSettings() throws Exception {
        // Two notices; only the first, with its title and date, should end up in the recommend
        // tab's notice text.
        MockServer.reply("1500003", MockServer.ok("\"rows\":[{\"ID\":\"101\",\"TITLE\":\"元旦交易安排\",\"PUBDATE3\":\"2026-12-15\"},"
                + "{\"ID\":\"102\",\"TITLE\":\"旧公告\",\"PUBDATE3\":\"2026-11-01\"}]"));
        // The tabs arrive out of order: orderNum 2 comes before 1, but the adapter should hold the
        // tab with orderNum 1 first.
        MockServer.reply("INDEX0001", MockServer.ok("\"DATA\":[{\"actionCode\":103,\"orderNum\":2,\"functionName\":\"基金理财\",\"iconUrl\":\"a.png\"},"
                + "{\"actionCode\":102,\"orderNum\":1,\"functionName\":\"定期理财\",\"iconUrl\":\"b.png\"}]"));
        PYHomeActivity home = home();
        PYHomeFragment recommend = (PYHomeFragment) home.getSupportFragmentManager().findFragmentByTag("recommend");
        View notice = recommend.getView().findViewById(R.id.ll_notice);
        TextView warnText = recommend.getView().findViewById(R.id.tv_warn);
        Steps.until(() -> notice.getVisibility() == View.VISIBLE && warnText.getText().length() > 0);
        String warn = warnText.getText().toString();
        assertTrue(warn, warn.startsWith("元旦交易安排") && warn.endsWith("2026-12-15"));
        RecyclerView tabs = recommend.getView().findViewById(R.id.rcv_tab);
        Steps.until(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 2);
        java.util.List<?> shown = ((com.belvitix.lib.base.baseadapter.BaseListAdapter<?>) tabs.getAdapter()).getDatas();
        assertEquals("定期理财", ((com.belvitix.puyitou.model.TabItem) shown.get(0)).getFunctionName());
        assertEquals("基金理财", ((com.belvitix.puyitou.model.TabItem) shown.get(1)).getFunctionName());

        Steps.click(notice);
        Intent web = Steps.started(home, PYWebViewActivity.class);
        // Tapping the notice opens a web page for the first notice's ID, 101.
        assertTrue(web.getBundleExtra("bundle").getString(PYWebViewLauncher.WebViewKey.url).endsWith("notice?id=101"));
        Steps.click(recommend.getView().findViewById(R.id.iv_setting));
        Steps.started(home, PYSettingActivity.class);
        // The shortcut tab is found by its label; that tab opens the fund hub.
        Steps.click(com.belvitix.puyitou.activity.me.netshop.NetShop.tab(home, "基金理财"));
        Steps.started(home, com.belvitix.puyitou.activity.fund.index.FundIndexActivity.class);
    }

    @Test
    public void aRequestsLoadingDialogShowsWhileItRunsAndClosesWhenItEnds() throws Exception {
        PYHomeActivity home = home();
        LoadingDialog dialog = LoadingDialog.create(home);
        PublishSubject<Object> reply = PublishSubject.create();
        // DialogObserver shows the handler's dialog when the subscription starts and closes it
        // when the stream ends; onNext is left empty because no value is sent.
        reply.subscribe(new DialogObserver<Object>(home, new DialogHandler(home, dialog)) {
            @Override
            public void onNext(Object o) {
            }
        });
        Steps.until(dialog::isShowing);
        // Completing the subject ends the request, which should close the dialog.
        reply.onComplete();
        Steps.until(() -> !dialog.isShowing());
    }

    @Test
    public void cancellingACancelableLoadingDialogDropsTheRequest() throws Exception {
        PYHomeActivity home = home();
        LoadingDialog dialog = LoadingDialog.create(home);
        DialogHandler handler = new DialogHandler(home, dialog);
        // Only a cancelable handler lets the user close the dialog with back.
        handler.setCancelable(true);
        PublishSubject<Object> reply = PublishSubject.create();
        reply.subscribe(new DialogObserver<Object>(home, handler) {
            @Override
            public void onNext(Object o) {
            }
        });
        Steps.until(dialog::isShowing);
        dialog.onBackPressed();
        // Backing out of the dialog disposes the subscription, so the subject is left with no
        // observers.
        Steps.until(() -> !reply.hasObservers());
        assertFalse(dialog.isShowing());
    }
}
