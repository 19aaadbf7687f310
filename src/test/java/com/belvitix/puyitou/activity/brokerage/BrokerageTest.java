/*
 * Drives the brokerage product screens under Robolectric. Each test registers MockServer replies
 * by request path, opens a screen through ActivityNavigator or the home tab, and checks the
 * request fields sent, the text shown and the activity started next. setUp signs in the test user
 * and gives UserInfoManager a single card parsed from CARD; the buy tests wait for that card's
 * name and send its number with an invest. Tests that do not start from the home take the current
 * activity from Steps.from and follow the intent the navigator starts with Steps.next.
 */
package com.belvitix.puyitou.activity.brokerage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.PYNormalActivity;
import com.belvitix.puyitou.activity.financing.PYBrokerageFragment;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.me.MeTab;
import com.belvitix.puyitou.activity.me.netshop.NetShop;
import com.belvitix.puyitou.activity.web.PYWebViewActivity;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.belvitix.puyitou.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** brokerage products: list, detail, buy, holding detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BrokerageTest {

    /**
     * Format with three arguments: the product id, the publish id suffix that gets a P in front,
     * and the name. The list test fills it twice, so the second row's publish id is P1002.
     */
    static final String PRODUCT = "{\"PRODUCT_ID\":\"%s\",\"PRODUCT_PUBLISH_ID\":\"P%s\",\"PRODUCT_NAME\":\"%s\",\"isbuy\":1,\"INVEST_START\":1000,\"APPLY_INTEREST\":0.065,"
            + "\"PRODUCT_TERM\":90,\"RISK_TYPE_NAME\":\"R2中低风险\",\"IS_ROLLING\":0,\"INCREASE_AMOUNT\":100,\"INVEST_AMOUNT_MAX\":50000,\"PRODUCT_BUY_DATE_MIN\":\"2026-12-15\"}";
    /**
     * Detail reply for product 1001; the issuer row built from orglist is the one the detail test
     * clicks to open the intro.
     */
    static final String DETAIL = data("{\"detailmap\":{\"PRODUCT_NAME\":\"券商收益凭证1号\",\"PRODUCT_ID\":\"1001\",\"PRODUCT_PUBLISH_ID\":\"P1001\",\"isbuy\":1,\"APPLY_INTEREST\":0.065,"
            + "\"PRODUCT_TERM\":90,\"INVEST_START\":1000,\"INCREASE_AMOUNT\":100,\"INVEST_AMOUNT_MAX\":50000,\"INVESTING_AMOUNT\":20000,\"PRODUCT_PUB_STATE\":1,"
            + "\"PRODUCT_BUY_DATE_MIN\":\"2026-12-15\",\"INTEREST_DATE\":\"2026-12-16\",\"END_DATE\":\"2027-03-16\",\"IS_ROLLING\":0,\"TYPE_NAME\":\"收益凭证\"},"
            + "\"felist\":[{\"TYPE_NAME\":\"特色\",\"FEATURE_SHORT\":\"保本保收益\",\"FEATURE_EXPLAIN\":\"到期还本付息\"}],\"rulelist\":[],\"risklist\":[],\"qalist\":[],"
            + "\"orglist\":[{\"TYPE_NAME\":\"发行机构\",\"FEATURE_EXPLAIN\":\"普益证券股份有限公司\"}],\"surlist\":[],\"inslist\":[]}");
    /**
     * The one card given to the buy page. Its channel name is the text the buy tests wait for, and
     * its BANK_CARD_NO is expected in the invest request.
     */
    static final String CARD = "{\"MONEY_ACCOUNT\":\"M1\",\"CHANNEL_ID\":\"1001\",\"SINGLELIMIT\":50000,\"SINGLEDAYLIMIT\":50000,\"SINGLEMONTHLIMIT\":500000,"
            + "\"BANK_CARD_NO\":\"6225880212345678\",\"CHANNEL_NAME\":\"招商银行\",\"BANK_NAME\":\"招商银行\",\"CHANNEL_STATUS\":1,\"SURPORT_AIP\":1}";

    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        clicksOn();
        // Signing in comes before the cards are set, so the buy tests open as a signed-in user
        // holding the card from CARD. signedOutRenewalTapKeepsThePage logs out on its own.
        TestUser.login();
        UserInfoManager.getInstance().setCards(new java.util.ArrayList<>(Collections.singletonList(PYTApp.gson.fromJson(CARD, MyCard.class))), null);
    }

    /** the home's tab item of action 113 (券商理财, from the server's tab list) opens the list, which shows the products; a row opens its detail. */
    @Test
    public void listShowsProductsAndOpensDetail() throws Exception {
        MockServer.reply("api/productDTL/qsProductInfo/list/productList", "{\"errorCode\":\"T\",\"status\":0,\"total\":2,\"data\":null,\"rows\":["
                + String.format(PRODUCT, "1001", "1001", "券商收益凭证1号") + "," + String.format(PRODUCT, "1002", "1002", "券商收益凭证2号") + "]}");
        // The home's tab list holds only action 113, and NetShop.tab finds that tab by its
        // function name.
        MockServer.reply("INDEX0001", MockServer.ok("\"DATA\":[{\"actionCode\":113,\"orderNum\":1,\"functionName\":\"券商理财\",\"iconUrl\":\"a.png\"}]"));
        PYHomeActivity home = startHome();
        click(NetShop.tab(home, "券商理财"));
        PYNormalActivity host = next(home, PYNormalActivity.class);
        // The row is clicked only once the host's container holds the brokerage fragment.
        until(() -> host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PYBrokerageFragment);
        click(rowWith(host, "券商收益凭证2号"));
        // its own title, not the shared list layout's
        assertEquals("券商理财", ((android.widget.TextView) host.findViewById(R.id.title_bar_title)).getText().toString());
        // A row click starts the detail with the row's PRODUCT_PUBLISH_ID, here P1002 from the
        // second format call.
        Intent detail = started(host, PYBrokerageDetailActivity.class);
        assertEquals("P1002", detail.getStringExtra("product_publish_id"));
    }

    /**
     * Opens the detail for product 1001 / P1001 from the current activity and returns the activity
     * built from the started intent.
     */
    static PYBrokerageDetailActivity openDetail() {
        Activity from = from();
        ActivityNavigator.openBrokerageDetail(from, "1001", "P1001");
        return next(from, PYBrokerageDetailActivity.class);
    }

    /** the detail (openBrokerageDetail) asks for the product and shows it; invest opens the buy page, the issuer row the intro, which loads the product. */
    @Test
    public void detailShowsProductAndOpensBuy() throws Exception {
        MockServer.reply("api/productDTL/qsProductInfo/list/productDetail", DETAIL);
        PYBrokerageDetailActivity detail = openDetail();
        shows(detail, "券商收益凭证1号");
        // the rate and the term stand with their labels; the interest-start date is labelled as such
        String shown = texts(detail);
        assertTrue(shown, shown.contains("业绩比较基准") && shown.contains("产品期限") && shown.contains("起息日："));
        // The detail request carries both ids passed to openBrokerageDetail.
        String sent = sent("api/productDTL/qsProductInfo/list/productDetail");
        assertTrue(sent, sent.contains("PRODUCT_ID=1001") && sent.contains("PRODUCT_PUBLISH_ID=P1001"));
        click(detail.findViewById(R.id.btn_invest));
        started(detail, PYBrokerageBuyActivity.class);
        click(rowWith(detail, "普益证券股份有限公司").findViewById(R.id.tv_detail));
        // The count is taken before the intro opens, so the wait below sees the intro's own detail
        // request and not the one the detail page already sent.
        int before = MockServer.count("api/productDTL/qsProductInfo/list/productDetail");
        next(detail, PYBrokerageProductIntroActivity.class);
        until(() -> MockServer.count("api/productDTL/qsProductInfo/list/productDetail") > before);
        assertTrue(sent("api/productDTL/qsProductInfo/list/productDetail").contains("PRODUCT_PUBLISH_ID=P1001"));
    }

    /** buying (openBrokerageBuy): a valid amount, the checks, the trade password, then the invest call with the card; success closes the page. */
    @Test
    public void buyBrokerageProduct() throws Exception {
        MockServer.reply("FDSJY603", MockServer.ok("\"DATA\":{\"IDENTIFY_FLAG\":\"1\"}"));
        MockServer.reply("api/productDTL/productInvest/investProductOfDTL", data("{\"PRODUCT_NAME\":\"券商收益凭证1号\",\"APPLY_NO\":\"1\"}"));
        Activity from = from();
        // The product handed to the buy page: minimum 1000, increment 90, max 100, rate 0.065;
        // buyAmountRules uses the same values.
        ActivityNavigator.openBrokerageBuy(from, PYBrokerageBuyActivity.ProductDetail2.newInstance().setProductName("券商收益凭证1号")
                .setProductCode("P1001").setMinAmount(1000).setMaxAmount(100).setIncreaseAmount(90).setRate(0.065));
        PYBrokerageBuyActivity buy = next(from, PYBrokerageBuyActivity.class);
        shows(buy, "招商银行");
        // a title bar, and the renewal label beside the chosen renewal
        assertEquals("购买", ((android.widget.TextView) buy.findViewById(R.id.title_bar_title)).getText().toString());
        String shown = texts(buy);
        assertTrue(shown, shown.contains("续期方式") && shown.contains("自动续期"));
        ((ClearableEditText) buy.findViewById(R.id.ed_amount)).getEditText().setText("1200");
        // The buy button is enabled only for an accepted amount; 1200 is also the amount
        // buyAmountRules expects to enable it.
        until(() -> buy.findViewById(R.id.btn_buy).isEnabled());
        click(buy.findViewById(R.id.btn_buy));
        dialogShows("");
        // The trade password goes into the input of the latest dialog, and that dialog's positive
        // button confirms the invest.
        until(() -> ShadowDialogs.input() != null);
        ((EditText) ShadowDialogs.input()).setText("123456");
        click(ShadowDialogs.positive());
        String sent = sentOnce("api/productDTL/productInvest/investProductOfDTL");
        // The invest sends the publish code, the typed amount, and the card number taken from
        // CARD.
        assertTrue(sent, sent.contains("PRODUCT_PUBLISH_ID=P1001") && sent.contains("INVEST_AMOUNT=1200") && sent.contains("BANK_CARD_NO=6225880212345678"));
        until(buy::isFinishing);
        assertTrue(ShadowToast.showedToast("购买成功"));
    }

    /** openBrokerageBuyDetail (from a row of my brokerage investments, which nothing in the app shows: tested from that route): the holding's detail is asked for by its id and shown. */
    @Test
    public void holdingDetailShowsTheHolding() throws Exception {
        MockServer.reply("api/productDTL/qsProductInfo/list/holdDetail", data("{\"HOLD_ID\":\"H9\",\"PRODUCT_NAME\":\"券商收益凭证1号\",\"HOLD_SHARES\":1200.0,"
                + "\"EXPECT_INTEREST\":19.23,\"BANK_NAME\":\"招商银行\",\"APPLY_INTEREST\":\"0.0650\",\"END_DATE\":\"2027-03-16\",\"INVEST_TIME\":\"2026-12-15 10:30:00\","
                + "\"BANK_NO\":\"6225880212345678\",\"PRODUCT_TERM\":90,\"IS_ROLLING\":0}"));
        Activity from = from();
        // The holding is fetched by the id passed here, and its END_DATE must then appear on the
        // page.
        ActivityNavigator.openBrokerageBuyDetail(from, "H9");
        PYBrokerageBuyDetailActivity holding = next(from, PYBrokerageBuyDetailActivity.class);
        shows(holding, "券商收益凭证1号");
        assertTrue(sent("api/productDTL/qsProductInfo/list/holdDetail").contains("HOLD_ID=H9"));
        assertTrue(texts(holding).contains("2027-03-16"));
    }

    /** Below the minimum, or not a whole number of increments above it, the amount leaves buying off. */
    @Test
    public void buyAmountRules() throws Exception {
        Activity from = from();
        ActivityNavigator.openBrokerageBuy(from, PYBrokerageBuyActivity.ProductDetail2.newInstance().setProductName("券商收益凭证1号")
                .setProductCode("P1001").setMinAmount(1000).setMaxAmount(100).setIncreaseAmount(90).setRate(0.065));
        PYBrokerageBuyActivity buy = next(from, PYBrokerageBuyActivity.class);
        shows(buy, "招商银行");
        EditText amount = ((ClearableEditText) buy.findViewById(R.id.ed_amount)).getEditText();
        // 900 is below the 1000 minimum and 1150 is also refused, while 1200 turns buying on.
        amount.setText("900");
        assertTrue(!buy.findViewById(R.id.btn_buy).isEnabled());
        amount.setText("1150");
        assertTrue(!buy.findViewById(R.id.btn_buy).isEnabled());
        amount.setText("1200");
        assertTrue(buy.findViewById(R.id.btn_buy).isEnabled());
    }

    /** The third contract of the contract list opens its document by the same path form as the other three, with no trailing space. */
    @Test
    public void thirdContractOpensItsDocument() throws Exception {
        Activity from = from();
        ActivityNavigator.openBrokerageBuy(from, PYBrokerageBuyActivity.ProductDetail2.newInstance().setProductName("券商收益凭证1号")
                .setProductCode("P1001").setMinAmount(1000).setMaxAmount(100).setIncreaseAmount(90).setRate(0.065));
        PYBrokerageBuyActivity buy = next(from, PYBrokerageBuyActivity.class);
        shows(buy, "招商银行");
        click(buy.findViewById(R.id.tv_contract));
        // The contract list opens as a popup window, taken as the latest one recorded by
        // Robolectric's application shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        until(() -> MeTab.row(popup.getContentView(), "产品协议C") != null);
        click(MeTab.row(popup.getContentView(), "产品协议C"));
        // The document URL comes inside a bundle extra named bundle, under the key url.
        String url = started(buy, PYWebViewActivity.class).getBundleExtra("bundle").getString("url");
        assertTrue(url, url.endsWith("/ContractTemplate/DTL_JHZCGLJH.pdf"));
    }

    /** Opened signed out, the page shows "--" and asks for a login; tapping the renewal field then leaves it as it is. */
    @Test
    public void signedOutRenewalTapKeepsThePage() throws Exception {
        // Logs out again after setUp's login, so the buy page opens signed out.
        TestUser.loggedOut();
        Activity from = from();
        ActivityNavigator.openBrokerageBuy(from, PYBrokerageBuyActivity.ProductDetail2.newInstance().setProductName("券商收益凭证1号")
                .setProductCode("P1001").setMinAmount(1000).setMaxAmount(100).setIncreaseAmount(90).setRate(0.065));
        PYBrokerageBuyActivity buy = next(from, PYBrokerageBuyActivity.class);
        assertTrue(texts(buy).contains("--"));
        click(buy.findViewById(R.id.tv_renew_way));
        assertTrue(!buy.isFinishing());
    }

    /** The dialog shown last: its input and positive button. */
    static final class ShadowDialogs {
        /**
         * Both methods look up views in ShadowDialog.getLatestDialog, so they read whichever
         * dialog was shown most recently.
         */
        static View input() {
            return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input);
        }

        static View positive() {
            return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_positive);
        }
    }
}
