/*
 * Each test here signs in with a fresh mock server, opens the net-shop home, waits for the star
 * reply to grow its menu list to seven items, and then clicks one menu row. Rows 4 and 2 don't
 * start an activity: they switch the home to its fragment tagged "center" and pick page 0 or 1 of
 * its pager. Row 6 starts a PYNormalActivity with route 22. Requests are checked through the
 * decoded form fields that NetShop.body reads from the mock server, and opened screens through the
 * intents that the shadow activity records.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.PYNormalNoBarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** promotion links, WeChat notification settings, customer service: the menu items of the net-shop home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopCenterTest {

    /**
     * Each test ends here by letting its screens' timed first loads run out, so that they run in
     * this test's main looper rather than in the next test's.
     */
    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Queues the home, commission and star replies before any screen is opened, so the home's
        // first requests find them waiting.
        NetShop.loginWithShop();
    }

    /**
     * The wait for the star overview comes before the click because the position counts rows in
     * the full seven-item list: row 6, customer service, exists only once SERVICE_PRIVILEGE 1 has
     * added it.
     */
    private static PYNetShopHomeActivity menu(int position) throws Exception {
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.starLoaded(shop);
        NetShop.click(NetShop.row((RecyclerView) shop.findViewById(R.id.rcv_list), position));
        return shop;
    }

    private static ViewPager centerPages(PYNetShopHomeActivity shop) {
        // The links and message-settings items show this fragment inside the home instead of
        // starting an activity; the visibility check proves the click switched to it, and the
        // caller then reads which page was chosen.
        PYNetShopManagerFragment center = (PYNetShopManagerFragment) shop.getSupportFragmentManager().findFragmentByTag("center");
        assertTrue(center.isVisible());
        return center.getView().findViewById(R.id.view_pager);
    }

    @Test
    public void linksMenuListsTheShareLinksAndAQrLinkOpensTheQrPage() throws Exception {
        // The first link has a REDIRECTURL and the second an empty one; the test later expects the
        // first row's click to open the REDIRECTURL rather than the URL.
        MockServer.reply("WXFX002", MockServer.ok("\"rows\":["
                + "{\"TITLE\":\"新手礼包\",\"CONTENT\":\"注册即送\",\"IMGURL\":\"img/a.png\",\"URL\":\"https://h5.example/register-qrcode\",\"REDIRECTURL\":\"https://h5.example/qr\",\"ACTIVE_TYPE\":1},"
                + "{\"TITLE\":\"年终活动\",\"CONTENT\":\"加息\",\"IMGURL\":\"img/b.png\",\"URL\":\"https://h5.example/year-end\",\"REDIRECTURL\":\"\",\"ACTIVE_TYPE\":2}]"));
        MockServer.reply("800000124", MockServer.ok("\"rows\":[{\"ACTIVITE_ID\":\"88\"}]"));
        PYNetShopHomeActivity shop = menu(4);
        ViewPager pages = centerPages(shop);
        assertEquals(0, pages.getCurrentItem());
        // Waits both for the 800000124 request and for the second link's title, so that both rows
        // are bound before row 0 is clicked.
        NetShop.await(() -> MockServer.count("800000124") > 0 && NetShop.screen(shop).contains("年终活动"));
        // body wraps the fields in '&', so each contains check matches one whole field and value,
        // not a longer value that merely begins with it.
        assertTrue(NetShop.body("WXFX002").contains("&OPT=QUERY&"));
        assertTrue(NetShop.body("WXFX002").contains("&USER_ID=10001&"));
        RecyclerView links = Steps.find(pages, RecyclerView.class);
        NetShop.click(NetShop.row(links, 0));
        // The QR link opens a PYNormalNoBarActivity with route 921; startsWith still passes if the
        // page appends parameters to the redirect address.
        Intent qr = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(PYNormalNoBarActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(921, qr.getIntExtra("fragment", -1));
        assertTrue(qr.getBundleExtra("bundle").getString("url").startsWith("https://h5.example/qr"));
    }

    @Test
    public void messageSettingsMenuShowsTheSwitchesAndSavesAToggle() throws Exception {
        // The flags come back as 1, 0, 1, 0, 1; the test reads three of them back from the
        // switches: register on, first invest off, personal info on.
        MockServer.reply("SHOP0002", MockServer.ok("\"ZC_FLAG\":1,\"TZ_FLAG\":0,\"YJ_FLAG\":1,\"ZB_FLAG\":0,\"TM_FLAG\":1"));
        MockServer.reply("SHOP0003", MockServer.ok("\"STATUS\":0"));
        PYNetShopHomeActivity shop = menu(2);
        ViewPager pages = centerPages(shop);
        assertEquals(1, pages.getCurrentItem());
        final CompoundButton register = shop.findViewById(R.id.switch_new_user_register);
        // The register switch turning on is the sign that the SHOP0002 reply has been applied to
        // the page.
        NetShop.await(() -> register.isChecked());
        assertFalse(((CompoundButton) shop.findViewById(R.id.switch_first_invest)).isChecked());
        assertTrue(((CompoundButton) shop.findViewById(R.id.switch_personal_info)).isChecked());
        String labels = NetShop.screen(shop);
        assertTrue(labels, labels.contains("新用户注册提醒\n首次投资提醒\n月度佣金提醒\n周报提醒\n个人信息提醒\n"));
        // Applying the loaded flags to the switches must not save anything, so SHOP0003 has not
        // been sent at this point.
        assertEquals(0, MockServer.count("SHOP0003"));
        ((CompoundButton) shop.findViewById(R.id.switch_first_invest)).setChecked(true);
        // Turning on the one switch sends a single SHOP0003 that carries all five flags: TZ_FLAG
        // now 1, and the other four with their loaded values.
        NetShop.await(() -> MockServer.count("SHOP0003") == 1);
        String sent = NetShop.body("SHOP0003");
        assertTrue(sent, sent.contains("&ZC_FLAG=1&") && sent.contains("&TZ_FLAG=1&") && sent.contains("&YJ_FLAG=1&")
                && sent.contains("&ZB_FLAG=0&") && sent.contains("&TM_FLAG=1&"));
    }

    @Test
    public void serviceMenuCallsTheServicePhoneAfterConfirming() throws Exception {
        // CALL_PHONE is granted up front because the test expects the confirm button to start an
        // ACTION_CALL intent straight away.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PYNetShopHomeActivity shop = menu(6);
        // Row 6, the seventh item, is the one that the star reply's SERVICE_PRIVILEGE added; it
        // starts route 22.
        PYNormalActivity service = NetShop.nextNormal(shop, 22);
        RecyclerView rows = Steps.find(service.getWindow().getDecorView(), RecyclerView.class);
        // Row 1 shows the service name, while row 0 is the phone row, whose click asks for
        // confirmation in a dialog before calling.
        assertTrue(Steps.allTexts(NetShop.row(rows, 1)).contains("example_service"));
        NetShop.click(NetShop.row(rows, 0));
        NetShop.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive));
        // The call intent is started from the service activity, not from the home, so it is read
        // from that activity's shadow.
        Intent call = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
