/*
 * Shows a document in a WebView by loading a bundled pdfjs viewer page. The path from the
 * "doc_path" extra is UTF-8 encoded and Base64 encoded, then passed as that page's file parameter,
 * and the "doc_title" extra becomes the title. The WebViewClient cancels file: navigation outside
 * the app assets, swaps main-frame load errors for a bundled error page, and lets an SSL error
 * through only when the server certificate's SHA-256 digest equals a pinned value. The WebView is
 * created in code from the application context and is fully torn down in onDestroy.
 */
package com.belvitix.lib.common.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belvitix.lib.common.R;
import com.belvitix.lib.common.codec.Base64Encoder;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.ui.base.activity.BaseActivity;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public class DisplayPDFActivity extends BaseActivity {
    private WebView webView;

    private String pdfPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_display_pdf;
    }

    @SuppressLint("all")
    @Override
    protected void initViews(View view) {
        // The extras are read here rather than in handleIntent, which is empty.
        LinearLayout webLinearLayout = (LinearLayout) findViewById(R.id.ll_container);
        String pdfName = getIntent().getStringExtra("doc_title");

        pdfPath = getIntent().getStringExtra("doc_path");
        // Without a path there is nothing to show, so the activity closes before any WebView is
        // built.
        if (TextUtils.isEmpty(pdfPath)) {
            finish();
            return;
        }

        setTitleText(TextUtils.isEmpty(pdfName) ? "" : pdfName);

        LinearLayout.LayoutParams mWebViewLP = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Built in code and added to the container instead of being inflated, so onDestroy must
        // detach it from its parent before destroying it.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(mWebViewLP);
        webLinearLayout.addView(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so pages can open file: URLs only under
                // android_asset.
                if (url != null && url.startsWith("file:") && !url.startsWith("file:///android_asset/")) {
                    return true;
                }
                // Other URLs are loaded into the same view rather than handed to another app, and
                // true stops the default handling.
                view.loadUrl(url);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V", "android/webkit/WebView")){
                    VdsAgent.loadUrl((View)view, url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Used by the older callback: any load error replaces the page with the bundled
                // error page.
                view.loadUrl("file:///android_asset/web/connection-error.html");
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V", "android/webkit/WebView")){
                    VdsAgent.loadUrl((View)view, "file:///android_asset/web/connection-error.html");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 添加对 android 6.0 以上版本的错误码处理
                super.onReceivedError(view, request, error);

                if (Build.VERSION.SDK_INT >= 23) {
                    int errorCode = error.getErrorCode();
                    LogHelper.log("code=" + errorCode);
                    // Errors from subresources such as images or scripts are ignored, and so are
                    // error codes -6 and -5, so only other main-frame failures switch to the error
                    // page.
                    if (!request.isForMainFrame() || errorCode == -6 || errorCode == -5) {
                        return;
                    }
                    view.loadUrl("file:///android_asset/web/connection-error.html");
                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V", "android/webkit/WebView")){
                        VdsAgent.loadUrl((View)view, "file:///android_asset/web/connection-error.html");
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A matching pin continues the load despite the SSL error; otherwise the default
                // handling runs.
                if (CertificateVerifier.verify(error.getCertificate())) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the bundled viewer page to run.
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        // These setters exist from API 16. They let scripts in the file: viewer page load content
        // from other file: or remote URLs, which is how the page gets the document named in its
        // file parameter.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Wide viewport with overview mode fits the page to the screen width; built-in pinch zoom
        // stays on while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        WebChromeClient chromeClient = new WebChromeClient();
        webView.setWebChromeClient(chromeClient);
        if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient", "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")){
            VdsAgent.setWebChromeClient((WebView)webView, chromeClient);
        }

        // An empty path has already finished the activity, so this block runs whenever the view is
        // built.
        if (!"".equals(pdfPath)) {
            byte[] base64 = null;
            try {
                base64 = pdfPath.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (base64 != null) {
                // If UTF-8 encoding failed, base64 stays null and the raw path is sent to the
                // viewer page unchanged.
                pdfPath = new Base64Encoder().encodeBytes(base64);
            }
        }

        // The page receives the encoded path as its file query parameter.
        webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + pdfPath);
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V", "android/webkit/WebView")){
            VdsAgent.loadUrl((View)webView, "file:///android_asset/pdfjs/web/viewer.html?file=" + pdfPath);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading blank content and clearing history before destroy stops the current page
            // first.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes a second pass skip the teardown; it also stays null when
            // initViews finished early.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Pins a single server certificate by the SHA-256 digest of its DER encoding, given as a
     * lowercase hex string.
     */
    static class CertificateVerifier {
        public static boolean verify(SslCertificate certificate) {
            return verifyFingerprint(certificate, "17c372702f2f5c50753d19a6057903a83aaff33b6ea843eb7566ecb5ea4a66e5");
        }

        private static boolean verifyFingerprint(SslCertificate certificate,
                                                 String fingerprint) {
            boolean result = false;

            // A null result here, from an empty or malformed pin, makes Arrays.equals below return
            // false.
            byte[] sha256Digest = CertificateVerifier.hexToBytes(fingerprint);

            // The saved state bundle of an SslCertificate carries the raw certificate bytes under
            // the "x509-certificate" key.
            Bundle bundle = SslCertificate.saveState(certificate);

            if (bundle != null) {
                byte[] derData = bundle.getByteArray("x509-certificate");

                if (derData != null) {
                    try {
                        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                        ByteArrayInputStream bin = new ByteArrayInputStream(derData);
                        // The bytes are parsed as X.509 and re-encoded with getEncoded, and that
                        // DER form is hashed and compared.
                        Certificate certificate2 = certificateFactory.generateCertificate(bin);

                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        byte[] rawSha256 = digest.digest(((X509Certificate) certificate2).getEncoded());

                        result = Arrays.equals(rawSha256, sha256Digest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            return result;
        }


        /**
         * Turns each pair of lowercase hex characters into one byte; an odd trailing character is
         * ignored because n is half the length, rounded down.
         */
        private static byte[] hexToBytes(String hexBytes) {
            if (hexBytes == null || hexBytes.trim().length() == 0) return null;

            final String HEX = "0123456789abcdef";
            byte[] bytes;
            int i, n, val, shift;

            n = hexBytes.length() / 2;
            bytes = new byte[n];
            char[] chars = hexBytes.toCharArray();
            for (i = 0; i < n; i++) {
                shift = i * 2;
                // Example: "3f" gives 3 shifted left 4 bits, which is 48, ORed with 15, which
                // makes 63, stored as 0x3f.
                val = HEX.indexOf(chars[shift]) << 4;
                val |= HEX.indexOf(chars[shift + 1]);
                // A pair whose second character is not a lowercase hex digit, uppercase letters
                // included, makes val -1 and the method returns null.
                if (val == -1 || HEX.indexOf(chars[shift + 1]) == -1) {
                    return null;
                }
                bytes[i] = (byte) val;
            }
            return bytes;
        }
    }
}
