/*
 * Robolectric tests for the prize screens, each run against MockServer replies keyed by call name,
 * with Screens.form used to read back the decoded fields each call sent. ROW is the JSON for one
 * prize: prize() turns it into the PrizeListInfo that the choice and detail pages are opened with,
 * and the list test puts the same rows in its reply. Every test registers its replies before
 * opening a screen, then waits with until() before asserting, because the screens fill in only
 * after their replies arrive.
 */
package com.belvitix.puyitou.activity.prize;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.web.Screens;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalNoBarActivity;
import com.belvitix.puyitou.model.PrizeListInfo;
import com.belvitix.puyitou.PYTApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.clicksOn;
import static com.belvitix.puyitou.activity.web.Screens.form;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.Steps.from;
import static com.belvitix.puyitou.activity.web.Screens.layout;
import static com.belvitix.puyitou.Steps.list;
import static com.belvitix.puyitou.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** my prizes, claiming one with a delivery address, a prize's detail and its address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PrizeTest {

    /**
     * Format template with three %s slots, filled in order with the prize ID, IS_SEND and
     * AWARD_CONTENT. AWARD_LEVEL 2 and AWARD_ACTIVITY_ID A7 are fixed, and the choice test expects
     * both in the award-list request.
     */
    static final String ROW = "{\"ID\":\"%s\",\"IS_SEND\":\"%s\",\"AWARD_EXPLAIN\":\"双十二抽奖\",\"AWARD_CONTENT\":\"%s\","
            + "\"AWARD_TIME\":\"2026-12-12 10:00:00\",\"AWARD_LEVEL\":2,\"AWARD_ACTIVITY_ID\":\"A7\"}";
    /**
     * Two awards for the choice page. Row 0 is C1 with IS_REALITY 1, which the claim tests pick so
     * that the address fields are required. Row 1 is C2 with IS_REALITY 0.
     */
    static final String AWARDS = MockServer.ok("\"rows\":[{\"CHOOSE_AWARD_ID\":\"C1\",\"AWARD_NAME\":\"保温杯\",\"IS_REALITY\":1},"
            + "{\"CHOOSE_AWARD_ID\":\"C2\",\"AWARD_NAME\":\"10元红包\",\"IS_REALITY\":0}]");
    /**
     * Detail reply for a sent physical prize. The detail test reads ACCEPT_USER_PHONE back from
     * the screen.
     */
    static final String INFO = MockServer.ok("\"DATA\":{\"IS_REALITY\":1,\"IS_SEND\":\"1\",\"AWARD_CONTENT\":\"保温杯\","
            + "\"AWARD_EXPLAIN\":\"双十二抽奖\",\"ACCEPT_USER_NAME\":\"张三\",\"ACCEPT_USER_PHONE\":\"13812345678\","
            + "\"USER_ADRESS\":\"上海市浦东新区1号\"}");

    /**
     * Runs before each test, in this order: server reset, start steps, test user login, clicksOn.
     * Every test therefore opens its screen from the same logged-in start with no replies left
     * from another test.
     */
    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.afterStart();
        TestUser.login();
        clicksOn();
    }

    /**
     * Parses one ROW through the app's shared Gson, always with the same award content. For
     * example, prize("9", "0") gives ID 9 with IS_SEND "0", which is the unclaimed case the choice
     * page is opened with.
     */
    static PrizeListInfo prize(String id, String isSend) {
        return PYTApp.gson.fromJson(String.format(ROW, id, isSend, "保温杯"), PrizeListInfo.class);
    }

    /** the me tab's route opens the list, which asks for page 1 and shows each prize with its button. */
    @Test
    public void myPrizesListsTheServerRows() throws Exception {
        // Two rows: ID 1 with IS_SEND "0" and ID 2 with IS_SEND "2". The asserts below expect the
        // first to show the claim word and the second the sent word.
        MockServer.reply("CJHD007", MockServer.ok("\"rows\":[" + String.format(ROW, "1", "0", "保温杯") + ","
                + String.format(ROW, "2", "2", "20元话费") + "]"));
        ActivityNavigator.openMyPrizeList(from());
        PYMyPrizeActivity screen = next(null, PYMyPrizeActivity.class);
        final RecyclerView list = list(screen.findViewById(R.id.content));
        // The second row's content appears only once both rows are bound, so the asserts below see
        // the whole list.
        until(() -> texts(layout(list)).contains("20元话费"));
        // form wraps the decoded fields in "&", so "&page=1&" matches the page field exactly and
        // not, say, page=10.
        assertTrue(form("CJHD007").contains("&page=1&"));
        String shown = texts(layout(list));
        assertTrue(shown, shown.contains("双十二抽奖") && shown.contains("领取"));
        assertTrue(shown, shown.contains("20元话费") && shown.contains("已发放"));
        assertFalse("two rows fit: no page can follow", shown.contains(screen.getString(R.string.list_view_loading)));
        View button = list.getChildAt(0).findViewById(R.id.btn_prize);
        // The button must be narrower than half the list, so a layout that stretches it across the
        // row fails here.
        assertTrue("a button beside the prize, not the row's width", button.getWidth() > 0 && button.getWidth() < list.getWidth() / 2);
    }

    /** an unclaimed prize opens the choice page; a physical award needs the address, sent before the choice. */
    @Test
    public void claimingAPhysicalPrizeSendsTheAddressThenTheChoice() throws Exception {
        MockServer.reply("SZNHD003", AWARDS);
        MockServer.reply("CJHD008", MockServer.ok(""));
        MockServer.reply("CJHD020", MockServer.ok("\"MSG\":\"领取成功\""));
        // Opens the no-bar host with fragment number 1281, carrying arguments built from unclaimed
        // prize ID 9.
        ActivityNavigator.openNormalNoBarPage(from(), 1281,
                PYMyPrizeChooseFragment.createArguments(prize("9", "0")));
        PYNormalNoBarActivity screen = next(null, PYNormalNoBarActivity.class);
        final RecyclerView awards = screen.findViewById(R.id.rv_list);
        until(() -> awards.getAdapter().getItemCount() == 2);
        // The award-list request must carry the level and activity ID taken from the prize's ROW.
        assertTrue(form("SZNHD003").contains("&AWARD_LEVEL=2&") && form("SZNHD003").contains("&AWARD_ACTIVITY_ID=A7&"));
        View submit = screen.findViewById(R.id.btn_submit);
        assertFalse("nothing picked yet", submit.isEnabled());
        // Picks row 0, award C1, the physical one, so the button stays off until the address is
        // complete.
        Steps.click(layout(awards).getChildAt(0));
        assertFalse("a physical award needs the address", submit.isEnabled());
        ((EditText) screen.findViewById(R.id.ed_receiver_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.ed_receiver_address)).setText("上海市浦东新区1号");
        ((EditText) screen.findViewById(R.id.ed_receiver_phone)).setText("1381234567");
        // Ten digits keep the button off; the eleven-digit number on the next line turns it on.
        assertFalse("a phone number has 11 digits", submit.isEnabled());
        ((EditText) screen.findViewById(R.id.ed_receiver_phone)).setText("13812345678");
        assertTrue(submit.isEnabled());
        Steps.click(submit);
        // Submitting shows a confirmation popup rather than sending at once; the request goes out
        // only after tv_confirm is clicked.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("上海市浦东新区1号"));
        Steps.click(popup.getContentView().findViewById(R.id.tv_confirm));
        // The test waits for the choice call, then checks that the address call also went out with
        // ID 9 and all three fields.
        until(() -> MockServer.count("CJHD020") == 1);
        String address = form("CJHD008");
        assertTrue(address, address.contains("&ACCEPT_USER_NAME=张三&") && address.contains("&ACCEPT_USER_PHONE=13812345678&")
                && address.contains("&USER_ADRESS=上海市浦东新区1号&") && address.contains("&ID=9&"));
        assertTrue(form("CJHD020").contains("&CHOOSE_AWARD_ID=C1&"));
        // On success the page finishes and the server's MSG is shown as a toast.
        until(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("领取成功"));
    }

    /** the address call failing stops the claim: no choice is sent and the page stays. */
    @Test
    public void addressRefusedStopsTheClaim() throws Exception {
        MockServer.reply("SZNHD003", AWARDS);
        // Written out by hand with FLAG "F" and a MSG, not through MockServer.ok, so the address
        // call reports a failure.
        MockServer.reply("CJHD008", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"地址有误\"}}");
        ActivityNavigator.openNormalNoBarPage(from(), 1281,
                PYMyPrizeChooseFragment.createArguments(prize("9", "0")));
        PYNormalNoBarActivity screen = next(null, PYNormalNoBarActivity.class);
        final RecyclerView awards = screen.findViewById(R.id.rv_list);
        until(() -> awards.getAdapter().getItemCount() == 2);
        Steps.click(layout(awards).getChildAt(0));
        ((EditText) screen.findViewById(R.id.ed_receiver_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.ed_receiver_address)).setText("上海");
        ((EditText) screen.findViewById(R.id.ed_receiver_phone)).setText("13812345678");
        Steps.click(screen.findViewById(R.id.btn_submit));
        Steps.click(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm));
        // Screens.toast matches any shown toast containing the text, so it finds the server's MSG
        // even if another toast followed it.
        until(() -> Screens.toast("地址有误") != null);
        // No choice request was made once the address call failed.
        assertEquals(0, MockServer.count("CJHD020"));
        assertFalse(screen.isFinishing());
    }

    /** the list's button opens the detail; the address edited there is sent; an emptied field stops it. */
    @Test
    public void prizeDetailShowsAndEditsTheAddress() throws Exception {
        MockServer.reply("CJHD021", INFO);
        MockServer.reply("CJHD008", MockServer.ok(""));
        // Opens the detail for prize ID 5 with IS_SEND "1". The detail request must carry that ID.
        ActivityNavigator.openPrizeDetail(from(), prize("5", "1"));
        PYMyPrizeActivity screen = next(null, PYMyPrizeActivity.class);
        final TextView name = screen.findViewById(R.id.tv_prize_name);
        // The name view is filled only from the CJHD021 reply, so this wait means the detail has
        // loaded.
        until(() -> "保温杯".equals(name.getText().toString()));
        assertTrue(form("CJHD021").contains("&ID=5&"));
        assertEquals("13812345678", ((TextView) screen.findViewById(R.id.tv_prize_phone)).getText().toString());
        View change = screen.findViewById(R.id.btn_change_address);
        // The change button is clicked once before typing and again to send.
        Steps.click(change);
        EditText address = screen.findViewById(R.id.ed_user_address);
        // Only spaces: the toast below shows that blank input counts as empty, and no address call
        // is made.
        address.setText("  ");
        Steps.click(change);
        assertTrue(ShadowToast.showedToast("请输入收货地址"));
        assertEquals(0, MockServer.count("CJHD008"));
        address.setText("北京市朝阳区2号");
        Steps.click(change);
        // A real address is sent once, together with the prize's ID 5.
        until(() -> MockServer.count("CJHD008") == 1);
        assertTrue(form("CJHD008").contains("&USER_ADRESS=北京市朝阳区2号&") && form("CJHD008").contains("&ID=5&"));
    }

    /** A timed-out session on the prize list opens the login. */
    @Test
    public void sessionTimeoutOnThePrizeListOpensLogin() throws Exception {
        // The list call's reply carries only SESSION_TIMEOUT "1".
        MockServer.reply("CJHD007", "{\"SESSION_TIMEOUT\":\"1\"}");
        ActivityNavigator.openMyPrizeList(from());
        next(null, PYMyPrizeActivity.class);
        // peekNextStartedActivity leaves the intent in place, so the assert below can still take
        // it with getNextStartedActivity.
        until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent()
                .getClassName().endsWith("PYLoginActivity"));
    }

    /**
     * Runs the main looper's tasks due within 10 ms.
     */
    static void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
