/*
 * Hosts a web page in a fragment that also exposes itself to the page's scripts as the "pyt"
 * object, so pages can open native screens, show dialogs, share, read extra parameters and set the
 * title. Arguments set the start url, optional inline HTML, title and share data. The WebView and
 * a pull-to-refresh frame are set up in initViews, and within this class the first load comes from
 * the refresh handler that the delayed autoRefresh triggers. Every link the page follows passes
 * through shouldOverrideUrlLoading, which records it as url and routes it to a download, the
 * bundled PDF viewer, an external app or the WebView itself. Bridge methods that touch views post
 * to the main-thread handler, and login changes or OK results from started screens reload the
 * page.
 */
package com.belvitix.puyitou.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belvitix.lib.permission.PermissionHelper;
import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.common.router.PhotoViewerLauncher;
import com.belvitix.lib.common.codec.Base64Encoder;
import com.belvitix.lib.common.model.MultiImageInfo;
import com.belvitix.lib.json.JsonHelper;
import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.lib.utils.AppUtils;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.puyitou.PYTApp;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.account.PYLoginActivity;
import com.belvitix.puyitou.activity.account.PYTradePwdEditActivity;
import com.belvitix.puyitou.activity.account.PYTradeSetPwdActivity;
import com.belvitix.puyitou.activity.bankcard.PYBindCardActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.financing.PYProductDetailActivity;
import com.belvitix.puyitou.activity.fund.PYFundMyTillActivity;
import com.belvitix.puyitou.activity.fund.PYOpenFundActivity;
import com.belvitix.puyitou.activity.fund.combination.PYFundCombDetailFragment;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.activity.me.cardpackage.PYMyCardPackageActivity;
import com.belvitix.puyitou.activity.me.charge.PYChargeActivity;
import com.belvitix.puyitou.activity.me.moneybox.PYHuoqiNewActivity;
import com.belvitix.puyitou.activity.me.myinvest.PYMyInvestActivity;
import com.belvitix.puyitou.activity.pointmall.me.PYMallProductDetailFragment;
import com.belvitix.puyitou.api.manager.FundTradeGuard;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.ShareEntity;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.service.DownloadService;
import com.belvitix.puyitou.share.ShareDialog;
import com.belvitix.puyitou.util.CookieUtil;
import com.belvitix.puyitou.util.WeixinUtils;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.WebViewOperatePopup;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.TipsView;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PYWebViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Local asset page shown on load failures or when offline; code compares the current address
     * against it so it is never kept as url or chosen as a reload target.
     */
    private static final String ERROR_PAGE_PATH = "file:///android_asset/web/connection-error.html";
    /**
     * Page address used to load, reload, share and name the page for analytics; set from the
     * arguments, then replaced by each followed link (except the error page) and by
     * reloadUrl(String).
     */
    protected String url;
    /**
     * When true, each finished page gets an injected script that registers its images and opens
     * the photo viewer on tap.
     */
    private boolean mIsListenerImgClick;
    /**
     * Absolute http(s) image addresses reported by the current page through addImage, in document
     * order; cleared on each page finish before the script runs again, and images without such an
     * address are left out.
     */
    private ArrayList<String> mImgLists = new ArrayList<>();
    /**
     * Inline HTML; when non-empty, refreshes load it with the API root as base URL instead of
     * loading a URL.
     */
    protected String webSource;
    protected String title;
    protected String content;
    protected String shareImgUrl;
    protected boolean showShareButton;
    /**
     * When true, the share button shares redirectUrl with activityId promo data added, not the
     * current url.
     */
    protected boolean replaceShareUrl;
    protected String redirectUrl;
    protected String activityId;
    protected boolean showMaskTipsView;
    @Nullable
    @BindView(R.id.tips_view)
    TipsView mTipsView;

    /**
     * Created on the thread that builds the fragment; bridge calls arrive on a WebView background
     * thread, so view work is posted here, and onDestroy drops whatever is still queued.
     */
    private Handler handler = new Handler();
    private static final int REQUEST_EZB_LOGIN = 31;
    /**
     * A RESULT_OK for REQUEST_QG_LOGIN, REQUEST_WEB (used by openUrl) or REQUEST_CZ (used by
     * gotoRecharge) makes onActivityResult reload the page.
     */
    private static final int REQUEST_QG_LOGIN = 32;
    private static final int REQUEST_WEB = 56;
    private static final int REQUEST_CZ = 75;
    /**
     * When the current address ends with this text, a pull-to-refresh only ends the spinner and
     * loads nothing.
     */
    private static final String DISABLE_REFRESH_END = "information-type";

    @BindView(R.id.rotate_header_web_view_frame)
    public PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.rl_title)
    protected View rlTitle;
    /**
     * When true, setWebTitle ignores page titles and always shows one fixed label.
     */
    protected boolean showInnerTitle;
    @Nullable
    @BindView(R.id.btn_share)
    ImageButton mShareButton;
    protected ShareDialog mShareFactory;
    /**
     * Read as a permission: a pull-down starts a refresh only while this is true. It defaults to
     * true when the argument is absent, and pages can change it through disableRefresh(String).
     */
    protected boolean disableRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private WebViewOperatePopup webViewOperatePopup;

    /**
     * Extra key/value data passed as the "map" argument, which pages read through getRequestParam;
     * a single key is consumed once it has been read.
     */
    private HashMap<String, String> paramMap = new HashMap<>();

    /**
     * The Bundle keys that are read are the ones listed in onGetArguments.
     */
    public static PYWebViewFragment newInstance(Bundle b) {
        PYWebViewFragment fragment = new PYWebViewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle arguments) {
        url = arguments.getString("url", null);
        title = arguments.getString("title", null);
        content = arguments.getString("content", null);
        shareImgUrl = arguments.getString("shareImgUrl", null);
        redirectUrl = arguments.getString("redirectUrl", null);
        activityId = arguments.getString("activityID", null);
        showMaskTipsView = arguments.getBoolean("showMaskTipsView", false);
        showShareButton = arguments.getBoolean("showShareButton", false);
        replaceShareUrl = arguments.getBoolean("replaceShareUrl", false);
        // A missing argument leaves pull-to-refresh enabled, because the refresh check requires
        // this flag to be true.
        disableRefresh = arguments.getBoolean("disableRefresh", true);
        webSource = arguments.getString("websource", null);
        showInnerTitle = arguments.getBoolean("showInnerTitle", false);
        mIsListenerImgClick = arguments.getBoolean(KEY_LISTENER_IMG_CLICK, false);
        // A relative share image path is resolved against the server so the share dialog gets an
        // absolute address.
        if (StringUtils.isNotEmpty(shareImgUrl)) {
            shareImgUrl = ServerUrls.resolveUrl(shareImgUrl);
        }
        // The map starts empty and non-null, so this always runs. A missing "map" argument sets it
        // to null, which getRequestParam treats as having no data, while a value of the wrong type
        // is caught and logged and the empty map stays.
        if (paramMap != null) {
            try {
                paramMap = (HashMap<String, String>) arguments.getSerializable("map");
            } catch (Exception e) {
                LogHelper.log(19, e);
            }
        }
        LogHelper.log("url= " + url + ", title= " + title);
        // The share dialog lives as long as the fragment and is released in onDestroy.
        mShareFactory = new ShareDialog(getActivity());
    }

    @Override
    protected void onNoArguments() {
        // Without arguments there is nothing to load, so the screen is left at once.
        back();
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cookies are synced before any page load so that requests from the WebView carry the
        // app's session.
        CookieUtil.syncCookies(PYTApp.getAppContext());
        // The analytics page variables are set only when the url argument has already been read.
        if (!TextUtils.isEmpty(url)) {
            GrowingIOUtils.setFragmentVariable(this, "H5_Android", url);
            GrowingIOUtils.setFragmentPageName(this, url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }


    @Override
    protected void initViews() {
        // The WebView is configured before the refresh handler is installed, because that handler
        // is what performs the loads.
        initWebView();
        initOtherView();
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while the flag is true and the content cannot scroll
                // further up.
                return disableRefresh && PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                        header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Inline HTML is reloaded after 300 ms, and the spinner is ended right away in the
                // same runnable.
                if (StringUtils.isNotEmpty(webSource)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadDataWithBaseURL(ServerUrls.getApiRoot(),
                                    webSource, "text/html", "utf-8", null);
                            mPtrFrame.refreshComplete();
                        }
                    }, 300L);
                } else {
                    // Before anything has loaded the WebView has no address, so the first auto
                    // refresh falls back to the url argument; the spinner is then ended by
                    // onPageFinished.
                    String curUrl = webView.getUrl();
                    curUrl = TextUtils.isEmpty(curUrl) ? url : curUrl;
                    // With no address, or with the blocked suffix, no page will finish, so the
                    // spinner must be ended here or it would keep spinning.
                    if (!TextUtils.isEmpty(curUrl) && !curUrl.endsWith(DISABLE_REFRESH_END)) {
                        reloadUrl();
                    } else {
                        mPtrFrame.refreshComplete();
                    }
                }
            }
        });
        // The back button is optional in the layout.
        if (rootView.findViewById(R.id.btn_back) != null) {
            rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        }
        // autoRefresh is posted 100 ms later so the frame is laid out first; this refresh starts
        // the first page load.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int status) {
                // Only statuses 1 and 2 resync cookies and reload the current page; all other
                // statuses are ignored.
                switch (status) {
                    case 1:
                    case 2:
                        reloadUrlAndCookie();
                        break;
                }
            }
        });
        // The title argument is shown until the page reports a title that setWebTitle accepts.
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initWebView() {
        webView.clearCache(true);
        webView.clearHistory();
        applySettings();
        webView.addJavascriptInterface(this, "pyt");
        // A hardware layer is used from KitKat on, and a software layer on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Page titles go through setWebTitle, so they pass the same filter as titles set
                // by scripts.
                super.onReceivedTitle(view, title);
                setWebTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onConsoleMessage(String msg, int line, String source) {
                // Console output is logged only in debug mode.
                if (AppFlags.debugMode) {
                    LogHelper.log(16, "WEBCONSOLE", "【" + source + " (" + line + ")】 :" + msg);
                }
                super.onConsoleMessage(msg, line, source);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (AppFlags.debugMode) {
                    LogHelper.log(16, "WEBCONSOLE", "【" + consoleMessage.messageLevel() + " " + consoleMessage
                            .sourceId() + " (" + consoleMessage.lineNumber() + ")】 :" + consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }
        };
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegates to the fragment's overridable method, so subclasses can change how
                // links are routed.
                return PYWebViewFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Older error callback: any reported error replaces the page with the local error
                // page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl(ERROR_PAGE_PATH);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The newer callback acts only on M and later. Errors in sub-resources are
                // ignored, and connection or proxy-authentication errors on the main frame also
                // leave the page as it is; any other main-frame error shows the error page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int errorCode = error.getErrorCode();
                    LogHelper.log("code=" + errorCode);
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    if (errorCode == WebViewClient.ERROR_CONNECT
                            || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
                        return;
                    }
                    view.loadUrl(ERROR_PAGE_PATH);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the refresh spinner, turns image loading back on (applySettings blocks it
                // so text renders first), and rescans images when tap listening is on.
                if (mPtrFrame != null) {
                    mPtrFrame.refreshComplete();
                }
                if (webView != null) {
                    webView.getSettings().setBlockNetworkImage(false);
                }
                if (mIsListenerImgClick) {
                    mImgLists.clear();
                    addImageListener();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load goes on only when the certificate's SHA-256 digest matches the pinned
                // value; otherwise the default handling applies, which cancels the load.
                if (!SslPinChecker.verifyCertificate(error.getCertificate())) {
                    super.onReceivedSslError(view, handler, error);
                } else {
                    handler.proceed();
                }
            }
        });
        GrowingIOUtils.trackWebView(webView, chromeClient);
        // Below API 17 this removes interfaces the system WebView registers itself; any failure is
        // only printed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void applySettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Network images are blocked until onPageFinished clears the block.
        webSettings.setAppCacheEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setBlockNetworkImage(true);

        final String suffix = AppUtils.getUserAgentSuffix(getActivity());
        // The formatted R.string.user_agent text, built with the AppUtils suffix, is appended to
        // the system user agent and does not replace it.
        final String ua = webSettings.getUserAgentString() + getString(R.string.user_agent, suffix);
        webSettings.setUserAgentString(ua);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop, compatibility mode lets HTTPS pages load some HTTP sub-resources that
            // the stricter default would block.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void initOtherView() {
        ViewVisibilityUtil.setOnClickListener(this, mShareButton);
        // The share button is shown when either sharing or the tips overlay was requested.
        int visibility = showShareButton || showMaskTipsView ? View.VISIBLE : View.GONE;
        ViewVisibilityUtil.setVisibility(visibility, mShareButton);
        if (showMaskTipsView) {
            // If the binding left the tips view null, it is looked up from the root view; layouts
            // without one end setup here.
            if (mTipsView == null) {
                mTipsView = (TipsView) rootView.findViewById(R.id.tips_view);
            }
            if (mTipsView == null) {
                return;
            }
            // The tips overlay is anchored to the share button, and taps on it do nothing.
            mTipsView.attachToView(mShareButton);
            mTipsView.setOnTapListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Always returns true, so the WebView never follows a link on its own and each branch loads or
     * hands off the address itself. File-URL access is switched off on every navigation, and
     * openPDFFile switches it back on.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogHelper.log("load url " + url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getSettings().setAllowFileAccessFromFileURLs(false);
            view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (RequestManager.INSTANCE.isNetworkAvailable()) {
            // The error page is never stored, so reloads and shares keep the last real address.
            if (!url.equals(ERROR_PAGE_PATH)) {
                this.url = url;
            }
            // The suffix checks come first, so a link ending in ".pdf" opens in the bundled viewer
            // even when its host is outside; a link ending in ".apk" is downloaded. Other outside
            // http(s) links go to an external app, and everything else loads here.
            if (url.endsWith(".apk")) {
                startDownload(url);
            } else if (url.endsWith(".pdf")) {
                openPDFFile(url);
            } else if (isOutsideLink(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
        } else {
            // When offline the error page is shown and url keeps its previous value.
            view.loadUrl(ERROR_PAGE_PATH);
        }
        return true;
    }

    /**
     * A web link to a host other than the app's server or the page the app opened here: it opens
     * in the browser, as this view gives its pages the "pyt" bridge.
     */
    private boolean isOutsideLink(String link) {
        String host = Uri.parse(link).getHost();
        // The opened page's host is read from the arguments on each call; a missing url argument
        // only removes that second comparison.
        String opened = getArguments().getString("url");
        // The "http" prefix also matches https. Links with other schemes, or with no parsable
        // host, are never treated as outside, so they stay in the WebView.
        return link.startsWith("http") && host != null
                && !host.equalsIgnoreCase(Uri.parse(ServerUrls.getBaseUrl()).getHost())
                && (opened == null || !host.equalsIgnoreCase(Uri.parse(opened).getHost()));
    }

    private void openPDFFile(String url) {
        // File-URL access is turned on because the viewer is a local asset page that must fetch
        // the PDF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        byte[] bytes = null;
        try {
            // The address is Base64-encoded so that its own query characters stay inside the
            // single file parameter of the viewer URL. UTF-8 is always supported, so the raw
            // address is used only if encoding somehow fails.
            bytes = url.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (bytes != null) {
            url = new Base64Encoder().encodeBytes(bytes);
        }
        webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + url);
    }

    private void startDownload(final String url) {
        // Both storage permissions are requested; if they are granted the download service fetches
        // the file, and if they are refused a dialog offers to open the address elsewhere.
        requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionGranted(PermissionHelper.Permission... permissions) {
                DownloadService.startDownload(getContext(), url);
            }

            @Override
            public void onPermissionDenied(PermissionHelper.Permission... permissions) {
                showDeniedDialog(url);
            }
        }, PermissionHelper.Permission.WRITE_EXTERNAL_STORAGE, PermissionHelper.Permission.READ_EXTERNAL_STORAGE);
    }

    private void showDeniedDialog(final String url) {
        PYAlertDialog.createWithText(getActivity(), "授权失败", "因无法授予存储权限，无法直接下载App，请去应用详情更新或者点击“前往官网”跳转官网下载最新版本。",
                18, new DefaultDismissCondition() {
            @Override
            public boolean isDismissAllowed() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
        }).setPositiveText("前往官网").show();
    }

    /**
     * Subclasses return true to handle the share button themselves; this default returns false, so
     * the standard share dialog is shown.
     */
    public boolean onShareUrl(ShareDialog shareFactory) {
        return false;
    }

    @Override
    public boolean handleBackPress() {
        // The system back key first walks the web history and leaves the screen only when no
        // history is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.handleBackPress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is paused, emptied and destroyed, and failures are only printed. Queued
            // handler runnables are dropped next so none of them touches the destroyed view.
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.removeCallbacksAndMessages(null);
        if (mShareFactory != null) {
            mShareFactory.release();
            mShareFactory = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                if (webView != null) {
                    // On the error page, back leaves the screen instead of walking the web
                    // history.
                    if (TextUtils.equals(webView.getUrl(), ERROR_PAGE_PATH)) {
                        back();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        back();
                    }
                } else {
                    back();
                }
                break;
            case R.id.btn_share:
                // The subclass hook runs first; the shared address always gets UTM parameters
                // appended.
                if (onShareUrl(mShareFactory)) {
                    return;
                }
                if (replaceShareUrl) {
                    String shareUrl = PYWebViewLauncher.buildUrlWithPromo(redirectUrl, activityId);
                    shareUrl = GrowingIOUtils.appendUtmParams(shareUrl);
                    mShareFactory.showShareDialog(getActivity(), null, shareUrl, title, content, shareImgUrl);
                } else {
                    String shareUrl = GrowingIOUtils.appendUtmParams(url);
                    mShareFactory.showShareDialog(getActivity(), null, shareUrl, title, content, shareImgUrl);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK matters here; each of the three handled codes reloads the current page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_QG_LOGIN:
                    reloadUrl();
                    break;
                case REQUEST_WEB:
                    reloadUrl();
                    break;
                case REQUEST_CZ:
                    reloadUrl();
                    break;
                default:
                    break;
            }
        }
    }

    @JavascriptInterface
    public void showLoadingDialog(String title, String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mHelper != null) {
                    mHelper.showLoadingDialog(null, true);
                }
            }
        });
    }

    @JavascriptInterface
    public void showLoadingDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mHelper != null) {
                    mHelper.showLoadingDialog(null, true);
                }
            }
        });
    }

    @JavascriptInterface
    public void dismissLoadingDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDlg();
            }
        });
    }

    @JavascriptInterface
    public void showToast(final String msg) {
        // The toast is skipped if the fragment is no longer attached to an activity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    private static final String KEY_LISTENER_IMG_CLICK = "key_listener_img_click";

    @JavascriptInterface
    public void setWebTitle(final String title) {
        LogHelper.log("title=" + title);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!showInnerTitle) {
                    if (!TextUtils.isEmpty(title) && tvTitle != null && !title.startsWith("http")
                            && !title.contains("#")) {
                        // The argument title is used only for an inline-HTML page reporting
                        // "about:blank": with url empty, webSource set and title "about:blank",
                        // all three tests fail and the else branch runs. In every other case the
                        // page title is shown.
                        if (!TextUtils.isEmpty(url) || !StringUtils.isNotEmpty(webSource) || !TextUtils.equals(title, "about:blank")) {
                            tvTitle.setText(title);
                        } else {
                            tvTitle.setText(PYWebViewFragment.this.title);
                        }
                    }
                } else {
                    tvTitle.setText("详情");
                }
            }
        });
    }

    @JavascriptInterface
    public String getWebTitle() {
        if (tvTitle != null) {
            return tvTitle.getText().toString();
        }
        return null;
    }

    @JavascriptInterface
    public String getRequestParam(String key) {
        if (paramMap != null && paramMap.size() > 0) {
            if (TextUtils.isEmpty(key)) {
                return getMapJsonText(paramMap);
            } else {
                String value = paramMap.get(key);
                if (!TextUtils.isEmpty(value)) {
                    paramMap.remove(key);
                }
                return value;
            }
        }
        return null;
    }

    /**
     * 把map 集合元素转为json 格式字符串
     */
    private static String getMapJsonText(HashMap<String, String> map) {
        JSONObject obj = new JSONObject();
        for (String key : map.keySet()) {
            try {
                obj.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj.toString();
    }

    /**
     * Set on the first login() call and never reset in this class, so each fragment opens the
     * login screen at most once.
     */
    private boolean isLoginCalled = false;

    @JavascriptInterface
    public synchronized void login() {
        LogHelper.log("to login");
        if (!isLoginCalled) {
            isLoginCalled = true;
            startActivity(new Intent(getActivity(), PYLoginActivity.class));
        }
    }

    @JavascriptInterface
    public void openUrl(final String curUrl) {
        PYWebViewLauncher.from(this).url(curUrl).requestCode(REQUEST_WEB).start();
    }

    @Override
    protected String getPageName() {
        return url;
    }

    private void reloadUrlAndCookie() {
        // Cookies are resynced, then the WebView's current address is reloaded, or the inline HTML
        // if there is no address; if there is neither, nothing is loaded.
        CookieUtil.syncCookies(PYTApp.getAppContext());
        if (!TextUtils.isEmpty(webView.getUrl())) {
            String curUrl = webView.getUrl();
            webView.loadUrl(curUrl);
        } else if (StringUtils.isNotEmpty(webSource)) {
            webView.loadDataWithBaseURL(ServerUrls.getApiRoot(),
                    webSource, "text/html", "utf-8", null);
            mPtrFrame.refreshComplete();
        }
    }

    @JavascriptInterface
    public void goBack() {
        back();
    }

    @JavascriptInterface
    public void gotoMyPuyitou() {
        startActivity(new Intent(getActivity(), PYHomeActivity.class)
                .putExtra("tab", "me")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @JavascriptInterface
    public void openFundAccount() {
        if (UserInfoManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), PYOpenFundActivity.class));
        }
    }

    @JavascriptInterface
    public void gotoRecharge() {
        startActivityForResult(new Intent(getActivity(), PYChargeActivity.class), REQUEST_CZ);
    }

    @JavascriptInterface
    public void gotoRoot() {
        startActivity(new Intent(getActivity(), PYHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK));
    }

    @JavascriptInterface
    public void gotoPS() {
        ActivityNavigator.openHomeDingqiTab(getContext(), "manage", 2);
    }

    @JavascriptInterface
    public void gotoPSDetail(String productId) {
        Intent intentItem = new Intent(getActivity(), PYProductDetailActivity.class);
        intentItem.putExtra("id", productId);
        intentItem.putExtra("type", 1);
        startActivity(intentItem);
    }

    @JavascriptInterface
    public void gotoMoney() {
        startActivity(new Intent(getActivity(), PYHomeActivity.class).putExtra("tab", "manage").addFlags(Intent
                .FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @JavascriptInterface
    public void gotoDHT() {
        ActivityNavigator.openHomeDingqiTab(getContext(), "manage", 1);
    }

    @JavascriptInterface
    public void gotoDHTDetail(String productId) {
        Intent intentItem = new Intent(getActivity(), PYProductDetailActivity.class);
        intentItem.putExtra("id", productId);
        intentItem.putExtra("type", 0);
        startActivity(intentItem);
    }

    @JavascriptInterface
    public void gotoGuShou(String value) {
        LogHelper.log("goto gushou " + value);
        // String.valueOf turns a null value into the text "null".
        startActivity(new Intent(getActivity(), PYMyInvestActivity.class).putExtra("productValue", String.valueOf(value)));
    }

    @JavascriptInterface
    public void refreshPage() {
        LogHelper.log("refresh page " + url);
        handler.post(new Runnable() {
            @Override
            public void run() {
                reloadUrl();
            }
        });
    }

    /**
     * Records the new address only when online and loads it through the handler; when offline it
     * shows the error page directly and keeps the old url.
     */
    protected void reloadUrl(final String url) {
        if (RequestManager.INSTANCE.isNetworkAvailable()) {
            this.url = url;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        } else {
            webView.loadUrl(ERROR_PAGE_PATH);
        }

    }

    protected void reloadUrl() {
        // Reloads the WebView's own address unless that is empty or the error page, in which case
        // this.url is used. For example, after a failure this.url still holds the last followed
        // link, so that link is tried again; PDF addresses go back through the viewer.
        if (RequestManager.INSTANCE.isNetworkAvailable()) {
            String url = webView.getUrl();
            url = TextUtils.isEmpty(url) || url.equals(ERROR_PAGE_PATH) ? this.url : url;
            if (url.endsWith(".pdf")) {
                openPDFFile(url);
            } else {
                webView.loadUrl(url);
            }
        } else {
            webView.loadUrl(ERROR_PAGE_PATH);
        }

    }


    @JavascriptInterface
    public void setTardersPassword() {
        UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getTransPassword())) {
            startActivity(new Intent(getActivity(), PYTradeSetPwdActivity.class));
        } else {
            startActivity(new Intent(getActivity(), PYTradePwdEditActivity.class));
        }
    }

    @JavascriptInterface
    public void bindCard() {
        Intent intent = new Intent(getActivity(), PYBindCardActivity.class);
        intent.putExtra("isFirst", true);
        startActivity(intent);
    }

    @JavascriptInterface
    public void backAndRefresh() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @JavascriptInterface
    public void backNeedRefresh() {
        getActivity().setResult(Activity.RESULT_OK);
    }

    @JavascriptInterface
    public void forgotPassword() {
        startActivity(new Intent(getActivity(), PYTradePwdEditActivity.class).putExtra("type", 2));
    }

    @JavascriptInterface
    public void gotoCoupons() {
        startActivity(new Intent(getActivity(), PYMyCardPackageActivity.class));
    }

    @JavascriptInterface
    public void updateUserInfo() {
        UserInfoManager.getInstance().refreshUserInfo();
    }

    @JavascriptInterface
    public void gotoWechat(String wechat) {
        WeixinUtils.copyAndOpenWeixin(getActivity(), wechat);
    }

    @JavascriptInterface
    public void goShare(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ShareEntity share = JsonHelper.INSTANCE.fromJson(json, ShareEntity.class);
                    if (share.url != null) {
                        String url = GrowingIOUtils.appendUtmParams(share.url);
                        mShareFactory.showShareDialog(getActivity(), null, url, share.title, share.summary, share
                                .imageUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void gotoFundInfo(String fundCode, String type, String fundType) {
        ActivityNavigator.openFundDetail(getActivity(), fundCode);
    }

    @JavascriptInterface
    public void gotoFundInfo(String fundCode) {
        ActivityNavigator.openFundDetail(getActivity(), fundCode);
    }

    @JavascriptInterface
    public void openQG() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FundTradeGuard.getInstance().navigateWithChecks(PYWebViewFragment.this, 265,
                        null, false);
            }
        });
    }


    @JavascriptInterface
    public void gotoEZB() {
    }

    @JavascriptInterface
    public void gotoQianGui() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getActivity(), PYHuoqiNewActivity.class));
            }
        });
    }

    @JavascriptInterface
    public void gotoQGRecharge() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FundTradeGuard.getInstance().checkBalanceToTill(PYWebViewFragment.this, 257);
            }
        });
    }

    @JavascriptInterface
    public void gotoQG() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PYFundMyTillActivity.start(getActivity());
            }
        });
    }

    @JavascriptInterface
    public void gotoAutoInvest() {
        ActivityNavigator.openAutoHomePage(getActivity());
    }

    @JavascriptInterface
    public void gotoZHR() {
        ActivityNavigator.openZrzqPage(getContext());
    }

    @JavascriptInterface
    public void gotoYXT() {
        ActivityNavigator.openHomeDingqiTab(getContext(), "manage", 0);
    }

    @JavascriptInterface
    public void gotoGoodsDetail(String goodsId) {
        ActivityNavigator.openNormalNoBarPage(getActivity(), 1026,
                PYMallProductDetailFragment.newArguments(goodsId));
    }

    @JavascriptInterface
    public void disableRefresh(String disable) {
        try {
            disableRefresh = Boolean.parseBoolean(disable);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void gotoCombList() {
        ActivityNavigator.openFundCombination(getActivity(), 290, null);
    }


    @JavascriptInterface
    public void gotoCombDetail(String combCode) {
        ActivityNavigator.openFundCombination(getActivity(), 296, PYFundCombDetailFragment.buildArguments(null, combCode));
    }

    @JavascriptInterface
    public void gotoWealthRoot() {
        ActivityNavigator.openNormalPage(getActivity(), 1793);
    }

    @JavascriptInterface
    public void gotoYXTDetail(String productId) {
        ActivityNavigator.openProductDetailById(getActivity(), productId);
    }

    /**
     * The injected script walks every img element in document order and reports its src and
     * data-src through pyt.addImage. It also sets a click handler that calls pyt.openImage, which
     * is why the bridge name must stay "pyt".
     */
    private void addImageListener() {
        if (webView != null) {
            webView.loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName(\"img\");" +
                    "  for(var i=0;i<objs.length;i++)  " +
                    " {" +
                    "     window.pyt.addImage(objs[i].src, objs[i].dataset.src);" +
                    "      objs[i].onclick=function()  " +
                    "    {" +
                    "        window.pyt.openImage(this.src, this.dataset.src);  " +
                    "     }" +
                    "   }" +
                    "  })()");
        }
    }

    @JavascriptInterface
    public void addImage(String src, String oldsrc) {
        if (mImgLists != null) {
            String s = null;
            if (!TextUtils.isEmpty(oldsrc) && (oldsrc.startsWith("http:") || oldsrc.startsWith("https:"))) {
                s = oldsrc;
            } else if (!TextUtils.isEmpty(src) && (src.startsWith("http:") || src.startsWith("https:"))) {
                s = src;
            }
            if (!TextUtils.isEmpty(s)) {
                mImgLists.add(s);
            }
        }
    }

    @JavascriptInterface
    public void openImage(String src, String oldSrc) {
        if (mImgLists == null || src == null || !(mImgLists.contains(src) || mImgLists.contains(oldSrc))) {
            return;
        }
        int index = -1 == mImgLists.indexOf(src) ? mImgLists.indexOf(oldSrc) : mImgLists.indexOf(src);
        if (-1 == index) {
            return;
        }
        MultiImageInfo info = MultiImageInfo.create(mImgLists);
        info.setSelected(index);
        PhotoViewerLauncher.launch(getContext(), info);
    }

    /**
     * The digest is taken over the whole DER-encoded certificate that the SSL error reports, and
     * it is compared byte for byte with the pinned hex value.
     */
    static class SslPinChecker {
        private static final String pinnedPublicKeyHash = "17c372702f2f5c50753d19a6057903a83aaff33b6ea843eb7566ecb5ea4a66e5";

        public static boolean verifyCertificate(SslCertificate certificate) {
            return matchesPinnedDigest(certificate, pinnedPublicKeyHash);
        }

        /**
         * Returns false whenever the certificate bundle, its "x509-certificate" bytes or the
         * parsing is missing or fails, so any of these falls back to the default error handling.
         */
        private static boolean matchesPinnedDigest(SslCertificate certificate, String sha256) {
            byte[] digestBytes = hexToBytes(sha256);
            Bundle bundle = SslCertificate.saveState(certificate);
            if (bundle != null) {
                byte[] bytes = bundle.getByteArray("x509-certificate");
                if (bytes != null) {
                    try {
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                        Certificate ca;
                        ca = cf.generateCertificate(new ByteArrayInputStream(bytes));
                        MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256");
                        byte[] result = sha256Digest.digest(((X509Certificate) ca).getEncoded());
                        return Arrays.equals(result, digestBytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }

        /**
         * Expects lowercase hex and turns each pair of characters into one byte, so "0a" gives 0
         * << 4 | 10 = 10; an odd final character is dropped. A null or blank input gives null, and
         * Arrays.equals never matches a digest against null.
         */
        private static byte[] hexToBytes(String s) {
            if (s == null || s.trim().length() == 0) {
                return null;
            }
            int len = s.length();
            int size = len / 2;
            char[] hexChars = s.toCharArray();
            byte[] result = new byte[size];
            String hex = "0123456789abcdef";
            for (int i = 0; i < size; i++) {
                int index = i * 2;
                int high = hex.indexOf(hexChars[index]) << 4;
                int low = hex.indexOf(hexChars[index + 1]);
                if (high == -1 || low == -1) {
                    return null;
                }
                result[i] = (byte) (low | high);
            }
            return result;
        }
    }
}
