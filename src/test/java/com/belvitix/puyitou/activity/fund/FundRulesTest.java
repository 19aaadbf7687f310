package com.belvitix.puyitou.activity.fund;

import android.content.Intent;
import android.view.View;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.fund.index.FundIndexActivity;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.model.FundUnMatchInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.Steps.sent;
import static com.belvitix.puyitou.Steps.sentOnce;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.until;
import static com.belvitix.puyitou.activity.fund.FundTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules, branches and error paths the fund screens rest on: session timeout, refusals, the trade checks and the input checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FundRulesTest {

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        ready();
        TestUser.login();
        MockServer.reply("FDSJY001", CARDS);
    }

    /** Status -2 (SESSION_TIMEOUT) on a fund list opens the login page. */
    @Test
    public void sessionTimeoutOpensLogin() throws Exception {
        MockServer.reply("FDSWD604", "{\"RETURN\":{\"SESSION_TIMEOUT\":\"1\"}}");
        PYNormalActivity.start(host(), 262);
        PYNormalActivity page = next(host, PYNormalActivity.class);
        until(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        started(page, PYLoginActivity.class);
    }

    /** FLAG F on "add to favourites": the server's message is shown and the button stays unselected. */
    @Test
    public void refusedFavouriteShowsServerMessage() throws Exception {
        MockServer.reply("FDSWD602", "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"收藏已达上限\"}}");
        PYFundDetailActivity detail = FundBrowseTest.detail();
        Steps.click(detail.findViewById(R.id.btn_fav));
        toast(StringUtils.getString(R.string.request_fail, -1, "收藏已达上限"));
        assertFalse(detail.findViewById(R.id.btn_fav).isSelected());
    }

    /** The trade checks: logged out, "buy" opens the login; a user at risk level 1 gets a dialog for a fund above it and no buy page. */
    @Test
    public void buyChecksLoginAndRiskLevel() throws Exception {
        fundTradingOn();
        MockServer.reply("FDSJY603", MockServer.ok("\"DATA\":{\"IDENTIFY_FLAG\":\"1\"}"));
        MockServer.reply("FDSXQ001", MockServer.ok(FundBrowseTest.DETAIL.replace("\"RISK_LEVEL\":\"1\"", "\"RISK_LEVEL\":\"3\"")));
        ActivityNavigator.openFundDetail(host(), "001101");
        PYFundDetailActivity detail = next(host, PYFundDetailActivity.class);
        shows(detail, "普益稳健增利混合A");
        TestUser.loggedOut();
        Steps.click(detail.findViewById(R.id.btn_buy));
        started(detail, PYLoginActivity.class);
        pause(100);
        TestUser.login(TestUser.USER.replace("\"FUND_RESK\":3", "\"FUND_RESK\":1"));
        Steps.click(detail.findViewById(R.id.btn_buy));
        newDialog(null);
        pause(500);
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
    }

    /** Identity flag "0" on the hub asks the user to complete their information instead of checking the orders. */
    @Test
    public void incompleteIdentityAsksToComplete() throws Exception {
        MockServer.reply("FDSJY603", MockServer.ok("\"DATA\":{\"IDENTIFY_FLAG\":\"0\"}"));
        ActivityNavigator.openFundIndex(host());
        FundIndexActivity hub = next(host, FundIndexActivity.class);
        dialogWith("完善我的信息");
        assertEquals(0, MockServer.count("FDSWD401"));
    }

    /** A mismatched-order list that arrives empty closes its screen. */
    @Test
    public void emptyMismatchListCloses() throws Exception {
        ActivityNavigator.openFundUnMatchList(host(), new ArrayList<FundUnMatchInfo>());
        PYFundUnMatchActivity list = next(host, PYFundUnMatchActivity.class);
        until(list::isFinishing);
    }

    /** Redeeming more than is available shows the inline error and sends nothing. */
    @Test
    public void redeemAboveAvailableIsRefused() throws Exception {
        Intent intent = PYFundRedeemActivity.newIntent(app(), "普益稳健增利混合A", "001101", "A", "T1", "B1", 2000.0, "招商银行");
        PYFundRedeemActivity redeem = Robolectric.buildActivity(PYFundRedeemActivity.class, intent).setup().get();
        type(redeem.findViewById(R.id.cet_amount), "2500");
        shows(redeem, StringUtils.getString(R.string.fund_redeem_over_tips));
        Steps.click(redeem.findViewById(R.id.btn_redeem));
        pause(300);
        assertEquals(0, MockServer.count("FDSJY102"));
    }

    /** Rolling 0 into the till is refused with a toast, before any password. */
    @Test
    public void rollInZeroIsRefused() throws Exception {
        fundTradingOn();
        PYNormalActivity.start(host(), 257);
        PYNormalActivity in = next(host, PYNormalActivity.class);
        type(in.findViewById(R.id.cet_zrje), "0");
        Steps.click(in.findViewById(R.id.btn_submit));
        assertEquals(StringUtils.getString(R.string.input_legal_tran_amount), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MockServer.count("ggzr0002"));
    }

    /** Opening an account: an ID under 18 is refused, and so is a submit before the SMS code was asked for. */
    @Test
    public void addCardChecksAgeAndSmsCode() throws Exception {
        TestUser.login(TestUser.USER.replace("\"REALIDCARD_NO\":\"110101199001011234\",", "").replace("\"IDCARD_NO\":\"1101**********1234\",", ""));
        PYNormalActivity.startWithBundle(host(), 272, PYFundAddCardSecondFragment.buildArguments("6225880299990000", "C1", "招商银行", "CMB", 308));
        PYNormalActivity second = next(host, PYNormalActivity.class);
        type(second.findViewById(R.id.cet_name), "李四");
        type(second.findViewById(R.id.cet_phone), "13812345678");
        type(second.findViewById(R.id.cet_sms_code), "123456");
        View idCard = second.findViewById(R.id.cet_id_card);
        type(idCard, "110101201501011234");
        Steps.click(second.findViewById(R.id.btn_submit));
        assertEquals(StringUtils.getString(R.string.bind_card_limit_low), ShadowToast.getTextOfLatestToast());
        pause(100);
        type(idCard, "110101199001011234");
        Steps.click(second.findViewById(R.id.btn_submit));
        assertEquals(StringUtils.getString(R.string.get_sms_code_first), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MockServer.count("FDSJY112"));
    }

    /** Opening fund trading: the server's code 3 (wrong trade password) shows its dialog and the screen stays. */
    @Test
    public void openFundWrongPasswordShowsDialog() throws Exception {
        MockServer.reply("1300014", "{\"RETURN\":{\"FLAG\":\"F\",\"STATUS\":3,\"MSG\":\"交易密码错误\"}}");
        Intent intent = new Intent(app(), PYOpenFundActivity.class).putExtra("bankName", "招商银行")
                .putExtra("usePhone", "13812345678").putExtra("showPhone", "138****5678");
        PYOpenFundActivity open = Robolectric.buildActivity(PYOpenFundActivity.class, intent).setup().get();
        type(open.findViewById(R.id.cet_sms_code), "112233");
        type(open.findViewById(R.id.cet_trade_pwd), "000000");
        ((android.widget.CheckBox) open.findViewById(R.id.cb_agreement)).setChecked(true);
        Steps.click(open.findViewById(R.id.btn_submit));
        dialogWith("交易密码错误");
        assertFalse(open.isFinishing());
    }
}
