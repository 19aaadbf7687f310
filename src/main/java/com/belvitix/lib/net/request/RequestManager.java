/*
 * Keeps one Volley queue whose network stack is an OkHttp client with an in-memory cookie jar, so
 * cookies a server sets are sent back on later requests through this client. init must run first,
 * since it creates the context, cookie store, client and queue the other methods use. Requests go
 * in through add, optionally tagged, and a tag can cancel them. OkHttpStack turns each Volley
 * request into an OkHttp call with that request's own timeout, and CookieStore keeps and filters
 * the cookies.
 */
package com.belvitix.lib.net.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The app's one request queue. Volley requests run on the same OkHttp client as uploads, so the
 * session cookie the login sets is sent with every later request and can be copied to the WebView.
 */
public enum RequestManager {

    INSTANCE;

    private Context context;
    private CookieStore cookieStore;
    private OkHttpClient client;
    private RequestQueue queue;

    /**
     * Must run before any request is added, with the application context.
     */
    public void init(Context context) {
        // Keeps the application context rather than the caller's activity, since the singleton
        // lives as long as the process.
        this.context = context.getApplicationContext();
        cookieStore = new CookieStore();
        client = new OkHttpClient.Builder().cookieJar(cookieStore).build();
        // The queue is built on the same client, so Volley calls share its cookie jar.
        queue = Volley.newRequestQueue(this.context, new OkHttpStack(client));
    }

    public void add(Request<?> request) {
        queue.add(request);
    }

    /**
     * An empty tag keeps the tag the request already has.
     */
    public void add(Request<?> request, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            request.setTag(tag);
        }
        add(request);
    }

    /**
     * addRequest, addCall, enqueue and execute all just queue the request through add; execute
     * does not wait for the response.
     */
    public void addRequest(Request<?> request) {
        add(request);
    }

    public void addCall(Request<?> request) {
        add(request);
    }

    public void enqueue(Request<?> request) {
        add(request);
    }

    public void enqueue(Request<?> request, String tag) {
        add(request, tag);
    }

    public void execute(Request<?> request, String tag) {
        add(request, tag);
    }

    /**
     * Cancels every queued or running request with this tag; their listeners are not called.
     */
    public void cancel(String tag) {
        // Does nothing before init or when the tag is null.
        if (queue != null && tag != null) {
            queue.cancelAll(tag);
        }
    }

    /**
     * Drops the cookies that expired while the app was in the background.
     */
    public void onAppForeground() {
        if (cookieStore != null) {
            cookieStore.removeExpired();
        }
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public boolean isNetworkAvailable() {
        // Uses the context set by init, so calling this before init fails.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Keeps the cookies in memory for this process, one per name, domain and path.
     */
    public static class CookieStore implements CookieJar {
        /**
         * Guarded by this store's lock, since OkHttp reads and writes the cookies from its own
         * threads.
         */
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
            // A new cookie with the same name, domain and path replaces the old one, so a server
            // can overwrite a value. A replacement that has already expired, as when the server
            // deletes a cookie, removes the old one and is then dropped by removeExpired.
            for (Cookie cookie : received) {
                Iterator<Cookie> iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    Cookie old = iterator.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        iterator.remove();
                    }
                }
                cookies.add(cookie);
            }
            removeExpired();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return get(url);
        }

        /**
         * The unexpired cookies that would be sent to this URL.
         */
        public synchronized List<Cookie> get(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                // matches checks the URL's host, path and scheme against the cookie's domain, path
                // and secure flag; expired cookies are skipped here even if removeExpired has not
                // run yet.
                if (cookie.expiresAt() > now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        public synchronized void removeAll() {
            cookies.clear();
        }

        synchronized void removeExpired() {
            long now = System.currentTimeMillis();
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().expiresAt() <= now) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Volley's network stack on the OkHttp client, with each request's own timeout.
     */
    private static class OkHttpStack extends BaseHttpStack {
        private final OkHttpClient client;

        OkHttpStack(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            // newBuilder shares the client's connection pool and cookie jar but applies this
            // request's timeout to connect, read and write.
            int timeout = request.getTimeoutMs();
            OkHttpClient callClient = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            // additionalHeaders are put last, so they win over the request's own headers of the
            // same name.
            Map<String, String> headers = new HashMap<>(request.getHeaders());
            headers.putAll(additionalHeaders);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            byte[] body = request.getBody();
            switch (request.getMethod()) {
                case Request.Method.GET:
                    builder.get();
                    break;
                case Request.Method.DELETE:
                    builder.delete();
                    break;
                // With no body this legacy method is sent as a GET, otherwise as a POST.
                case Request.Method.DEPRECATED_GET_OR_POST:
                    if (body == null) {
                        builder.get();
                        break;
                    }
                    builder.post(createBody(request, body));
                    break;
                case Request.Method.PUT:
                    builder.put(createBody(request, body));
                    break;
                // Every other method code, POST among them, is sent as a POST with the body.
                default:
                    builder.post(createBody(request, body));
                    break;
            }
            okhttp3.Response response = callClient.newCall(builder.build()).execute();
            List<Header> responseHeaders = new ArrayList<>();
            // Copies each header line, so repeated names such as Set-Cookie stay separate.
            for (int i = 0; i < response.headers().size(); i++) {
                responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                // No body gives a response without content.
                return new HttpResponse(response.code(), responseHeaders);
            }
            // contentLength is -1 when the length is unknown; the open stream is returned for
            // Volley to read.
            return new HttpResponse(response.code(), responseHeaders, (int) responseBody.contentLength(),
                    responseBody.byteStream());
        }

        private static RequestBody createBody(Request<?> request, byte[] body) {
            // A null body, which a PUT may have, is sent as an empty body of the request's content
            // type.
            return RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body);
        }
    }
}
