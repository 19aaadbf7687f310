package com.belvitix.puyitou.activity.me.netshop;

import android.content.Intent;
import android.widget.TextView;

import com.belvitix.puyitou.util.AppPrefs;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * N17 bind a new phone. Nothing in the app creates PYNewPhoneSettingFragment (and no activity implements its
 * OnPhoneBoundListener), so it is tested on its own, in an activity's container.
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
        MockServer.reset();
        NetShop.login();
    }

    @Test
    public void smsCodeThenSubmitBindsTheNewPhone() throws Exception {
        PYNormalActivity host = Robolectric.buildActivity(PYNormalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class)).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, PYNewPhoneSettingFragment.newInstance("pwd-digest")).commitNow();
        NetShop.idle();
        ClearableEditText phone = host.findViewById(R.id.cet_phone);
        ClearableEditText code = host.findViewById(R.id.cet_sms_code);
        assertFalse(host.findViewById(R.id.btn_submit).isEnabled());

        MockServer.reply("2000004", MockServer.ok("\"MSG\":\"验证码已发送\""));
        phone.setText("13700001111");
        TextView smsButton = findSmsButton(code);
        assertTrue(smsButton.isEnabled());
        NetShop.click(smsButton);
        NetShop.await(() -> ShadowToast.showedToast("验证码已发送"));
        assertTrue(NetShop.body("2000004").contains("&PHONENUM=13700001111&"));

        MockServer.reply("7900005", MockServer.ok("\"MSG\":\"绑定成功\""));
        code.setText("246810");
        assertTrue(host.findViewById(R.id.btn_submit).isEnabled());
        NetShop.click(host.findViewById(R.id.btn_submit));
        NetShop.await(() -> ShadowToast.showedToast("绑定成功"));
        String sent = NetShop.body("7900005");
        assertTrue(sent, sent.contains("&NEWPHONENUM=13700001111&") && sent.contains("&CHECKCODE=246810&") && sent.contains("&TRANS_PASSWORD=pwd-digest&"));
        assertEquals("13700001111", AppPrefs.getNumber());
    }

    /** The SMS button the fragment adds inside the code field: the one showing 获取验证码. */
    private static TextView findSmsButton(android.view.View root) {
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
