/*
 * Robolectric tests that drive the till screens against canned MockServer replies and check what
 * they show and send. setUp signs the user in, switches fund trading on and stubs the cards, the
 * till overview, its yield and the pending-trade count. till() opens the till and waits for the
 * stubbed total, and page() waits for the next started screen and checks its route. Each test then
 * taps through roll-in, roll-out or the records and reads back the decoded request with sent().
 */
package com.belvitix.puyitou.activity.fund;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.sent;
import static com.belvitix.puyitou.Steps.sentOnce;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.activity.fund.FundTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** the money till: overview, rolling money in and out, and its records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundTillTest {

    /**
     * The order matters: the server is reset before any reply is set, and ready() runs before the
     * user is signed in, as FundTests requires.
     */
    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        ready();
        TestUser.login();
        // Waits until CheckFundStateService has stopped itself with fund checks enabled, so the
        // trade checks behind roll-in see trading switched on.
        fundTradingOn();
        MockServer.reply("FDSJY001", CARDS);
        // TOTAL_AMOUNT 888.88 is the figure till() waits for on screen, so that wait also proves
        // this reply was applied.
        MockServer.reply("FDSQG001", okMsg("查询成功", "\"DATA\":{\"TOTAL_AMOUNT\":888.88,\"YESTODAY_INCOME\":0.12,\"TOTAL_INCOME\":9.5,\"AVAILABLE_AMOUNT\":800.0,"
                + "\"ASSET_INFO_LIST\":[{\"TRANSACTION_ACCOUNT_ID\":\"T1\",\"CARD_AVAILABLE\":800.0,\"BANK_CARD_NO\":\"6225880212345678\",\"BANK_NAME\":\"招商银行\"}]}"));
        // INCOME_RATIO 2.45 is the yield tillOverview expects to be shown.
        MockServer.reply("FDSQG004", MockServer.ok("\"DATA\":{\"WF_INCOME_RATIO\":0.65,\"INCOME_RATIO\":2.45}"));
        // The count of 2 fills the pending-trade warning that tillOverview checks as
        // to_till_notice with "2".
        MockServer.reply("QGJY001", MockServer.ok("\"DATA\":{\"count\":2}"));
    }

    /**
     * Returns only once the overview reply is on screen, so callers can tap its buttons.
     */
    static PYFundMyTillActivity till() throws Exception {
        PYFundMyTillActivity.start(host());
        PYFundMyTillActivity till = next(host, PYFundMyTillActivity.class);
        shows(till, "888.88");
        return till;
    }

    /**
     * The route comes from the "fragment" extra, which reads as 0 when it is absent, so a screen
     * started without a route fails the check.
     */
    static PYNormalActivity page(android.app.Activity from, int code) throws Exception {
        until(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        PYNormalActivity page = next(from, PYNormalActivity.class);
        assertEquals(code, page.getIntent().getIntExtra("fragment", 0));
        return page;
    }

    /** the till shows its amount, yield and the pending-trade warning; history opens route 256. */
    @Test
    public void tillOverview() throws Exception {
        PYFundMyTillActivity till = till();
        shows(till, "2.45");
        shows(till, StringUtils.getString(R.string.to_till_notice, "2"));
        // The title and the actions show their words.
        for (int label : new int[]{R.string.fund_my_till_title, R.string.fund_my_till_zr, R.string.fund_my_till_zc, R.string.fund_my_till_history})
            shows(till, StringUtils.getString(label));
        Steps.click(till.findViewById(R.id.tv_history));
        page(till, 256);
    }

    /** Roll-in's allowance (ggzr0005): 5000 from the balance, with a bound card. */
    public static final String ALLOWANCE = MockServer.ok("\"DATA\":{\"CAN_QGZR_AMOUNT\":5000.0,\"USABLE_ACCOUNT_BALANCE\":5000.0,\"CAN_TX_AMOUNT\":5000.0,"
            + "\"BK_SIMPLE_NAME\":\"招商银行\",\"ZH_SIMPLE_NAME\":\"招商银行\",\"BANK_CARD_NO\":\"6225880212345678\",\"QG_SWITCH\":\"1\",\"IS_BIND_FUND\":\"1\"}");

    /** roll-in (route 257, through the trade checks) reads the allowance; submit waits for an amount; amount and password send the transfer; the apply page (281) opens. */
    @Test
    public void rollMoneyIn() throws Exception {
        // An allowance of 5000 from the balance, well above the 300 typed below.
        MockServer.reply("ggzr0005", ALLOWANCE);
        MockServer.reply("ggzr0002", msg("TR2026"));
        PYFundMyTillActivity till = till();
        Steps.click(till.findViewById(R.id.btn_zr));
        PYNormalActivity in = page(till, 257);
        // The roll-in page has to have started a service before its labels are read.
        until(() -> Shadows.shadowOf(app()).peekNextStartedService() != null);
        // The balance source shows once ggzr0005 answered (the button says the same word before).
        until(() -> StringUtils.getString(R.string.pyt_balance).contentEquals(((android.widget.TextView) in.findViewById(R.id.tv_card_number)).getText()));
        until(() -> StringUtils.getString(R.string.confirm_balance_roll_in).contentEquals(((android.widget.TextView) in.findViewById(R.id.btn_submit)).getText()));
        // An empty amount keeps submit disabled; typing 300 enables it.
        assertFalse(in.findViewById(R.id.btn_submit).isEnabled());
        type(in.findViewById(R.id.cet_zrje), "300");
        assertTrue(in.findViewById(R.id.btn_submit).isEnabled());
        Steps.click(in.findViewById(R.id.btn_submit));
        // Submit only opens the password dialog; the transfer goes out after the password is typed
        // and confirmed.
        password("123456");
        until(() -> Shadows.shadowOf(in).peekNextStartedActivity() != null);
        Intent applied = started(in, PYNormalActivity.class);
        assertEquals(281, applied.getIntExtra("fragment", 0));
        String sent = sent("ggzr0002");
        // sent returns the decoded request text, so the amount and password show up as plain form
        // fields.
        assertTrue(sent, sent.contains("AMOUNT=300") && sent.contains("TRANS_PW=123456"));
    }

    /** the roll-in amount takes numbers only: letters typed on a keyboard don't enter it; the submit shows its word and asks for the password. */
    @Test
    public void rollInAmountTakesDigitsOnly() throws Exception {
        PYFundMyTillActivity till = till();
        Steps.click(till.findViewById(R.id.btn_zr));
        PYNormalActivity in = page(till, 257);
        // Without a ggzr0005 reply, the button keeps its plain roll-in word rather than the
        // balance one.
        assertEquals(StringUtils.getString(R.string.confirm_roll_in), ((TextView) in.findViewById(R.id.btn_submit)).getText().toString());
        EditText amount = ((ClearableEditText) in.findViewById(R.id.cet_zrje)).getEditText();
        amount.requestFocus();
        // The keys 1, A, 2, ., 5, B come as real key events; the letters are dropped and the field
        // reads "12.5".
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_B}) {
            in.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            in.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("12.5", amount.getText().toString());
        Steps.click(in.findViewById(R.id.btn_submit));
        // The password dialog is told apart from other dialogs by its dialog_input field.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input) != null);
    }

    /** a lone decimal point is no amount: submit says so and asks for no password. */
    @Test
    public void rollInLonePointIsNoAmount() throws Exception {
        MockServer.reply("ggzr0005", ALLOWANCE);
        PYFundMyTillActivity till = till();
        Steps.click(till.findViewById(R.id.btn_zr));
        PYNormalActivity in = page(till, 257);
        until(() -> StringUtils.getString(R.string.confirm_balance_roll_in).contentEquals(((TextView) in.findViewById(R.id.btn_submit)).getText()));
        // A lone "." gets through the typing filter but is refused at submit.
        type(in.findViewById(R.id.cet_zrje), ".");
        Steps.click(in.findViewById(R.id.btn_submit));
        toast(StringUtils.getString(R.string.input_legal_tran_amount));
        // Passes when no dialog is open or the latest one has no password input.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input) == null);
    }

    /** roll-out (route 258) to the balance: amount and password send it; the success page (259) opens. */
    @Test
    public void rollMoneyOutToBalance() throws Exception {
        MockServer.reply("7700045", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG_CODE\":5,\"MSG\":\"\",\"DATA\":{\"AWARD_AMOUNT\":1.5}}}");
        PYFundMyTillActivity till = till();
        // The cards must be loaded through GetMyCardsService before the roll-out page opens.
        cardsLoaded();
        Steps.click(till.findViewById(R.id.btn_zc));
        PYNormalActivity out = page(till, 258);
        // Picks the balance as the destination; the pause lets the choice settle before the amount
        // is typed.
        Steps.click(out.findViewById(R.id.tv_zc_balance));
        pause(100);
        type(out.findViewById(R.id.cet_money), "100");
        Steps.click(out.findViewById(R.id.btn_zc));
        password("123456");
        until(() -> Shadows.shadowOf(out).peekNextStartedActivity() != null);
        assertEquals(259, started(out, PYNormalActivity.class).getIntExtra("fragment", 0));
        String sent = sent("7700045");
        // Roll-out names its fields TRANS_AMOUNT and TRADE_PASS, where roll-in used AMOUNT and
        // TRANS_PW.
        assertTrue(sent, sent.contains("TRANS_AMOUNT=100") && sent.contains("TRADE_PASS=123456"));
    }

    /** the till records (route 256) list the income by day; the rolled-in tab lists the roll-ins. */
    @Test
    public void tillRecords() throws Exception {
        MockServer.reply("FDSQG005", okMsg("查询成功", "\"DATA\":[{\"INCOME_DATE\":\"2026-12-14\",\"INCOME_AMOUNT\":0.37}]"));
        MockServer.reply("FDSQG003", okMsg("查询成功", "\"DATA\":{\"IN\":[{\"APPLY_DATE\":\"2026-12-13\",\"APPLY_TIME\":\"09:00:00\",\"CONFIRM_AMOUNT\":600.0,\"BUSI_CONT\":\"转入\",\"CONFIRM_FLAG\":\"07\",\"RETURN_CODE\":\"0000\"}],\"OUT\":[]}"));
        PYNormalActivity.start(host(), 256);
        PYNormalActivity records = next(host, PYNormalActivity.class);
        // The income list is the first tab, so its date shows without a tap.
        shows(records, "2026-12-14");
        // The rolled-in tab shows the IN entry of the FDSQG003 reply.
        Steps.click(records.findViewById(R.id.tv_roll_in));
        shows(records, "2026-12-13");
    }

    /** a failed roll-out (confirm flag 02, a final state) shows as failed in the rolled-out tab. */
    @Test
    public void failedRollOutShowsAsFailed() throws Exception {
        MockServer.reply("FDSQG005", okMsg("查询成功", "\"DATA\":[]"));
        // The one OUT entry has CONFIRM_FLAG 02 and an empty RETURN_CODE, the case the test name
        // describes.
        MockServer.reply("FDSQG003", okMsg("查询成功", "\"DATA\":{\"IN\":[],\"OUT\":[{\"APPLY_DATE\":\"2026-12-13\",\"APPLY_TIME\":\"09:00:00\",\"CONFIRM_SHARE\":100.0,\"BUSI_CONT\":\"转出\",\"CONFIRM_FLAG\":\"02\",\"RETURN_CODE\":\"\"}]}"));
        PYNormalActivity.start(host(), 256);
        PYNormalActivity records = next(host, PYNormalActivity.class);
        Steps.click(records.findViewById(R.id.tv_roll_out));
        shows(records, "2026-12-13");
        // No wait is needed here: the earlier shows already waited for the record to be drawn.
        assertTrue(Steps.texts(records).contains("转出失败"));
    }
}
