/*
 * Tests the settings screen, reached from the recommend tab's settings icon on the home screen,
 * against MockServer replies. One test follows the push switch from the server's state to the
 * change it sends and to AppPrefs, runs the version check by building the started service itself,
 * and checks that help opens. Others cover the share sheet, where WeChat is missing under
 * Robolectric, and logout, which signs the user out at once and restarts home with a cleared task.
 * tearDown restores the push preference, which the first test turns off.
 */
package com.belvitix.puyitou.activity.home.setting;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.home.PYHomeTest;
import com.belvitix.puyitou.activity.home.help.PYHelpActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.activity.account.Gesture;
import com.belvitix.puyitou.service.CheckVersionService;
import com.belvitix.puyitou.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** settings (push switch, version check, help), sharing the app and logging out, from the home screen's settings icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PYSettingTest {

    @Before
    public void setUp() throws Exception {
        // Clears server replies and turns clicks back on before signing in, so that no earlier
        // test's state leaks in.
        MockServer.reset();
        Steps.clicksOn();
        TestUser.login();
    }

    @After
    public void tearDown() throws Exception {
        com.belvitix.puyitou.activity.account.Gesture.quiet();
        // The push test leaves the preference false, so it is set back to true for later tests.
        AppPrefs.setUsePush(true);
    }

    static PYSettingActivity settings() throws Exception {
        PYHomeActivity home = PYHomeTest.home();
        // The settings icon is looked up inside the recommend fragment's view, not in the
        // activity's root.
        Steps.click(home.getSupportFragmentManager().findFragmentByTag("recommend").getView().findViewById(R.id.iv_setting));
        return Steps.next(home, PYSettingActivity.class);
    }

    @Test
    public void pushSwitchFollowsTheServerAndSendsTheChangeAndVersionAndHelpEntries() throws Exception {
        // isPush 1 is the server's state the switch must follow once the reply arrives.
        MockServer.reply("api/message/getPush", Steps.data("{\"isPush\":1}"));
        MockServer.reply("api/message/setPush", Steps.data("true"));
        MockServer.reply("/mobile/checkversion.do", "{\"versionCode\":360,\"versionName\":\"3.6.0\",\"describe\":\"\",\"flag\":0}");
        PYSettingActivity settings = settings();
        assertEquals("3.6.0", ((android.widget.TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // The version text must sit directly inside the update row, so checking its parent's id
        // proves where it is shown.
        assertEquals("the version stands in the 检查更新 row", R.id.rl_version_update, ((android.view.View) settings.findViewById(R.id.tv_version).getParent()).getId());
        String shown = Steps.texts(settings);
        for (int label : new int[]{R.string.home_setting, R.string.setting_push_message, R.string.setting_user_guide, R.string.setting_help,
                R.string.setting_about, R.string.home_safe_guide, R.string.share_to_friend, R.string.setting_version_update, R.string.setting_logout}) {
            assertTrue(shown, shown.contains(settings.getString(label)));
        }
        SwitchCompat push = settings.findViewById(R.id.switch_push_message);
        // The switch starts off and turns on only when the getPush reply is applied, so the test
        // waits for it before toggling.
        Steps.until(push::isChecked);
        Steps.click(push);
        // sentOnce fails unless exactly one setPush request went out, and the flip to off is also
        // stored locally.
        assertTrue(Steps.sentOnce("api/message/setPush").contains("isPush"));
        assertFalse(AppPrefs.isUsePush());

        ShadowToast.reset();
        Steps.click(settings.findViewById(R.id.rl_version_update));
        // The click only records that the service was started; the test builds it with the intent
        // Steps.service gives and runs its start command itself.
        org.robolectric.Robolectric.buildService(CheckVersionService.class, Steps.service(CheckVersionService.class)).create().startCommand(0, 1);
        Steps.until(() -> ShadowToast.showedToast(settings.getString(R.string.last_version_already)));

        Steps.click(settings.findViewById(R.id.tv_help));
        Steps.started(settings, PYHelpActivity.class);
    }

    @Test
    public void shareOffersWeChatAndQqAndTellsWhenWeChatIsMissing() throws Exception {
        PYSettingActivity settings = settings();
        Steps.click(settings.findViewById(R.id.tv_share));
        String title = settings.getString(R.string.share_to_friend);
        Steps.until(() -> com.belvitix.puyitou.activity.other.PYUpdateTest.shown(settings, title) != null);
        Dialog sheet = com.belvitix.puyitou.activity.other.PYUpdateTest.shown(settings, title);
        Steps.click(sheet.findViewById(R.id.ll_wx_friend));
        // WeChat is not installed in the test environment, so tapping it toasts that fact and
        // closes the sheet.
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.no_install_weixin)));
        assertFalse(sheet.isShowing());
        // The first sheet has closed, so a fresh one is opened to try QQ.
        Steps.click(settings.findViewById(R.id.tv_share));
        Steps.until(() -> com.belvitix.puyitou.activity.other.PYUpdateTest.shown(settings, title) != null);
        Dialog again = com.belvitix.puyitou.activity.other.PYUpdateTest.shown(settings, title);
        Steps.click(again.findViewById(R.id.ll_qq));
        assertFalse(again.isShowing());
    }

    @Test
    public void logoutAsksThenSignsOutAndRestartsHome() throws Exception {
        // FLAG "T" makes the logout request succeed.
        MockServer.reply("logout", "{\"RETURN\":{\"FLAG\":\"T\"}}");
        PYSettingActivity settings = settings();
        Steps.click(settings.findViewById(R.id.btn_logout));
        String ask = settings.getString(R.string.confirm_logout);
        Steps.until(() -> com.belvitix.puyitou.activity.other.PYUpdateTest.shown(settings, ask) != null);
        Dialog confirm = com.belvitix.puyitou.activity.other.PYUpdateTest.shown(settings, ask);
        Steps.click(confirm.findViewById(R.id.dialog_button_positive));
        // Checked before the logout request is awaited, so the user is signed out locally as soon
        // as the dialog is confirmed.
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
        Intent home = Steps.started(settings, PYHomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK on the home intent drops every screen below it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Steps.until(() -> MockServer.requests.stream().anyMatch(r -> r.getPath().contains("logout.do")));
        assertTrue(settings.isFinishing());
    }
}
