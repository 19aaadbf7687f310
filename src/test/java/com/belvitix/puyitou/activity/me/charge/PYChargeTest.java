/*
 * Exercises the recharge page opened from the me tab's recharge button. setUp answers the card
 * (99999918), the channel list (777003) and the maintenance list (7700118, empty by default).
 * Tests pick a channel, type an amount, press next, then fill whichever page follows and check the
 * fields its submit request carries. That page is the one-page quick pay, the gateway password
 * page, or the channel-5 page that needs an SMS order number first. Other tests check the amount
 * limits from the channel list, maintenance messages in a dialog, a reload when the user info is
 * stored again, and the page shown for FLAG M.
 */
package com.belvitix.puyitou.activity.me.charge;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** recharge from the me tab, and the rules of its first step (amount limits, channels under maintenance, banned bank). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYChargeTest {

    /**
     * Bound card reply. REALPHONENUM is what the quick-pay submit must send as CZ_PHONE_NO, and
     * ZH_SIMPLE_NAME is the text openCharge waits for.
     */
    static final String CARD = "\"BANK_NO\":\"6225880212345678\",\"BANK_SIMPLE_NAME\":\"CMB\",\"REALPHONENUM\":\"13800138000\","
            + "\"REALPHONENUMSTR\":\"138****8000\",\"ZH_SIMPLE_NAME\":\"招商银行\"";
    /**
     * Two channels, 1 and 2, each with a minimum of 100 and a single limit of 50000. These bounds
     * drive the refusals in amountOutsideTheChannelLimitsIsRefused.
     */
    static final String CHANNELS = "\"COUNTERFEE\":0,\"CHANNELS\":[{\"CHANNEL\":1,\"NAME\":\"快捷支付\",\"MIN_VALUE\":\"100\",\"SINGLELIMIT\":50000},"
            + "{\"CHANNEL\":2,\"NAME\":\"网银支付\",\"MIN_VALUE\":\"100\",\"SINGLELIMIT\":50000}]";

    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        MockServer.reply("99999918", MockServer.ok(CARD));
        MockServer.reply("777003", MockServer.ok(CHANNELS));
        // An empty DATA list means no channel is under maintenance.
        MockServer.reply("7700118", MockServer.ok("\"DATA\":[]"));
    }

    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    static PYChargeActivity openCharge() throws Exception {
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.btn_chongzhi));
        final PYChargeActivity charge = MeTab.next(MeTab.home, PYChargeActivity.class);
        // The bank name shows once the card reply has been drawn.
        MeTab.await(() -> Steps.allTexts(charge).contains("招商银行"));
        return charge;
    }

    /** Waits until the first channel in service is chosen (its check mark shows). */
    static void awaitChannel(PYChargeActivity charge) throws Exception {
        // The channel view can be missing before the channels are built, so the null check comes
        // ahead of the check-mark visibility check.
        MeTab.await(() -> charge.findViewById(R.id.cv_channel_CFT) != null
                && charge.findViewById(R.id.cv_channel_CFT).findViewById(R.id.iv_check).getVisibility() == View.VISIBLE);
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was made or the latest one is no longer showing,
        // so a dismissed dialog's text never matches.
        return dialog == null || !dialog.isShowing() ? "" : Steps.allTexts(dialog.getWindow().getDecorView());
    }

    @Test
    public void quickPayChargeSendsAmountPhoneCodeAndPassword() throws Exception {
        // The replace assumes ok("") carries an empty MSG and fills it with the message the test
        // later expects as a toast.
        MockServer.reply("7770051", MockServer.ok("").replace("\"MSG\":\"\"", "\"MSG\":\"充值申请已提交\""));
        final PYChargeActivity charge = openCharge();
        awaitChannel(charge);
        String shown = Steps.texts(charge);
        // Both channel names must show, and 返回 must appear exactly once. Splitting with limit -1
        // keeps trailing empty parts, so one occurrence gives two pieces.
        assertTrue(shown, shown.contains("财付通") && shown.contains("连连支付") && shown.split("返回", -1).length == 2);
        // Compares the window positions of the next button and the amount field. A larger y means
        // lower on screen.
        int[] field = new int[2], next = new int[2];
        charge.findViewById(R.id.cet_money).getLocationInWindow(field);
        charge.findViewById(R.id.btn_next).getLocationInWindow(next);
        assertTrue("下一步 stands below the amount field", next[1] > field[1]);
        ((ClearableEditText) charge.findViewById(R.id.cet_money)).setText("500");
        MeTab.click(charge.findViewById(R.id.btn_next));
        // The SMS code field exists only once the quick-pay step after next is shown.
        MeTab.await(() -> charge.findViewById(R.id.cet_sms_code) != null);
        ((ClearableEditText) charge.findViewById(R.id.cet_sms_code)).setText("123456");
        ((ClearableEditText) charge.findViewById(R.id.cet_trade_pwd)).setText("pwd123");
        ((CheckBox) charge.findViewById(R.id.cb_agreement)).setChecked(true);
        View submit = charge.findViewById(R.id.btn_submit);
        // Submit is enabled only after the code, the password and the agreement are all set.
        assertTrue(submit.isEnabled());
        MeTab.click(submit);
        // The page finishes after the submit reply; the toast and result code are checked after
        // that.
        MeTab.await(charge::isFinishing);
        String sent = Steps.sent("7770051");
        assertTrue(sent, sent.contains("AMOUNT=500") && sent.contains("CZ_PHONE_NO=13800138000") && sent.contains("CZ_PHONE_CODE=123456")
                && sent.contains("TRANS_PWD=pwd123") && sent.contains("CZ_TAG=CZ"));
        assertTrue(ShadowToast.showedToast("充值申请已提交"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(charge).getResultCode());
    }

    @Test
    public void bankGatewayChargeSendsThePasswordAndOpensThePayResultPage() throws Exception {
        // Gateway reply with FLAG T and a post URL. The test expects the pay result web page to
        // open after it.
        MockServer.reply("77000061", MockServer.ok("\"result\":{\"FLAG\":\"T\",\"POSTURL\":\"pay/gateway.html\",\"FIELDNAME\":\"req_data\",\"CONTENT\":\"{}\"}"));
        final PYChargeActivity charge = openCharge();
        awaitChannel(charge);
        // Switches from the channel chosen by default to cv_channel_LL.
        MeTab.click(charge.findViewById(R.id.cv_channel_LL));
        ((ClearableEditText) charge.findViewById(R.id.cet_money)).setText("500");
        MeTab.click(charge.findViewById(R.id.btn_next));
        // Waits until the password page's view can be found on the charge activity.
        MeTab.await(() -> MeTab.page(charge, PYChargeInputPwdFragment.class) != null);
        View pwd = MeTab.page(charge, PYChargeInputPwdFragment.class);
        ((ClearableEditText) pwd.findViewById(R.id.cet_trade_pwd)).setText("pwd123");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        MeTab.click(pwd.findViewById(R.id.btn_next));
        MeTab.await(() -> MeTab.page(charge, PYLLPayResultWebFragment.class) != null);
        String sent = Steps.sent("77000061");
        // The gateway request carries the amount, the password and SYSTAG=2.
        assertTrue(sent, sent.contains("AMOUNT=500") && sent.contains("TRANS_PWD=pwd123") && sent.contains("SYSTAG=2"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(charge).getResultCode());
    }

    /** The view under root that shows the text. */
    static View withText(View root, String text) {
        // Depth-first search from root for a TextView whose whole text equals text. The first
        // match in child order wins, and null means none was found. A partial match does not
        // count, so a label must be given in full.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void baoFooChargeNeedsTheSmsOrderNumberAndSendsIt() throws Exception {
        // Adds channel 5 by replacing the ] that closes the CHANNELS array. CHANNELS has only one
        // ], so the new entry lands inside the array.
        MockServer.reply("777003", MockServer.ok(CHANNELS.replace("]", ",{\"CHANNEL\":5,\"NAME\":\"宝付\",\"MIN_VALUE\":\"100\",\"SINGLELIMIT\":50000}]")));
        // The BFZF0002 reply supplies BUSINESS_NO B2026, which the final submit must send back.
        MockServer.reply("BFZF0002", MockServer.ok("").replace("\"MSG\":\"\"", "\"MSG\":\"验证码已发送\",\"BUSINESS_NO\":\"B2026\""));
        MockServer.reply("BFZF0003", MockServer.ok("").replace("\"MSG\":\"\"", "\"MSG\":\"充值成功\""));
        final PYChargeActivity charge = openCharge();
        awaitChannel(charge);
        MeTab.click(charge.findViewById(R.id.cv_channel_BF));
        ((ClearableEditText) charge.findViewById(R.id.cet_money)).setText("500");
        MeTab.click(charge.findViewById(R.id.btn_next));
        MeTab.await(() -> MeTab.page(charge, PYChargeFromBaoFooFragment.class) != null);
        View page = MeTab.page(charge, PYChargeFromBaoFooFragment.class);
        ((ClearableEditText) page.findViewById(R.id.cet_sms_code)).setText("123456");
        ((ClearableEditText) page.findViewById(R.id.cet_trade_pwd)).setText("pwd123");
        ((CheckBox) page.findViewById(R.id.cb_agreement)).setChecked(true);
        // Submitting before any code has been requested is refused with a toast, and no BFZF0003
        // request is sent.
        MeTab.click(page.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.showedToast("请重新获取验证码"));
        assertEquals(0, MockServer.count("BFZF0003"));

        // The get-code control sits inside the SMS field's view tree and is found there by its
        // full label.
        MeTab.click(withText(page.findViewById(R.id.cet_sms_code), "获取验证码"));
        MeTab.await(() -> ShadowToast.showedToast("验证码已发送"));
        // The code request carries the amount typed on the first step.
        assertTrue(Steps.sent("BFZF0002").contains("AMOUNT=500"));
        MeTab.click(page.findViewById(R.id.btn_submit));
        MeTab.await(charge::isFinishing);
        String sent = Steps.sent("BFZF0003");
        assertTrue(sent, sent.contains("BUSINESS_NO=B2026") && sent.contains("PHONE_CODE=123456") && sent.contains("TRANS_PWD=pwd123"));
    }

    @Test
    public void amountOutsideTheChannelLimitsIsRefused() throws Exception {
        final PYChargeActivity charge = openCharge();
        awaitChannel(charge);
        ((ClearableEditText) charge.findViewById(R.id.cet_money)).setText("50");
        MeTab.click(charge.findViewById(R.id.btn_next));
        assertTrue(dialogText().contains("充值金额不能低于100元"));
        // Dismissed so that dialogText reads only the dialog raised by the next attempt.
        ShadowDialog.getLatestDialog().dismiss();
        ((ClearableEditText) charge.findViewById(R.id.cet_money)).setText("60000");
        MeTab.click(charge.findViewById(R.id.btn_next));
        assertTrue(dialogText().contains("充值金额不能超过50000"));
        assertTrue(charge.findViewById(R.id.cet_sms_code) == null);
    }

    @Test
    public void channelsAllUnderMaintenanceShowTheirMessages() throws Exception {
        // Both channels are under maintenance, and the page shows both messages.
        MockServer.reply("7700118", MockServer.ok("\"DATA\":[{\"CHANNEL_CODE\":1,\"ERROR_MSG\":\"快捷支付维护中\"},"
                + "{\"CHANNEL_CODE\":2,\"ERROR_MSG\":\"网银支付维护中\"}]"));
        openCharge();
        MeTab.await(() -> dialogText().contains("网银支付维护中"));
        assertTrue(dialogText().contains("快捷支付维护中"));
    }

    @Test
    public void userInfoStoredAgainReloadsTheChannelsWithTheirNewMaintenance() throws Exception {
        final PYChargeActivity charge = openCharge();
        awaitChannel(charge);
        // The new maintenance reply is registered before the user info is stored again, so the
        // reload draws it.
        MockServer.reply("7700118", MockServer.ok("\"DATA\":[{\"CHANNEL_CODE\":1,\"ERROR_MSG\":\"快捷支付维护中\"},"
                + "{\"CHANNEL_CODE\":2,\"ERROR_MSG\":\"网银支付维护中\"}]"));
        // the user info is stored again (state 6)
        UserInfoManager.getInstance().saveUserInfo(UserInfoManager.getInstance().getUserInfo());
        MeTab.await(() -> dialogText().contains("网银支付维护中"));
        // Two maintenance requests: the first load and the reload.
        assertEquals(2, MockServer.count("7700118"));
    }

    @Test
    public void bankBannedFlagOpensTheBanPage() throws Exception {
        // FLAG M in the channel reply makes the page show its MSG.
        MockServer.reply("777003", "{\"RETURN\":{\"FLAG\":\"M\",\"MSG\":\"该银行暂停充值\"}}");
        PYMeFragment me = MeTab.open();
        MeTab.click(me.getView().findViewById(R.id.btn_chongzhi));
        final PYChargeActivity charge = MeTab.next(MeTab.home, PYChargeActivity.class);
        MeTab.await(() -> Steps.allTexts(charge).contains("该银行暂停充值"));
    }
}
