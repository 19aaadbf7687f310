package com.belvitix.puyitou;

import android.os.Looper;

import org.robolectric.Shadows;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The tests' server: one MockWebServer on 127.0.0.1:PORT for the whole run (the app keeps the stored server address),
 * answering each call with the reply a test set for its SERVERID (or rest path), and a failure envelope otherwise.
 */
public final class MockServer {

    public static final int PORT = Integer.getInteger("mockserver.port", 18765);
    private static MockWebServer server;
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private MockServer() {
    }

    /** Starts the server once, and forgets the replies and requests of the test before. */
    public static synchronized void reset() throws IOException {
        replies.clear();
        requests.clear();
        if (server != null) return;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = replies.get(callOf(request));
                if (body == null) body = "{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"no reply\"},\"errorCode\":\"F\",\"errorMessage\":\"no reply\"}";
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), PORT);
    }

    /** SERVERID=N for /mobile/*.do, the path after /mobile/rest/ for the rest calls. */
    static String callOf(RecordedRequest request) {
        String path = request.getPath();
        if (path.contains("/mobile/rest/")) return path.substring(path.indexOf("/mobile/rest/") + 13).replaceAll("\\?.*", "");
        String fields = (path.contains("?") ? path.substring(path.indexOf('?') + 1) : "") + "&" + request.getBody().clone().readUtf8();
        for (String pair : fields.split("&")) {
            if (pair.startsWith("SERVERID=")) return pair.substring(9);
        }
        return path;
    }

    /** The reply for a call: a SERVERID or a rest path. */
    public static void reply(String call, String body) {
        replies.put(call, body);
    }

    /** A form call's success envelope with the given RETURN members, e.g. {@code "\"rows\":[...]"}. */
    public static String ok(String members) {
        return "{\"RETURN\":{\"FLAG\":\"T\",\"MSG\":\"\"" + (members.isEmpty() ? "" : "," + members) + "}}";
    }

    /** The requests made so far for one call. */
    public static int count(String call) {
        int n = 0;
        for (RecordedRequest r : requests) if (call.equals(callOf(r))) n++;
        return n;
    }

    /** Runs the main looper until the condition holds (Volley answers on it from its own threads), at most 10 s. */
    public static void idleUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            TimeUnit.MILLISECONDS.sleep(20);
        }
    }

    public interface Condition {
        boolean holds();
    }
}
