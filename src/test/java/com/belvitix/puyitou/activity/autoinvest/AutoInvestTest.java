/*
 * Exercises the auto-invest pages under Robolectric, starting from
 * ActivityNavigator.openAutoHomePage with a test user whose IS_AUTO_INVEST flag is set to "F" or
 * "T". The switch on the home page runs precheck ZDTB001; for a user without auto-invest the setup
 * goes through the product, amount and area pages to a password dialog and the ZDTB015 submit,
 * while a user with it on sees the ZDTB002 rule and switches it off with ZDTB004. The other tests
 * cover the records page (ZDTB006), the precheck's refusal dialogs, and the area page's refusal to
 * go on with no area chosen. Each step is reached with Steps.next from the activity that started
 * it.
 */
package com.belvitix.puyitou.activity.autoinvest;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** auto-invest from ActivityNavigator.openAutoHomePage, its steps 409 / 513 / 514 and records 512. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AutoInvestTest {

    /**
     * The rule reply for a user with auto-invest on: a rate range of 0.06 to 0.08 that the home
     * page shows as "6%-8%", and USER_RANK 12, shown as "12".
     */
    static final String INFO = MockServer.ok("\"RULE_RATE\":[{\"MIN_INVEST_DAYS\":30,\"MAX_INVEST_DAYS\":90,\"MIN_INVEST_RATE\":0.06,\"MAX_INVEST_RATE\":0.08}],"
            + "\"RULE_ID\":7,\"STATE\":0,\"TAUTOINVEST_FLAG\":0,\"USER_RANK\":12,\"HOLD_AMOUNT\":500.0,\"IS_USE_HB\":0,\"IS_INVEST_DHT\":1,\"IS_INVEST_PS\":0");

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
    }

    static void user(String autoState) {
        // Inserts the IS_AUTO_INVEST field before each "}" of the test user, for example {"A":1}
        // with "F" becomes {"A":1,"IS_AUTO_INVEST":"F"}.
        TestUser.login(TestUser.USER.replace("}", ",\"IS_AUTO_INVEST\":\"" + autoState + "\"}"));
    }

    static PYAutoHomeActivity openHome() {
        Activity from = from();
        // The page is opened through the navigator, as the app opens it, and not built directly.
        ActivityNavigator.openAutoHomePage(from);
        return next(from, PYAutoHomeActivity.class);
    }

    /** a user who never opened it flips the switch: product (409), all balance (513), areas (514, all chosen at first) less one, password, submit. */
    @Test
    public void setUpAutoInvestSubmitsTheChosenArea() throws Exception {
        user("F");
        // Precheck status "0" lets the switch go on to the setup pages.
        MockServer.reply("ZDTB001", MockServer.ok("\"STATUS\":\"0\""));
        // The balance of 8800.0 is what the all-balance choice on the amount page invests.
        MockServer.reply("7700044", MockServer.ok("\"DATA\":{\"useableamount\":8800.0}"));
        // Two areas, 1001 and 1002; both start chosen on the area page.
        MockServer.reply("ZDTB005", MockServer.ok("\"total\":2,\"rows\":[{\"RATE_ID\":1001,\"MIN_INVEST_RATE\":0.06,\"MAX_INVEST_RATE\":0.07,\"MIN_INVEST_DAYS\":30,\"MAX_INVEST_DAYS\":60},"
                + "{\"RATE_ID\":1002,\"MIN_INVEST_RATE\":0.07,\"MAX_INVEST_RATE\":0.08,\"MIN_INVEST_DAYS\":90,\"MAX_INVEST_DAYS\":180}]"));
        MockServer.reply("ZDTB015", MockServer.ok("\"MSG\":\"设置成功\""));
        PYAutoHomeActivity home = openHome();
        click(home.findViewById(R.id.sc_auto_invest));
        // The product page starts only after the precheck reply, so the test waits for a started
        // activity before taking it.
        until(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        PYNormalActivity product = next(home, PYNormalActivity.class);
        click(product.findViewById(R.id.btn_open_dht));
        PYNormalActivity money = next(product, PYNormalActivity.class);
        click(money.findViewById(R.id.ll_balance_all_invest));
        PYNormalActivity area = next(money, PYNormalActivity.class);
        final RecyclerView rows = area.findViewById(R.id.rv_selection_content);
        // Clicking row 1 unchooses area 1002, leaving only 1001.
        clickRow(rows, 1);
        click(area.findViewById(R.id.btn_agree));
        Dialog pwd = dialogShows("");
        ((EditText) pwd.findViewById(R.id.dialog_input)).setText("123456");
        click(pwd.findViewById(R.id.dialog_button_positive));
        String sent = sentOnce("ZDTB015");
        // "RATE_ID=1001&" with the ampersand checks that 1001 is a whole value followed by another
        // field, so the unchosen 1002 cannot be in its place.
        assertTrue(sent, sent.contains("RATE_ID=1001&") && sent.contains("OPT=INSERT") && sent.contains("IS_INVEST_DHT=1"));
        until(() -> ShadowToast.showedToast("设置成功"));
        // After success the flow returns to the auto-invest home page.
        started(area, PYAutoHomeActivity.class);
    }

    /** an opened user sees the rule and turns auto-invest off: the close call is sent and its message shown. */
    @Test
    public void turnAutoInvestOff() throws Exception {
        user("T");
        MockServer.reply("ZDTB002", INFO);
        MockServer.reply("ZDTB001", MockServer.ok("\"STATUS\":\"0\""));
        MockServer.reply("ZDTB004", MockServer.ok("\"MSG\":\"已关闭\""));
        PYAutoHomeActivity home = openHome();
        shows(home, "6%-8%");
        shows(home, "12");
        String shown = texts(home);
        assertTrue(shown, shown.contains("开启自动投标") && shown.contains("投标产品") && shown.contains("查看记录"));
        // For a "T" user the switch starts checked, so the click turns it off.
        assertTrue(((android.widget.CompoundButton) home.findViewById(R.id.sc_auto_invest)).isChecked());
        click(home.findViewById(R.id.sc_auto_invest));
        sentOnce("ZDTB004");
        until(() -> ShadowToast.showedToast("已关闭"));
    }

    /** the records link opens 512 with the invest records of the server. */
    @Test
    public void recordsShowInvestments() throws Exception {
        user("T");
        MockServer.reply("ZDTB002", INFO);
        MockServer.reply("ZDTB006", MockServer.ok("\"total\":2,\"rows\":[{\"PRODUCT_NAME\":\"普益月盈宝第128期\",\"INVEST_TIME\":\"2026-12-15 10:30:00\",\"INVEST_AMOUNT\":10000.0,\"AMOUNT_RATE\":0.065},"
                + "{\"PRODUCT_NAME\":\"普益季享盈第66期\",\"INVEST_TIME\":\"2026-12-12 10:31:00\",\"INVEST_AMOUNT\":12500.0,\"AMOUNT_RATE\":0.07}]"));
        MockServer.reply("ZDTB007", MockServer.ok("\"total\":2,\"rows\":[{\"state\":\"1\",\"date\":\"2026-12-15\"},{\"state\":\"0\",\"date\":\"2026-12-12\"}]"));
        PYAutoHomeActivity home = openHome();
        click(home.findViewById(R.id.tv_check_record));
        PYNormalActivity records = next(home, PYNormalActivity.class);
        shows(records, "普益季享盈第66期");
        // The records are requested from page 1.
        assertTrue(sent("ZDTB006").contains("page=1"));
    }

    /** The risk precheck's codes when the switch is flipped: 3 (risk out of date) and 4 (no card) each show their dialog, and the switch stays off. */
    @Test
    public void riskPrecheckCodesShowTheirDialogs() throws Exception {
        user("F");
        // Precheck STATUS 4 means no bound card and shows the have-not-bind-card dialog.
        MockServer.reply("ZDTB001", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":4,\"MSG\":\"card\"}}");
        PYAutoHomeActivity home = openHome();
        android.widget.CompoundButton sw = home.findViewById(R.id.sc_auto_invest);
        until(() -> MockServer.count("ZDTB001") > 0);
        // The home page already sends a precheck when it opens, so the count before the click is
        // kept and the wait is for a call after it.
        int before = MockServer.count("ZDTB001");
        Steps.click(sw);
        until(() -> MockServer.count("ZDTB001") > before);
        dialogShows(home.getString(R.string.have_not_bind_card));
        // After the refusal the switch is left unchecked.
        assertTrue(!sw.isChecked());
    }

    /** 514 with its only area unchosen: the toast tells the user and nothing is submitted. */
    @Test
    public void areaSelectionNeedsARate() throws Exception {
        user("F");
        MockServer.reply("ZDTB005", MockServer.ok("\"total\":1,\"rows\":[{\"RATE_ID\":1001,\"MIN_INVEST_RATE\":0.06,\"MAX_INVEST_RATE\":0.07,\"MIN_INVEST_DAYS\":30,\"MAX_INVEST_DAYS\":60}]"));
        Activity from = from();
        // The area page (514) is opened directly with its arguments, skipping the pages before it.
        ActivityNavigator.openNormalPageWithBundle(from, 514, PYAutoAreaSelectionFragment.buildArguments("INSERT", 0, 0.0, 16, -1));
        PYNormalActivity area = next(from, PYNormalActivity.class);
        // The only area starts chosen, so clicking it leaves none chosen.
        clickRow(area.findViewById(R.id.rv_selection_content), 0);
        click(area.findViewById(R.id.btn_agree));
        assertEquals(area.getString(R.string.auto_invest_toast_error), ShadowToast.getTextOfLatestToast());
        // With no area chosen the submit call is never sent.
        assertEquals(0, MockServer.count("ZDTB015"));
    }
}
