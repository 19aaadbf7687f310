/*
 * Moves cookies between the HTTP client's cookie store and the WebView cookie manager.
 * clearCookies empties both. syncCookies copies the store's cookies for the redirect URL into the
 * WebView, so pages loaded there send the same cookies. Each method creates the CookieSyncManager
 * first, which older Android versions need before CookieManager is used.
 */
package com.belvitix.puyitou.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.belvitix.lib.net.request.RequestManager;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieUtil {
    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        RequestManager.INSTANCE.getCookieStore().removeAll();
    }

    public static void syncCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        URI uri;
        try {
            // If the redirect URL cannot be parsed, the sync ends with nothing copied.
            uri = new URI(ServerUrls.getRedirectUrl());
        } catch (URISyntaxException e) {
            return;
        }

        List<Cookie> cookies = RequestManager.INSTANCE.getCookieStore().get(HttpUrl.get(uri));
        String urlString = uri.toString();
        for (Cookie cookie : cookies) {
            // Domain and path are appended so the WebView scopes the cookie to the same domain and
            // path as the stored one.
            String cookieString = cookie.toString() + "; domain=" + cookie.domain() + "; path=" + cookie.path();
            cookieManager.setCookie(urlString, cookieString);
        }
    }
}
