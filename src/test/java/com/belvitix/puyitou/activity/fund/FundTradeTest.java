package com.belvitix.puyitou.activity.fund;

import android.app.Dialog;
import android.content.Intent;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.fund.index.FundIndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.sent;
import static com.belvitix.puyitou.Steps.sentOnce;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.activity.fund.FundTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** buying a fund and starting a fixed investment from its detail page; the hub's mismatched orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundTradeTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        ready();
        TestUser.login();
        fundTradingOn();
        MockServer.reply("FDSJY603", MockServer.ok("\"DATA\":{\"IDENTIFY_FLAG\":\"1\"}"));
        MockServer.reply("FDSJY001", CARDS);
    }

    /** The buy screen the detail page's button opens after the identity and risk checks. */
    static PYFundBuyActivity buyScreen(int button) throws Exception {
        PYFundDetailActivity detail = FundBrowseTest.detail();
        Steps.click(detail.findViewById(button));
        until(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        PYFundBuyActivity buy = next(detail, PYFundBuyActivity.class);
        runServices();
        shows(buy, "招商银行");
        // The title row's back is the only back: no second 返回 button in the body.
        org.junit.Assert.assertFalse(texts(buy).contains(buy.getString(R.string.back)));
        return buy;
    }

    /** buy: amount (confirm waits for it), then the check page (280), then the trade password; the order is sent and the success page shows its serial number. */
    @Test
    public void buyFundFromDetail() throws Exception {
        MockServer.reply("FDSJY002", MockServer.ok("\"DATA\":{\"APPLY_SERIAL_NO\":\"SN20261215\"}"));
        PYFundBuyActivity buy = buyScreen(R.id.btn_buy);
        assertFalse(buy.findViewById(R.id.btn_confirm).isEnabled());
        type(buy.findViewById(R.id.cet_amount), "1000");
        assertTrue(buy.findViewById(R.id.btn_confirm).isEnabled());
        Steps.click(buy.findViewById(R.id.btn_confirm));
        Intent check = started(buy, PYFundBuyActivity.class);
        assertEquals(280, check.getIntExtra("fragment", 0));
        PYFundBuyActivity confirm = org.robolectric.Robolectric.buildActivity(PYFundBuyActivity.class, check).setup().get();
        shows(confirm, "壹仟元");
        Steps.click(confirm.findViewById(R.id.btn_buy));
        password("123456");
        shows(confirm, "SN20261215");
        String order = sent("FDSJY002");
        assertTrue(order, order.contains("FUND_CODE=001101") && order.contains("APPLY_AMOUNT=1000") && order.contains("TRADE_PASS=123456")
                && order.contains("BANK_CARD_NO=6225880212345678") && order.contains("CHANNEL_ID=C1"));
    }

    /** a fixed investment: amount, the default monthly cycle, the trade password; the plan is sent and its success page shown. */
    @Test
    public void startFixedInvestmentFromDetail() throws Exception {
        MockServer.reply("FDSJY301", MockServer.ok("\"DATA\":{\"appsheetserialno\":\"AIP001\"}"));
        PYFundBuyActivity buy = buyScreen(R.id.btn_aip);
        type(buy.findViewById(R.id.cet_amount), "500");
        Steps.click(buy.findViewById(R.id.btn_confirm));
        password("123456");
        sentOnce("FDSJY301");
        String plan = sent("FDSJY301");
        assertTrue(plan, plan.contains("APPLY_AMOUNT=500") && plan.contains("CYCLE_TERM=0") && plan.contains("CYCLE_DATE=01")
                && plan.contains("PAYCENTER_ID=P1") && plan.contains("FUND_CODE=001101"));
        shows(buy, "AIP001");
    }

    /** the hub finds fixed-investment orders above the user's risk level and lists them; "continue" confirms and sends the continue call. */
    @Test
    public void hubListsMismatchedOrdersAndContinuesOne() throws Exception {
        MockServer.reply("FDSWD401", MockServer.ok("\"DATA\":[{\"FUND_CODE\":\"001101\",\"FUND_NAME\":\"普益稳健增利混合A\",\"CHGTYPE\":\"1\","
                + "\"BUSITYPE\":\"039\",\"APPSHEET_SERIALNO\":\"AS1\",\"FUND_RISK\":\"4\",\"CUST_RISK\":\"3\",\"INVEST_AMOUNT\":500}]"));
        MockServer.reply("FDSXY201", MockServer.ok("\"DATA\":{}"));
        ActivityNavigator.openFundIndex(host());
        FundIndexActivity hub = next(host, FundIndexActivity.class);
        until(() -> org.robolectric.Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        PYFundUnMatchActivity list = next(hub, PYFundUnMatchActivity.class);
        shows(list, "普益稳健增利混合A");
        Steps.click(row(list.findViewById(R.id.rv_content), 1).findViewById(R.id.btn_continue));
        Dialog ask = dialog();
        confirm();
        sentOnce("FDSXY201");
        String sent = sent("FDSXY201");
        assertTrue(sent, sent.contains("SERIALNO=AS1") && sent.contains("CHGTYPE=1") && sent.contains("BUSITYPE=039"));
        until(list::isFinishing);
    }
}
