/*
 * Drives the help centre under Robolectric the way a signed-in user reaches it, from the home
 * screen through settings, with MockServer given a canned reply for each endpoint before the
 * screen opens. Each test starts from openHelp, then uses MeTab to tap views, run the main looper
 * until a condition holds, and pick up the next started activity or a shown fragment's view.
 * Assertions check both what the screens show and what the app sent, read back through Steps.sent
 * and MockServer.count. setUp clears replies and turns clicks back on before signing in, and
 * tearDown drains pending replies so they cannot run in the next test.
 */
package com.belvitix.puyitou.activity.home.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.StartTest;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.home.setting.PYSettingActivity;
import com.belvitix.puyitou.activity.me.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The help centre from the home screen's settings: hot questions and service contacts, search,
 * categories and their questions, feedback with a photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.belvitix.puyitou.TestApp.class)
public class PYHelpTest {

    /**
     * Success envelope with errorCode "T"; the single %s takes the JSON for data, such as a ROWS
     * page or a quoted string.
     */
    static final String REST = "{\"errorCode\":\"T\",\"errorMessage\":\"\",\"status\":0,\"data\":%s}";
    /**
     * Two-row question page with three placeholders: first title, suffix of the first answer,
     * second title. For example, ("如何充值", "1", "如何提现") gives 如何充值 answered <p>答1</p> and 如何提现
     * answered <p>答</p>.
     */
    static final String ROWS = "{\"TOTAL\":2,\"ROWS\":[{\"TITLE\":\"%s\",\"CONTENT\":\"<p>答%s</p>\"},{\"TITLE\":\"%s\",\"CONTENT\":\"<p>答</p>\"}]}";

    /**
     * Reset must come before login so that clearing the server's replies and turning clicks back
     * on does not undo the signed-in state.
     */
    @Before
    public void setUp() throws Exception {
        MeTab.reset();
        TestUser.login();
    }

    /**
     * Lets replies still queued from this test arrive and run now, instead of inside the next
     * test.
     */
    @After
    public void tearDown() throws Exception {
        MeTab.drain();
    }

    /** Home screen, its settings button, the settings' help entry. */
    static PYHelpActivity openHelp() throws Exception {
        // startHome is a static method reached through reflection; setAccessible lifts its access
        // check and invoke(null) needs no instance.
        Method start = StartTest.class.getDeclaredMethod("startHome");
        start.setAccessible(true);
        PYHomeActivity home = (PYHomeActivity) start.invoke(null);
        // Each MeTab.next settles the looper for two seconds of its clock before building the
        // started screen and checking its type.
        MeTab.click(home.findViewById(R.id.iv_setting));
        PYSettingActivity setting = MeTab.next(home, PYSettingActivity.class);
        MeTab.click(setting.findViewById(R.id.tv_help));
        return MeTab.next(setting, PYHelpActivity.class);
    }

    @Test
    public void helpCentreShowsHotQuestionsAndCallsTheServiceLine() throws Exception {
        // The reply must be registered before the screen opens, because the hot list is requested
        // while the help centre loads.
        MockServer.reply("helpCenter/hotQuestionList", String.format(REST, String.format(ROWS, "如何充值", "1", "如何提现")));
        final PYHelpActivity help = openHelp();
        // Waiting for the second title shows that the whole page was bound, not just its first
        // row.
        MeTab.await(() -> Steps.allTexts(help).contains("如何提现"));
        assertTrue(Steps.sent("helpCenter/hotQuestionList").contains("CHANNEL"));
        String words = Steps.texts(help);
        for (String word : new String[]{"帮助中心", "搜索问题", "查看更多", "意见反馈", "微信客服", "客服电话"}) {
            assertTrue("the help centre shows " + word, words.contains(word));
        }
        for (int entry : new int[]{R.id.tv_feedback, R.id.tv_wechat_service, R.id.tv_phone_service}) {
            // 40 dp turned into pixels through the display density, so at density 2 each entry
            // must be at least 80 px tall.
            assertTrue("finger-sized", help.findViewById(entry).getHeight() >= 40 * help.getResources().getDisplayMetrics().density);
        }

        // ACTION_CALL needs CALL_PHONE, so the permission is granted before the tap so that
        // confirming leads straight to the dial intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        MeTab.click(help.findViewById(R.id.tv_phone_service));
        Dialog dialog = com.belvitix.puyitou.activity.account.Gesture.dialog(help.getString(R.string.call_official));
        MeTab.click(dialog.findViewById(R.id.dialog_button_positive));
        // The call intent is only recorded by the shadow, so the test polls until one shows up
        // before taking it.
        MeTab.await(() -> Shadows.shadowOf(help).peekNextStartedActivity() != null);
        Intent call = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // The WeChat entry copies the service account's name to the clipboard rather than opening
        // anything.
        MeTab.click(help.findViewById(R.id.tv_wechat_service));
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(help.getString(R.string.name_of_weixin), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void searchSendsTheTypedKeywordAndListsTheHits() throws Exception {
        // The hot keywords fill the search page's tag layout; the search reply answers whatever
        // keyword is sent.
        MockServer.reply("helpCenter/hotKeywordList", String.format(REST, "[{\"HOTWORD\":\"基金定投\"},{\"HOTWORD\":\"提现到账\"}]"));
        MockServer.reply("helpCenter/searchQuestion", String.format(REST, String.format(ROWS, "定投怎么扣款", "2", "定投如何暂停")));
        final PYHelpActivity help = openHelp();
        MeTab.click(help.findViewById(R.id.tv_search));
        // Both parts are needed: the search fragment's view must exist, and the hot keywords must
        // have loaded before the field is typed into.
        MeTab.await(() -> MeTab.page(help, PYHelpSearchFragment.class) != null && Steps.allTexts(MeTab.page(help, PYHelpSearchFragment.class)).contains("提现到账"));
        ((EditText) MeTab.page(help, PYHelpSearchFragment.class).findViewById(R.id.ed_search)).setText("定投");
        // Only the text is set and no button is pressed, so the hit appearing shows that typing
        // alone starts the search.
        MeTab.await(() -> Steps.allTexts(help).contains("定投如何暂停"));
        String sent = Steps.sent("helpCenter/searchQuestion");
        assertTrue(sent, sent.contains("KEYWORD=定投"));
    }

    @Test
    public void emptySearchSendsNothingAndAHotWordSearchesIt() throws Exception {
        MockServer.reply("helpCenter/hotKeywordList", String.format(REST, "[{\"HOTWORD\":\"基金定投\"},{\"HOTWORD\":\"提现到账\"}]"));
        MockServer.reply("helpCenter/searchQuestion", String.format(REST, String.format(ROWS, "提现多久到账", "3", "提现手续费")));
        final PYHelpActivity help = openHelp();
        MeTab.click(help.findViewById(R.id.tv_search));
        MeTab.await(() -> MeTab.page(help, PYHelpSearchFragment.class) != null && Steps.allTexts(MeTab.page(help, PYHelpSearchFragment.class)).contains("提现到账"));
        View search = MeTab.page(help, PYHelpSearchFragment.class);
        MeTab.click(search.findViewById(R.id.tv_search));
        ((EditText) search.findViewById(R.id.ed_search)).setText("");
        // The empty text and the search button tap get 600 ms of wall time plus looper runs on
        // both sides, so a zero count means no search was sent rather than one still pending.
        MeTab.await(() -> true);
        Thread.sleep(600);
        MeTab.await(() -> true);
        assertEquals(0, MockServer.count("helpCenter/searchQuestion"));
        View tag = null;
        // The last touchable whose texts contain the keyword is kept; if none matches, tag stays
        // null and the click below fails.
        for (View v : search.findViewById(R.id.search_flow_layout).getTouchables()) {
            if (Steps.allTexts(v).contains("提现到账")) tag = v;
        }
        MeTab.click(tag);
        MeTab.await(() -> Steps.allTexts(help).contains("提现手续费"));
        assertTrue(Steps.sent("helpCenter/searchQuestion").contains("KEYWORD=提现到账"));
    }

    @Test
    public void categoriesOpenTheQuestionsOfASubcategory() throws Exception {
        MockServer.reply("helpCenter/questionCategoryList", String.format(REST, "{\"PYTQ\":[{\"COLUMN_NAME\":\"账户安全\",\"SUBCOLUMN_LIST\":["
                + "{\"COLUMN_NAME\":\"账户安全\",\"SUBCOLUMN_NAME\":\"登录密码\",\"SUBCOLUMN_ID\":11},"
                + "{\"COLUMN_NAME\":\"账户安全\",\"SUBCOLUMN_NAME\":\"交易密码\",\"SUBCOLUMN_ID\":12}]}]}"));
        MockServer.reply("helpCenter/questionListBySubColumn", String.format(REST, "[{\"TITLE\":\"忘记交易密码怎么办\",\"CONTENT\":\"<p>找回</p>\"},"
                + "{\"TITLE\":\"交易密码能改吗\",\"CONTENT\":\"<p>能</p>\"}]"));
        final PYHelpActivity help = openHelp();
        MeTab.click(help.findViewById(R.id.tv_check_more));
        final PYHelpCategoryActivity categories = MeTab.next(help, PYHelpCategoryActivity.class);
        // Waits for the subcategory row itself, since the category list loads after the screen
        // opens.
        MeTab.await(() -> MeTab.row(categories.getWindow().getDecorView(), "交易密码") != null);
        assertTrue(Steps.allTexts(categories).contains("账户安全"));
        MeTab.click(MeTab.row(categories.getWindow().getDecorView(), "交易密码"));
        final PYNormalActivity questions = MeTab.next(categories, PYNormalActivity.class);
        MeTab.await(() -> Steps.allTexts(questions).contains("交易密码能改吗"));
        // The tapped subcategory's SUBCOLUMN_ID, 12 for 交易密码, is what the question request
        // carries.
        assertTrue(Steps.sent("helpCenter/questionListBySubColumn").contains("SUBCOLUMNID=12"));
        // opening a second question closes the one that was open
        final View list = questions.getWindow().getDecorView();
        MeTab.click(MeTab.row(list, "忘记交易密码怎么办").findViewById(R.id.title_layout));
        // The expand runs as an animation, so settle lets it finish before visibility is read; the
        // same holds after the second tap.
        MeTab.settle();
        assertEquals(View.VISIBLE, MeTab.row(list, "忘记交易密码怎么办").findViewById(R.id.help_detail_content).getVisibility());
        MeTab.click(MeTab.row(list, "交易密码能改吗").findViewById(R.id.title_layout));
        MeTab.settle();
        assertEquals(View.VISIBLE, MeTab.row(list, "交易密码能改吗").findViewById(R.id.help_detail_content).getVisibility());
        assertEquals(View.GONE, MeTab.row(list, "忘记交易密码怎么办").findViewById(R.id.help_detail_content).getVisibility());
    }

    @Test
    public void feedbackUploadsThePhotoThenSendsTextContactAndItsAddress() throws Exception {
        // Upload reply giving one stored address that the suggestion request must then carry.
        MockServer.reply("/mobile/strangerUpload.do?TO_PATH=helpCenter", "{\"ADDRESS_LIST\":[\"helpCenter/p1.jpg\"]}");
        MockServer.reply("helpCenter/submitSuggestion", String.format(REST, "\"已收到\""));
        final PYHelpActivity help = openHelp();
        MeTab.click(help.findViewById(R.id.tv_feedback));
        MeTab.await(() -> MeTab.page(help, FeedBackFragment.class) != null);
        final View feedback = MeTab.page(help, FeedBackFragment.class);
        View commit = feedback.findViewById(R.id.btn_commit);
        // Commit starts disabled while the feedback text is empty.
        assertTrue(!commit.isEnabled());
        ((EditText) feedback.findViewById(R.id.ed_feed_back)).setText("充值页面打不开");
        ((EditText) feedback.findViewById(R.id.ed_contact)).setText("13812345678");
        assertTrue(commit.isEnabled());

        android.support.v7.widget.RecyclerView photos = feedback.findViewById(R.id.rv_list);
        // The photo list fills after layout, so the test waits for its first cell, the one that
        // opens the picker.
        MeTab.await(() -> photos.getChildCount() > 0);
        MeTab.click(photos.getChildAt(0).findViewById(R.id.image));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String rows = Steps.texts(popup.getContentView());
        assertTrue(rows, rows.contains("拍照") && rows.contains("从相册选择") && rows.contains("取消"));
        MeTab.click(popup.getContentView().findViewById(R.id.tv_take_photo));
        // Taking a photo only records the camera intent; its result is then delivered by hand.
        Intent camera = Shadows.shadowOf(help).getNextStartedActivity();
        assertNotNull(camera);
        // A 40×30 bitmap under the "data" extra, the form in which a camera returns its thumbnail.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(help).receiveResult(camera, Activity.RESULT_OK, shot);

        MeTab.click(commit);
        // Either signal ends the wait: the success toast or a suggestion request reaching the
        // server.
        MeTab.await(() -> ShadowToast.showedToast("提交成功") || MockServer.count("helpCenter/submitSuggestion") > 0);
        String sent = Steps.sent("helpCenter/submitSuggestion");
        assertTrue(sent, sent.contains("充值页面打不开") && sent.contains("13812345678") && sent.contains("helpCenter/p1.jpg"));
        // Exactly one upload shows the photo was sent once, before the suggestion that carries its
        // address.
        assertEquals(1, MockServer.count("/mobile/strangerUpload.do?TO_PATH=helpCenter"));
    }

    @Test
    public void feedbackRefusedByTheServerToastsItsMessageAndStays() throws Exception {
        // errorCode "F" with a message marks a refused submission.
        MockServer.reply("helpCenter/submitSuggestion", "{\"errorCode\":\"F\",\"errorMessage\":\"内容含有敏感词\",\"status\":0,\"data\":null}");
        final PYHelpActivity help = openHelp();
        MeTab.click(help.findViewById(R.id.tv_feedback));
        MeTab.await(() -> MeTab.page(help, FeedBackFragment.class) != null);
        View feedback = MeTab.page(help, FeedBackFragment.class);
        ((EditText) feedback.findViewById(R.id.ed_feed_back)).setText("测试");
        MeTab.click(feedback.findViewById(R.id.btn_commit));
        MeTab.await(() -> ShadowToast.showedToast("内容含有敏感词"));
        // No photo was chosen, so no upload may take place.
        assertEquals(0, MockServer.count("/mobile/strangerUpload.do?TO_PATH=helpCenter"));
        // The feedback fragment still shows, so a refusal leaves the user on the form.
        assertNotNull(MeTab.page(help, FeedBackFragment.class));
    }
}
