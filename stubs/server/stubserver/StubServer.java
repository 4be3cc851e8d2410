/*
 * A stand-in for the app's own server (network/StepUpEndPoints, ApiManager.StepUpServices and the
 * URLs the app keeps as string resources), for Fitbit's web API and for the KLIPY GIF search API.
 * It binds 127.0.0.1 only, keeps in memory what the app sends and computes what the app reads back.
 *
 * The app is pointed at it by Java system properties that AppConstants reads (useAsAppServer()
 * sets all five):
 *   stepup.server.url = baseUrl()    the app's server  (AppConstants.SERVER_STEP_UP_BASE_URL)
 *   stepup.garmin.url = baseUrl()    the Garmin connection page (AppConstants.GARMIN_AUTH_BASE_URL)
 *   stepup.fitbit.url = fitbitUrl()  Fitbit's web API  (AppConstants.FITBIT_WEB_API_BASE_URL)
 *   stepup.klipy.url  = klipyUrl()   the GIF search API (AppConstants.FITBIT_DOMAIN_BASE_URL, which
 *                                    ThirdPartyEndPoints is built on)
 *   stepup.remoteconfig.url = remoteConfigUrl()  the remote config values (the Remote Config stand-in)
 * The app server's paths start with '/', so they are served at the root. Fitbit's and KLIPY's
 * paths are served at the root as well as under the "fitbit/" and "klipy/" prefixes, so a
 * Retrofit client built on any of the three URLs reaches them.
 *
 * Start by hand: java -cp gson.jar:classes stubserver.StubServer [port]  (prints the base URL).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final String[] PREFIXES = {"/fitbit/", "/klipy/"};

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        store.baseUrl = baseUrl();
        AppRoutes.register(this);
        ChatRoutes.register(this);
        ThirdPartyRoutes.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    private static StubServer shared;

    /**
     * One server for all the tests of a run: the app builds its server clients once, on the URL it
     * reads first.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) shared = start(0).useAsAppServer();
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String fitbitUrl() {
        return baseUrl() + "fitbit/";
    }

    public String klipyUrl() {
        return baseUrl() + "klipy/";
    }

    public String remoteConfigUrl() {
        return baseUrl() + "remoteconfig/";
    }

    /** Points the app at this server through the system properties AppConstants reads. */
    public StubServer useAsAppServer() {
        System.setProperty("stepup.server.url", baseUrl());
        System.setProperty("stepup.garmin.url", baseUrl());
        System.setProperty("stepup.fitbit.url", fitbitUrl());
        System.setProperty("stepup.klipy.url", klipyUrl());
        System.setProperty("stepup.remoteconfig.url", remoteConfigUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---- What a test puts in and reads back (the app itself only talks HTTP) ----

    /** Adds a user (say a friend of the app's user); type is a login type such as "google". */
    public void addUser(String id, String type, String firstName, String lastName) {
        synchronized (store) {
            Store.User u = store.user(id, type);
            u.firstName = firstName;
            u.lastName = lastName;
        }
    }

    public void makeFriends(String a, String b) {
        synchronized (store) {
            store.befriend(store.user(a, "google"), store.user(b, "google"));
        }
    }

    public void putSteps(String userId, LocalDate day, int steps) {
        synchronized (store) {
            store.record(store.user(userId, "google"), day, steps, null, true);
        }
    }

    /** Steps the server holds for a user on a day (0 when none). */
    public int steps(String userId, LocalDate day) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return u == null ? 0 : u.steps(day);
        }
    }

    /** The ids of a user's friends on the server. */
    public List<String> friends(String userId) {
        synchronized (store) {
            return new ArrayList<>(store.users.get(userId).friends);
        }
    }

    /** Whether the server holds the user (with their profile and steps). */
    public boolean hasUser(String userId) {
        synchronized (store) {
            return store.users.containsKey(userId);
        }
    }

    /** How many of a user's alerts are newer than the user last marked them seen. */
    public int unreadAlerts(String userId) {
        synchronized (store) {
            Store.User u = store.users.get(userId);
            return (int) u.alerts.stream().filter(a -> a.at.isAfter(u.alertsSeen)).count();
        }
    }

    /** The text of the last feedback the server got (null when none). */
    public String lastFeedback() {
        synchronized (store) {
            return store.feedback.isEmpty() ? null : store.feedback.get(store.feedback.size() - 1).get("content").getAsString();
        }
    }

    /** The daily step goal the server holds for a user. */
    public int goal(String userId) {
        synchronized (store) {
            return store.users.get(userId).goal;
        }
    }

    /** The PIN last mailed to an address (email sign-in and recovery set-up). */
    public String lastPin(String email) {
        synchronized (store) {
            return store.pins.get(email.trim().toLowerCase());
        }
    }

    /** The group report last mailed to an address (null when none). */
    public String lastReport(String email) {
        synchronized (store) {
            return store.reports.get(email.trim().toLowerCase());
        }
    }

    /** Adds a GIF to the search index. */
    public void addGif(String slug, String title, String... tags) {
        synchronized (store) {
            store.gifs.put(slug, new Store.Gif(slug, title, List.of(tags)));
        }
    }

    /** Steps of the one Fitbit account that the Fitbit endpoints serve. */
    public void putFitbitSteps(LocalDate day, int steps) {
        synchronized (store) {
            store.fitbitSteps.put(day, steps);
        }
    }

    /** Steps of a user's Garmin account on a day; the account must be connected first. */
    public void putGarminSteps(String userId, LocalDate day, int steps) {
        synchronized (store) {
            store.garmin.get(userId).steps.put(day, steps);
        }
    }

    /** A remote config value that the app fetches; null removes it, so the in-app default stands. */
    public void putRemoteConfig(String key, Object value) {
        synchronized (store) {
            if (value == null) store.remoteConfig.remove(key);
            else store.remoteConfig.put(key, value.toString());
        }
    }

    // ---- Routing ----

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    /** Registers a route; "{name}" stands for one path segment (or part of one, as "{end}.json"). */
    void on(String method, String path, Handler h) {
        StringBuilder re = new StringBuilder();
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(path);
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+?)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply = null;
        try {
            String path = ex.getRequestURI().getRawPath();
            for (String prefix : PREFIXES) {
                if (path.startsWith(prefix)) {
                    path = path.substring(prefix.length() - 1);
                    break;
                }
            }
            Req req = new Req(ex, path, ex.getRequestBody().readAllBytes());
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(req.method) || !m.matches()) continue;
                for (int i = 0; i < route.names.size(); i++) {
                    req.p.put(route.names.get(i), decode(m.group(i + 1).replace("+", "%2B")));
                }
                synchronized (store) {
                    reply = Reply.of(route.handler.handle(req));
                }
                break;
            }
            if (reply == null) reply = Reply.error(404, "No endpoint " + req.method + " " + path, null);
        } catch (Fail f) {
            reply = Reply.error(f.status, f.getMessage(), f.reason);
        } catch (NumberFormatException | DateTimeException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()), null);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e), null);
        }
        Headers h = ex.getResponseHeaders();
        reply.headers.forEach(h::set);
        if (reply.contentType != null) h.set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(decode(pair), "");
            else q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    // ---- Request, reply and JSON helpers ----

    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> q;
        final byte[] body;

        Req(HttpExchange ex, String path, byte[] body) {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            this.q = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
        }

        String p(String k) {
            return p.get(k);
        }

        String q(String k) {
            String v = q.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        int qi(String k, int def) {
            try {
                return q(k) == null ? def : (int) Double.parseDouble(q(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String h(String k) {
            String v = headers.getFirst(k);
            return v == null || v.isBlank() ? null : v.trim();
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON value; an empty body reads as an empty object. */
        JsonElement jsonValue() {
            String t = text().trim();
            if (t.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new Fail(400, "Body is not JSON");
            }
        }

        JsonObject json() {
            JsonElement e = jsonValue();
            if (!e.isJsonObject()) throw new Fail(400, "Body must be a JSON object");
            return e.getAsJsonObject();
        }

        Map<String, String> form() {
            return parseQuery(text());
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply of(Object o) {
            if (o instanceof Reply r) return r;
            if (o instanceof JsonElement e) return json(200, e);
            return json(200, new JsonObject());
        }

        /** Error body: "error"/"message" for the app's readers, "errorCode" as in beans/ErrorResponse. */
        static Reply error(int status, String message, String reason) {
            return json(status, J.o("error", message, "message", message, "reason", reason,
                    "errorCode", J.o("errMessage", message, "code", status)));
        }

        static Reply redirect(String location) {
            Reply r = new Reply(302, null, new byte[0]);
            r.headers.put("Location", location);
            return r;
        }
    }

    /** Ends a request with an error status; reason goes into the body's "reason" key. */
    static final class Fail extends RuntimeException {
        final int status;
        final String reason;

        Fail(int status, String message) {
            this(status, message, null);
        }

        Fail(int status, String message, String reason) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }

    static void need(boolean ok, int status, String message) {
        if (!ok) throw new Fail(status, message);
    }

    /** Compact JSON building and reading. */
    static final class J {
        /** An object from key/value pairs; null values are left out, as the app's beans expect. */
        static JsonObject o(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) {
                if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
            }
            return o;
        }

        static JsonElement el(Object v) {
            if (v == null) return JsonNull.INSTANCE;
            if (v instanceof JsonElement e) return e;
            if (v instanceof String s) return new JsonPrimitive(s);
            if (v instanceof Number n) return new JsonPrimitive(n);
            if (v instanceof Boolean b) return new JsonPrimitive(b);
            if (v instanceof Collection<?> c) {
                JsonArray a = new JsonArray();
                c.forEach(x -> a.add(el(x)));
                return a;
            }
            return new JsonPrimitive(v.toString());
        }

        static String s(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        static Integer i(JsonObject o, String k) {
            try {
                String s = s(o, k);
                return s == null ? null : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        static Boolean b(JsonObject o, String k) {
            String s = s(o, k);
            return s == null ? null : Boolean.parseBoolean(s);
        }

        static JsonObject obj(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        static List<JsonElement> arr(JsonObject o, String k) {
            JsonElement e = o == null ? null : o.get(k);
            List<JsonElement> out = new ArrayList<>();
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(out::add);
            return out;
        }

        static List<String> strings(JsonObject o, String k) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : arr(o, k)) if (e.isJsonPrimitive()) out.add(e.getAsString());
            return out;
        }
    }
}
