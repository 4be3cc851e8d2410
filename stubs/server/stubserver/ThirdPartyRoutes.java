/*
 * Stand-in for the outside services the app calls (part of StubServer): the remote config values
 * that a test or run sets (read by the Remote Config stand-in), Fitbit's OAuth and daily
 * steps endpoints for one Fitbit account whose steps a test puts in, and the KLIPY GIF API
 * (search, trending, recent, categories, share) over the GIFs that a test adds. Their media
 * addresses have the form the real API gives, on the GIF service's host, so they don't load here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.J;
import stubserver.StubServer.Reply;
import stubserver.Store.Gif;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.need;

final class ThirdPartyRoutes {
    private static final long TOKEN_SECONDS = 28_800;
    private static final int[] SIZES = {240, 160, 100, 48}; // hd, md, sm, xs
    private static final String[] TIERS = {"hd", "md", "sm", "xs"};

    private ThirdPartyRoutes() {
    }

    static void register(StubServer srv) {
        Store s = srv.store;

        // ---- Remote config: the values held, by key ----
        srv.on("GET", "/remoteconfig/values", r -> {
            JsonObject values = new JsonObject();
            s.remoteConfig.forEach(values::addProperty);
            return values;
        });

        // ---- Fitbit ----
        srv.on("GET", "/oauth2/authorize", r -> {
            // The stub sends the browser straight back with a code, skipping the sign-in and
            // consent page that Fitbit's real authorize endpoint shows, and it ignores client_id,
            // response_type and scope.
            String redirect = r.q("redirect_uri");
            need(redirect != null, 400, "redirect_uri is required");
            String code = Store.secret();
            s.fitbitCodes.put(code, new String[]{r.q("code_challenge"), redirect});
            String state = r.q("state") == null ? "" : "&state=" + URLEncoder.encode(r.q("state"), StandardCharsets.UTF_8);
            return Reply.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + state);
        });
        // Unlike Fitbit's token endpoint, this one never checks which client is calling; the scope
        // it returns is fixed instead of being the scope granted, and user_id is always FITBIT1.
        srv.on("POST", "/oauth2/token", r -> {
            Map<String, String> f = r.form();
            String grant = f.getOrDefault("grant_type", "");
            if (grant.equals("authorization_code")) {
                String[] c = s.fitbitCodes.remove(f.getOrDefault("code", ""));
                if (c == null || !c[1].equals(f.get("redirect_uri"))) return fitbitError(400, "invalid_grant", "Authorization code invalid");
                if (c[0] != null && !c[0].equals(challenge(f.getOrDefault("code_verifier", "")))) {
                    return fitbitError(400, "invalid_grant", "Code verifier does not match the code challenge");
                }
            } else if (grant.equals("refresh_token")) {
                if (!s.fitbitRefresh.remove(f.getOrDefault("refresh_token", ""))) return fitbitError(400, "invalid_grant", "Refresh token invalid");
            } else {
                return fitbitError(400, "unsupported_grant_type", "Unsupported grant_type " + grant);
            }
            String access = Store.secret(), refresh = Store.secret();
            s.fitbitAccess.put(access, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
            s.fitbitRefresh.add(refresh);
            return J.o("access_token", access, "refresh_token", refresh, "user_id", "FITBIT1", "expires_in", TOKEN_SECONDS,
                    "token_type", "Bearer", "scope", "activity profile");
        });
        srv.on("POST", "/oauth2/revoke", r -> {
            String token = r.form().getOrDefault("token", "");
            s.fitbitAccess.remove(token);
            s.fitbitRefresh.remove(token);
            return null;
        });
        srv.on("GET", "/1/user/-/activities/tracker/steps/date/{start}/{end}.json", r -> {
            String auth = r.h("Authorization") == null ? "" : r.h("Authorization").replaceFirst("(?i)^bearer\\s+", "");
            Long expiry = s.fitbitAccess.get(auth);
            if (expiry == null || expiry < System.currentTimeMillis()) return fitbitError(401, "invalid_token", "Access token invalid or expired");
            LocalDate today = LocalDate.now();
            LocalDate from = "today".equals(r.p("start")) ? today : Store.parseDay(r.p("start"), null);
            LocalDate to = "today".equals(r.p("end")) ? today : Store.parseDay(r.p("end"), null);
            if (from == null || to == null || to.isBefore(from) || from.plusDays(1095).isBefore(to)) {
                return fitbitError(400, "validation", "Invalid date range");
            }
            JsonArray days = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                days.add(J.o("dateTime", d.toString(), "value", String.valueOf(s.fitbitSteps.getOrDefault(d, 0))));
            }
            return J.o("activities-tracker-steps", days);
        });

        // ---- KLIPY ----
        srv.on("GET", "/{key}/gifs/search", r -> {
            String q = r.q("q") == null ? "" : r.q("q").toLowerCase(Locale.ROOT);
            List<Gif> hits = new ArrayList<>();
            for (Gif g : s.gifs.values()) {
                String text = (g.title + " " + String.join(" ", g.tags)).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : q.split("\\s+")) all &= text.contains(word);
                if (all) hits.add(g);
            }
            return page(hits, r.qi("page", 1), r.qi("per_page", 24));
        });
        srv.on("GET", "/{key}/gifs/trending", r -> {
            List<Gif> list = new ArrayList<>(s.gifs.values());
            list.sort(Comparator.comparingInt((Gif g) -> g.shares).reversed());
            return page(list, r.qi("page", 1), r.qi("per_page", 24));
        });
        srv.on("GET", "/{key}/gifs/recent/{customer}", r -> {
            String customer = r.p("customer");
            List<Gif> list = new ArrayList<>();
            for (Gif g : s.gifs.values()) if (g.sharedBy.containsKey(customer)) list.add(g);
            list.sort(Comparator.comparingLong((Gif g) -> g.sharedBy.get(customer)).reversed());
            return page(list, r.qi("page", 1), r.qi("per_page", 24));
        });
        srv.on("GET", "/{key}/gifs/categories", r -> {
            Set<String> tags = new LinkedHashSet<>();
            s.gifs.values().forEach(g -> tags.addAll(g.tags));
            JsonArray list = new JsonArray();
            tags.forEach(t -> list.add(J.o("category", t, "query", t)));
            return J.o("data", J.o("categories", list));
        });
        srv.on("POST", "/{key}/gifs/share/{slug}", r -> {
            Gif g = s.gifs.get(r.p("slug"));
            need(g != null, 404, "Unknown GIF");
            String customer = J.s(r.json(), "customer_id");
            g.shares++;
            if (customer != null) g.sharedBy.put(customer, System.nanoTime());
            return null;
        });
    }

    private static Reply fitbitError(int status, String type, String message) {
        return Reply.json(status, J.o("errors", List.of(J.o("errorType", type, "message", message)), "success", false));
    }

    private static String challenge(String verifier) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
    }

    private static JsonObject page(List<Gif> list, int page, int perPage) {
        int per = Math.max(1, Math.min(perPage, 50)), from = Math.max(0, (page - 1) * per);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + per); i++) data.add(mediaJson(list.get(i)));
        return J.o("data", J.o("data", data, "has_next", list.size() > from + per));
    }

    private static JsonObject mediaJson(Gif g) {
        JsonObject file = new JsonObject();
        for (int i = 0; i < SIZES.length; i++) {
            int px = SIZES[i];
            JsonObject formats = J.o("gif", rendition(g, px, "gif"));
            if (TIERS[i].equals("xs")) formats.add("jpg", rendition(g, px, "jpg"));
            file.add(TIERS[i], formats);
        }
        return J.o("id", g.slug, "slug", g.slug, "title", g.title, "type", "gif", "file", file,
                "width", (double) SIZES[0], "height", (double) SIZES[0]);
    }

    private static JsonObject rendition(Gif g, int px, String ext) {
        return J.o("url", "https://static.klipy.com/media/" + g.slug + "/" + px + "." + ext, "width", (double) px,
                "height", (double) px);
    }
}
