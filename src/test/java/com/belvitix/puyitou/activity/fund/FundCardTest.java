/*
 * Drives the fund account and bank card screens under Robolectric with canned MockServer replies
 * and a logged-in user, with the card list reply registered for every test. One test follows
 * account opening from a fund's buy button through two route pages and a bank picker. It then
 * checks that values from each step, the picked bank's codes, the typed card and SMS code and the
 * SMS token, all reach the final request. The others edit a card's deposit branch through three
 * chained list dialogs and open fund trading for a bound card from a hand-built intent.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.PYNormalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.sent;
import static com.belvitix.puyitou.Steps.sentOnce;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.activity.fund.FundTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** opening a fund account with a new card, the fund cards and their deposit branch, opening fund trading for a bound card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundCardTest {

    /**
     * Besides the reset and login, the fund card list reply is registered for each test.
     */
    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        ready();
        TestUser.login();
        // Registered after the reset so it survives into every test of this class.
        MockServer.reply("FDSJY001", CARDS);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null when none matches. It reaches the SMS button inside the SMS-code field,
     * which the tests find only by its label.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                // Stops at the first match, so an earlier child wins when two views carry the same
                // text.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a row of the latest list dialog. */
    static void pick(String title, int row) throws InterruptedException {
        // dialogWith finds the dialog by its title and the row is clicked within that dialog's
        // decor view.
        clickRow(dialogWith(title).getWindow().getDecorView(), row);
    }

    /**
     * with fund trading not open, "buy" on a fund offers to open it (route 265): bank from the bank list, card number,
     * then (272) name, phone, SMS code and trade password; the account opening is sent with the SMS token.
     */
    @Test
    public void openFundAccountWithNewCard() throws Exception {
        // Makes the fund-trading check report not open, so buy offers account opening instead of
        // buying.
        fundTrading("{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"未开通\"}}", false);
        // One bank whose CHANNEL_ID and BANK_CODE must reappear as CHANNEL_ID=C1 and BANKCODE=308
        // in the account-opening request.
        MockServer.reply("7700001", MockServer.ok("\"rows\":[{\"ZH_SIMPLE_NAME\":\"招商银行\",\"BANK_CODE\":308,\"BANK_SIMPLE_NAME\":\"CMB\",\"BANK_NAME\":\"招商银行\","
                + "\"CHANNEL_ID\":\"C1\",\"PAYCHANNELS\":[{\"CHANNELID\":1,\"SINGLELIMIT\":50000,\"SINGLEDAYLIMIT\":200000,\"SINGLEMONTHLIMIT\":1000000,\"SURPORT_AIP\":1}]}]"));
        // The RESULT token of the SMS request must come back as FUNDS_CODE in the account-opening
        // request.
        MockServer.reply("FDSJY103", MockServer.ok("\"RESULT\":\"SMS-TOKEN-1\""));
        MockServer.reply("FDSJY112", msg("开户成功"));
        PYFundDetailActivity detail = FundBrowseTest.detail();
        Steps.click(detail.findViewById(R.id.btn_buy));
        // Buy asks first; confirming with the fund_open label leads to route 265.
        confirm(detail.getString(R.string.fund_open));
        PYNormalActivity first = next(detail, PYNormalActivity.class);
        assertEquals(265, first.getIntent().getIntExtra("fragment", 0));
        Steps.click(first.findViewById(R.id.btn_bank_name));
        // The bank picker starts asynchronously, so the test waits for it before taking the
        // intent.
        until(() -> Shadows.shadowOf(first).peekNextStartedActivity() != null);
        Intent pickBank = started(first, PYFundBankLimitActivity.class);
        // Robolectric neither runs a started activity nor returns its result, so the picker is
        // built from the captured intent here.
        PYFundBankLimitActivity banks = Robolectric.buildActivity(PYFundBankLimitActivity.class, pickBank).setup().get();
        clickRow(banks.findViewById(R.id.rcv_list), 0);
        // The picker's result code and intent are fed back to the first page, as returning from
        // the picker would deliver them.
        Shadows.shadowOf(first).receiveResult(pickBank, Shadows.shadowOf(banks).getResultCode(), Shadows.shadowOf(banks).getResultIntent());
        type(first.findViewById(R.id.cet_card), "6225880299990000");
        pause(100);
        Steps.click(first.findViewById(R.id.btn_next));
        PYNormalActivity second = next(first, PYNormalActivity.class);
        assertEquals(272, second.getIntent().getIntExtra("fragment", 0));
        type(second.findViewById(R.id.cet_name), "张三");
        type(second.findViewById(R.id.cet_id_card), "110101199001011234");
        type(second.findViewById(R.id.cet_phone), "13812345678");
        // The SMS button has no id of its own, so it is found by its get-code label within the SMS
        // field.
        final View smsButton = withText(second.findViewById(R.id.cet_sms_code), second.getString(R.string.get_sms_code));
        Steps.click(smsButton);
        // The label changing from get-code is the sign the request was handled; the card number
        // check can only pass after it.
        until(() -> !second.getString(R.string.get_sms_code).equals(((TextView) smsButton).getText().toString()));
        assertTrue(sent("FDSJY103").contains("BANK_CARD_NO=6225880299990000"));
        type(second.findViewById(R.id.cet_sms_code), "123456");
        Steps.click(second.findViewById(R.id.btn_submit));
        password("654321");
        toast("开户成功");
        // Trace: token from FDSJY103, typed card and SMS code, and the picked bank's channel and
        // code must all appear together in the single opening request.
        String open = sent("FDSJY112");
        assertTrue(open, open.contains("FUNDS_CODE=SMS-TOKEN-1") && open.contains("BANK_CARD_NUMBER=6225880299990000")
                && open.contains("PHONE_CODE=123456") && open.contains("CHANNEL_ID=C1") && open.contains("BANKCODE=308"));
    }

    /** my fund cards (route 263) list the cards; a card's page picks province, city and branch and sends the deposit branch. */
    @Test
    public void myCardsEditDepositBranch() throws Exception {
        // One province with one city, so row 0 in both the province and city dialogs is this
        // entry.
        MockServer.reply("FDSJY107", MockServer.ok("\"DATA\":[{\"PROVINCE_NAME\":\"上海市\",\"CITY_LIST\":[\"上海市\"]}]"));
        // One branch: PARA_VALUE must be sent as BANK_NAME and PARA_TYPE as EXCHANGE_BANK_CODE.
        MockServer.reply("FDSJY113", MockServer.ok("\"DATA\":[{\"PARA_VALUE\":\"招商银行上海分行\",\"PARA_TYPE\":\"308290003\"}]"));
        MockServer.reply("FDSJY110", msg("修改成功"));
        // The card list is route 263 opened straight from host.
        PYNormalActivity.start(host(), 263);
        PYNormalActivity cards = next(host, PYNormalActivity.class);
        // runServices lets queued work run before the card list is checked.
        runServices();
        shows(cards, "招商银行");
        // The tip beside "add card" gives the service number it dials.
        shows(cards, "客服电话：400-000-0000");
        // The modify link of the first card row opens the card's page, route 264.
        Steps.click(row(cards.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_mofity_info));
        PYNormalActivity edit = next(cards, PYNormalActivity.class);
        assertEquals(264, edit.getIntent().getIntExtra("fragment", 0));
        Steps.click(edit.findViewById(R.id.ll_bank_info));
        // The dialogs come in order, province, city, then branch, each offered after the previous
        // pick.
        pick(edit.getString(R.string.choose_province), 0);
        pick(edit.getString(R.string.choose_city), 0);
        // The branch dialog is found by the branch name from the FDSJY113 reply.
        pick("招商银行上海分行", 0);
        toast("修改成功");
        String sent = sent("FDSJY110");
        // DEPOSIT_ACCT is never typed on this page, so it must come from the card supplied by the
        // card list reply.
        assertTrue(sent, sent.contains("EXCHANGE_BANK_CODE=308290003") && sent.contains("DEPOSIT_PROV=上海市")
                && sent.contains("BANK_NAME=招商银行上海分行") && sent.contains("DEPOSIT_ACCT=6225880212345678"));
    }

    /** opening fund trading for the bound card (started as the card settings start it): SMS code, trade password, agreement; success closes with RESULT_OK. */
    @Test
    public void openFundTradingForBoundCard() throws Exception {
        // Phone and bank reply for the open page; the same details are also passed as intent
        // extras below.
        MockServer.reply("2000019", MockServer.ok("\"BANK_NAME\":\"招商银行\",\"USEPHONENUM\":\"13812345678\",\"SHOWUSEPHONENUM\":\"138****5678\""));
        // One raw reply serves both 1300014 calls; its order id from the SMS call must come back
        // as originalorderid in the submit call.
        MockServer.reply("1300014", "{\"RETURN\":{\"FLAG\":\"T\",\"STATUS\":1,\"MSG\":\"ORDER-9\",\"RESULT\":\"ORDER-9\"}}");
        // The intent carries bank name, full phone and masked phone extras.
        Intent intent = new Intent(app(), PYOpenFundActivity.class).putExtra("bankName", "招商银行")
                .putExtra("usePhone", "13812345678").putExtra("showPhone", "138****5678");
        PYOpenFundActivity open = Robolectric.buildActivity(PYOpenFundActivity.class, intent).setup().get();
        Steps.click(withText(open.findViewById(R.id.cet_sms_code), open.getString(R.string.get_sms_code)));
        toast(open.getString(R.string.get_sms_code_success));
        // The get-code request goes to 1300014 with SID FC010002.
        assertTrue(sent("1300014").contains("SID=FC010002"));
        type(open.findViewById(R.id.cet_sms_code), "112233");
        type(open.findViewById(R.id.cet_trade_pwd), "654321");
        ((android.widget.CheckBox) open.findViewById(R.id.cb_agreement)).setChecked(true);
        Steps.click(open.findViewById(R.id.btn_submit));
        // Success finishes the activity, so the test waits for isFinishing before reading the
        // result code.
        until(open::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(open).getResultCode());
        // sent now returns the submit request, whose SID FA020002 differs from the earlier
        // get-code one.
        String sale = sent("1300014");
        assertTrue(sale, sale.contains("SID=FA020002") && sale.contains("mobileauthcode=112233") && sale.contains("tradepassword=654321")
                && sale.contains("originalorderid=ORDER-9"));
    }
}
