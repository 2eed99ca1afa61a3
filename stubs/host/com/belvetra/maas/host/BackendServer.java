// Stand-in for the app's backend (all of the app's own hosts): one small HTTP server on loopback that keeps
// its state in memory (Store) and does each endpoint's work from the request. Not the real service.
package com.belvetra.maas.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** One endpoint's work: returns an object that is sent as JSON (a String is sent as it is). */
    public interface Handler { Object handle(Call call) throws Exception; }

    /** What a handler throws to answer with an HTTP error status and a JSON body. */
    public static final class HttpError extends RuntimeException {
        public final int status; public final Object body;
        public HttpError(int status, Object body) { super(String.valueOf(body)); this.status = status; this.body = body; }
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method, path, host;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String rawBody;
        public final BackendServer server;
        Call(BackendServer server, String method, String path, String host, String rawBody) {
            this.server = server; this.method = method; this.path = path; this.host = host; this.rawBody = rawBody;
        }
        public Store store() { return server.store; }
        /** The body parsed as a JSON object (an empty one when there is none). */
        public JsonObject body() {
            if (rawBody == null || rawBody.isBlank()) return new JsonObject();
            JsonElement e = JsonParser.parseString(rawBody);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        public String header(String name) {
            for (Map.Entry<String, String> h : headers.entrySet()) if (h.getKey().equalsIgnoreCase(name)) return h.getValue();
            return null;
        }
        /** The e-mail of the signed-in user: the "email" claim of the token in the Authorization header, or null. */
        public String userEmail() { return emailOfToken(header("Authorization")); }
        /** The signed-in user's record; answers 401 when there is no valid token or no such user. */
        public Store.User user() {
            Store.User u = server.store.users.get(String.valueOf(userEmail()).toLowerCase());
            if (u == null) throw new HttpError(401, Map.of("Code", 401, "Message", "Unauthorized"));
            return u;
        }
    }

    private static final class Route {
        final String method; final String path; final boolean prefix; final Handler handler;
        Route(String method, String path, Handler handler) {
            this.method = method; this.prefix = path.endsWith("*");
            this.path = prefix ? path.substring(0, path.length() - 1) : path; this.handler = handler;
        }
        boolean matches(String m, String p) {
            return (method.equals("*") || method.equalsIgnoreCase(m)) && (prefix ? p.startsWith(path) : p.equalsIgnoreCase(path));
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The state kept: a new Store is a new server's (Driver.reset). */
    public volatile Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    /** The route table: one line per endpoint; each part keeps its handlers in a file of its own. */
    private void routes() {
        FileHandlers.register(this);
        StartHandlers.register(this);
        TransMiPassHandlers.register(this);
        TuLlaveHandlers.register(this);
        PseBank.register(this);
        UserflowHandlers.register(this);
        PlanningHandlers.register(this);
        CabifyHandlers.register(this);
        PaymentHandlers.register(this);
        ParkingHandlers.register(this);
    }

    public BackendServer route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.routes();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    /** "http://127.0.0.1:port": the value of the app's network setting that sends its hosts here. */
    public String url() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port(); }
    public void stop() { http.stop(0); }
    /** "METHOD /path" of every request served so far, for tests and the start command. */
    public synchronized List<String> requests() { return new ArrayList<>(log); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("X-Original-Host");
        byte[] in;
        try (InputStream is = ex.getRequestBody()) { in = is.readAllBytes(); }
        Call call = new Call(this, ex.getRequestMethod(), path, host, new String(in, StandardCharsets.UTF_8));
        ex.getRequestHeaders().forEach((k, v) -> call.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            call.query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        synchronized (this) { log.add(call.method + " " + path); }
        int status = 200; Object out;
        Route route = routes.stream().filter(r -> r.matches(call.method, path)).findFirst().orElse(null);
        try {
            if (route == null) throw new HttpError(404, Map.of("Code", 404, "Message", "No route " + path));
            synchronized (store) { out = route.handler.handle(call); }
        } catch (HttpError e) {
            status = e.status; out = e.body;
        } catch (Exception e) {
            status = 500; out = Map.of("Code", 500, "Message", String.valueOf(e));
        }
        byte[] body = (out instanceof byte[]) ? (byte[]) out
                : (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    /** Reads the "email" claim from a JWT-shaped token ("Bearer " prefix allowed) without checking it. */
    public static String emailOfToken(String token) {
        if (token == null) return null;
        String t = token.startsWith("Bearer ") ? token.substring(7) : token;
        String[] parts = t.trim().split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.has("email") ? claims.get("email").getAsString().toLowerCase() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Makes a JWT-shaped, unsigned token carrying the given claims (what the sign-in stand-in hands out). */
    public static String tokenFor(Map<String, Object> claims) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".stand-in";
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in on " + s.url());
        Thread.currentThread().join();
    }
}
