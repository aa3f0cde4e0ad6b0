// Part of the backend stand-in for the app's main API and postal partner API, which cannot be had.
// HTTP front: routing, request envelope, replies, postal calls, media files and test hooks.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    public static final String AES_KEY = "0123456789abcdef", AES_IV = "fedcba9876543210";
    static final String MAIN = "/mobile/buyer/v1/", POSTAL = "/api/v1/";

    /** One main-API endpoint: computes the reply from the request and the store. */
    interface Endpoint {
        JsonObject call(Req r);
    }

    /** Thrown by an endpoint to answer succeed:false with a message (and optional extra keys). */
    static final class Fail extends RuntimeException {
        final Object[] extra;

        Fail(String message, Object... extra) {
            super(message);
            this.extra = extra;
        }
    }

    /** A main-API request: envelope token, its customer (may be null) and the data object. */
    static final class Req {
        final Store s;
        final Store.Customer c;
        final String token;
        final JsonObject d;

        Req(Store s, Store.Customer c, String token, JsonObject d) {
            this.s = s;
            this.c = c;
            this.token = token;
            this.d = d;
        }

        Store.Customer need() {
            if (c == null) throw new Fail("Please log in again.");
            return c;
        }

        boolean has(String k) {
            return d.has(k) && !d.get(k).isJsonNull();
        }

        String str(String k) {
            return has(k) ? d.get(k).getAsString() : null;
        }

        int i(String k) {
            if (!has(k)) return 0;
            try {
                return d.get(k).getAsInt();
            } catch (RuntimeException e) {
                return (int) dbl(k);
            }
        }

        double dbl(String k) {
            try {
                return has(k) ? d.get(k).getAsDouble() : 0;
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /** A password field: absent means null, "" stays "", anything else is decrypted. */
        String password(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) return v;
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
                return new String(cipher.doFinal(Base64.getMimeDecoder().decode(v)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new Fail("The password could not be read.");
            }
        }
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** Adds key/value pairs to j (null values left out) and returns it. */
    static JsonObject with(JsonObject j, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            JsonElement v = kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : Store.GSON.toJsonTree(kv[i + 1]);
            j.add((String) kv[i], v);
        }
        return j;
    }

    /** A success reply: succeed true, status 200 unless given. */
    static JsonObject ok(Object... kv) {
        return reply(true, null, kv);
    }

    /** Main-API reply; "status_code" always repeats "status". */
    static JsonObject reply(boolean succeed, String message, Object... kv) {
        JsonObject j = with(obj("succeed", succeed, "message", message, "status", 200), kv);
        j.add("status_code", j.get("status"));
        return j;
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        AccountApi.register(endpoints);
        ShopApi.register(endpoints);
        OrderApi.register(endpoints);
    }

    public static BackendServer start(int port) throws IOException {
        Store store = new Store(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, store);
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store.hostSeedPictures();
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String mainBaseUrl() {
        return store.baseUrl + MAIN;
    }

    public String postalBaseUrl() {
        return store.baseUrl + POSTAL;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("main API:   " + server.mainBaseUrl());
        System.out.println("postal API: " + server.postalBaseUrl());
    }

    // ---- test hooks

    /** The code of the last OTP requested for that phone, or null. */
    public String otpFor(String phone) {
        synchronized (store) {
            for (int i = store.otps.size() - 1; i >= 0; i--)
                if (store.otps.get(i).phone.equals(phone)) return store.otps.get(i).code;
            return null;
        }
    }

    /** A JSON view of everything stored for the customer with that phone, or null. */
    public JsonObject customerState(String contactNo) {
        synchronized (store) {
            Store.Customer c = store.byPhone(contactNo);
            return c == null ? null : store.customerState(c);
        }
    }

    public String sessionToken(String contactNo) {
        synchronized (store) {
            Store.Customer c = store.byPhone(contactNo);
            return c == null ? null : c.token;
        }
    }

    /**
     * Stands for the supplier's side, which has no API here: marks a regular order's pending items
     * delivered, or the next pending trip of a package order. Returns false if nothing was pending.
     */
    public boolean markDelivered(int orderId) {
        synchronized (store) {
            return OrderApi.deliver(store, orderId);
        }
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            synchronized (store) {
                if (path.startsWith(MAIN) && "POST".equals(ex.getRequestMethod())) {
                    JsonObject reply = main(path.substring(MAIN.length()), new String(body, StandardCharsets.UTF_8));
                    if (reply != null) {
                        log(path, reply.get("succeed").getAsBoolean());
                        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                } else if (path.startsWith(POSTAL + "postal/")) {
                    JsonObject reply = postal(path.substring(POSTAL.length()), ex.getRequestHeaders().getFirst("Authorization"),
                            form(new String(body, StandardCharsets.UTF_8)));
                    log(path, reply.getAsJsonObject("status").get("success").getAsBoolean());
                    send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                } else if (path.startsWith("/media/") && store.media.containsKey(path.substring(7))) {
                    String name = path.substring(7);
                    log(path, true);
                    send(ex, 200, name.endsWith(".pdf") ? "application/pdf" : "image/jpeg", store.media.get(name));
                    return;
                }
            }
            log(path, false);
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject main(String endpoint, String body) {
        Endpoint e = endpoints.get(endpoint);
        if (e == null) return null;
        JsonObject env;
        try {
            env = Store.GSON.fromJson(body, JsonObject.class);
        } catch (RuntimeException ex) {
            env = null;
        }
        if (env == null) env = new JsonObject();
        String token = env.has("token") && !env.get("token").isJsonNull() ? env.get("token").getAsString() : null;
        JsonObject data = env.has("data") && env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
        try {
            return e.call(new Req(store, store.byToken(token), token, data));
        } catch (Fail f) {
            return reply(false, f.getMessage(), f.extra);
        }
    }

    /** Postal partner API: cities, townships of a city, postal code of a point. */
    private JsonObject postal(String endpoint, String auth, Map<String, String> form) {
        if (auth == null || !store.epcTokens.contains(auth)) return postalReply(false, "Unauthorized", 401, null);
        switch (endpoint) {
            case "postal/cities": {
                JsonArray a = new JsonArray();
                for (Store.City c : store.cities) a.add(obj("city_id", c.city_id, "name", c.name));
                return postalReply(true, "OK", 200, a);
            }
            case "postal/township/cityId": {
                int cityId = parseInt(form.get("city_id"));
                JsonArray a = new JsonArray();
                for (Store.Township t : store.townships)
                    if (t.city_id == cityId) a.add(obj("township_id", t.township_id, "name", t.name));
                return postalReply(true, "OK", 200, a);
            }
            case "postal/epc": {
                try {
                    Store.Township t = store.nearestTownship(Double.parseDouble(form.get("latitude")),
                            Double.parseDouble(form.get("longitude")));
                    return postalReply(true, "OK", 200, obj("postal_code", t.postal_code, "address", store.epcText(t)));
                } catch (RuntimeException e) {
                    return postalReply(false, "latitude and longitude are required", 400, null);
                }
            }
            default:
                return postalReply(false, "Unknown call", 404, null);
        }
    }

    private static JsonObject postalReply(boolean success, String message, int status, JsonElement data) {
        return obj("status", obj("success", success, "message", message, "status", status), "data", data);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private final List<String> served = Collections.synchronizedList(new ArrayList<>());

    /** How many requests this path has had (a path under the main API, e.g. "brivazoCustomer/login"). */
    public int requestCount(String endpoint) {
        synchronized (served) {
            return Collections.frequency(served, MAIN + endpoint);
        }
    }

    private void log(String path, boolean succeed) {
        served.add(path);
        System.out.println("[backend] " + path + " succeed=" + succeed);
    }
}
