/*
 * Walks the rebinding of the phone number end to end. It goes from the account hub to
 * PYModifyPhoneActivity, through the ID-card and trade-password check, to the new-phone fragment,
 * then to the SMS code request and the bind request. The trade password typed on the first step
 * reappears as TRANS_PASSWORD in the bind request, so the value carries over between the steps.
 * The submit and SMS buttons start disabled and are enabled by typing a phone number and then a
 * code. findSmsButton locates the SMS button by its text, because it sits inside the code field's
 * view tree.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.view.View;
import android.widget.TextView;

import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.account.PYModifyPhoneActivity;
import com.belvitix.puyitou.activity.account.PYUserSafeActivity;
import com.belvitix.puyitou.activity.account.TradePwdTest;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * bind a new phone: the account hub's 修改绑定手机 (PYModifyPhoneActivity), once the trade password is checked,
 * binds the new phone with that password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopPhoneTest {

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Unlike the income and ticket tests, this one resets the mock server and logs in without
        // a shop.
        MockServer.reset();
        NetShop.login();
    }

    @Test
    public void smsCodeThenSubmitBindsTheNewPhone() throws Exception {
        // An OK reply with an empty body for 7900002 is enough for the check step to lead on to
        // the new-phone page.
        MockServer.reply("7900002", MockServer.ok(""));
        PYUserSafeActivity hub = TradePwdTest.hub();
        NetShop.click(hub.findViewById(R.id.tv_change_phone));
        PYModifyPhoneActivity host = Steps.next(hub, PYModifyPhoneActivity.class);
        // The card tab is chosen before cet_card and cet_trade_pwd2 are filled.
        NetShop.click(host.findViewById(R.id.btn_tab_card));
        ((ClearableEditText) host.findViewById(R.id.cet_card)).setText("110101199001011234");
        ((ClearableEditText) host.findViewById(R.id.cet_trade_pwd2)).setText("trade789");
        NetShop.click(host.findViewById(R.id.btn_submit));
        // The new-phone page is a fragment inside the same host, so the test waits until
        // MeTab.page finds it.
        NetShop.await(() -> MeTab.page(host, PYNewPhoneSettingFragment.class) != null);
        View page = MeTab.page(host, PYNewPhoneSettingFragment.class);
        ClearableEditText phone = page.findViewById(R.id.cet_phone);
        ClearableEditText code = page.findViewById(R.id.cet_sms_code);
        // With both fields still empty, submit and the SMS button are disabled.
        assertFalse(page.findViewById(R.id.btn_submit).isEnabled());
        assertFalse(findSmsButton(code).isEnabled());

        // before any code was asked for, only the first-time word shows
        assertFalse(Steps.texts(host).contains("重新获取验证码"));
        MockServer.reply("2000004", MockServer.ok("\"MSG\":\"验证码已发送\""));
        // A phone number alone is enough to enable the SMS button.
        phone.setText("13700001111");
        TextView smsButton = findSmsButton(code);
        assertTrue(smsButton.isEnabled());
        NetShop.click(smsButton);
        // The toast text is the MSG of the 2000004 reply.
        NetShop.await(() -> ShadowToast.showedToast("验证码已发送"));
        assertTrue(NetShop.body("2000004").contains("&PHONENUM=13700001111&"));

        MockServer.reply("7900005", MockServer.ok("\"MSG\":\"绑定成功\""));
        // With the phone already set, entering the code enables submit.
        code.setText("246810");
        assertTrue(page.findViewById(R.id.btn_submit).isEnabled());
        NetShop.click(page.findViewById(R.id.btn_submit));
        NetShop.await(() -> ShadowToast.showedToast("绑定成功"));
        String sent = NetShop.body("7900005");
        // The whole sent body is the failure message, so a failing run shows what was sent.
        assertTrue(sent, sent.contains("&NEWPHONENUM=13700001111&") && sent.contains("&CHECKCODE=246810&") && sent.contains("&TRANS_PASSWORD=trade789&"));
        // A successful bind stores the new number in AppPrefs, and the host then finishes.
        assertEquals("13700001111", AppPrefs.getNumber());
        NetShop.await(host::isFinishing);
    }

    /** The SMS button the fragment adds inside the code field: the one showing 获取验证码. */
    private static TextView findSmsButton(android.view.View root) {
        // This is a depth-first search. A TextView whose text is exactly 获取验证码 is returned, and
        // groups are searched child by child in order, with the first match winning. Once the
        // button shows any other text it no longer matches, and the result is null.
        if (root instanceof TextView && "获取验证码".equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = findSmsButton(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
