/*
 * Exercises the error paths and amount rules of the fund-portfolio screens against MockServer
 * replies, reusing the fixtures and helpers imported from FundCombinationTest. Each test logs in a
 * user with one card, opens a screen through ActivityNavigator with a route code and checks what
 * the screen shows, which requests it sends, or which activity and route it starts next. The buy
 * tests go from typed amount, through card choice, to the state of the confirm button. The redeem
 * tests share openRedeem, which stops just after the password is sent, so each test can check
 * which page the reply leads to.
 */
package com.belvitix.puyitou.activity.fund.combination;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.FundCombInfo;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static com.belvitix.puyitou.Steps.*;
import static com.belvitix.puyitou.activity.fund.combination.FundCombinationTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths of the portfolio screens: trading state, the amount rules, failed and partial results, session timeout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundCombinationRulesTest {

    @Before
    public void setUp() throws Exception {
        // Clears earlier replies and recorded requests so that the request counts checked below
        // start from this test alone.
        MockServer.reset();
        clicksOn();
        TestUser.login();
        // The same single card as FundCombinationTest's setup, so the buy screens open with that
        // card's bank already picked.
        UserInfoManager.getInstance().setCards(new java.util.ArrayList<>(Collections.singletonList(PYTApp.gson.fromJson(CARD, MyCard.class))), null);
        // The redeem screen shows this confirm date, and openRedeem waits for it before going on.
        MockServer.reply("fund/zhuheTrade/groupConfirmDate", data("{\"TRANS_DATE\":\"2026-12-15\",\"CONFIRM_DATE\":\"2026-12-17\"}"));
    }

    /** GROUP_STATUS "2": the one-key purchase is off and says trading is paused. */
    @Test
    public void pausedPortfolioCannotBeBought() throws Exception {
        // Status "2" is put into the DETAIL template as GROUP_STATUS; the tradable tests use "1".
        detailReplies("2");
        PYFundCombActivity detail = openComb(296, PYFundCombDetailFragment.buildArguments("稳健配置组合", "001101"));
        // A member fund's name appearing means the detail reply has been drawn, so the button
        // state below is final.
        shows(detail, "普益纯债债券");
        Button purchase = detail.findViewById(R.id.btn_purchase);
        assertFalse(purchase.isEnabled());
        assertEquals(detail.getString(R.string.pause_trading), purchase.getText().toString());
    }

    /** A detail opened without a portfolio code closes at once and asks for nothing. */
    @Test
    public void detailWithoutCodeCloses() throws Exception {
        // A null code is passed on purpose; the detail endpoint is never replied to, so the zero
        // count below shows the screen asked for nothing.
        PYFundCombActivity detail = openComb(296, PYFundCombDetailFragment.buildArguments("稳健配置组合", null));
        until(detail::isFinishing);
        assertEquals(0, MockServer.count("fund/group/funddetailbase"));
    }

    /**
     * Opens the buy page (route 291) with start amount 1000 and increment 100, the same values
     * DETAIL carries, so the amount rules below are worked out from these two numbers.
     */
    static PYFundCombBuyActivity openBuy() {
        Activity from = from();
        ActivityNavigator.openFundCombBuy(from, 291, PYFundCombBuyFragment.buildArguments(
                PYTApp.gson.fromJson(String.format(DETAIL, "1"), FundCombInfo.class), "稳健配置组合", "001101", 1000.0, 100.0));
        return next(from, PYFundCombBuyActivity.class);
    }

    /** The amount must reach the start amount (1000) and exceed it by whole increments (100): the tip says which, and only a valid amount enables buying. */
    @Test
    public void buyAmountRules() throws Exception {
        PYFundCombBuyActivity buy = openBuy();
        shows(buy, "招商银行");
        ClearableEditText amount = buy.findViewById(R.id.ed_amount);
        TextView tip = buy.findViewById(R.id.tv_error_tip);
        // 900 is below the start amount of 1000, so the tip speaks of the lower bound.
        amount.getEditText().setText("900");
        assertFalse(buy.findViewById(R.id.btn_confirm).isEnabled());
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("不能低于"));
        // 1250 passes the minimum, but 1250 - 1000 = 250 is not a whole number of 100 increments.
        amount.getEditText().setText("1250");
        assertFalse(buy.findViewById(R.id.btn_confirm).isEnabled());
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("整数倍"));
        // 1300 - 1000 = 300, exactly three increments of 100, so the amount is valid.
        amount.getEditText().setText("1300");
        assertTrue(buy.findViewById(R.id.btn_confirm).isEnabled());
    }

    /** Picking a card whose single limit (1000) is below the typed amount turns buying off at once and says so. */
    @Test
    public void lowerCardLimitStopsBuying() throws Exception {
        // Rewrites the SINGLELIMIT value from 50000 to 1000 and changes the card number and bank
        // name, so the second card differs from the first and its bank name can be seen on screen.
        MyCard small = PYTApp.gson.fromJson(CARD.replace("50000,\"SINGLEDAYLIMIT", "1000,\"SINGLEDAYLIMIT")
                .replace("6225880212345678", "6222020200001234").replace("招商银行", "工商银行"), MyCard.class);
        // The list order puts the original card first, at row 0, and the small-limit card second,
        // at row 1.
        UserInfoManager.getInstance().setCards(new java.util.ArrayList<>(java.util.Arrays.asList(PYTApp.gson.fromJson(CARD, MyCard.class), small)), null);
        PYFundCombBuyActivity buy = openBuy();
        shows(buy, "招商银行");
        ((ClearableEditText) buy.findViewById(R.id.ed_amount)).getEditText().setText("1300");
        // With the 50000-limit card, 1300 is a valid amount, so any later disabling comes from the
        // card change alone.
        assertTrue(buy.findViewById(R.id.btn_confirm).isEnabled());
        click(buy.findViewById(R.id.ll_bank));
        // The card picker is started for a result; wait until its intent is queued on the buy
        // activity.
        until(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null);
        Intent pick = Shadows.shadowOf(buy).getNextStartedActivity();
        // The picker is built by hand from that intent because Robolectric does not launch started
        // activities itself.
        com.belvitix.puyitou.activity.fund.PYFundSelectCardActivity cards =
                org.robolectric.Robolectric.buildActivity(com.belvitix.puyitou.activity.fund.PYFundSelectCardActivity.class, pick).setup().get();
        until(() -> cards.findViewById(R.id.ll_card).isShown());
        clickRow(cards.findViewById(R.id.rv_list), 1);
        // Hands the picker's result back to the buy page, as the system would when a
        // started-for-result activity finishes.
        Shadows.shadowOf(buy).receiveResult(pick, Shadows.shadowOf(cards).getResultCode(), Shadows.shadowOf(cards).getResultIntent());
        shows(buy, "工商银行");
        // 1300 is over the new card's single limit of 1000, so confirming is turned off.
        assertFalse(buy.findViewById(R.id.btn_confirm).isEnabled());
        shows(buy, "超过单笔限额");
    }

    /** A purchase answered with errorCode F opens the failed page (294) with the server's message. */
    @Test
    public void refusedPurchaseOpensFailedPage() throws Exception {
        // The confirm page shows this fee, and the test waits for it as the sign that the page has
        // loaded.
        MockServer.reply("fund/zhuheTrade/groupPurchaseCharge", data("{\"PURCHASE_CHARGE\":\"1.50\"}"));
        MockServer.reply("fund/zhuheTrade/zhuhePurchase", fail(0, "交易密码错误"));
        Activity from = from();
        // Opens the confirm page (route 292) directly with a 1200 amount, skipping the buy page.
        ActivityNavigator.openFundCombBuy(from, 292, PYFundCombBuyConfirmFragment.buildArguments("稳健配置组合", "001101",
                PYTApp.gson.fromJson(String.format(DETAIL, "1"), FundCombInfo.class), PYTApp.gson.fromJson(CARD, MyCard.class), 1200.0));
        PYFundCombBuyActivity confirm = next(from, PYFundCombBuyActivity.class);
        shows(confirm, "1.50");
        click(confirm.findViewById(R.id.btn_ok));
        password("123456");
        until(() -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        PYFundCombBuyActivity failed = next(confirm, PYFundCombBuyActivity.class);
        shows(failed, "交易密码错误");
    }

    /**
     * Opens the held portfolio, waits for both HOLD funds and an enabled redeem button, then
     * confirms the redeem and enters the password. It returns once the next activity has been
     * queued, without taking it, so callers can read that activity with started or next.
     */
    static PYNormalActivity openRedeem() throws Exception {
        MockServer.reply("fund/userHoldZhuhe/holdZhuheDetail", data(HOLD));
        PYMyFundCombActivity held = openHeld();
        final RecyclerView holdings = held.findViewById(R.id.rcv_list);
        // Redeeming is possible only after both holdings are listed and the button is on, since
        // HOLD's CAN_SHUHUI_STATUS is "1".
        until(() -> holdings.getAdapter().getItemCount() == 2 && held.findViewById(R.id.btn_redeem).isEnabled());
        click(held.findViewById(R.id.btn_redeem));
        PYNormalActivity redeem = next(held, PYNormalActivity.class);
        shows(redeem, "2026-12-17");
        click(redeem.findViewById(R.id.btn_redeem));
        password("123456");
        until(() -> Shadows.shadowOf(redeem).peekNextStartedActivity() != null);
        return redeem;
    }

    /** A redeem refused with status 1 went through for part of the funds: the part-failed page (304) opens. */
    @Test
    public void partlyRefusedRedeemOpensPartFailPage() throws Exception {
        // A raw reply is used because the part-failed case needs status 1 together with errorCode
        // F and an arrival time, which fail(...) does not build.
        MockServer.reply("fund/zhuheTrade/zhuheRedeem", "{\"errorCode\":\"F\",\"errorMessage\":\"部分赎回失败\",\"status\":1,\"data\":{\"arrivedTime\":1797301800000}}");
        Intent next = started(openRedeem(), PYNormalActivity.class);
        // Route 304 is carried in the "fragment" extra of the started PYNormalActivity.
        assertEquals(304, next.getIntExtra("fragment", 0));
    }

    /** A redeem refused otherwise opens the status page (297) saying the redeem failed, with the server's message. */
    @Test
    public void refusedRedeemOpensFailedStatus() throws Exception {
        // Status 0 with errorCode F, unlike the status 1 above, leads to the general status page
        // and not the part-failed one.
        MockServer.reply("fund/zhuheTrade/zhuheRedeem", fail(0, "非交易时间"));
        PYNormalActivity redeem = openRedeem();
        PYNormalActivity status = next(redeem, PYNormalActivity.class);
        shows(status, "稳健配置组合赎回失败");
        shows(status, "非交易时间");
    }

    /** A reply with status -2 (session timed out) opens the login. */
    @Test
    public void sessionTimeoutOpensLogin() throws Exception {
        // Status -2 on the very first list request is enough to send the user to the login screen.
        MockServer.reply("fund/group/fundlist", fail(-2, "会话超时"));
        PYFundCombActivity list = openComb(290, null);
        until(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
        started(list, PYLoginActivity.class);
    }
}
