/*
 * Tests the account hub's security screens and the trade-password flows under Robolectric: which
 * screen each hub row opens, setting a first trade password with its length, equality and rule
 * checks, changing it with a server refusal and a retry, recovering it by phone, SMS code and ID
 * card, and the hub's change-phone screen, which checks the trade password by card or by phone.
 * Server calls are answered by MockServer replies set up front, and Steps.sentOnce checks the form
 * fields each request sends. hub() is public so PYRiskTestTest can start from the same hub, and
 * the recovery test reuses PasswordTest.visible to read the fragment that is shown.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.bankcard.PYMyCardSettingActivity;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.activity.me.netshop.PYNewPhoneSettingFragment;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** the account hub, set, change / recover and set-by-phone-or-card trade password, with the password rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TradePwdTest {

    /**
     * The test user without its TRANS_PASSWORD "1" entry, which makes the hub treat the user as
     * having no trade password; if the exact text were missing, replace would leave the user
     * unchanged.
     */
    static final String NO_TRADE_PWD = TestUser.USER.replace("\"TRANS_PASSWORD\":\"1\",", "");

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.clicksOn();
    }

    @org.junit.After
    public void quiet() throws Exception {
        Gesture.quiet();
    }

    public static PYUserSafeActivity hub() throws Exception {
        PYMeFragment me = MeTab.open();
        Steps.click(me.getView().findViewById(R.id.iv_true_header));
        // Steps.next gives the activity that the Me tab's host started from the header click.
        return Steps.next(MeTab.home, PYUserSafeActivity.class);
    }

    static void type(Activity screen, int id, String text) {
        ((ClearableEditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The same success reply as PasswordTest.msg: FLAG "T" with the given message.
     */
    static String msg(String text) {
        return "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"" + text + "\"}}";
    }

    @Test
    public void accountHubOpensEachSecurityScreen() throws Exception {
        PYUserSafeActivity hub = hub();
        Steps.click(hub.findViewById(R.id.tv_trade_pwd));
        // The default test user has a trade password, so the row opens the edit screen with type
        // 1.
        assertEquals(1, Steps.started(hub, PYTradePwdEditActivity.class).getIntExtra("type", 0));
        Steps.click(hub.findViewById(R.id.tv_gesture));
        PYNormalActivity gesture = Steps.next(hub, PYNormalActivity.class);
        // The gesture row opens the generic PYNormalActivity, and which page it is shows only in
        // the fragment placed in its container.
        Steps.until(() -> gesture.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PYGesturesSettingFragment);
        Steps.click(hub.findViewById(R.id.tv_risk_test));
        Steps.started(hub, PYRiskTestActivity.class);
        Steps.click(hub.findViewById(R.id.tv_bank_card));
        Steps.started(hub, PYMyCardSettingActivity.class);
    }

    @Test
    public void firstTradePasswordFromTheHubIsCheckedSentAndRefreshesTheUser() throws Exception {
        // Login happens before the hub opens and again after, so the user without a trade password
        // is the current one when the trade-password row is clicked and PYTradeSetPwdActivity
        // opens instead of the edit screen.
        TestUser.login(NO_TRADE_PWD);
        MockServer.reply("70000006", msg(""));
        // The user-info reply is the full test user with its outer braces cut off by substring(1,
        // length - 1), so MockServer.ok can wrap the fields; {"A":1} would become "A":1.
        MockServer.reply("999999", MockServer.ok(TestUser.USER.substring(1, TestUser.USER.length() - 1)));
        PYUserSafeActivity hub = hub();
        TestUser.login(NO_TRADE_PWD);
        Steps.click(hub.findViewById(R.id.tv_trade_pwd));
        PYTradeSetPwdActivity set = Steps.next(hub, PYTradeSetPwdActivity.class);
        View submit = set.findViewById(R.id.btn_submit);
        // "a1b2" has four characters and gets the length dialog.
        type(set, R.id.cet_pwd, "a1b2");
        type(set, R.id.cet_confirm_pwd, "a1b2");
        Steps.click(submit);
        Steps.click(Gesture.dialog(set.getString(R.string.pwd_length_not_fit)).findViewById(R.id.dialog_button_positive));
        type(set, R.id.cet_pwd, "abcdefg");
        // "abcdefg" against "abcdefh" differs in the last character, giving the not-equal toast.
        type(set, R.id.cet_confirm_pwd, "abcdefh");
        Steps.click(submit);
        assertTrue(ShadowToast.showedToast(set.getString(R.string.confirm_pwd_no_equal)));
        // With equal passwords "abcdefg" is letters only and breaks the password rule.
        type(set, R.id.cet_confirm_pwd, "abcdefg");
        Steps.click(submit);
        assertTrue(ShadowToast.showedToast(set.getString(R.string.password_rule)));
        // None of the three rejected tries sent the set call.
        assertEquals(0, MockServer.count("70000006"));

        type(set, R.id.cet_pwd, "trade123");
        type(set, R.id.cet_confirm_pwd, "trade123");
        Steps.click(submit);
        String sent = Steps.sentOnce("70000006");
        // A first trade password is sent without OLD_TRANS_PASSWORD, unlike the change in the next
        // test, which sends both.
        assertTrue(sent, sent.contains("TRANS_PASSWORD=trade123") && !sent.contains("OLD_TRANS_PASSWORD"));
        Steps.until(() -> ShadowToast.showedToast(set.getString(R.string.setup_trade_pwd_success)));
        // After the success toast the user is fetched again through call 999999.
        Steps.sentOnce("999999");
        Steps.until(set::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(set).getResultCode());
    }

    @Test
    public void changeTradePasswordShowsTheServersRefusalThenSucceeds() throws Exception {
        Gesture.signIn(TestUser.USER);
        // Set and change share call 70000006; here it refuses with the server's message.
        MockServer.reply("70000006", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"原交易密码错误\"}}");
        PYTradePwdEditActivity edit = Robolectric.buildActivity(PYTradePwdEditActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        type(edit, R.id.cet_old_pwd, "old12345");
        type(edit, R.id.cet_new_pwd, "new12345");
        type(edit, R.id.cet_confirm_pwd, "new12345");
        Steps.click(edit.findViewById(R.id.btn_submit));
        String sent = Steps.sentOnce("70000006");
        assertTrue(sent, sent.contains("OLD_TRANS_PASSWORD=old12345") && sent.contains("TRANS_PASSWORD=new12345"));
        Steps.until(() -> Gesture.failed(-1, "原交易密码错误"));
        // A refused change keeps the screen open with its fields filled, so a second submit can
        // resend them.
        assertTrue(!edit.isFinishing());
        // The reply is replaced with a success before resubmitting.
        MockServer.reply("70000006", msg("修改成功"));
        Steps.click(edit.findViewById(R.id.btn_submit));
        Steps.until(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
    }

    @Test
    public void recoverTradePasswordVerifiesPhoneCardAndCodeThenSetsANewOne() throws Exception {
        Gesture.signIn(TestUser.USER);
        MockServer.reply("3000012", msg("验证码已发送"));
        MockServer.reply("3000013", msg(""));
        MockServer.reply("3000015", msg("设置成功"));
        MockServer.reply("999999", MockServer.ok(TestUser.USER.substring(1, TestUser.USER.length() - 1)));
        PYTradePwdEditActivity edit = Robolectric.buildActivity(PYTradePwdEditActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        Steps.click(edit.findViewById(R.id.btn_tab_find));
        // The recover tab shows the ID-card row, which the change tab does not need.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rl_card).getVisibility());
        type(edit, R.id.cet_phone, "13812345678");
        Steps.click(Steps.withText(edit.findViewById(R.id.cet_sms_code), edit.getString(R.string.get_sms_code)));
        assertTrue(Steps.sentOnce("3000012").contains("PHONENUM=13812345678"));
        type(edit, R.id.cet_sms_code, "246810");
        type(edit, R.id.cet_card, "110101199001011234");
        Steps.click(edit.findViewById(R.id.btn_submit));
        String verify = Steps.sentOnce("3000013");
        // Step one sends the ID card and SMS code in a single verify call.
        assertTrue(verify, verify.contains("IDCARD_NO=110101199001011234") && verify.contains("CODE=246810"));
        // The wait covers both the new fragment and its created view, since the fields are read
        // from that view next.
        Steps.until(() -> PasswordTest.visible(edit) instanceof PYTradeSetPwdFragment && PasswordTest.visible(edit).getView() != null);
        View step2 = PasswordTest.visible(edit).getView();
        ((ClearableEditText) step2.findViewById(R.id.cet_pwd)).setText("trade456");
        ((ClearableEditText) step2.findViewById(R.id.cet_confirm_pwd)).setText("trade456");
        Steps.click(step2.findViewById(R.id.btn_submit));
        String set = Steps.sentOnce("3000015");
        // Step two sends the phone and SMS code from step one together with the new password.
        assertTrue(set, set.contains("PHONENUM=13812345678") && set.contains("PASSWORD=trade456") && set.contains("PHONECODE=246810"));
        Steps.until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
    }

    /**
     * The hub's 修改绑定手机 (PYModifyPhoneActivity) checks the trade password with the ID card or with the phone's SMS
     * code (sent for the real phone); once one is accepted, the new phone's page follows.
     */
    @Test
    public void tradePasswordByCardOrPhoneLeadsToTheNewPhonePage() throws Exception {
        MockServer.reply("7900008", msg("验证码已发送"));
        MockServer.reply("7900004", msg(""));
        // A refusal with STATUS 1 is checked through Gesture.failed(1, ...).
        MockServer.reply("7900002", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":1,\"MSG\":\"身份证号不符\"}}");
        PYUserSafeActivity hub = hub();
        Steps.click(hub.findViewById(R.id.tv_change_phone));
        PYModifyPhoneActivity host = Steps.next(hub, PYModifyPhoneActivity.class);
        Steps.click(host.findViewById(R.id.btn_tab_card));
        // Each tab shows only its own fields: the card tab has the ID-card field but no SMS field.
        assertTrue("a tab shows its own fields only", !host.findViewById(R.id.cet_sms_code).isShown() && host.findViewById(R.id.cet_card).isShown());
        type(host, R.id.cet_card, "110101199001011234");
        // The card tab takes its trade password in cet_trade_pwd2, apart from the phone tab's
        // cet_trade_pwd.
        type(host, R.id.cet_trade_pwd2, "trade789");
        Steps.click(host.findViewById(R.id.btn_submit));
        assertTrue(Steps.sentOnce("7900002").contains("IDCARD_NO=110101199001011234"));
        Steps.until(() -> Gesture.failed(1, "身份证号不符"));
        // A refused check must not show the new-phone page.
        assertTrue(MeTab.page(host, PYNewPhoneSettingFragment.class) == null);

        Steps.click(host.findViewById(R.id.btn_tab_phone));
        // The phone tab shows the user's phone masked, "13812345678" as "138****5678", but the
        // full number is sent with the check.
        assertEquals("138****5678", ((ClearableEditText) host.findViewById(R.id.cet_phone)).getText());
        Steps.click(Steps.withText(host.findViewById(R.id.cet_sms_code), host.getString(R.string.get_sms_code)));
        // The SMS code is requested with TYPE=phone, for the user's current phone.
        assertTrue(Steps.sentOnce("7900008").contains("TYPE=phone"));
        type(host, R.id.cet_sms_code, "135790");
        type(host, R.id.cet_trade_pwd, "trade123");
        Steps.click(host.findViewById(R.id.btn_submit));
        String phone = Steps.sentOnce("7900004");
        assertTrue(phone, phone.contains("PHONENUM=13812345678") && phone.contains("CHECKCODE=135790") && phone.contains("TRANS_PASSWORD=trade123"));
        Steps.until(() -> MeTab.page(host, PYNewPhoneSettingFragment.class) != null);
    }
}
