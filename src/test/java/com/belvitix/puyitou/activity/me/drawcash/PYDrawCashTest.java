/*
 * Tests the withdraw page opened from the me tab's withdraw button. setUp answers the card
 * (22110001), the withdraw config (app0000006, open by default), the free count (10000091) and
 * YHQ0005. openWithdraw waits for the config and the card. submit then waits for the fee line and
 * the other two replies, types the amount, presses submit and enters the trade password in the
 * dialog that opens. Each test then checks the dialog text and either what 999909 carried or that
 * it was never sent.
 */
package com.belvitix.puyitou.activity.me.drawcash;

import android.app.Dialog;
import android.widget.EditText;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** withdraw cash from the me tab, and its rules (closed withdrawals, amount checks, wrong trade password). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYDrawCashTest {

    /**
     * Card reply. OPEN_BANK is the value the withdraw request must send, and BANK_NAME is the text
     * openWithdraw waits for.
     */
    static final String CARD = "\"BANK_NO\":\"6225880212345678\",\"BANK_NAME\":\"招商银行\",\"BANK_SIMPLE_NAME\":\"CMB\",\"OPEN_BANK\":\"招商银行上海分行\","
            + "\"OPEN_BANK_PROVINCE\":\"31\",\"OPEN_BANK_CITY\":\"3101\",\"TBSTATE\":1,\"tid\":\"501\",\"islose\":\"0\",\"TX_LIMIT\":50000,\"TX_CHANNEL\":1";
    /**
     * Config template whose slot is WITHDRAW_CLOSE: 0 keeps withdrawals open and 1 closes them,
     * with WITHDRAW_CLOSE_DESC shown as the reason. With free count 3 and once fee 2, a
     * withdrawCount of 1 leads the tests to expect a fee of 0.0, and a withdrawCount of 3 leads
     * them to expect 2.0.
     */
    static final String CONFIG = "\"WITHDRAW_TYPE\":1,\"WITHDRAW_FEE_MAX\":5,\"WITHDRAW_FEE_MIN\":2,\"WITHDRAW_CHARGE_RATE\":0.001,"
            + "\"WITHDRAW_FREE_COUNT\":3,\"WITHDRAW_ONCE_FEE\":2,\"WITHDRAW_CLOSE_DESC\":\"\",\"WITHDRAW_CLOSE\":%d";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        MockServer.reply("22110001", MockServer.ok(CARD));
        MockServer.reply("app0000006", MockServer.ok(String.format(CONFIG, 0)));
        // A withdrawCount of 1 is below the free count of 3, so the default case sends a fee of
        // 0.0.
        MockServer.reply("10000091", MockServer.ok("\"withdrawCount\":[1]"));
        MockServer.reply("YHQ0005", MockServer.ok("\"STATUS\":0"));
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    static PYDrawCashActivity openWithdraw() throws Exception {
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.btn_tixian));
        final PYDrawCashActivity draw = MeTab.next(MeTab.home, PYDrawCashActivity.class);
        // Waits both for a config request and for the card's bank name.
        MeTab.await(() -> MockServer.count("app0000006") > 0 && Steps.allTexts(draw).contains("招商银行"));
        return draw;
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was made or the latest one is closed, so stale
        // dialog text never matches.
        return dialog == null || !dialog.isShowing() ? "" : Steps.allTexts(dialog.getWindow().getDecorView());
    }

    static void submit(PYDrawCashActivity draw, String amount, String password) throws Exception {
        // the config, then the free-count reply (it shows the fee line) and the tip request, before the amount is typed
        final android.widget.TextView fee = draw.findViewById(R.id.tv_poundage);
        MeTab.await(() -> MockServer.count("10000091") > 0 && fee.length() > 0 && MockServer.count("YHQ0005") > 0);
        ((ClearableEditText) draw.findViewById(R.id.cet_money)).setText(amount);
        MeTab.click(draw.findViewById(R.id.btn_submit));
        // Takes the latest dialog as the password prompt opened by the submit click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(password);
        MeTab.click(dialog.findViewById(R.id.dialog_button_positive));
    }

    @Test
    public void withdrawSendsAmountPasswordAndBankAndShowsTheReply() throws Exception {
        MockServer.reply("999909", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"提现申请已提交\"}}");
        PYDrawCashActivity draw = openWithdraw();
        // 返回 must appear exactly once; split with limit -1 gives two pieces for one occurrence.
        assertEquals(2, Steps.texts(draw).split("返回", -1).length);
        int[] field = new int[2], submit = new int[2];
        draw.findViewById(R.id.cet_money).getLocationInWindow(field);
        draw.findViewById(R.id.btn_submit).getLocationInWindow(submit);
        // A larger window y means the submit button is drawn lower than the amount field.
        assertTrue("确认提现 stands below the amount field", submit[1] > field[1]);
        submit(draw, "1000", "pwd123");
        MeTab.await(() -> dialogText().contains("提现申请已提交"));
        String sent = Steps.sent("999909");
        // The request must carry the amount, the password, the card's OPEN_BANK and a zero fee.
        assertTrue(sent, sent.contains("TXMONEY=1000") && sent.contains("TRANS_PWD=pwd123") && sent.contains("OPEN_BANK=招商银行上海分行")
                && sent.contains("TXSXFAMOUNT=0.0"));
    }

    @Test
    public void feeStaysOnTheTypedAmountWhenTheFreeCountIsReloaded() throws Exception {
        // A withdrawCount of 3 reaches the free count, so a fee is due.
        MockServer.reply("10000091", MockServer.ok("\"withdrawCount\":[3]"));
        MockServer.reply("999909", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"提现申请已提交\"}}");
        PYDrawCashActivity draw = openWithdraw();
        final android.widget.TextView fee = draw.findViewById(R.id.tv_poundage);
        MeTab.await(() -> MockServer.count("10000091") > 0 && fee.length() > 0 && MockServer.count("YHQ0005") > 0);
        ((ClearableEditText) draw.findViewById(R.id.cet_money)).setText("1000");
        // the user info is stored again (state 6): the card, the config and the free count load again
        UserInfoManager.getInstance().saveUserInfo(UserInfoManager.getInstance().getUserInfo());
        // Both reload requests must have been counted a second time, and drain lets their replies
        // settle, before submitting with the amount 1000 still typed.
        MeTab.await(() -> MockServer.count("10000091") > 1 && MockServer.count("YHQ0005") > 1);
        MeTab.drain();
        MeTab.click(draw.findViewById(R.id.btn_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText("pwd123");
        MeTab.click(dialog.findViewById(R.id.dialog_button_positive));
        MeTab.await(() -> dialogText().contains("提现申请已提交"));
        String sent = Steps.sent("999909");
        // The fee sent is 2.0, the once fee, even though the free count reloaded after 1000 was
        // typed.
        assertTrue(sent, sent.contains("TXMONEY=1000") && sent.contains("TXSXFAMOUNT=2.0"));
    }

    @Test
    public void zeroAmountIsRefusedAndNothingIsSent() throws Exception {
        PYDrawCashActivity draw = openWithdraw();
        // A zero amount ends in a refusal dialog, and 999909 is never sent.
        submit(draw, "0", "pwd123");
        MeTab.await(() -> dialogText().contains("提现金额必须大于0"));
        assertEquals(0, MockServer.count("999909"));
    }

    @Test
    public void cardBeingDeactivatedIsRefused() throws Exception {
        // Appends APPLAY_STATUE 1 to the card. The expected refusal text comes from the
        // tx_invaliding_card_cannot_tx string resource.
        MockServer.reply("22110001", MockServer.ok(CARD + ",\"APPLAY_STATUE\":\"1\""));
        PYDrawCashActivity draw = openWithdraw();
        submit(draw, "1000", "pwd123");
        MeTab.await(() -> dialogText().contains(draw.getString(R.string.tx_invaliding_card_cannot_tx)));
        assertEquals(0, MockServer.count("999909"));
    }

    @Test
    public void closedWithdrawalsShowTheReasonAndLeave() throws Exception {
        // Closed config with the reason 系统结算中. The page shows that reason, and the free-count
        // request is never sent.
        MockServer.reply("app0000006", MockServer.ok(String.format(CONFIG, 1).replace("\"WITHDRAW_CLOSE_DESC\":\"\"", "\"WITHDRAW_CLOSE_DESC\":\"系统结算中\"")));
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.btn_tixian));
        final PYDrawCashActivity draw = MeTab.next(MeTab.home, PYDrawCashActivity.class);
        MeTab.await(() -> dialogText().contains("系统结算中"));
        assertEquals(0, MockServer.count("10000091"));
    }

    @Test
    public void wrongTradePasswordShowsThePasswordErrorDialog() throws Exception {
        // A FLAG F reply with STATUS 3; its MSG must appear in a dialog.
        MockServer.reply("999909", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":3,\"MSG\":\"交易密码错误，还可输入2次\"}}");
        PYDrawCashActivity draw = openWithdraw();
        submit(draw, "1000", "bad");
        MeTab.await(() -> dialogText().contains("交易密码错误，还可输入2次"));
    }
}
