/*
 * Checks the shop's failure and guard paths under Robolectric. A failed home reply toasts the
 * server message and skips the commission request, and a session-timeout reply starts the login.
 * An alert at level 0 starts nothing, and a missing service privilege leaves six list entries. An
 * empty reminder template shows no dialog. An empty search sends nothing, and neither does a
 * settings toggle after the settings load failed. Each case edits the shared HOME, STAR and
 * COMMISSION replies from NetShopHomeTest or queues a reply with FLAG F. It then counts requests
 * per service code to prove that one was or was not sent.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.account.PYLoginActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The net shop's rules and error paths: failed and timed-out replies, flags that hide or skip, checks before a request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetShopRulesTest {

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        NetShop.login();
        // Every test queues the commission reply, so a zero count for 60000015 means the app did
        // not ask for it, not that no reply was there.
        MockServer.reply("60000015", NetShopHomeTest.COMMISSION);
    }

    @Test
    public void homeFailureToastsTheServerMessageAndSkipsTheCommission() throws Exception {
        // FLAG F with a MSG fails the home request, and the toast shows it as code -1 followed by
        // that message.
        MockServer.reply("60000012", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"服务维护\"}}");
        MockServer.reply("XJWD0001", NetShopHomeTest.STAR);
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.await(() -> ShadowToast.showedToast("请求失败（-1）：服务维护"));
        NetShop.starLoaded(shop);
        // With the home reply failed, the commission service is not called and tv_org stays empty.
        assertEquals(0, MockServer.count("60000015"));
        assertEquals("", ((TextView) shop.findViewById(R.id.tv_org)).getText().toString());
    }

    @Test
    public void sessionTimeoutOpensTheLogin() throws Exception {
        MockServer.reply("60000012", NetShopHomeTest.HOME);
        // A RETURN that carries only SESSION_TIMEOUT 1 is enough for the shop home to start
        // PYLoginActivity.
        MockServer.reply("XJWD0001", "{\"RETURN\":{\"SESSION_TIMEOUT\":\"1\"}}");
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        NetShop.await(() -> Shadows.shadowOf(shop).peekNextStartedActivity() != null);
        assertEquals(PYLoginActivity.class.getName(), Shadows.shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alertWithoutALevelOpensNoNoticeAndNoServiceItemWithoutThePrivilege() throws Exception {
        MockServer.reply("60000012", NetShopHomeTest.HOME);
        // Three edits to STAR: RANK_LEVEL goes to 0, IS_ALERT to 1 and SERVICE_PRIVILEGE to 0.
        MockServer.reply("XJWD0001", NetShopHomeTest.STAR.replace("\"RANK_LEVEL\":2", "\"RANK_LEVEL\":0")
                .replace("\"IS_ALERT\":0", "\"IS_ALERT\":1").replace("\"SERVICE_PRIVILEGE\":1", "\"SERVICE_PRIVILEGE\":0"));
        PYNetShopHomeActivity shop = NetShop.openNetShop();
        // Waits until both the home and the star replies are applied, so the checks below see the
        // loaded state and not the loading one.
        NetShop.await(() -> ((TextView) shop.findViewById(R.id.tv_month_income)).length() > 0 && MockServer.count("XJWD0001") > 0);
        NetShop.await(() -> ((TextView) shop.findViewById(R.id.tv_outstanding_achievement)).length() > 0);
        // Although IS_ALERT is 1, RANK_LEVEL 0 means no notice activity is started.
        assertNull(Shadows.shadowOf(shop).getNextStartedActivity());
        // Six entries remain with SERVICE_PRIVILEGE 0.
        assertEquals(6, ((RecyclerView) shop.findViewById(R.id.rcv_list)).getAdapter().getItemCount());
    }

    @Test
    public void customerDetailRemindWithEmptyTemplateShowsNoDialogAndOwnDetailGivesNoCoupon() throws Exception {
        // Customer detail is fragment code 3, with the customer's userid in the bundle;
        // CANSENDMESSAGE 1 leaves the reminder button enabled.
        MockServer.reply("SHOP0007", MockServer.ok("\"rows\":{\"REALNAME\":\"张三\",\"PHONENUM\":\"138****5678\",\"CANSENDMESSAGE\":1}"));
        MockServer.reply("SHOP0011", MockServer.ok("\"DATA\":{\"TEMPLATE_CONTENT\":\"\"}"));
        Bundle args = new Bundle();
        args.putString("userid", "10001");
        PYNormalActivity detail = Robolectric.buildActivity(PYNormalActivity.class, new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class)
                .putExtra("fragment", 3).putExtra("bundle", args)).setup().get();
        final TextView name = detail.findViewById(R.id.tv_name);
        NetShop.await(() -> "张三".equals(name.getText().toString()) && detail.findViewById(R.id.btn_send_alarm).isEnabled());
        // Coupon giving stays disabled on this detail.
        assertFalse(detail.findViewById(R.id.btn_give_ticket).isEnabled());
        NetShop.click(detail.findViewById(R.id.btn_send_alarm));
        NetShop.await(() -> MockServer.count("SHOP0011") == 1);
        // An empty TEMPLATE_CONTENT leaves no dialog showing, and SHOP0013 is never requested.
        NetShop.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, MockServer.count("SHOP0013"));
    }

    @Test
    public void emptySearchIsNotSentAndSettingsAreNotSavedBeforeTheyLoad() throws Exception {
        // Fragment code 9 opens the search page; the search action on an empty et_input sends no
        // 60000013 request.
        PYNormalActivity search = Robolectric.buildActivity(PYNormalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class).putExtra("fragment", 9)).setup().get();
        ((EditText) search.findViewById(R.id.et_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NetShop.idle();
        assertEquals(0, MockServer.count("60000013"));

        // the settings page whose load failed: a toggle sends nothing
        MockServer.reply("SHOP0002", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"设置加载失败\"}}");
        PYNormalActivity center = Robolectric.buildActivity(PYNormalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class).putExtra("fragment", 7)).setup().get();
        ((android.support.v4.view.ViewPager) center.findViewById(R.id.view_pager)).setCurrentItem(1);
        NetShop.await(() -> MockServer.count("SHOP0002") == 1 && ShadowToast.showedToast("请求失败（-1）：设置加载失败"));
        ((CompoundButton) center.findViewById(R.id.switch_weekly_report)).setChecked(true);
        NetShop.idle();
        assertEquals(0, MockServer.count("SHOP0003"));
    }
}
