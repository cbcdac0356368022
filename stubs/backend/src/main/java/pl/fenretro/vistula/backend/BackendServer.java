/*
 * Stand-in for the app's backend, written for tests and runs on this machine (not the real
 * service). A small HTTP server (JDK HttpServer + Gson) on 127.0.0.1 that answers the POST calls
 * of retrofit/VistulaRetrofit.java from in-memory state (BackendState), serves the placeholder
 * media of its seed content, and lets tests inspect what it received and make calls fail.
 */
package pl.fenretro.vistula.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend. {@code BackendServer.start(0)} in a test, then point the app at
 * {@link #baseUrl()} with the system property {@code vistula.api.url} (read once, when
 * RetrofitServiceGenerator is loaded).
 *
 * <p>Besides the endpoints it answers {@code GET /media/NAME} (placeholder images and video of
 * the seed content), {@code GET /activate?email=...} (the activation link of a registration) and
 * {@code GET /} (a short text about itself).
 */
public final class BackendServer {

    /** The endpoints, as the paths of VistulaRetrofit (verifyMobile is never called: left out). */
    public static final Set<String> ENDPOINTS = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            "getData", "getStores", "authUser", "regUser", "regToken", "updUser", "rstUser",
            "getSettings", "updSettings", "getContactThreads", "updReadContactThreads",
            "sendContactThreadMessage", "sendDebugMessage", "getRegulations", "getMessages",
            "updReadMessages", "getCardByNo", "setNewCard")));

    /** How an injected failure answers. */
    public enum Failure {
        /** HTTP 500 with a fail envelope (status_detail "server_error"). */
        HTTP_500,
        /**
         * The connection is closed with no answer at all. OkHttp retries such a POST on a fresh
         * connection (up to 3 attempts in all, depending on its pool), so a counted failNext may
         * be absorbed: use {@link #failAlways} and {@link #clearFailures(String)} to be sure the
         * app sees the failure.
         */
        CLOSE_CONNECTION
    }

    /** One POST the server received (or a GET of media, as "media/NAME" with an empty body). */
    public static final class RecordedRequest {
        public final String endpoint;
        /** device_id of the body; null if the body had none. */
        public final String deviceId;
        /** The raw body. */
        public final String body;
        public final long receivedAtMillis;
        /** The User-Agent header; null if none came. */
        public final String userAgent;

        RecordedRequest(String endpoint, String deviceId, String body, long receivedAtMillis, String userAgent) {
            this.endpoint = endpoint;
            this.deviceId = deviceId;
            this.body = body;
            this.receivedAtMillis = receivedAtMillis;
            this.userAgent = userAgent;
        }

        /** The body parsed; null if it is not a JSON object. */
        public JsonObject json() {
            return parseObject(body);
        }

        /** The body's data object; null if none. */
        public JsonObject data() {
            JsonObject o = json();
            JsonElement d = o == null ? null : o.get("data");
            return d != null && d.isJsonObject() ? d.getAsJsonObject() : null;
        }

        @Override
        public String toString() {
            return endpoint + " " + body;
        }
    }

    private static final Pattern MEDIA_NAME = Pattern.compile("[A-Za-z0-9._-]+");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String baseUrl;
    private final BackendState state;
    private final Map<String, byte[]> mediaCache = new ConcurrentHashMap<>();

    // Guarded by "log".
    private final List<RecordedRequest> log = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, RecordedRequest> last = new HashMap<>();
    // Guarded by "failures".
    private final Map<String, Deque<Failure>> failures = new HashMap<>();
    private final Map<String, Failure> stickyFailures = new HashMap<>();

    private volatile boolean verbose;

    private BackendServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.state = new BackendState(baseUrl);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0: any free port) and returns the running server. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash: the value for vistula.api.url. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The in-memory state: accounts, consents, threads, tokens, settings, debug entries... */
    public BackendState state() {
        return state;
    }

    /** Back to the seed data; also forgets queued failures and the request log. */
    public void reset() {
        state.reset();
        clearFailures();
        clearRequestLog();
    }

    /** Prints one line per request to stdout (main turns it on). */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    // ------------------------------------------------------------------------------------------
    // Test support: failures
    // ------------------------------------------------------------------------------------------

    /** The next request to the endpoint gets HTTP 500. */
    public void failNext(String endpoint) {
        failNext(endpoint, Failure.HTTP_500, 1);
    }

    public void failNext(String endpoint, Failure how) {
        failNext(endpoint, how, 1);
    }

    /** The next {@code times} requests to the endpoint fail this way (queued after earlier ones). */
    public void failNext(String endpoint, Failure how, int times) {
        if (!ENDPOINTS.contains(endpoint)) {
            throw new IllegalArgumentException("Unknown endpoint " + endpoint);
        }
        synchronized (failures) {
            Deque<Failure> q = failures.computeIfAbsent(endpoint, k -> new ArrayDeque<>());
            for (int i = 0; i < times; i++) {
                q.add(how);
            }
        }
    }

    /** Every request to the endpoint fails this way until clearFailures (after queued ones). */
    public void failAlways(String endpoint, Failure how) {
        if (!ENDPOINTS.contains(endpoint)) {
            throw new IllegalArgumentException("Unknown endpoint " + endpoint);
        }
        synchronized (failures) {
            stickyFailures.put(endpoint, how);
        }
    }

    /** Forgets queued and sticky failures of one endpoint. */
    public void clearFailures(String endpoint) {
        synchronized (failures) {
            failures.remove(endpoint);
            stickyFailures.remove(endpoint);
        }
    }

    /** Forgets all queued and sticky failures. */
    public void clearFailures() {
        synchronized (failures) {
            failures.clear();
            stickyFailures.clear();
        }
    }

    private Failure takeFailure(String endpoint) {
        synchronized (failures) {
            Deque<Failure> q = failures.get(endpoint);
            Failure f = q == null ? null : q.poll();
            return f != null ? f : stickyFailures.get(endpoint);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Test support: what the server received (failed requests included)
    // ------------------------------------------------------------------------------------------

    public int requestCount(String endpoint) {
        synchronized (log) {
            return counts.getOrDefault(endpoint, 0);
        }
    }

    /** The raw body of the last request to the endpoint; null if none came. */
    public String lastRequestBody(String endpoint) {
        synchronized (log) {
            RecordedRequest r = last.get(endpoint);
            return r == null ? null : r.body;
        }
    }

    /** The last request to the endpoint, parsed ({"device_id": ..., "data": ...}); null if none. */
    public JsonObject lastRequest(String endpoint) {
        String body = lastRequestBody(endpoint);
        return body == null ? null : parseObject(body);
    }

    /** The data object of the last request to the endpoint; null if none. */
    public JsonObject lastRequestData(String endpoint) {
        synchronized (log) {
            RecordedRequest r = last.get(endpoint);
            return r == null ? null : r.data();
        }
    }

    /** Every request received, in order. */
    public List<RecordedRequest> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Waits until the endpoint has received at least {@code count} requests in all; false on
     * timeout. For the app's fire-and-forget calls (regToken, updReadMessages...).
     */
    public boolean awaitRequestCount(String endpoint, int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (log) {
            while (counts.getOrDefault(endpoint, 0) < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                log.wait(left);
            }
            return true;
        }
    }

    public void clearRequestLog() {
        synchronized (log) {
            log.clear();
            counts.clear();
            last.clear();
        }
    }

    private void record(RecordedRequest r) {
        synchronized (log) {
            log.add(r);
            counts.merge(r.endpoint, 1, Integer::sum);
            last.put(r.endpoint, r);
            log.notifyAll();
        }
    }

    // ------------------------------------------------------------------------------------------
    // HTTP
    // ------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith("/") ? path.substring(1) : path;
            boolean get = "GET".equals(method) || "HEAD".equals(method);
            if ("POST".equals(method) && ENDPOINTS.contains(name)) {
                endpoint(ex, name);
            } else if (get && name.startsWith("media/")) {
                media(ex, name.substring("media/".length()));
            } else if (get && name.equals("activate")) {
                activate(ex);
            } else if (get && name.isEmpty()) {
                sendText(ex, 200, "text/plain", "Vistula backend stand-in (for tests and local runs).\n"
                        + "POST endpoints: " + String.join(", ", ENDPOINTS) + "\n"
                        + "Media: GET /media/NAME. Activation: GET /activate?email=ADDRESS\n");
            } else if ("POST".equals(method)) {
                ex.getRequestBody().readAllBytes();
                sendJson(ex, BackendState.reply(404, "fail", "unknown_endpoint", name, null));
            } else {
                sendText(ex, 404, "text/plain", "Not found\n");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                sendJson(ex, BackendState.reply(500, "fail", "server_error", String.valueOf(e), null));
            } catch (IOException | RuntimeException ignored) {
                // Headers already sent: the close below ends the exchange.
            }
        } finally {
            ex.close();
        }
    }

    private void endpoint(HttpExchange ex, String name) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject root = parseObject(body);
        String deviceId = root == null ? null : BackendState.str(root, "device_id");
        record(new RecordedRequest(name, deviceId, body, System.currentTimeMillis(),
                ex.getRequestHeaders().getFirst("User-Agent")));

        Failure failure = takeFailure(name);
        if (failure == Failure.CLOSE_CONNECTION) {
            log(name + " -> connection closed (injected)");
            // Closing before any response header is sent closes the connection itself.
            return;
        }
        if (failure == Failure.HTTP_500) {
            log(name + " -> HTTP 500 (injected)");
            sendJson(ex, BackendState.reply(500, "fail", "server_error", "", null));
            return;
        }
        if (root == null) {
            log(name + " -> HTTP 400, body is not a JSON object");
            sendJson(ex, BackendState.reply(400, "fail", "bad_request", "", null));
            return;
        }
        JsonElement d = root.get("data");
        // A missing, null or non-object data (getStores sends none) counts as {}.
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        BackendState.Reply reply = state.handle(name, deviceId, data);
        log(name + " device=" + deviceId + " -> " + reply.body.get("status").getAsString()
                + " " + reply.body.get("status_detail").getAsString());
        sendJson(ex, reply);
    }

    private void media(HttpExchange ex, String file) throws IOException {
        // Logged under "media/NAME" (empty body), so a test sees which media the app asked for.
        record(new RecordedRequest("media/" + file, null, "", System.currentTimeMillis(),
                ex.getRequestHeaders().getFirst("User-Agent")));
        byte[] bytes = MEDIA_NAME.matcher(file).matches() ? mediaBytes(file) : null;
        if (bytes == null) {
            sendText(ex, 404, "text/plain", "No such media\n");
            return;
        }
        String type = file.endsWith(".mp4") ? "video/mp4"
                : file.endsWith(".jpg") || file.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int from = 0;
        int to = bytes.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null) {
            Matcher m = RANGE.matcher(range.trim());
            boolean ok = m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty());
            if (ok) {
                if (m.group(1).isEmpty()) {
                    from = Math.max(0, bytes.length - Integer.parseInt(m.group(2)));
                } else {
                    from = Integer.parseInt(m.group(1));
                    if (!m.group(2).isEmpty()) {
                        to = Math.min(to, Integer.parseInt(m.group(2)));
                    }
                }
                ok = from <= to;
            }
            if (!ok) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        int length = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes, from, length);
        }
    }

    private byte[] mediaBytes(String file) throws IOException {
        byte[] cached = mediaCache.get(file);
        if (cached != null) {
            return cached;
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/media/" + file)) {
            if (in == null) {
                return null;
            }
            byte[] bytes = in.readAllBytes();
            mediaCache.put(file, bytes);
            return bytes;
        }
    }

    private void activate(HttpExchange ex) throws IOException {
        String email = null;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("email")) {
                    email = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        boolean done = email != null && state.activate(email);
        log("activate " + email + " -> " + (done ? "activated" : "no such account"));
        String who = email == null ? "" : escapeHtml(email);
        sendText(ex, done ? 200 : 404, "text/html",
                done ? "<!DOCTYPE html><html><body><p>Konto " + who + " zostało aktywowane.</p></body></html>\n"
                     : "<!DOCTYPE html><html><body><p>Nie znaleziono konta " + who + ".</p></body></html>\n");
    }

    private void sendJson(HttpExchange ex, BackendState.Reply reply) throws IOException {
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.httpStatus, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static JsonObject parseObject(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void log(String line) {
        if (verbose) {
            System.out.println(line);
        }
    }

    /** Starts on the port given as first argument (default 8080) and runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        BackendServer server = start(port);
        server.setVerbose(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Vistula backend stand-in (for tests and local runs) listening on " + server.baseUrl());
        System.out.println("Point the app at it with: -Dvistula.api.url=" + server.baseUrl());
        System.out.println("Accounts: anna.nowak@example.com / Anna1234 (club card), piotr.zielinski@example.com / Piotr1234"
                + " (no card), ewa.kwiatkowska@example.com / Ewa12345, zofia.lewandowska@example.com / Zofia1234,"
                + " jan.kowalski@example.com / Jan12345 (not activated)");
        new CountDownLatch(1).await();
    }
}
