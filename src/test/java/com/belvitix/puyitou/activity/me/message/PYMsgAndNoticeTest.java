/*
 * Tests of the message and notice lists. Messages are opened from the me tab, where opening one
 * fetches its detail and reports it as read, and "all read" sends the same read call with ID=All.
 * Notices are opened from the home screen, use a different list call, and open a web page for the
 * chosen row. MeTab and Steps drive clicks and waits and let the tests read the requests that were
 * sent.
 */
package com.belvitix.puyitou.activity.me.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** my messages (read one, mark all read) from the me tab; notices from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYMsgAndNoticeTest {

    /**
     * One list row with its ID, title and content filled in by String.format. STATUS is 0 and the
     * send time is fixed.
     */
    static final String ROW = "{\"ID\":%d,\"TITLE\":\"%s\",\"CONTENT\":\"%s\",\"SEND_TIME\":\"2026-12-15 10:30:00\",\"STATUS\":0}";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    /**
     * Returns the first visible row of the list whose texts contain `text`, and fails if none
     * does. Only children that are laid out are searched, so a row that has scrolled off screen is
     * not found.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Steps.allTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void messagesListOpenOneMarkItReadAndMarkAllRead() throws Exception {
        MockServer.reply("app0000005", MockServer.ok("\"total\":2,\"rows\":[" + String.format(ROW, 1001, "升级公告", "平台升级")
                + "," + String.format(ROW, 1002, "假期安排", "国庆休市") + "]"));
        // The regex strips the outer braces so that ok receives the row's members as its DATA
        // fields. The content is HTML here, unlike the plain text in the list.
        MockServer.reply("app0000004", MockServer.ok(String.format(ROW, 1002, "假期安排", "<p>国庆休市</p>").replaceAll("^\\{|\\}$", "")));
        MockServer.reply("app0000009", MockServer.ok(""));
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.ib_msg));
        final PYMsgAndNoticeActivity messages = MeTab.next(MeTab.home, PYMsgAndNoticeActivity.class);
        MeTab.await(() -> Steps.allTexts(messages).contains("国庆休市"));
        // The first load asks for page 1.
        assertTrue(Steps.sent("app0000005").contains("page=1"));

        MeTab.click(row((RecyclerView) messages.findViewById(R.id.rv_my_msg), "国庆休市"));
        final PYMyMsgNoticeDetialActivity detail = MeTab.next(messages, PYMyMsgNoticeDetialActivity.class);
        // Waits for both the detail's title and the read-mark call, because the test reads that
        // call's body next.
        MeTab.await(() -> Steps.allTexts(detail).contains("假期安排") && MockServer.count("app0000009") > 0);
        assertTrue(Steps.sent("app0000004").contains("ID=1002"));
        String read = Steps.sent("app0000009");
        assertTrue(read.contains("ID=1002") && read.contains("METHOD=NEWS"));

        MeTab.click(messages.findViewById(R.id.btn_all_read));
        // Two read calls in all: one from opening the detail and one from the all-read button.
        MeTab.await(() -> MockServer.count("app0000009") == 2);
        assertTrue(Steps.sent("app0000009").contains("ID=All"));
    }

    @Test
    public void noticesFromTheHomeScreenOpenTheNoticePage() throws Exception {
        MockServer.reply("1500003", MockServer.ok("\"total\":2,\"rows\":[" + String.format(ROW, 7, "系统升级公告", "今晚升级")
                + "," + String.format(ROW, 8, "节假日公告", "元旦休市") + "]"));
        // startHome is not public, so reflection calls it. Passing null works because it is a
        // static method.
        Method start = com.belvitix.puyitou.StartTest.class.getDeclaredMethod("startHome");
        start.setAccessible(true);
        PYHomeActivity home = (PYHomeActivity) start.invoke(null);
        MeTab.click(home.findViewById(R.id.iv_notice));
        // Peeks so the intent is still queued for MeTab.next, which opens the notice page from it.
        Intent intent = Shadows.shadowOf(home).peekNextStartedActivity();
        assertEquals("TAB_NOTICE", intent.getStringExtra("TAB"));
        final PYMsgAndNoticeActivity notices = MeTab.next(home, PYMsgAndNoticeActivity.class);
        MeTab.await(() -> Steps.allTexts(notices).contains("元旦休市"));
        assertTrue(Steps.sent("1500003").contains("COLUMNID=2"));
        MeTab.click(row((RecyclerView) notices.findViewById(R.id.rv_my_msg), "元旦休市"));
        Intent web = Shadows.shadowOf(notices).getNextStartedActivity();
        assertEquals(PYWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The notice's row ID, 8, ends up in the web page's url fragment.
        assertTrue(web.getBundleExtra("bundle").getString("url").endsWith("#notice?id=8"));
    }
}
