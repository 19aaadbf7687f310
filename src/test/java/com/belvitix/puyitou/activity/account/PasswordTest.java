/*
 * Exercises the login-password flows under Robolectric with mock server replies keyed by call
 * code: three-step registration ending in a login, registration field rules, forgotten-password
 * reset in two steps, and changing the password from the account hub. Fields are filled in the
 * fragment that is shown last, the next button is pressed, and each request's body is checked for
 * the typed values with Steps.sentOnce. The static helpers field, visible, next and msg are also
 * used by TradePwdTest. Each test starts logged out and ends with Gesture.quiet and
 * Gesture.forget, so no login or gesture state carries over to the next test.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** register, forgot login password, change login password (from the account hub), with their field rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.clicksOn();
        TestUser.loggedOut();
        Gesture.forget();
    }

    @After
    public void tearDown() throws Exception {
        Gesture.quiet();
        Gesture.forget();
    }

    /**
     * The id is looked up in the visible fragment's view and not in the activity, so a field id
     * used on more than one step (et_phone on both register steps) resolves to the current step's
     * field.
     */
    static ClearableEditText field(Activity screen, int id) {
        return (ClearableEditText) visible(screen).getView().findViewById(id);
    }

    /** The fragment the screen shows now (the last one added). */
    static Fragment visible(Activity screen) {
        // Precondition: at least one fragment has been added; with an empty list get(-1) throws
        // IndexOutOfBoundsException.
        java.util.List<Fragment> all = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    static void next(Activity screen) throws InterruptedException {
        Steps.until(() -> true);
        // The next button is taken from the current step's view, so each call advances whichever
        // step is shown at that moment.
        Steps.click(visible(screen).getView().findViewById(R.id.btn_next));
    }

    static String msg(String text) {
        // Builds a success reply around the given message, for example msg("x") gives
        // {"RETURN":{"FLAG":"T","MSG":"x"}}; replies refused by the server use FLAG "F" instead.
        return "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"" + text + "\"}}";
    }

    @Test
    public void registerInThreeStepsSendsTheTypedReferrerAndLogsIn() throws Exception {
        // Five replies cover the whole registration: the captcha check, the SMS code check, the
        // referrer check, the register call and the automatic login.
        MockServer.reply("app7700011", msg("验证码已发送"));
        MockServer.reply("app7700015", msg(""));
        MockServer.reply("app7700016", msg(""));
        MockServer.reply("2000019", msg("注册成功"));
        MockServer.reply("3000001", msg("登录成功"));
        PYLoginActivity login = LoginTest.loginFromMeTab();
        Steps.click(login.findViewById(R.id.btn_quick_register));
        // The login screen's start of PYRegisterActivity is only recorded as an intent, so the
        // screen is built from that intent to keep its extras.
        Intent registerIntent = Steps.started(login, PYRegisterActivity.class);
        PYRegisterActivity register = org.robolectric.Robolectric.buildActivity(PYRegisterActivity.class, registerIntent).setup().get();
        // The body's own back button must stay hidden, leaving only the title bar's.
        assertFalse("one back, the title bar's: no second 返回 in the body", visible(register).getView().findViewById(R.id.btn_back).isShown());
        field(register, R.id.et_phone).setText("13900001111");
        field(register, R.id.et_code).setText("x7k2");
        next(register);
        // The first step sends the phone together with the picture captcha in one request.
        String first = Steps.sentOnce("app7700011");
        assertTrue(first, first.contains("PHONE_NO=13900001111") && first.contains("CHECKCODE=x7k2"));

        Steps.until(() -> visible(register) instanceof PYRegisterSecondFragment);
        field(register, R.id.et_sms_code).setText("123456");
        // On the second step et_phone is the referrer's phone, which is sent as TUIJIANPHONE here
        // and again with the final registration.
        field(register, R.id.et_phone).setText("13700002222");
        next(register);
        assertTrue(Steps.sentOnce("app7700015").contains("PHONE_CODE=123456"));
        assertTrue(Steps.sentOnce("app7700016").contains("TUIJIANPHONE=13700002222"));

        Steps.until(() -> visible(register) instanceof PYRegisterThirdFragment);
        field(register, R.id.et_pwd).setText("abc12345");
        field(register, R.id.et_pwd2).setText("abc12345");
        // Both passwords are filled and equal, yet next stays disabled until the agreement box is
        // ticked.
        assertFalse("the agreement is needed", visible(register).getView().findViewById(R.id.btn_next).isEnabled());
        ((CheckBox) visible(register).getView().findViewById(R.id.cb_agreement)).setChecked(true);
        next(register);
        String sent = Steps.sentOnce("2000019");
        assertTrue(sent, sent.contains("REGPHONE=13900001111") && sent.contains("PASSWORD=abc12345")
                && sent.contains("TUIJIANPHONE=13700002222") && sent.contains("PHONECODE=123456"));
        // After registering, the app logs in at once with the new phone as LOGIN_INFO.
        assertTrue(Steps.sentOnce("3000001").contains("LOGIN_INFO=13900001111"));
        Steps.until(register::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(register).getResultCode());
        assertTrue(UserInfoManager.getInstance().isLoggedIn());
        // The register result is handed back to the login screen by hand, because the register
        // screen was built separately and not launched by the login screen; with RESULT_OK the
        // login screen goes on to gesture setup.
        Shadows.shadowOf(login).receiveResult(registerIntent, Activity.RESULT_OK, null);
        Steps.started(login, PYGesturesSetupActivity.class);
    }

    @Test
    public void registerRulesRejectARefusedPhoneUnequalAndWeakPasswords() throws Exception {
        // A FLAG "F" reply makes the first step fail with the server's message.
        MockServer.reply("app7700011", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"该手机号已注册\"}}");
        PYRegisterActivity register = org.robolectric.Robolectric.buildActivity(PYRegisterActivity.class).setup().get();
        assertFalse("empty fields", visible(register).getView().findViewById(R.id.btn_next).isEnabled());
        field(register, R.id.et_phone).setText("13900001111");
        field(register, R.id.et_code).setText("x7k2");
        next(register);
        Steps.until(() -> Gesture.failed(-1, "该手机号已注册"));
        assertTrue(visible(register) instanceof PYRegisterFirstFragment);
        // After a refusal the captcha field is emptied and the user stays on the first step.
        assertEquals("the captcha is renewed", "", field(register, R.id.et_code).getText());

        // The two step callbacks of the activity are called directly to reach the password step
        // without further server calls; the empty second argument means no referrer.
        register.onFirstStepDone("13900001111", "x7k2");
        register.onSecondStepDone("123456", "");
        Steps.until(() -> visible(register) instanceof PYRegisterThirdFragment);
        ((CheckBox) visible(register).getView().findViewById(R.id.cb_agreement)).setChecked(true);
        field(register, R.id.et_pwd).setText("abc12345");
        // "abc12345" against "abc12346" differs only in the last character and must give the
        // not-equal toast.
        field(register, R.id.et_pwd2).setText("abc12346");
        next(register);
        assertTrue(ShadowToast.showedToast(register.getString(R.string.confirm_pwd_no_equal)));
        // "abcdefgh" is equal in both fields but letters only, so the password rule toast shows,
        // while "abc12345" in the first test passes.
        field(register, R.id.et_pwd).setText("abcdefgh");
        field(register, R.id.et_pwd2).setText("abcdefgh");
        next(register);
        assertTrue(ShadowToast.showedToast(register.getString(R.string.password_rule)));
        // Neither rejected attempt reaches the register call.
        assertEquals(0, MockServer.count("2000019"));
    }

    @Test
    public void forgotPasswordVerifiesTheSmsCodeThenSetsTheNewPassword() throws Exception {
        MockServer.reply("app3000002", msg("短信已发送"));
        MockServer.reply("app7700015", msg(""));
        MockServer.reply("app3000005", msg("密码重置成功"));
        PYLoginActivity login = LoginTest.loginFromMeTab();
        Steps.click(login.findViewById(R.id.btn_forgot_password));
        PYForgotPwdActivity forgot = Steps.next(login, PYForgotPwdActivity.class);
        field(forgot, R.id.et_phone).setText("13812345678");
        field(forgot, R.id.et_pic_code).setText("x7k2");
        // The get-SMS-code button is found by its label near the SMS field; it is enabled once
        // phone and picture code are filled.
        TextView sms = Steps.withText(field(forgot, R.id.et_sms_code), forgot.getString(R.string.get_sms_code));
        assertTrue(sms.isEnabled());
        Steps.click(sms);
        String code = Steps.sentOnce("app3000002");
        assertTrue(code, code.contains("PHONE_NO=13812345678") && code.contains("CHECKCODE=x7k2"));
        // The server's message from the SMS reply is shown as a toast.
        Steps.until(() -> ShadowToast.showedToast("短信已发送"));
        field(forgot, R.id.et_sms_code).setText("654321");
        next(forgot);
        assertTrue(Steps.sentOnce("app7700015").contains("PHONE_CODE=654321"));

        Steps.until(() -> visible(forgot) instanceof PYFindPwdSecondFragment);
        field(forgot, R.id.et_pwd).setText("new12345");
        // "new1234" is one character shorter than "new12345", so the passwords are unequal and
        // nothing is sent.
        field(forgot, R.id.et_pwd2).setText("new1234");
        next(forgot);
        assertTrue(ShadowToast.showedToast(forgot.getString(R.string.confirm_pwd_no_equal)));
        field(forgot, R.id.et_pwd2).setText("new12345");
        next(forgot);
        String reset = Steps.sentOnce("app3000005");
        // The reset carries the phone and SMS code typed on the first step together with the new
        // password from the second.
        assertTrue(reset, reset.contains("PHONENUM=13812345678") && reset.contains("PHONECODE=654321") && reset.contains("PASSWORD=new12345"));
        Steps.until(forgot::isFinishing);
    }

    @Test
    public void changeLoginPasswordFromTheAccountHubChecksLengthAndSends() throws Exception {
        MockServer.reply("70000003", msg("修改成功"));
        PYMeFragment me = MeTab.open();
        // The Me tab's header picture opens the account hub.
        Steps.click(me.getView().findViewById(R.id.iv_true_header));
        PYUserSafeActivity safe = Steps.next(MeTab.home, PYUserSafeActivity.class);
        Steps.click(safe.findViewById(R.id.tv_login_pwd));
        PYLoginPwdSettingActivity change = Steps.next(safe, PYLoginPwdSettingActivity.class);
        field(change, R.id.cet_old_pwd).setText("abc12345");
        // "ab1" has three characters, too short, so a length dialog shows instead of a request.
        field(change, R.id.cet_new_pwd).setText("ab1");
        field(change, R.id.cet_confirm_pwd).setText("ab1");
        Steps.click(change.findViewById(R.id.btn_submit));
        Steps.click(Gesture.dialog(change.getString(R.string.pwd_length_not_fit)).findViewById(R.id.dialog_button_positive));
        // Confirming the length dialog clears the new-password field.
        assertEquals("", field(change, R.id.cet_new_pwd).getText());
        field(change, R.id.cet_new_pwd).setText("new12345");
        field(change, R.id.cet_confirm_pwd).setText("new12345");
        Steps.click(change.findViewById(R.id.btn_submit));
        String sent = Steps.sentOnce("70000003");
        assertTrue(sent, sent.contains("OLDPASSWORD=abc12345") && sent.contains("NEWPASSWORD=new12345"));
        Steps.until(change::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        // After success the stored clear password is the new one, so later automatic logins use
        // it.
        assertEquals("new12345", AppPrefs.getClearPassword());
    }
}
