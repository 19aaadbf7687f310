/*
 * Displays a title and an HTML string that arrive as fragment arguments, and renders the HTML in a
 * WebView with the API root as base URL. newInstance stores the two strings; initViews wires the
 * back button, configures the WebView through initWebView and then loads the content. onDestroy
 * tears the WebView down. Navigation out of the page is blocked, so the view stays on the supplied
 * HTML.
 */
package com.belvitix.puyitou.activity.explore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;

public class PYExploreListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * The argument keys "title" and "content" must match the ones initViews reads back.
     */
    public static PYExploreListFragment newInstance(String title, String content) {
        PYExploreListFragment fragment = new PYExploreListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found_content;
    }

    @Override
    protected void loadNetData() {
    }

    @Override
    protected String getPageName() {
        return "发现频道详情";
    }

    @Override
    protected void initViews() {
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        // initWebView runs before loadDataWithBaseURL so that JavaScript, the script bridge and
        // both clients are in place when the content loads.
        initWebView();
        if (getArguments() != null) {
            TextView tv_inner_title = (TextView) rootView.findViewById(R.id.tv_inner_title);
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            tv_inner_title.setText(title);
            // The API root is used both as the base URL, against which relative links and images
            // in the content resolve, and as the history URL.
            String baseUlr = ServerUrls.getApiRoot();
            webView.loadDataWithBaseURL(baseUlr, content, "text/html", "utf-8", baseUlr);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can reach this fragment under the name "pyt".
        webView.addJavascriptInterface(this, "pyt");
        // HONEYCOMB is API 11, so software rendering is forced on API 12 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        // Kept in a local variable so the same chrome client instance can also be handed to the
        // analytics helper at the end.
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app has handled the URL, and nothing else
                // is done with it, so tapping a link inside the content never navigates.
                return true;
            }
        });

        GrowingIOUtils.trackWebView(webView, webChromeClient);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the WebView, removes its child views and destroys it; any exception is only
        // printed, so the fragment's destruction carries on.
        try {
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
