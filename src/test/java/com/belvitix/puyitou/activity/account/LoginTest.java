/*
 * Tests the sign-in flows on the screens: login from the me tab, setting up a gesture after login,
 * unlocking with the gesture on return to the foreground, the limit of wrong gestures, re-entering
 * the password when the gesture is forgotten, the server's error and captcha replies, and
 * switching gestures off. setUp resets the server, signs the user out and forgets the stored
 * account, password and gesture; tearDown quiets the request queue and forgets them again, because
 * AppPrefs lives in a static that outlives a test. Robolectric only records started activities,
 * results and services, so the tests build each next screen from its intent, hand results back
 * with receiveResult and run services by hand.
 */
package com.belvitix.puyitou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.StartTest;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.api.manager.SessionValidator;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.service.SendGesturesService;
import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** log in, gesture set-up after it, gesture unlock on return, re-enter the login password; their error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LoginTest {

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
     * Reuses StartTest's private startHome by reflection; invoke(null) works because the method is
     * static, and its failures arrive wrapped in an InvocationTargetException.
     */
    static PYHomeActivity home() throws Exception {
        Method start = StartTest.class.getDeclaredMethod("startHome");
        start.setAccessible(true);
        return (PYHomeActivity) start.invoke(null);
    }

    /** The login screen as the home screen's "me" tab opens it for a signed-out user. */
    static PYLoginActivity loginFromMeTab() throws Exception {
        PYHomeActivity home = home();
        Steps.click(home.findViewById(R.id.ll_me));
        return Steps.next(home, PYLoginActivity.class);
    }

    /**
     * Sets the text on the ClearableEditText itself; the test then clicks the buttons of the
     * screen.
     */
    static void type(Activity screen, int id, String text) {
        ((ClearableEditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void loginFromMeTabSendsPhoneAndPasswordAndOpensGestureSetup() throws Exception {
        // The reply's empty MSG is replaced with a success message, so the toast the test waits
        // for below is this reply's.
        MockServer.reply("3000001", MockServer.ok("").replace("\"MSG\":\"\"", "\"MSG\":\"登录成功\""));
        PYLoginActivity login = loginFromMeTab();
        String shown = Steps.texts(login);
        for (int label : new int[]{R.string.login_title, R.string.account_close, R.string.forgot_password, R.string.login_quick_register}) {
            assertTrue(shown, shown.contains(login.getString(label)));
        }
        assertEquals(login.getString(R.string.login_phone_hint), ((ClearableEditText) login.findViewById(R.id.et_phone)).getEditText().getHint().toString());
        type(login, R.id.et_phone, "13812345678");
        type(login, R.id.et_pwd, "abc12345");
        assertTrue(((ClearableEditText) login.findViewById(R.id.et_pwd)).getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        // The first child of the password field's container switches the field from hidden to
        // plain text, as the transformation methods asserted before and after the click show.
        Steps.click(((ViewGroup) login.findViewById(R.id.et_pwd).findViewById(R.id.ll_container)).getChildAt(0));
        assertTrue(((ClearableEditText) login.findViewById(R.id.et_pwd)).getEditText().getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        Steps.click(login.findViewById(R.id.btn_login));
        // sentOnce returns the request that was sent, and the fields typed must appear in it.
        String sent = Steps.sentOnce("3000001");
        assertTrue(sent, sent.contains("LOGIN_INFO=13812345678") && sent.contains("LOGPWD=abc12345"));
        Steps.until(() -> ShadowToast.showedToast("登录成功"));
        assertTrue(UserInfoManager.getInstance().isLoggedIn());
        assertEquals("13812345678", AppPrefs.getNumber());
        // A successful login also registers for push messages.
        Steps.sentOnce("api/message/pushreg");
        Steps.started(login, PYGesturesSetupActivity.class);
    }

    @Test
    public void gestureSetupAfterLoginSavesTheLockAndSendsOpenStatus() throws Exception {
        AppPrefs.setNumber("13812345678");
        ActivityController<PYLoginActivity> login = Robolectric.buildActivity(PYLoginActivity.class).setup();
        // onLoginSuccess is called directly, so no login request is needed in this test.
        login.get().onLoginSuccess();
        Intent setupIntent = Steps.started(login.get(), PYGesturesSetupActivity.class);
        assertEquals("13812345678", AppPrefs.getGestureUser());
        PYGesturesSetupActivity setup = Robolectric.buildActivity(PYGesturesSetupActivity.class, setupIntent).setup().get();
        View lock = setup.findViewById(R.id.lock_view);
        // A pattern of two dots is rejected as too short.
        Gesture.draw(lock, 0, 1);
        assertEquals(setup.getString(R.string.gesture_too_short), ((TextView) setup.findViewById(R.id.tv_tip)).getText().toString());
        Gesture.draw(lock, Gesture.L);
        // A second pattern that differs from the first, L then Z, shows the mismatch tip.
        Gesture.draw(lock, Gesture.Z);
        assertEquals(setup.getString(R.string.gesture_not_same), ((TextView) setup.findViewById(R.id.tv_tip)).getText().toString());
        Gesture.draw(lock, Gesture.L);
        // Drawing the same pattern twice confirms it: the screen finishes with RESULT_OK and the
        // lock is stored.
        Gesture.draw(lock, Gesture.L);
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(setup).getResultCode());
        assertTrue(AppPrefs.getLock() != null && !AppPrefs.getLock().isEmpty());

        // The setup's result is handed back to the login screen by hand, since Robolectric does
        // not route results between activities.
        Shadows.shadowOf(login.get()).receiveResult(setupIntent, Activity.RESULT_OK, null);
        assertTrue(AppPrefs.isUseGesture());
        Intent service = Steps.service(SendGesturesService.class);
        // The service intent was only recorded; here it is created and given a start command with
        // flags 0 and start id 1.
        Robolectric.buildService(SendGesturesService.class, service).create().startCommand(0, 1);
        assertTrue(Steps.sentOnce("60000017").contains("OPENSTATUS=1"));
        assertTrue(login.get().isFinishing());
    }

    /** A stored gesture user coming back after more than a minute: the app asks for the gesture first. */
    static PYGesturesLoginActivity gestureOnReturn() throws Exception {
        TestUser.login();
        AppPrefs.setNumber("13812345678");
        AppPrefs.setPassword("abc12345");
        AppPrefs.setUseGesture(true);
        ActivityController<PYHomeActivity> home = Robolectric.buildActivity(PYHomeActivity.class).setup();
        Steps.until(() -> true);
        // The lock is stored after the home screen is set up and before it goes to the background.
        AppPrefs.setLock(lockOf(Gesture.L));
        home.pause().stop();
        // The last sync is put 61 seconds back, over the minute after which the gesture is asked
        // for.
        SessionValidator.INSTANCE.setLastSyncTime(System.currentTimeMillis() - 61000);
        // Activities started earlier are cleared, so the next started activity is the one the
        // restart opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.restart().start().resume();
        return Steps.next(null, PYGesturesLoginActivity.class);
    }

    static String lockOf(int... dots) {
        java.util.List<com.belvitix.puyitou.widget.PYLockPatternView.Cell> cells = new java.util.ArrayList<>();
        // A dot index is turned into row dot / 3 and column dot % 3, as in Gesture's numbering:
        // dot 7 becomes row 2, column 1.
        for (int dot : dots) cells.add(new com.belvitix.puyitou.widget.PYLockPatternView.Cell(dot / 3, dot % 3));
        return com.belvitix.puyitou.widget.PYLockPatternView.patternToString(cells);
    }

    @Test
    public void returnToForegroundAsksForTheGestureAndTheRightOneUnlocks() throws Exception {
        PYGesturesLoginActivity gesture = gestureOnReturn();
        // The phone number is shown masked, as the user signed in by TestUser.login gives it.
        assertEquals("138****5678", ((TextView) gesture.findViewById(R.id.tv_phone)).getText().toString());
        Gesture.draw(gesture.findViewById(R.id.lock_view), Gesture.L);
        assertTrue(gesture.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(gesture).getResultCode());
        assertTrue(UserInfoManager.getInstance().isLoggedIn());
    }

    @Test
    public void fiveWrongGesturesLogOut() throws Exception {
        PYGesturesLoginActivity gesture = gestureOnReturn();
        for (int i = 1; i <= 4; i++) {
            Gesture.draw(gesture.findViewById(R.id.lock_view), Gesture.Z);
            // After i wrong patterns, 5 - i tries are left: 4, 3, 2 and then 1.
            assertEquals(gesture.getString(R.string.gesture_wrong_left, 5 - i), ((TextView) gesture.findViewById(R.id.tv_tip)).getText().toString());
        }
        assertFalse(gesture.isFinishing());
        // The fifth wrong pattern cancels the screen, signs the user out and shows the toast of
        // too many tries.
        Gesture.draw(gesture.findViewById(R.id.lock_view), Gesture.Z);
        assertTrue(gesture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(gesture).getResultCode());
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertTrue(ShadowToast.showedToast(gesture.getString(R.string.gesture_wrong_too_many)));
    }

    @Test
    public void forgotGestureReentersTheLoginPasswordThenSetsANewGesture() throws Exception {
        // A successful reply accepts the password re-entered on the check screen.
        MockServer.reply("3000001", MockServer.ok(""));
        PYGesturesLoginActivity gesture = gestureOnReturn();
        Steps.click(gesture.findViewById(R.id.tv_forget));
        Intent checkIntent = Steps.started(gesture, PYCheckLoginPwdActivity.class);
        PYCheckLoginPwdActivity check = Robolectric.buildActivity(PYCheckLoginPwdActivity.class, checkIntent).setup().get();
        // The check screen shows the stored number at the end of its text.
        assertTrue(((TextView) check.findViewById(R.id.tv_number)).getText().toString().endsWith("13812345678"));
        type(check, R.id.cet_pwd, "abc12345");
        Steps.click(check.findViewById(R.id.btn_confirm));
        String sent = Steps.sentOnce("3000001");
        assertTrue(sent, sent.contains("LOGIN_INFO=13812345678") && sent.contains("LOGPWD=abc12345"));
        Steps.until(check::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(check).getResultCode());
        // Once the password is confirmed, the gesture screen clears the old lock and opens the
        // setup for a new one.
        Shadows.shadowOf(gesture).receiveResult(checkIntent, Activity.RESULT_OK, null);
        assertTrue(android.text.TextUtils.isEmpty(AppPrefs.getLock()));
        Steps.started(gesture, PYGesturesSetupActivity.class);
    }

    @Test
    public void wrongPasswordToastsTheServerMessageAndStatus2AsksForTheCaptcha() throws Exception {
        // The reply carries FLAG F and a message but no code, so its failure toast is matched with
        // code -1.
        MockServer.reply("3000001", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"密码错误\"}}");
        PYLoginActivity login = loginFromMeTab();
        type(login, R.id.et_phone, "13812345678");
        type(login, R.id.et_pwd, "wrong123");
        Steps.click(login.findViewById(R.id.btn_login));
        Steps.until(() -> Gesture.failed(-1, "密码错误"));
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        // The captcha field stays hidden after a plain failure.
        assertEquals(View.GONE, login.findViewById(R.id.et_code).getVisibility());

        // STATUS 2 shows the captcha field, and the login button stays disabled until a code is
        // typed.
        MockServer.reply("3000001", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":2,\"MSG\":\"请输入验证码\"}}");
        Steps.click(login.findViewById(R.id.btn_login));
        Steps.until(() -> login.findViewById(R.id.et_code).getVisibility() == View.VISIBLE);
        assertFalse("the code is now needed", login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_code, "ab12");
        MockServer.reply("3000001", MockServer.ok(""));
        Steps.click(login.findViewById(R.id.btn_login));
        // Waiting for three requests, two failures and then this one, makes sure the request with
        // the code has gone out before its content is checked.
        Steps.until(() -> MockServer.count("3000001") == 3);
        assertTrue(Steps.sent("3000001").contains("CHECKCODE=ab12"));
    }

    /** The gesture settings (PYNormalActivity code 665, the account hub's gesture entry): switching off tells the server. */
    @Test
    public void gestureSettingsSwitchOffStopsTheLockAndSendsOpenStatus0() throws Exception {
        AppPrefs.setUseGesture(true);
        AppPrefs.setLock(lockOf(Gesture.L));
        // signIn waits for the start's load of the stored user first, so that load cannot replace
        // the test's user later.
        Gesture.signIn(com.belvitix.puyitou.TestUser.USER);
        com.belvitix.puyitou.activity.PYNormalActivity page = Robolectric.buildActivity(com.belvitix.puyitou.activity.PYNormalActivity.class,
                new Intent().putExtra("fragment", com.belvitix.puyitou.define.constant.FragmentRouter.PYSettingRouter.FRAGMENT_GESTURE_SETTING)).setup().get();
        // The settings fragment may attach after setup returns, so the test waits for the switch
        // to appear.
        Steps.until(() -> page.findViewById(R.id.cb_use_gesture) != null);
        android.widget.CheckBox use = page.findViewById(R.id.cb_use_gesture);
        assertTrue(use.isChecked());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_modify_gesture).getVisibility());
        // Turning the switch off clears the flag and hides the entry for changing the gesture.
        Steps.click(use);
        assertFalse(AppPrefs.isUseGesture());
        assertEquals(View.GONE, page.findViewById(R.id.tv_modify_gesture).getVisibility());
        // Only create() is run, and the request asserted next shows that this is enough for the
        // status to be sent.
        Robolectric.buildService(SendGesturesService.class, Steps.service(SendGesturesService.class)).create();
        assertTrue(Steps.sentOnce("60000017").contains("OPENSTATUS=0"));
    }
}
