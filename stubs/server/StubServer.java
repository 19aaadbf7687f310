/*
 * Stand-in for the app's backend, which can't be had here: a plain HTTP server on 127.0.0.1 that answers the
 * app's calls from data files. Run: java stubs/server/StubServer.java PORT [DATA_DIR] (or stubs/server/start.sh).
 *
 * - /mobile/<name>.do?SERVERID=N (form POST or GET): the file DATA_DIR/N.json (DATA_DIR/<name>.json for a call
 *   without SERVERID; DATA_DIR/N@field=value.json instead where the request's field has that value), the reply
 *   envelope the app parses (DATA_DIR/README.md); each {{field}} in it is filled from
 *   the request's field of that name (form body or query). No file: a failure in both envelopes naming the call,
 *   or a blank PNG for an image call (<name> ending in Img).
 * - /mobile/rest/<path>: the file DATA_DIR/rest/<path>.json, filled the same way.
 * - any other path: a blank PNG for an image name, else a plain HTML page naming the path.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** A 1x1 white PNG. */
    private static final byte[] BLANK_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
    private static final Pattern FIELD = Pattern.compile("\\{\\{(\\w+)}}");

    private final Path dataDir;

    StubServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(data);
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + port + " with data " + data.toAbsolutePath());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);

        if (path.startsWith("/mobile/rest/")) {
            reply(exchange, 200, "application/json", envelope(dataDir.resolve("rest/" + path.substring(13) + ".json"), fields, path));
        } else if (path.startsWith("/mobile/") && path.endsWith(".do")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 3);
            String id = fields.getOrDefault("SERVERID", name);
            Path file = dataDir.resolve(id + ".json");
            for (Map.Entry<String, String> field : fields.entrySet()) {
                Path narrowed = dataDir.resolve(id + "@" + field.getKey() + "=" + field.getValue() + ".json");
                if (!field.getValue().contains("/") && Files.isRegularFile(narrowed)) {
                    file = narrowed;
                }
            }
            if (!Files.isRegularFile(file) && name.endsWith("Img")) {
                reply(exchange, 200, "image/png", BLANK_PNG);
            } else {
                reply(exchange, 200, "application/json", envelope(file, fields, id));
            }
        } else if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
            reply(exchange, 200, "image/png", BLANK_PNG);
        } else {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>" + path + "</p></body></html>";
            reply(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] envelope(Path file, Map<String, String> fields, String call) throws IOException {
        if (!Files.isRegularFile(file)) {
            String message = "no data for " + call;
            return ("{\"RETURN\":{\"FLAG\":\"F\",\"MSG\":\"" + message + "\"},\"errorCode\":\"F\",\"errorMessage\":\""
                    + message + "\",\"status\":0,\"total\":0,\"data\":null}").getBytes(StandardCharsets.UTF_8);
        }
        Matcher m = FIELD.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = fields.getOrDefault(m.group(1), "");
            m.appendReplacement(out, Matcher.quoteReplacement(value.replace("\\", "\\\\").replace("\"", "\\\"")));
        }
        m.appendTail(out);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty() || text.trim().startsWith("{")) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
