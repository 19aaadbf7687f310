/*
 * Tests of two pages reached from the me area. The invite QR code page is started as
 * PYNormalNoBarActivity with code 921. The money box page first asks whether the fund is open
 * (7700021), and only if it is does it load balances (90001). Otherwise it leads through a dialog
 * to PYOpenFundActivity. The roll-in test hands the result of the roll-in page back to the box by
 * hand, because Robolectric does not do that itself, and then checks that the box reloads.
 */
package com.belvitix.puyitou.activity.me.moneybox;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.PYNormalNoBarActivity;
import com.belvitix.puyitou.activity.fund.FundTillTest;
import com.belvitix.puyitou.activity.fund.PYFundTillRollInFragment;
import com.belvitix.puyitou.activity.fund.PYFundTillRollOutFragment;
import com.belvitix.puyitou.activity.fund.PYOpenFundActivity;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;
import com.belvitix.puyitou.activity.web.PYWebViewFragment;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.activity.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * my invite QR code (PYNormalNoBarActivity 921, the code the invite-link pages open; its menu saves the picture) and the money box,
 * which a web page opens through the bridge's gotoQianGui.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYMoneyBoxTest {

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        TestUser.login();
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    @Test
    public void qrCodePageShowsTheUserAndInviteCounts() throws Exception {
        MockServer.reply("WXFX003", MockServer.ok("\"userInformation\":{\"REGIST_DAY\":120,\"TOUZI_COUNT\":3}"));
        Bundle args = new Bundle();
        args.putString("url", "https://example.com/register-qrcode?code=R10001");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The args reach the page through the intent that start builds, which the next line takes
        // back to create the page.
        PYNormalNoBarActivity.start(from, 921, args);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        final PYNormalNoBarActivity page = Robolectric.buildActivity(PYNormalNoBarActivity.class, intent).setup().get();
        // REGIST_DAY 120 and TOUZI_COUNT 3 from the reply fill the two numbers in this line.
        MeTab.await(() -> Steps.allTexts(page).contains("已注册120天，邀请投资3人"));
        assertTrue(Steps.allTexts(page).contains("张三的二维码"));
        // Splitting with limit -1 keeps trailing empty strings, so a length of 2 means 返回 appears
        // exactly once, even at the end.
        assertEquals("one back", 2, Steps.texts(page).split("返回", -1).length);
        // The code in the url's query is sent as serialnum.
        assertTrue(Steps.sent("WXFX003").contains("serialnum=R10001"));

        // Granted before saving, because storing the picture needs write access to storage.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving draws the picture area, so the test waits until the code image is loaded and the
        // area has a height.
        MeTab.await(() -> ((android.widget.ImageView) page.findViewById(R.id.iv_ewm)).getDrawable() != null
                && page.findViewById(R.id.ll_picture).getHeight() > 0);
        MeTab.click(page.findViewById(R.id.btn_menu));
        MeTab.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save));
        // Waits for any toast that starts with 图片, then checks that it is the saved message and
        // not a failure.
        MeTab.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }

    @Test
    public void openMoneyBoxShowsBalancesAndRates() throws Exception {
        // MSG_TYPE "1" means the fund is open, so the box goes on to load its figures.
        MockServer.reply("7700021", "{\"SUCCESS\":{\"MSG_TYPE\":\"1\",\"MSG\":\"已开通\"}}");
        MockServer.reply("90001", MockServer.ok("\"tillTotalValue\":20500.36,\"yesterdayIncome\":2.85,\"historyTotalIncome\":356.2,"
                + "\"tillAvailableValue\":0,\"RESULT\":[{\"navdate\":\"2026-12-14\",\"hf_incomeratio\":0.66,\"incomeratio\":2.43},"
                + "{\"navdate\":\"2026-12-15\",\"hf_incomeratio\":0.68,\"incomeratio\":2.46}]"));
        // The web page is served by the mock server at its local port.
        ActivityNavigator.openWebPage(Steps.from(), "http://127.0.0.1:" + MockServer.PORT + "/mobile/activity/qg.html");
        PYWebViewActivity web = Steps.next(null, PYWebViewActivity.class);
        ((PYWebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.container)).gotoQianGui();
        Steps.idle(10);
        final PYHuoqiNewActivity box = Steps.next(null, PYHuoqiNewActivity.class);
        MeTab.await(() -> Steps.allTexts(box).contains("20500.36") && Steps.allTexts(box).contains("0.68"));
        assertTrue(Steps.allTexts(box).contains("2.85"));
        assertEquals("one back", 2, Steps.texts(box).split("返回", -1).length);
        // With tillAvailableValue 0, there is nothing to roll out, so 转出 is disabled.
        assertTrue(!box.findViewById(R.id.btn_zhuan_chu).isEnabled());
        assertTrue(Steps.sent("90001").contains("SID=FQ020001"));
        // 转入 opens the till roll-in (257); a roll-in made there brings the box back (23) to ask 90001 again, whose
        // figures now allow 转出 (258), and roll-out offers the box's available amount.
        MockServer.reply("ggzr0005", FundTillTest.ALLOWANCE);
        MockServer.reply("ggzr0002", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"TR2026\"}}");
        // The reply that the box's reload will get: 800 is available, so 转出 should be enabled and
        // roll-out should offer 800.
        MockServer.reply("90001", MockServer.ok("\"tillTotalValue\":21300.36,\"yesterdayIncome\":2.85,\"tillAvailableValue\":800,\"RESULT\":[]"));
        int asked = MockServer.count("90001");
        MeTab.click(box.findViewById(R.id.btn_zhuan_ru));
        PYNormalActivity in = MeTab.next(box, PYNormalActivity.class);
        // Kept for its request code, which the box's onActivityResult must receive.
        ShadowActivity.IntentForResult rollIn = Shadows.shadowOf(box).getNextStartedActivityForResult();
        assertNotNull(MeTab.page(in, PYFundTillRollInFragment.class));
        // The roll-in form is filled only after the page shows its balance label, so it is ready
        // for input.
        MeTab.await(() -> in.getString(R.string.pyt_balance).contentEquals(((TextView) in.findViewById(R.id.tv_card_number)).getText()));
        ((ClearableEditText) in.findViewById(R.id.cet_zrje)).getEditText().setText("800");
        MeTab.click(in.findViewById(R.id.btn_submit));
        MeTab.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input)).setText("123456");
        MeTab.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive));
        // After the password is confirmed and the roll-in reply arrives, the page finishes with
        // its result.
        MeTab.await(in::isFinishing);
        // The system hands the box, for its request, the result the roll-in page finished with.
        Shadows.shadowOf(box).callOnActivityResult(rollIn.requestCode, Shadows.shadowOf(in).getResultCode(), Shadows.shadowOf(in).getResultIntent());
        MeTab.await(() -> Steps.allTexts(box).contains("21300.36"));
        assertTrue(MockServer.count("90001") > asked);
        MeTab.click(box.findViewById(R.id.btn_zhuan_chu));
        PYNormalActivity out = MeTab.next(box, PYNormalActivity.class);
        assertNotNull(MeTab.page(out, PYFundTillRollOutFragment.class));
        // The 800 available from the reload is formatted with two decimals in the roll-out hint.
        assertEquals("最多可转出800.00元", ((ClearableEditText) out.findViewById(R.id.cet_money)).getEditText().getHint().toString());
        MeTab.click(box.findViewById(R.id.btn_back));
        assertTrue(box.isFinishing());
    }

    @Test
    public void fundNotOpenLeadsThroughTheDialogToOpeningIt() throws Exception {
        // MSG_TYPE "0" means the fund is not open, which should bring up the opening dialog
        // instead of the balances.
        MockServer.reply("7700021", "{\"SUCCESS\":{\"MSG_TYPE\":\"0\",\"MSG\":\"未开通\"}}");
        MockServer.reply("2000019", MockServer.ok("\"BANK_NAME\":\"招商银行\",\"USEPHONENUM\":\"13800138000\",\"SHOWUSEPHONENUM\":\"138****8000\""));
        // Built directly, because the check runs when the page starts.
        final PYHuoqiNewActivity box = Robolectric.buildActivity(PYHuoqiNewActivity.class).setup().get();
        // Waits until the dialog is showing and has its positive button.
        MeTab.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        MeTab.click(dialog.findViewById(R.id.dialog_button_positive));
        MeTab.await(() -> Shadows.shadowOf(box).peekNextStartedActivity() != null);
        Intent open = Shadows.shadowOf(box).getNextStartedActivity();
        assertEquals(PYOpenFundActivity.class.getName(), open.getComponent().getClassName());
        // The bank and both phone forms from the 2000019 reply are passed on to
        // PYOpenFundActivity.
        assertEquals("招商银行", open.getStringExtra("bankName"));
        assertEquals("13800138000", open.getStringExtra("usePhone"));
        assertNotNull(open.getStringExtra("showPhone"));
        // While the fund is not open, the balance call is never made.
        assertEquals(0, MockServer.count("90001"));
    }
}
