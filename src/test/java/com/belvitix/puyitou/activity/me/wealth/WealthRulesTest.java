/*
 * Checks the wealth section's branches that the main flows skip: an empty asset list, session
 * timeout, a failed contact request and a user without a trade password. Each test resets the mock
 * server and logs in, queues one reply that forces the branch, then asserts which page, toast or
 * dialog follows.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.me.netshop.NetShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wealth part's rules and error paths: no assets yet, failed and timed-out replies, no trade password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WealthRulesTest {

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        NetShop.login();
    }

    /**
     * Builds the asset manager page, which requests the asset list as soon as it is set up.
     */
    private static PYWealthAssetManagerActivity assets() {
        return Robolectric.buildActivity(PYWealthAssetManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWealthAssetManagerActivity.class)).setup().get();
    }

    @Test
    public void noAssetYetOpensTheEmptyPageWhoseButtonAddsOne() throws Exception {
        // ifAssets "0" with an empty account list is the case that sends the user to the empty
        // page.
        MockServer.reply("account/asset/list/assetByUserId", WealthAssetTest.rest("{\"totalAssets\":0,\"ifAssets\":\"0\",\"fristAccountlist\":[]}"));
        PYWealthAssetManagerActivity assets = assets();
        NetShop.await(() -> Shadows.shadowOf(assets).peekNextStartedActivity() != null);
        // The empty page is opened as fragment extra 1795, and its add button opens fragment extra
        // 1796.
        PYNormalActivity empty = NetShop.nextNormal(assets, 1795);
        NetShop.shown(empty, PYWealthAssetEmptyFragment.class);
        NetShop.click(empty.findViewById(R.id.btn_add_asset));
        NetShop.nextNormal(empty, 1796);
    }

    @Test
    public void sessionTimeoutOfTheAssetsOpensTheLogin() throws Exception {
        // Status -2 marks the session as timed out, which sends the user to the login page instead
        // of showing data.
        MockServer.reply("account/asset/list/assetByUserId", "{\"errorCode\":\"F\",\"errorMessage\":\"会话超时\",\"status\":-2,\"data\":null}");
        PYWealthAssetManagerActivity assets = assets();
        NetShop.await(() -> Shadows.shadowOf(assets).peekNextStartedActivity() != null);
        assertEquals(PYLoginActivity.class.getName(), Shadows.shadowOf(assets).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedContactListOpensNothingAndShowsTheMessage() throws Exception {
        // Status 1 with a message is a plain failure: the toast shows the server message and no
        // page is opened.
        MockServer.reply("account/emergencyPerson/list/personList", "{\"errorCode\":\"F\",\"errorMessage\":\"系统繁忙\",\"status\":1,\"data\":null}");
        PYNormalActivity home = WealthAssetTest.wealthHome();
        NetShop.click(home.findViewById(R.id.ll_emergency_people));
        NetShop.await(() -> MockServer.count("account/emergencyPerson/list/personList") == 1 && ShadowToast.showedToast("请求失败（0）：系统繁忙"));
        // Home must not start any page when the contact request fails.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void addingAContactWithoutATradePasswordAsksToSetOne() throws Exception {
        // The test user's JSON has its TRANS_PASSWORD entry removed, so the user has no trade
        // password set.
        TestUser.login(TestUser.USER.replace("\"TRANS_PASSWORD\":\"1\",", ""));
        MockServer.reply("account/asset/list/relations", WealthEmergencyTest.RELATIONS);
        Bundle args = PYWealthAddEmergencyFragment.createArguments(1, null, null);
        PYNormalActivity add = Robolectric.buildActivity(PYNormalActivity.class, new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class)
                .putExtra("fragment", 1794).putExtra("bundle", args)).setup().get();
        // Lets the add page finish its startup work, which is where the dialog asking for a
        // password appears.
        NetShop.idle();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        NetShop.click(ask.findViewById(R.id.dialog_button_positive));
        // The dialog's positive button opens the page for setting the trade password.
        Intent set = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals("com.belvitix.puyitou.activity.account.PYTradeSetPwdActivity", set.getComponent().getClassName());
    }
}
