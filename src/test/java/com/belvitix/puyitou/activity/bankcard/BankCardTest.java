/*
 * Drives the bank-card screens end to end under Robolectric, against MockServer replies keyed by
 * request code. Each test registers the replies it needs, then reaches a screen through myCard or
 * builds the activity from the intent an earlier screen started. It fills fields with type,
 * clicks, and checks the form fields sent and the toast, dialog or activity result that follows.
 * setUp runs MockServer.reset and Steps.clicksOn before each test, and quiet calls Gesture.quiet
 * after each one. A reply may be registered again mid-test, and the next call with the same code
 * then gets the new answer.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.activity.account.Gesture;
import com.belvitix.puyitou.activity.account.PYUserSafeActivity;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.PYMeFragment;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** bind a card, my bank card, change the reserved phone, card history and report lost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BankCardTest {

    /**
     * Bound-card reply shared by the tests that start on my bank card. The masked BANK_NO is the
     * text those tests wait for on screen, and BANKCARD_ID is the id later expected as the
     * bankCardId extra and as the BANKCARD_ID field.
     */
    static final String CARD = MockServer.ok("\"BANK_NO\":\"6225****5678\",\"BANK_NAME\":\"招商银行\",\"BANK_SIMPLE_NAME\":\"CMB\","
            + "\"BINDING_TIME\":\"2026-03-18\",\"ZH_SIMPLE_NAME\":\"招商银行\",\"BANKCARD_ID\":\"3001\",\"USEPHONENUM\":\"13800138000\",\"SHOWUSEPHONENUM\":\"138****8000\"");

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.clicksOn();
    }

    @org.junit.After
    public void quiet() throws Exception {
        com.belvitix.puyitou.activity.account.Gesture.quiet();
    }

    /** My bank card, as the account hub of the me tab opens it. */
    static PYMyCardSettingActivity myCard() throws Exception {
        PYMeFragment me = MeTab.open();
        Steps.click(me.getView().findViewById(R.id.iv_true_header));
        // The header click is started from MeTab.home, so the hub is taken from that activity's
        // started intent. The bank-card item of the hub then starts my bank card.
        PYUserSafeActivity hub = Steps.next(MeTab.home, PYUserSafeActivity.class);
        Steps.click(hub.findViewById(R.id.tv_bank_card));
        return Steps.next(hub, PYMyCardSettingActivity.class);
    }

    /**
     * The id must belong to a ClearableEditText under root; any other view type makes the cast
     * throw.
     */
    static void type(View root, int id, String text) {
        ((ClearableEditText) root.findViewById(id)).setText(text);
    }

    /**
     * Returns the view of the fragment added last, which the bind tests expect to be step two once
     * it holds the agreement box. The screen must be a support FragmentActivity with at least one
     * fragment, because an empty list makes get(size - 1) ask for index -1 and throw.
     */
    static View shown(Activity screen) {
        java.util.List<android.support.v4.app.Fragment> all = ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getView();
    }

    @Test
    public void myCardShowsTheBoundCardAndReplacingWarnsAboutTheBalance() throws Exception {
        // With a balance in the 7700020 reply, pressing replace opens the balance warning instead
        // of going straight to a new screen.
        MockServer.reply("2000019", CARD);
        MockServer.reply("7700020", MockServer.ok("\"BALANCE_ACCOUNT\":\"1500.5\""));
        PYMyCardSettingActivity card = myCard();
        Steps.shows(card, "6225****5678");
        assertTrue(Steps.texts(card).contains("招商银行"));
        Steps.click(card.findViewById(R.id.btn_change_card));
        // The warning dialog is found by its text, and its decor view's text is then checked for
        // the title and the balance from the reply.
        Dialog warn = Gesture.dialog(card.getString(R.string.bind_card_warn_text));
        String text = Steps.texts(warn.getWindow().getDecorView());
        assertTrue(text, text.contains(card.getString(R.string.bind_card_warn_title)) && text.contains("1,500.50") || text.contains("1500.5"));
        Steps.click(warn.findViewById(R.id.dialog_button_positive));
        // Confirming starts the bind page for a replacement. The default of true makes a missing
        // isFirst extra fail this check, just as a true value would.
        assertFalse(Steps.started(card, PYBindCardActivity.class).getBooleanExtra("isFirst", true));

        // A reply with FLAG NM and no balance turns the same button into a dialog showing the
        // reply's BINDING_TIME, and no activity is started.
        MockServer.reply("7700020", "{\"RETURN\":{\"FLAG\":\"NM\",\"BINDING_TIME\":\"2026-12-20\"}}");
        Steps.click(card.findViewById(R.id.btn_change_card));
        Gesture.dialog("2026-12-20");
        assertEquals(null, Shadows.shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void bindFirstCardPicksTheBankSendsTheSmsAndOpensTheFundAccount() throws Exception {
        // A FLAG F card reply makes my bank card show the add item. A 999919 VALUE of 0 picks the
        // channel whose SMS goes to the upload.do path and whose opening goes to 7770010, unlike
        // the VALUE 1 tests below.
        MockServer.reply("2000019", "{\"RETURN\":{\"FLAG\":\"F\"}}");
        MockServer.reply("7700020", MockServer.ok("\"BALANCE_ACCOUNT\":\"0\""));
        MockServer.reply("999919", MockServer.ok("\"VALUE\":0"));
        // Two banks in the list; only the second has a pay channel with a SINGLELIMIT, and that is
        // the one the test picks before checking the limit tip.
        MockServer.reply("777001", MockServer.ok("\"rows\":[{\"ZH_SIMPLE_NAME\":\"招商银行\",\"BANK_SIMPLE_NAME\":\"CMB\",\"BANK_NAME\":\"招商银行\",\"TTHIRD\":\"CMB\",\"PAYCHANNELS\":[]},"
                + "{\"ZH_SIMPLE_NAME\":\"工商银行\",\"BANK_SIMPLE_NAME\":\"ICBC\",\"BANK_NAME\":\"中国工商银行\",\"TTHIRD\":\"ICBC\",\"PAYCHANNELS\":[{\"CHANNELID\":1,\"SINGLELIMIT\":50000}]}]"));
        // The RESULT of this SMS reply comes back in the opening request as FUNDS_CODE, so FC001
        // is checked there.
        MockServer.reply("/mobile/upload.do?method=loadAvatar", MockServer.ok("\"RESULT\":\"FC001\""));
        MockServer.reply("7770010", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"开户成功\"}}");
        // substring(1, length - 1) drops the outer pair of characters of TestUser.USER, so its
        // fields go to MockServer.ok in the same form as the other field lists here.
        MockServer.reply("999999", MockServer.ok(TestUser.USER.substring(1, TestUser.USER.length() - 1)));
        PYMyCardSettingActivity card = myCard();
        View add = card.findViewById(R.id.tv_add_card);
        Steps.until(() -> add.getVisibility() == View.VISIBLE);
        Steps.click(add);
        // The test waits until the add click has started an intent before it reads that intent.
        Steps.until(() -> Shadows.shadowOf(card).peekNextStartedActivity() != null);
        Intent bindIntent = Steps.started(card, PYBindCardActivity.class);
        assertTrue(bindIntent.getBooleanExtra("isFirst", false));
        // The test user is signed in before the bind page is built from the captured intent, since
        // step two is expected to show the name already filled.
        Gesture.signIn(TestUser.USER);
        PYBindCardActivity bind = Robolectric.buildActivity(PYBindCardActivity.class, bindIntent).setup().get();
        // The bind page asks 999919 on creation. With VALUE 0, step one has no amount field to
        // fill, unlike the VALUE 1 tests.
        Steps.sentOnce("999919");
        Steps.until(() -> true);
        Steps.click(bind.findViewById(R.id.btn_bank_name));
        assertTrue(Steps.sentOnce("777001").contains("COMPANYCODE=0"));
        // The bank picker is a dialog whose row is found by the short name. The button then shows
        // that short name, not the longer BANK_NAME of the same row.
        Dialog banks = Gesture.dialog("工商银行");
        Steps.click(MeTab.row(banks.getWindow().getDecorView(), "工商银行"));
        assertEquals("工商银行", ((TextView) bind.findViewById(R.id.btn_bank_name)).getText().toString());
        // the bank's limit tip: its channel's limit from the server, its requirements from the asset bank_dic.txt
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_tip).getVisibility());
        assertTrue(((TextView) bind.findViewById(R.id.tv_tenpay_quota)).getText().toString().startsWith("单笔限额"));
        assertTrue(((TextView) bind.findViewById(R.id.tv_warn)).getText().toString().contains("需开通快捷支付功能"));
        type(bind.findViewById(android.R.id.content), R.id.cet_card, "6222020200112233");
        // Next moves to step two, which the page shows as a fragment; shown finds it once it holds
        // the agreement box.
        Steps.click(bind.findViewById(R.id.btn_next));

        Steps.until(() -> shown(bind) != null && shown(bind).findViewById(R.id.cb_agreement1) != null);
        View step2 = shown(bind);
        assertEquals("张三", ((ClearableEditText) step2.findViewById(R.id.cet_name)).getText());
        type(step2, R.id.cet_phone, "13800138000");
        ((CheckBox) step2.findViewById(R.id.cb_agreement1)).setChecked(true);
        type(step2, R.id.cet_sms_code, "112233");
        type(step2, R.id.cet_trade_pwd, "trade123");
        Steps.click(step2.findViewById(R.id.btn_submit));
        // Submitting before a code has been requested only raises a toast, so asking for the code
        // has to come first.
        assertTrue(ShadowToast.showedToast(bind.getString(R.string.get_sms_code_first)));
        // The get-code button is found by its text inside the SMS code field's view.
        Steps.click(Steps.withText(step2.findViewById(R.id.cet_sms_code), bind.getString(R.string.get_sms_code)));
        Steps.until(() -> MockServer.count("/mobile/upload.do?method=loadAvatar") > 0);
        String sms = "";
        // Keeps the body of the last upload.do request. Reading a clone leaves the recorded buffer
        // intact, and URL decoding turns the form into plain key=value text.
        for (okhttp3.mockwebserver.RecordedRequest r : MockServer.requests) {
            if (r.getPath().contains("upload.do")) sms = java.net.URLDecoder.decode(r.getBody().clone().readUtf8(), "UTF-8");
        }
        // The SMS request sends the chosen bank's BANK_SIMPLE_NAME as BANKCODE, together with the
        // typed card and phone.
        assertTrue(sms, sms.contains("BANKCODE=ICBC") && sms.contains("BANK_CARD_NUMBER=6222020200112233") && sms.contains("PHONE_NO=13800138000"));
        Steps.until(() -> ShadowToast.showedToast(bind.getString(R.string.get_sms_code_success)));
        // The second submit, after the code-success toast, sends the opening.
        Steps.click(step2.findViewById(R.id.btn_submit));
        // The opening gathers both steps: the name already in step two, the bank code, FUNDS_CODE
        // from the SMS reply, the typed code and trade password, and IsFirst=T to match the
        // isFirst extra.
        String open = Steps.sentOnce("7770010");
        assertTrue(open, open.contains("REALNAME=张三") && open.contains("BANKCODE=ICBC") && open.contains("FUNDS_CODE=FC001")
                && open.contains("PHONE_CODE=112233") && open.contains("IsFirst=T") && open.contains("TRANS_PASSWORD=trade123"));
        Steps.until(() -> ShadowToast.showedToast("开户成功"));
        // A FLAG T reply shows its MSG as a toast and finishes the page with RESULT_OK.
        Steps.until(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(bind).getResultCode());
    }

    @Test
    public void changeReservedPhoneSendsTheCodeAndCardIdAndReturnsTheNewPhone() throws Exception {
        MockServer.reply("2000019", CARD);
        MockServer.reply("90003", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"验证码已发送\"}}");
        MockServer.reply("7700025", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"修改成功\"}}");
        PYMyCardSettingActivity card = myCard();
        Steps.shows(card, "6225****5678");
        Steps.click(card.findViewById(R.id.btn_change_phone));
        Intent intent = Steps.started(card, PYChangeBankPhoneActivity.class);
        // bankCardId is the BANKCARD_ID of the CARD reply.
        assertEquals("3001", intent.getStringExtra("bankCardId"));
        PYChangeBankPhoneActivity change = Robolectric.buildActivity(PYChangeBankPhoneActivity.class, intent).setup().get();
        View root = change.findViewById(android.R.id.content);
        type(root, R.id.cet_phone, "13911112222");
        Steps.click(Steps.withText(root, change.getString(R.string.get_sms_code)));
        // The code is asked for the newly typed phone, not the card's USEPHONENUM.
        assertTrue(Steps.sentOnce("90003").contains("PHONE_NO=13911112222"));
        type(root, R.id.cet_sms_code, "778899");
        Steps.click(change.findViewById(R.id.btn_submit));
        String sent = Steps.sentOnce("7700025");
        // The change sends the new phone, the code, and the card id that came in the intent.
        assertTrue(sent, sent.contains("PHONENUM=13911112222") && sent.contains("PHONE_CODE=778899") && sent.contains("BANKCARD_ID=3001"));
        Steps.until(change::isFinishing);
        // On success the page finishes and returns the new phone in the usePhone extra.
        Intent result = Shadows.shadowOf(change).getResultIntent();
        assertEquals("13911112222", result.getStringExtra("usePhone"));
    }

    @Test
    public void cardHistoryReportsALostCardWithSmsAndTradePasswordAndShowsAWrongPassword() throws Exception {
        MockServer.reply("2000019", CARD);
        // Two history rows. The first carries tid T9, and that tid is what the report-lost click
        // is expected to send.
        MockServer.reply("7700001", MockServer.ok("\"rows\":[{\"SIMPLE\":\"ICBC\",\"BANK_NAME\":\"工商银行\",\"BANK_NO\":\"6222****1111\",\"SHENGYU\":0,"
                + "\"CREATE_TIME\":\"2025-01-01\",\"APPLAYSTATUE\":2,\"tid\":\"T9\",\"islose\":0},"
                + "{\"SIMPLE\":\"CMB\",\"BANK_NAME\":\"招商银行\",\"BANK_NO\":\"6225****2222\",\"SHENGYU\":0,\"CREATE_TIME\":\"2024-01-01\",\"islose\":1}]"));
        // A MEGRE of 0 here leads to the report-lost page being started with a type extra of 0.
        MockServer.reply("777006", MockServer.ok("\"MEGRE\":0"));
        // The PHONENUM of this reply fills the phone field of the report page.
        MockServer.reply("7700026", MockServer.ok("\"PHONENUM\":\"13800138000\",\"BANK_NO\":\"6222****1111\""));
        MockServer.reply("app7700010", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"验证码已发送\"}}");
        // First answer to the report: FLAG F with a MSG, which must show as a dialog while the
        // page stays open.
        MockServer.reply("7700029", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":3,\"MSG\":\"交易密码错误\"}}");
        PYMyCardSettingActivity card = myCard();
        Steps.shows(card, "6225****5678");
        Steps.click(card.findViewById(R.id.btn_history));
        Steps.shows(card, "6222****1111");
        assertTrue(Steps.texts(card).contains("6225****2222"));
        Steps.click(Steps.withText(card.getWindow().getDecorView(), card.getString(R.string.apply_invalid)));
        assertTrue(Steps.sentOnce("777006").contains("CONTRALID=T9"));
        Steps.until(() -> Shadows.shadowOf(card).peekNextStartedActivity() != null);
        Intent applyIntent = Steps.started(card, PYInvalidCardApplyActivity.class);
        assertEquals(0, applyIntent.getIntExtra("type", -1));
        PYInvalidCardApplyActivity apply = Robolectric.buildActivity(PYInvalidCardApplyActivity.class, applyIntent).setup().get();
        View root = apply.findViewById(android.R.id.content);
        // The phone arrives from the 7700026 reply, so the test waits for it before asking for a
        // code.
        Steps.until(() -> "13800138000".equals(((ClearableEditText) root.findViewById(R.id.cet_phone)).getText()));
        Steps.click(Steps.withText(root.findViewById(R.id.cet_sms_code), apply.getString(R.string.get_sms_code)));
        Steps.sentOnce("app7700010");
        type(root, R.id.cet_sms_code, "556677");
        type(root, R.id.cet_trade_pwd, "wrong123");
        Steps.click(apply.findViewById(R.id.btn_submit));
        String sent = Steps.sentOnce("7700029");
        // The report sends the code, the trade password, and the tid that travelled from the
        // history row through the intent.
        assertTrue(sent, sent.contains("LOSE_PHONE_CODE=556677") && sent.contains("TRANS_PWD=wrong123") && sent.contains("CONTRALID=T9"));
        Dialog wrong = Gesture.dialog("交易密码错误");
        assertFalse(apply.isFinishing());
        // The success reply is set before the dialog is dismissed and before the second submit, so
        // that submit gets FLAG T.
        MockServer.reply("7700029", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"挂失申请已提交\"}}");
        wrong.dismiss();
        Steps.click(apply.findViewById(R.id.btn_submit));
        Steps.until(apply::isFinishing);
        // Success shows the reply's MSG as a toast and finishes the page with RESULT_OK.
        assertTrue(ShadowToast.showedToast("挂失申请已提交"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(apply).getResultCode());
    }

    /** Report lost: the get-code button asks for a lost-card code for the typed phone. */
    @Test
    public void invalidCardSmsButtonSendsThePhoneForALostCardCode() throws Exception {
        Gesture.signIn(TestUser.USER);
        MockServer.reply("7700026", MockServer.ok("\"BANK_NO\":\"6222****1111\""));
        MockServer.reply("app7700010", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"验证码已发送\"}}");
        // Built straight from an intent carrying only the contralid extra, after signing in.
        PYInvalidCardApplyActivity apply = Robolectric.buildActivity(PYInvalidCardApplyActivity.class,
                new Intent().putExtra("contralid", "T9")).setup().get();
        View root = apply.findViewById(android.R.id.content);
        // Waits until the page has sent its 7700026 request from creation before typing the phone.
        Steps.sentOnce("7700026");
        type(root, R.id.cet_phone, "13911112222");
        Steps.click(Steps.withText(root.findViewById(R.id.cet_sms_code), apply.getString(R.string.get_sms_code)));
        String sent = Steps.sentOnce("app7700010");
        // The code is asked for the typed phone with the lost-card business code.
        assertTrue(sent, sent.contains("PHONE_NUM=13911112222") && sent.contains("BIZ_CODE=LOSE_PHONE_CODE"));
    }

    /** the card package's "history" tab lists the used and expired coupons. */
    @Test
    public void pastCouponsTabListsUsedAndExpiredCoupons() throws Exception {
        // Two coupons with States 1 and 2; the list must show both the used and the expired state
        // texts.
        MockServer.reply("RISE_INTEREST008", MockServer.ok("\"total\":2,\"rows\":[{\"CardName\":\"新手红包\",\"CardType\":1,\"State\":1,\"Amount\":\"100.00\","
                + "\"INVALID_DATE_END\":\"2026-11-30\",\"MIN_INVEST_AMOUNT\":10000,\"MIN_INVEST_TIME\":30,\"CARD_NUM\":1,\"ID\":1},"
                + "{\"CardName\":\"加息券\",\"CardType\":2,\"State\":2,\"RISE_INTEREST_RATE\":0.005,\"INVALID_DATE_END\":\"2026-10-31\","
                + "\"MIN_INVEST_AMOUNT\":5000,\"MIN_INVEST_TIME\":60,\"CARD_NUM\":1,\"ID\":2}]"));
        PYMeFragment me = MeTab.open();
        Steps.click(me.getView().findViewById(R.id.ll_card_package));
        Activity coupons = Steps.next(MeTab.home, com.belvitix.puyitou.activity.me.cardpackage.PYMyCardPackageActivity.class);
        com.belvitix.puyitou.activity.OtherScreensTest.noPullAnimation(coupons.getWindow().getDecorView());
        Steps.click(coupons.findViewById(R.id.btn_tab_history));
        com.belvitix.puyitou.activity.OtherScreensTest.noPullAnimation(coupons.getWindow().getDecorView());
        // Opening the history tab asks RISE_INTEREST008 for page 1.
        assertTrue(Steps.sentOnce("RISE_INTEREST008").contains("page=1"));
        Steps.shows(coupons, "新手红包");
        assertTrue(Steps.texts(coupons).contains(coupons.getString(R.string.state_ysy)));
        android.support.v7.widget.RecyclerView list = Steps.first(coupons.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // Scrolls to the second row so it is laid out before its name and state are looked for.
        list.scrollToPosition(1);
        Steps.shows(coupons, "加息券");
        assertTrue(Steps.texts(coupons).contains(coupons.getString(R.string.state_ygq)));
    }

    /** A card-status answer without a FLAG (the server's SUCCESS form) goes on to the replace warning. */
    @Test
    public void replacingWithAStatusWithoutAFlagWarnsAboutTheBalance() throws Exception {
        MockServer.reply("2000019", CARD);
        MockServer.reply("7700020", "{\"SUCCESS\":{\"BALANCE_ACCOUNT\":\"0\"}}");
        PYMyCardSettingActivity card = myCard();
        Steps.shows(card, "6225****5678");
        Steps.click(card.findViewById(R.id.btn_change_card));
        // Finding the warning dialog by its text is the whole check: without a FLAG, the reply
        // must still lead to the warning.
        Gesture.dialog(card.getString(R.string.bind_card_warn_text));
    }

    /** Channel 1: an amount of only a dot is refused as a wrong format, and step one stays. */
    @Test
    public void channelOneRefusesAnAmountOfOnlyADot() throws Exception {
        Gesture.signIn(TestUser.USER);
        // VALUE 1 picks the channel whose step one shows an amount field, which the test waits for
        // before filling step one.
        MockServer.reply("999919", MockServer.ok("\"VALUE\":1"));
        MockServer.reply("777001", MockServer.ok("\"rows\":[{\"ZH_SIMPLE_NAME\":\"工商银行\",\"BANK_SIMPLE_NAME\":\"ICBC\",\"BANK_NAME\":\"中国工商银行\",\"TTHIRD\":\"ICBC\",\"PAYCHANNELS\":[]}]"));
        PYBindCardActivity bind = Robolectric.buildActivity(PYBindCardActivity.class, new Intent().putExtra("isFirst", true)).setup().get();
        Steps.sentOnce("999919");
        Steps.until(() -> bind.findViewById(R.id.cet_amount).getVisibility() == View.VISIBLE);
        Steps.click(bind.findViewById(R.id.btn_bank_name));
        Steps.click(MeTab.row(Gesture.dialog("工商银行").getWindow().getDecorView(), "工商银行"));
        View step1 = bind.findViewById(android.R.id.content);
        type(step1, R.id.cet_card, "6222020200112233");
        // A lone dot gets the same format toast that an empty amount gets in the next test.
        type(step1, R.id.cet_amount, ".");
        Steps.click(bind.findViewById(R.id.btn_next));
        assertTrue(ShadowToast.showedToast(bind.getString(R.string.cz_money_format_exception)));
        assertFalse(bind.isFinishing());
    }

    /** Channel 1 asks for an amount at step one: empty and too small amounts are refused; the amount then goes with the opening. */
    @Test
    public void channelOneChecksTheAmountAndSendsItWithTheOpening() throws Exception {
        Gesture.signIn(TestUser.USER);
        MockServer.reply("999919", MockServer.ok("\"VALUE\":1"));
        MockServer.reply("777001", MockServer.ok("\"rows\":[{\"ZH_SIMPLE_NAME\":\"工商银行\",\"BANK_SIMPLE_NAME\":\"ICBC\",\"BANK_NAME\":\"中国工商银行\",\"TTHIRD\":\"ICBC\",\"PAYCHANNELS\":[]}]"));
        // 7700545 is this channel's SMS call, and its MSG FC778 is sent back as FUNDS_CODE in the
        // 7700644 opening.
        MockServer.reply("7700545", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"FC778\"}}");
        MockServer.reply("7700644", "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"开户成功\"}}");
        PYBindCardActivity bind = Robolectric.buildActivity(PYBindCardActivity.class, new Intent().putExtra("isFirst", true)).setup().get();
        Steps.sentOnce("999919");
        Steps.until(() -> bind.findViewById(R.id.cet_amount).getVisibility() == View.VISIBLE);
        Steps.click(bind.findViewById(R.id.btn_bank_name));
        Steps.click(MeTab.row(Gesture.dialog("工商银行").getWindow().getDecorView(), "工商银行"));
        View step1 = bind.findViewById(android.R.id.content);
        type(step1, R.id.cet_card, "6222020200112233");
        // No amount typed yet: next is refused with the format toast.
        Steps.click(bind.findViewById(R.id.btn_next));
        assertTrue(ShadowToast.showedToast(bind.getString(R.string.cz_money_format_exception)));
        // 0.0001 has a valid number form but is refused with the hint_amount toast; 500 is then
        // accepted and step two opens.
        type(step1, R.id.cet_amount, "0.0001");
        Steps.click(bind.findViewById(R.id.btn_next));
        assertTrue(ShadowToast.showedToast(bind.getString(R.string.hint_amount)));
        type(step1, R.id.cet_amount, "500");
        Steps.click(bind.findViewById(R.id.btn_next));

        Steps.until(() -> shown(bind) != null && shown(bind).findViewById(R.id.cb_agreement1) != null);
        View step2 = shown(bind);
        type(step2, R.id.cet_phone, "13800138000");
        ((CheckBox) step2.findViewById(R.id.cb_agreement1)).setChecked(true);
        Steps.click(Steps.withText(step2.findViewById(R.id.cet_sms_code), bind.getString(R.string.get_sms_code)));
        assertTrue(Steps.sentOnce("7700545").contains("PHONE_NO=13800138000"));
        Steps.until(() -> ShadowToast.showedToast(bind.getString(R.string.get_sms_code_success)));
        type(step2, R.id.cet_sms_code, "112233");
        Steps.until(() -> step2.findViewById(R.id.btn_submit).isEnabled());
        Steps.click(step2.findViewById(R.id.btn_submit));
        String open = Steps.sentOnce("7700644");
        // The opening carries the step-one amount of 500 along with the funds code, bank code and
        // SMS code.
        assertTrue(open, open.contains("AMOUNT=500") && open.contains("FUNDS_CODE=FC778") && open.contains("BANKCODE=ICBC") && open.contains("PHONE_CODE=112233"));
        Steps.until(() -> ShadowToast.showedToast("开户成功"));
    }
}
