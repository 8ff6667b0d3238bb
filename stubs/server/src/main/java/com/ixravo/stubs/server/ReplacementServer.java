/*
 * A small replacement for the app's backend, which can't be had here. It answers the app's requests
 * (the form POSTs under /Tools/Location/, /usercenter/position/getShareUrl, the ad configuration GET,
 * BDOS picture upload and download, the store's purchase notice) from what earlier requests stored,
 * in memory or in a JSON state file. It listens on 127.0.0.1 and logs one line per request; the SMS
 * gateway can't be had either, so the code sendSms would send is written to the log.
 *
 *   java -cp <stubs-server jar>:<gson jar> com.ixravo.stubs.server.ReplacementServer [--port 18765] [--state FILE]
 *
 * Tests: ReplacementServer.start(port) ... stop(); state() reads what is stored.
 */
package com.ixravo.stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixravo.stubs.server.State.Upload;
import com.ixravo.stubs.server.State.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalTime;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class ReplacementServer {
    public static final int DEFAULT_PORT = 18765;
    static final String AD_CONFIG_PATH = "/ytkapplicaton/twxLocation";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Path stateFile;
    private final State state;
    private final Endpoints endpoints;

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        Path stateFile = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--state" -> stateFile = Path.of(args[++i]);
                default -> {
                    System.err.println("usage: ReplacementServer [--port N] [--state FILE]");
                    System.exit(2);
                }
            }
        }
        start(port, stateFile);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with an empty state kept in memory. */
    public static ReplacementServer start(int port) throws IOException {
        return start(port, null);
    }

    /** Starts a server whose state is loaded from stateFile (when it exists) and saved there after each change. */
    public static ReplacementServer start(int port, Path stateFile) throws IOException {
        return new ReplacementServer(port, stateFile);
    }

    private ReplacementServer(int port, Path stateFile) throws IOException {
        this.stateFile = stateFile;
        state = stateFile != null && Files.exists(stateFile)
                ? GSON.fromJson(Files.readString(stateFile), State.class) : new State();
        endpoints = new Endpoints(state, this::log);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        log("listening on http://127.0.0.1:" + port() + (stateFile == null ? "" : ", state in " + stateFile));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A copy of everything stored. */
    public synchronized State state() {
        return GSON.fromJson(GSON.toJson(state), State.class);
    }

    /** Sets the ad configuration (the `data` the config GET answers); null restores the default resource. */
    public synchronized void setAdConfig(JsonObject data) {
        state.adConfig = data == null ? null : data.deepCopy();
        save();
    }

    /** Sets the A/B type ("A" or "B") that PageSwitching and isOpenA give for a user. */
    public synchronized void setUserType(int userId, String type) {
        User u = endpoints.find(userId);
        if (u == null || !type.equals("A") && !type.equals("B"))
            throw new IllegalArgumentException("no user " + userId + " or type " + type + " is not A/B");
        u.type = type;
        save();
    }

    /** Answers a form POST on path as over HTTP (logged, state saved); null when no endpoint has that path. */
    public synchronized JsonObject post(String path, Map<String, String> form) {
        JsonObject answer = endpoints.answer(path, form);
        if (answer != null) save();
        log("POST " + path + " " + brief(form) + " -> "
                + (answer == null ? "404 no such endpoint" : answer.get("code") + " " + answer.get("msg").getAsString()));
        return answer;
    }

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.matches("/bdos/[^/]+/[^/]+")) {
                bdos(ex, method, path, body);
                return;
            }
            JsonObject answer = null;
            if (method.equals("GET") && path.equals(AD_CONFIG_PATH)) answer = adConfig(ex.getRequestURI().getRawQuery());
            else if (method.equals("POST") && path.equals("/admin/adConfig")) answer = adminAdConfig(body);
            else if (method.equals("POST")) answer = post(path, form(new String(body, UTF_8)));
            else log(method + " " + path + " -> 404 no such endpoint");
            int status = answer == null ? 404 : 200;
            if (answer == null) answer = Endpoints.result(404, "No such endpoint: " + method + " " + path, null);
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
        } catch (IOException | RuntimeException e) {
            log("error: " + e);
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        GSON.toJson(Endpoints.result(500, "Server error: " + e, null)).getBytes(UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject adConfig(String query) {
        JsonObject data = state.adConfig != null ? state.adConfig.deepCopy() : GSON.fromJson(
                new InputStreamReader(ReplacementServer.class.getResourceAsStream("ad-config.json"), UTF_8), JsonObject.class);
        log("GET " + AD_CONFIG_PATH + " " + brief(form(query)) + " -> 200 " + (state.adConfig != null ? "set" : "default"));
        return Endpoints.ok(data);
    }

    private synchronized JsonObject adminAdConfig(byte[] body) {
        JsonObject answer;
        try {
            state.adConfig = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            save();
            answer = Endpoints.ok(null);
        } catch (RuntimeException e) {
            answer = Endpoints.result(400, "The body is not a JSON object", null);
        }
        log("POST /admin/adConfig (" + body.length + " bytes) -> " + answer.get("code"));
        return answer;
    }

    /** POST stores the body under appId/key and answers its URL; GET serves it. */
    private void bdos(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        String key = path.substring("/bdos/".length());
        if (method.equals("POST")) {
            Upload upload = new Upload();
            upload.content_type = ex.getRequestHeaders().getFirst("Content-Type");
            upload.base64 = Base64.getEncoder().encodeToString(body);
            synchronized (this) {
                state.uploads.put(key, upload);
                save();
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String url = "http://" + (host != null ? host : "127.0.0.1:" + port()) + path;
            log("POST " + path + " (" + body.length + " bytes) -> 200 " + url);
            send(ex, 200, "application/json; charset=utf-8",
                    GSON.toJson(Endpoints.ok(Endpoints.object("url", url))).getBytes(UTF_8));
            return;
        }
        Upload upload;
        synchronized (this) {
            upload = state.uploads.get(key);
        }
        log(method + " " + path + " -> " + (upload == null ? 404 : 200));
        if (upload == null) send(ex, 404, "application/json; charset=utf-8",
                GSON.toJson(Endpoints.result(404, "No such file", null)).getBytes(UTF_8));
        else send(ex, 200, upload.content_type != null ? upload.content_type : "application/octet-stream",
                Base64.getDecoder().decode(upload.base64));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private void save() {
        if (stateFile == null) return;
        try {
            Path tmp = stateFile.resolveSibling(stateFile.getFileName() + ".tmp");
            Files.writeString(tmp, GSON.toJson(state));
            Files.move(tmp, stateFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded == null) return form;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return form;
    }

    private static String brief(Map<String, String> form) {
        return form.entrySet().stream()
                .map(e -> e.getKey() + "=" + (e.getValue().length() > 60 ? e.getValue().substring(0, 60) + "…" : e.getValue()))
                .collect(Collectors.joining("&"));
    }

    private void log(String line) {
        System.out.println(LocalTime.now().withNano(0) + " [replacement-server] " + line);
    }
}
