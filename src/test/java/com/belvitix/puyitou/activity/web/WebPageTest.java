/*
 * Robolectric tests for the in-app web page and the screens around it. Most tests open
 * PYWebViewFragment through openPage, which waits until the WebView has loaded the URL. They then
 * either call the fragment's bridge methods directly or feed URLs and errors to the WebViewClient
 * taken from the WebView's shadow, and check what was loaded, started or shown. Screens that have
 * no launch route are built from their declared activity with Robolectric.buildActivity and an
 * intent. Replies are registered on MockServer before each screen makes its call.
 */
package com.belvitix.puyitou.activity.web;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvitix.lib.common.ui.DisplayPDFActivity;
import com.belvitix.lib.common.ui.MultiPhotoViewerAcitivity;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.Steps;
import com.belvitix.puyitou.TestApp;
import com.belvitix.puyitou.TestUser;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.financing.PYProductDetailActivity;
import com.belvitix.puyitou.activity.me.charge.PYChargeActivity;
import com.belvitix.puyitou.activity.other.PYUpdateActivity;
import com.belvitix.puyitou.activity.home.setting.PYSettingActivity;
import com.belvitix.puyitou.service.CheckVersionService;
import com.belvitix.puyitou.api.manager.VersionManager;
import com.belvitix.puyitou.model.DownloadEvent;
import com.belvitix.puyitou.service.DownloadService;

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

import java.util.Base64;

import static com.belvitix.puyitou.Steps.clicksOn;
import static com.belvitix.puyitou.Steps.next;
import static com.belvitix.puyitou.activity.web.Screens.form;
import static com.belvitix.puyitou.Steps.from;
import static com.belvitix.puyitou.Steps.started;
import static com.belvitix.puyitou.Steps.service;
import static com.belvitix.puyitou.Steps.texts;
import static com.belvitix.puyitou.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** the in-app web page and its JS bridge, the full-screen and share pages, images, PDF, app update, bank product. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WebPageTest {

    /**
     * The page lives on the mock server's own host and port; the outside-link test shows that URLs
     * on it load in place.
     */
    static final String URL = "http://127.0.0.1:" + MockServer.PORT + "/mobile/activity/a1.html";

    /**
     * Each test starts with a reset server, the start steps, a logged-in test user and clicksOn,
     * in that order.
     */
    @Before
    public void setUp() throws Exception {
        MockServer.reset();
        Steps.afterStart();
        TestUser.login();
        clicksOn();
    }

    /**
     * Reads the last URL the screen's web_view was asked to load, from its Robolectric shadow.
     */
    static String lastUrl(Activity screen) {
        return Shadows.shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** A file of the app's packed assets, as text. */
    static String asset(String path) throws Exception {
        // try-with-resources closes the asset stream even when the read throws. The whole file is
        // decoded as UTF-8.
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The web page the app's route opens, loaded. */
    static PYWebViewFragment openPage(String url) throws Exception {
        // Goes through the app's own route, then waits until the page's WebView has loaded exactly
        // this URL before returning the fragment.
        ActivityNavigator.openWebPage(from(), url);
        final PYWebViewActivity screen = next(null, PYWebViewActivity.class);
        until(() -> url.equals(lastUrl(screen)));
        return (PYWebViewFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** the route loads the page; the page's JS sets the title, shows a toast, opens another page and the recharge. */
    @Test
    public void webPageLoadsAndAnswersItsJsBridge() throws Exception {
        PYWebViewFragment page = openPage(URL);
        Activity screen = page.getActivity();
        page.setWebTitle("年终活动");
        page.showToast("领取成功");
        until(() -> ShadowToast.showedToast("领取成功"));
        assertEquals("年终活动", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("年终活动", page.getWebTitle());
        // A new URL is not loaded in place: a new PYWebViewActivity is started with the URL in its
        // "bundle" extra.
        page.openUrl(URL + "?p=2");
        assertEquals(URL + "?p=2", started(null, PYWebViewActivity.class).getBundleExtra("bundle").getString("url"));
        page.gotoRecharge();
        // The support library's fragment host adds routing bits above the low 16 bits of a
        // fragment's request code, so the mask leaves the code the fragment asked with.
        assertEquals(75, Shadows.shadowOf(screen).peekNextStartedActivityForResult().requestCode & 0xffff);
        started(null, PYChargeActivity.class);
        page.gotoGoodsDetail("8001");
        // Goods detail opens the no-bar host with fragment number 1026 and the product ID in its
        // bundle.
        Intent goods = started(null, com.belvitix.puyitou.activity.PYNormalNoBarActivity.class);
        assertEquals(1026, goods.getIntExtra("fragment", -1));
        assertEquals("8001", goods.getBundleExtra("bundle").getString("arg_product_id"));
        // Share takes one JSON string, with an empty imageUrl here, and shows a dialog.
        page.goShare("{\"url\":\"http://127.0.0.1/s.html\",\"title\":\"分享\",\"summary\":\"好礼\",\"imageUrl\":\"\"}");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Login is called twice, yet only one login screen is started: after started() takes it,
        // no further intent is queued.
        page.login();
        page.login();
        started(null, PYLoginActivity.class);
        assertNull("the page's login opens one login screen", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** the web page's rules: a link to an .apk asks for storage and then downloads; refused, a dialog offers the website. */
    @Test
    public void apkLinkDownloadsOnlyWithStoragePermission() throws Exception {
        PYWebViewFragment page = openPage(URL);
        Activity screen = page.getActivity();
        WebView web = screen.findViewById(R.id.web_view);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage denied, the .apk link asks for permission instead of downloading.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/app.apk");
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        // The low 8 bits are the fragment's own permission request code, with the activity's
        // routing bits removed. Both permissions are answered as denied.
        page.onRequestPermissionsResult(asked.requestCode & 0xff, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("前往官网"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once permission is granted, the same link starts DownloadService directly.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/app.apk");
        assertNotNull(service(DownloadService.class));
    }

    /** the web page's rules: a link to another site opens in the browser, away from the page's JS bridge; the app's own links stay here. */
    @Test
    public void outsideLinkOpensInTheBrowser() throws Exception {
        PYWebViewFragment page = openPage(URL);
        Activity screen = page.getActivity();
        WebView web = screen.findViewById(R.id.web_view);
        // The outside link does not change the WebView's URL; the app starts an ACTION_VIEW intent
        // for it instead.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/news.html");
        assertEquals(URL, lastUrl(screen));
        Intent browser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news.html", browser.getDataString());
        // A link to the page's own host is loaded into the WebView itself.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URL + "?p=2");
        assertEquals(URL + "?p=2", lastUrl(screen));
    }

    /** the full-screen page (no launch option reaches it: started as declared) hosts the full-screen fragment. */
    @Test
    public void fullScreenPageLoadsInTheFullScreenFragment() throws Exception {
        // Built with only the "url" extra, which is enough to host the full-screen fragment and
        // load the page.
        final PYWebFullActivity screen = Robolectric.buildActivity(PYWebFullActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWebFullActivity.class).putExtra("url", URL)).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PYWebViewFullFragment);
        until(() -> URL.equals(lastUrl(screen)));
        // Without a url extra the screen finishes at once.
        PYWebFullActivity empty = Robolectric.buildActivity(PYWebFullActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWebFullActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    /** the share-a-link page (nothing starts it: started as declared) shows the share button, which opens the share sheet. */
    @Test
    public void shareLinkPageSharesItsUrl() throws Exception {
        // Built from its declared activity with only the "url" extra.
        final PYWebViewShareUrlActivity screen = Robolectric.buildActivity(PYWebViewShareUrlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWebViewShareUrlActivity.class).putExtra("url", URL)).setup().get();
        until(() -> URL.equals(lastUrl(screen)));
        View share = screen.findViewById(R.id.btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        Steps.click(share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(sheet.findViewById(R.id.ll_wx_friend) != null);
        String targets = texts(sheet.getWindow().getDecorView());
        assertTrue(targets, targets.contains("分享到") && targets.contains("微信好友") && targets.contains("朋友圈")
                && targets.contains("QQ") && targets.contains("取消"));
        // The back button finishes the screen.
        Steps.click(screen.findViewById(R.id.btn_back));
        assertTrue(screen.isFinishing());
    }

    /** A 1x1 grey bitmap file, in bytes that travel as text. */
    static final String BMP = new String(new char[]{'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0,
            1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x7f, 0x7f, 0x7f, 0});

    /** images the page reports through the bridge open in the photo viewer at the one tapped (others are ignored); save stores it. */
    @Test
    public void pageImagesOpenInThePhotoViewer() throws Exception {
        PYWebViewFragment page = openPage(URL);
        // Two images are registered. The second is a data URI paired with a real address on the
        // mock server, which the viewer uses for saving.
        page.addImage("http://127.0.0.1/a.png", null);
        page.addImage("data:image/png;base64,xx", "http://127.0.0.1:" + MockServer.PORT + "/b.png");
        // c.png was never registered, so opening it starts nothing.
        page.openImage("http://127.0.0.1/c.png", null);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        page.openImage("data:image/png;base64,xx", "http://127.0.0.1:" + MockServer.PORT + "/b.png");
        MultiPhotoViewerAcitivity viewer = next(null, MultiPhotoViewerAcitivity.class);
        // Opening the second registered image puts the viewer at 2 of 2.
        until(() -> texts(viewer.getWindow().getDecorView()).contains("2/2"));
        // Serves the bitmap at the second image's real address, so saving fetches a real file.
        MockServer.reply("/b.png", BMP);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Steps.click(viewer.findViewById(R.id.iv_download));
        until(() -> Screens.toast("图片") != null);
        String saved = Screens.toast("图片");
        assertTrue(saved, saved.startsWith("图片已保存至") && saved.endsWith("/images/"));
        // The toast's text ends in the folder path, and that folder must hold exactly one saved
        // file.
        assertEquals(1, new java.io.File(saved.substring("图片已保存至".length())).list().length);
    }

    /** a PDF link opens in the bundled PDF viewer with its address encoded; the declared PDF screen does the same. */
    @Test
    public void pdfOpensInTheBundledViewer() throws Exception {
        String pdf = "http://127.0.0.1/doc/agreement.pdf";
        // The PDF address is Base64-encoded into the bundled pdf.js viewer's file parameter.
        String viewer = "file:///android_asset/pdfjs/web/viewer.html?file=" + Base64.getEncoder().encodeToString(pdf.getBytes("UTF-8"));
        PYWebViewFragment page = openPage(URL);
        WebView web = page.getActivity().findViewById(R.id.web_view);
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdf);
        // Whitespace is stripped from the loaded URL before comparing, so any line breaks added
        // during encoding do not fail the match.
        assertEquals(viewer, Shadows.shadowOf(web).getLastLoadedUrl().replaceAll("\\s", ""));
        // The bundled viewer and the script it references must both be in the packed assets.
        assertTrue(asset("pdfjs/web/viewer.html").contains("../build/pdf.js"));
        assertTrue(asset("pdfjs/build/pdf.js").contains("pdfjsLib"));
        DisplayPDFActivity screen = Robolectric.buildActivity(DisplayPDFActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DisplayPDFActivity.class).putExtra("doc_path", pdf).putExtra("doc_title", "协议")).setup().get();
        // The PDF screen builds its WebView inside ll_container, so the test searches for it by
        // type.
        WebView pdfView = Steps.find(screen.findViewById(R.id.ll_container), WebView.class);
        assertEquals(viewer, Shadows.shadowOf(pdfView).getLastLoadedUrl().replaceAll("\\s", ""));
        // Without doc_path the PDF screen finishes.
        assertTrue(Robolectric.buildActivity(DisplayPDFActivity.class).setup().get().isFinishing());
    }

    /** settings' version row checks the server; with a newer version the update screen downloads and follows it. */
    @Test
    public void appUpdateDownloadsAndFollowsProgress() throws Exception {
        // The version check answers with a very high versionCode, so the server's version counts
        // as newer.
        MockServer.reply("/mobile/checkversion.do", "{\"versionCode\":99999,\"versionName\":\"9.9.9\",\"describe\":\"修复若干问题\","
                + "\"flag\":0,\"downloadURL\":\"http://127.0.0.1/app.apk\",\"showDownload\":true}");
        // The known version is cleared so the first click runs a check instead of opening the
        // update screen.
        VersionManager.getInstance().setVersion(null);
        PYSettingActivity settings = Robolectric.buildActivity(PYSettingActivity.class).setup().get();
        Steps.click(settings.findViewById(R.id.rl_version_update));
        Intent check = service(CheckVersionService.class);
        assertNotNull(check);
        // Robolectric only records started services, so the test creates CheckVersionService and
        // runs its command itself.
        Robolectric.buildService(CheckVersionService.class, check).create().startCommand(0, 1);
        until(() -> VersionManager.getInstance().hasNewVersion());
        // The second click, now that a newer version is known, opens the update screen.
        Steps.click(settings.findViewById(R.id.rl_version_update));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final PYUpdateActivity screen = next(null, PYUpdateActivity.class);
        assertEquals("修复若干问题", ((TextView) screen.findViewById(R.id.tv_update)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_newversion)).getText().toString().endsWith("9.9.9"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_hide).getVisibility());
        Steps.click(screen.findViewById(R.id.btn_update));
        assertNotNull(service(DownloadService.class));
        // A download event for the same URL with 40 must show 40 in the status and hide the update
        // button.
        EventBusUtils.post(new DownloadEvent("http://127.0.0.1/app.apk", 2, 40));
        until(() -> ((TextView) screen.findViewById(R.id.tv_status)).getText().toString().contains("40"));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_update).getVisibility());
        // The second event, with 100, must lead the update screen to finish.
        EventBusUtils.post(new DownloadEvent("http://127.0.0.1/app.apk", 8, 100));
        until(screen::isFinishing);
        VersionManager.getInstance().setVersion(null);
        // With the version cleared again, a freshly built update screen finishes on start.
        assertTrue("no version known: nothing to show", Robolectric.buildActivity(PYUpdateActivity.class).setup().get().isFinishing());
    }

    /** the web page's rules: a load error shows the app's error page, from which back leaves the page. */
    @Test
    public void loadErrorShowsTheErrorPageAndBackLeaves() throws Exception {
        PYWebViewFragment page = openPage(URL);
        Activity screen = page.getActivity();
        WebView web = screen.findViewById(R.id.web_view);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the page swaps to the app's bundled error page.
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertEquals("file:///android_asset/web/connection-error.html", lastUrl(screen));
        assertTrue(asset("web/connection-error.html").contains("网络连接失败"));
        Steps.click(screen.findViewById(R.id.btn_back));
        assertTrue(screen.isFinishing());
    }

    /** the web page's rules: the parameters handed to a page (the pay-result page's form) are read once by name, or all as JSON. */
    @Test
    public void requestParamsAreHandedOnceToThePage() throws Exception {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        map.put("postUrl", "http://127.0.0.1/pay");
        map.put("content", "abc");
        // Builds the launch bundle the way PYWebViewLauncher does, then adds the parameter map
        // under "map" before starting the activity.
        Bundle bundle = PYWebViewLauncher.from(RuntimeEnvironment.getApplication()).url(URL).toBundle();
        bundle.putSerializable("map", map);
        PYWebViewActivity screen = Robolectric.buildActivity(PYWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PYWebViewActivity.class).putExtra("bundle", bundle)).setup().get();
        PYWebViewFragment page = (PYWebViewFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // An empty name returns the whole map as JSON, where org.json writes "/" as "\/".
        assertTrue(page.getRequestParam("").contains("\"postUrl\":\"http:\\/\\/127.0.0.1\\/pay\""));
        assertEquals("abc", page.getRequestParam("content"));
        // A parameter read by name is removed, so a second read returns null.
        assertNull("read once", page.getRequestParam("content"));
    }

    /**
     * Template for the bank product detail; its %s fills USER_FIT_TYPE, the list of risk levels
     * the product allows.
     */
    static final String BANK = MockServer.ok("\"DETAIL\":{\"PRODUCT_NAME\":\"招银月月盈\",\"BANK_SHORTNAME\":\"招商银行\","
            + "\"APPLY_INTEREST\":0.045,\"BORROW_ENDDAY\":30,\"PRODUCT_STATE\":1,\"USER_FIT_TYPE\":\"%s\",\"PRODUCT_ID\":1001,"
            + "\"INVEST_SCHEDUL\":0.6,\"TOTAL_INVESTOR\":12}");

    /** a bank product's detail loads by its id; buying opens its purchase page when the user's risk level fits. */
    @Test
    public void bankProductOpensItsPurchasePage() throws Exception {
        // The allowed levels here are "2,3", which the test expects to fit the logged-in user, so
        // buying goes to the purchase page.
        MockServer.reply("YHFW0001", String.format(BANK, "2,3"));
        // Opens product 1001 with type 4; the detail request must carry PRODUCT_ID 1001.
        ActivityNavigator.openProductDetail(from(), "1001", 4);
        final PYProductDetailActivity screen = next(null, PYProductDetailActivity.class);
        until(() -> texts(screen.getWindow().getDecorView()).contains("招银月月盈"));
        assertTrue(form("YHFW0001").contains("&PRODUCT_ID=1001&"));
        assertEquals("the button shows its word", "我要投资", ((TextView) screen.findViewById(R.id.btn_invest)).getText().toString());
        Steps.click(screen.findViewById(R.id.btn_invest));
        String url = started(null, PYWebViewActivity.class).getBundleExtra("bundle").getString("url");
        // The purchase page is a web route that ends in the product's ID, and the detail screen
        // finishes once it is opened.
        assertTrue(url, url.endsWith("#/bank/1001/product-purchase"));
        assertTrue(screen.isFinishing());
    }

    /** the bank product's rule: a user whose risk level is not in the product's list gets the warning, not the purchase page. */
    @Test
    public void bankProductWarnsAnUnfitUser() throws Exception {
        // "4,5" does not include the user's level, so buying shows a warning dialog, starts
        // nothing and keeps the detail open.
        MockServer.reply("YHFW0001", String.format(BANK, "4,5"));
        ActivityNavigator.openProductDetail(from(), "1001", 4);
        final PYProductDetailActivity screen = next(null, PYProductDetailActivity.class);
        until(() -> texts(screen.getWindow().getDecorView()).contains("招银月月盈"));
        Steps.click(screen.findViewById(R.id.btn_invest));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
