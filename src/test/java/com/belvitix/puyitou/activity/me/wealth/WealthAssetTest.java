/*
 * Exercises the wealth screens. A web page's pyt bridge opens the wealth home (route 1793), whose
 * asset entry opens PYWealthAssetManagerActivity. From there come the change records (1798),
 * adding (1796, then 1797) and editing or deleting (1797). Replies use the envelope built by rest
 * and by ASSETS and are keyed by path, and request bodies are checked field by field. ASSETS holds
 * one asset group with one editable entry and one with ifEdit 0, plus a liability group, so both
 * the edit path and the refusal path can be reached.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.me.netshop.NetShop;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;
import com.belvitix.puyitou.activity.web.PYWebViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** W1 wealth home from the web page's bridge, W2 assets and liabilities, W3 add, W4 edit / delete, W5 change records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WealthAssetTest {

    /**
     * Template for one second-level entry. Its placeholders, in order, are id, name, module,
     * amount, ifEdit, assetId and mark, and the amount is left unquoted so it is sent as a number.
     */
    static final String SECOND = "{\"secondAccountId\":\"%s\",\"secondAccountName\":\"%s\",\"module\":\"%s\",\"amount\":%s,\"ifEdit\":\"%s\",\"assetId\":\"%s\",\"mark\":\"%s\"}";
    /**
     * 30000 of assets less 5000 of liabilities gives the 25000 net; module 1 marks the asset group
     * and -1 the liability group.
     */
    static final String ASSETS = "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"data\":{\"totalAssets\":30000,\"netAssets\":25000,"
            + "\"Liabilities\":5000,\"ifAssets\":\"1\",\"fristAccountlist\":["
            + "{\"firstAccountId\":\"11\",\"firstAccountName\":\"现金\",\"module\":\"1\",\"amount\":30000,\"secondAccountList\":["
            + String.format(SECOND, "111", "银行存款", "1", "20000", "1", "501", "工资卡") + ","
            + String.format(SECOND, "112", "平台账户", "1", "10000", "0", "502", "") + "]},"
            + "{\"firstAccountId\":\"21\",\"firstAccountName\":\"贷款\",\"module\":\"-1\",\"amount\":5000,\"secondAccountList\":["
            + String.format(SECOND, "211", "房贷", "-1", "5000", "1", "503", "") + "]}]}}";

    /**
     * Wraps data in the same success envelope ASSETS uses; data is inserted raw, so callers pass
     * JSON text, even a quoted empty string.
     */
    static String rest(String data) {
        return "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"data\":" + data + "}";
    }

    @After
    public void tearDown() throws Exception {
        NetShop.settle();
    }

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        NetShop.login();
    }

    /** A web page of the app, its JS bridge asked for the wealth home. */
    static PYNormalActivity wealthHome() {
        // Any activity can start the web page, so a plain PYNormalActivity serves as the launcher.
        Activity from = org.robolectric.Robolectric.buildActivity(PYNormalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYNormalActivity.class)).setup().get();
        ActivityNavigator.openWebPage(from, TestApp.SERVER + "/wechat/#/wealth");
        Intent web = Shadows.shadowOf(from).getNextStartedActivity();
        PYWebViewActivity page = org.robolectric.Robolectric.buildActivity(PYWebViewActivity.class, web).setup().get();
        WebView view = Steps.find(page.getWindow().getDecorView(), WebView.class);
        // The fragment is registered as the JavaScript interface named pyt, so calling
        // gotoWealthRoot on it stands in for the page's script.
        PYWebViewFragment bridge = (PYWebViewFragment) Shadows.shadowOf(view).getJavascriptInterface("pyt");
        bridge.gotoWealthRoot();
        PYNormalActivity home = NetShop.nextNormal(page, 1793);
        NetShop.shown(home, PYWealthHomeFragment.class);
        return home;
    }

    static RecyclerView list(View root) {
        return Steps.find(root, RecyclerView.class);
    }

    @Test
    public void bridgeOpensWealthHomeWhoseAssetsShowTotalsListsAndRecords() throws Exception {
        MockServer.reply("account/asset/list/assetByUserId", ASSETS);
        PYNormalActivity home = wealthHome();
        String entries = NetShop.screen(home);
        // The home lists its entries, among them asset management and emergency contacts.
        assertTrue(entries, entries.contains("资产管理") && entries.contains("紧急联系人"));
        NetShop.click(home.findViewById(R.id.ll_assets));
        PYWealthAssetManagerActivity assets = Steps.next(home, PYWealthAssetManagerActivity.class);
        NetShop.await(() -> NetShop.screen(assets).contains("现金"));
        // tv_yesterday_income shows netAssets, 25000, while the total and the debt show
        // totalAssets and Liabilities.
        assertEquals("25000", ((TextView) assets.findViewById(R.id.tv_yesterday_income)).getText().toString());
        assertEquals("30000", ((TextView) assets.findViewById(R.id.tv_total_amount)).getText().toString());
        assertEquals("5000", ((TextView) assets.findViewById(R.id.tv_total_debt)).getText().toString());
        String shown = NetShop.screen(assets);
        assertTrue(shown, shown.contains("现金") && shown.contains("贷款"));
        assertEquals(View.VISIBLE, assets.findViewById(R.id.tv_modify_record).getVisibility());
        // one title row, and each total with its label
        String visible = Steps.texts(assets);
        // The check relies on texts being joined by newlines, so each label must be directly
        // followed by its value and only one title row may appear.
        assertTrue(visible, visible.startsWith("资产管理\n") && !visible.contains("资产明细") && visible.contains("总资产\n30000\n") && visible.contains("总负债\n5000\n"));

    }

    @Test
    public void changeRecordsListTheEntriesChanges() throws Exception {
        MockServer.reply("account/asset/list/assetByUserId", ASSETS);
        MockServer.reply("account/asset/list/assetRecord", rest("{\"total\":2,\"rows\":["
                + "{\"insertTime\":\"2026-12-10 09:00:00\",\"accountName\":\"银行存款\",\"moduleName\":\"资产\",\"module\":1,\"amount\":\"20000\"},"
                + "{\"insertTime\":\"2026-12-01 09:00:00\",\"accountName\":\"房贷\",\"moduleName\":\"负债\",\"module\":-1,\"amount\":\"5000\"}]}"));
        PYWealthAssetManagerActivity assets = org.robolectric.Robolectric.buildActivity(PYWealthAssetManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWealthAssetManagerActivity.class)).setup().get();
        NetShop.await(() -> assets.findViewById(R.id.tv_modify_record).getVisibility() == View.VISIBLE);
        NetShop.click(assets.findViewById(R.id.tv_modify_record));
        PYNormalActivity records = NetShop.nextNormal(assets, 1798);
        NetShop.await(() -> NetShop.screen(records).contains("房贷"));
        // The records page asks for page 1 first.
        assertTrue(NetShop.body("account/asset/list/assetRecord").contains("&page=1&"));
        assertTrue(NetShop.screen(records).contains("银行存款"));
    }

    @Test
    public void editableEntryIsSavedAndDeletedAndAnImportedOneOnlyToasts() throws Exception {
        MockServer.reply("account/asset/list/assetByUserId", ASSETS);
        MockServer.reply("account/asset/list/secondAccount", rest("[{\"secondAccountId\":\"111\",\"secondAccountName\":\"银行存款\"},"
                + "{\"secondAccountId\":\"113\",\"secondAccountName\":\"定期存款\"}]"));
        MockServer.reply("account/asset/accountOperating", rest("\"\""));
        MockServer.reply("account/asset/assetDelete", rest("\"\""));
        PYWealthAssetManagerActivity assets = org.robolectric.Robolectric.buildActivity(PYWealthAssetManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWealthAssetManagerActivity.class)).setup().get();
        NetShop.await(() -> NetShop.screen(assets).contains("现金"));
        RecyclerView all = list(assets.findViewById(R.id.view_pager));
        // Clicking the first row, the cash group, brings its entries into view, and the wait is
        // for the second entry's name.
        NetShop.click(NetShop.row(all, 0));
        NetShop.await(() -> NetShop.screen(assets).contains("平台账户"));
        View imported = rowWith(all, "平台账户");
        NetShop.click(imported);
        // The entry with ifEdit 0 only toasts and starts no activity.
        assertTrue(ShadowToast.showedToast("该账户为示例平台自动导入的账户，不可编辑"));
        assertEquals(null, Shadows.shadowOf(assets).getNextStartedActivity());
        NetShop.click(rowWith(all, "银行存款"));

        PYNormalActivity edit = NetShop.nextNormal(assets, 1797);
        NetShop.shown(edit, PYWealthModifyFragment.class);
        EditText amount = edit.findViewById(R.id.et_amount);
        // The amount 20000 arrives as a number and is shown as 20000.0.
        assertEquals("20000.0", amount.getText().toString());
        assertEquals("银行存款", ((TextView) edit.findViewById(R.id.tv_belong)).getText().toString());
        amount.setText("21000.50");
        NetShop.click(edit.findViewById(R.id.btn_commit));
        NetShop.await(() -> MockServer.count("account/asset/accountOperating") == 1 && Shadows.shadowOf(edit).peekNextStartedActivity() != null);
        String sent = NetShop.body("account/asset/accountOperating");
        // An edit sends type 1 with the entry's assetId 501 and keeps its module and mark, while
        // the typed amount 21000.50 is sent as typed.
        assertTrue(sent, sent.contains("&amount=21000.50&") && sent.contains("&secondAccountId=111&") && sent.contains("&type=1&")
                && sent.contains("&assetId=501&") && sent.contains("&module=1&") && sent.contains("&mark=工资卡&"));
        // After saving, the edit page starts the asset manager again.
        assertEquals(PYWealthAssetManagerActivity.class.getName(), Shadows.shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        // delete: the title bar's 删除本条
        NetShop.click(edit.findViewById(R.id.title_bar_icon_right));
        NetShop.await(() -> MockServer.count("account/asset/assetDelete") == 1);
        // Deleting sends the same assetId, 501.
        assertTrue(NetShop.body("account/asset/assetDelete").contains("&assetId=501&"));
    }

    @Test
    public void addButtonListsAccountsAndAddsAnEntry() throws Exception {
        MockServer.reply("account/asset/list/assetByUserId", ASSETS);
        MockServer.reply("account/asset/list/firstAccount", rest("[{\"firstAccountId\":\"11\",\"firstAccountName\":\"现金\"},{\"firstAccountId\":\"12\",\"firstAccountName\":\"基金\"}]"));
        MockServer.reply("account/asset/list/secondAccount", rest("[{\"secondAccountId\":\"121\",\"secondAccountName\":\"公募基金\"}]"));
        MockServer.reply("account/asset/accountOperating", rest("\"\""));
        PYWealthAssetManagerActivity assets = org.robolectric.Robolectric.buildActivity(PYWealthAssetManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWealthAssetManagerActivity.class)).setup().get();
        NetShop.await(() -> assets.findViewById(R.id.btn_add_asset) != null);
        NetShop.click(assets.findViewById(R.id.btn_add_asset));
        PYNormalActivity add = NetShop.nextNormal(assets, 1796);
        final RecyclerView accounts = list(add.getWindow().getDecorView());
        // the asset accounts, then the liability ones (the same reply here)
        NetShop.await(() -> accounts.getAdapter().getItemCount() == 4);
        // Row 1 is the fund account, firstAccountId 12, which is clicked next.
        assertTrue(Steps.allTexts(NetShop.row(accounts, 1)).contains("基金"));
        NetShop.click(NetShop.row(accounts, 1));

        PYNormalActivity edit = NetShop.nextNormal(add, 1797);
        final TextView belong = edit.findViewById(R.id.tv_belong);
        NetShop.await(() -> "公募基金".equals(belong.getText().toString()));
        // The second-level list is asked for the clicked account's id, 12, and its first entry
        // fills tv_belong.
        assertTrue(NetShop.body("account/asset/list/secondAccount").contains("&firstAccountId=12&"));
        // Commit stays disabled until an amount is typed.
        assertTrue(!edit.findViewById(R.id.btn_commit).isEnabled());
        ((EditText) edit.findViewById(R.id.et_amount)).setText("3000");
        assertTrue(edit.findViewById(R.id.btn_commit).isEnabled());
        NetShop.click(edit.findViewById(R.id.btn_commit));
        NetShop.await(() -> MockServer.count("account/asset/accountOperating") == 1);
        String sent = NetShop.body("account/asset/accountOperating");
        // A new entry is sent with type 0, against type 1 for an edit, together with the chosen
        // second-level id 121 and module 1.
        assertTrue(sent, sent.contains("&amount=3000&") && sent.contains("&secondAccountId=121&") && sent.contains("&type=0&") && sent.contains("&module=1&"));
    }

    /** The innermost clickable view showing the text. */
    static View rowWith(ViewGroup root, String text) {
        // Each child group is searched before it is itself considered, so the deepest clickable
        // group whose texts include the text wins. Non-group views and root itself are never
        // returned, and null means nothing matched.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = rowWith((ViewGroup) child, text);
                if (found != null) return found;
                if (child.hasOnClickListeners() && Steps.allTexts(child).contains(text)) return child;
            }
        }
        return null;
    }
}
