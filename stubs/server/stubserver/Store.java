/*
 * Stand-in server state (part of the stand-in for the app's server, Fitbit and KLIPY): what the
 * app sent, held in memory, and what is computed from it (ranks, boards, streaks, history stats).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.J;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    /** Local date-time without offset, as the app's date adapters read it. */
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final List<String> BOARD_DAYS = List.of("today", "yesterday", "last7days", "month");

    String baseUrl;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();      // login token -> user id
    final Map<String, String> installs = new HashMap<>();    // installation id -> user id
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<Msg> messages = new ArrayList<>();
    final List<DmRequest> dmRequests = new ArrayList<>();
    final Map<String, JsonObject> links = new HashMap<>();   // short code -> link request
    final Map<String, String> uploads = new HashMap<>();     // upload id -> commit token
    final Map<String, String> blobSigs = new HashMap<>();    // blob path -> its upload's token
    final Map<String, Blob> blobs = new HashMap<>();         // blob path -> bytes
    final Set<String> pokes = new HashSet<>();               // sender:friend:action:day
    final Map<String, String> pins = new HashMap<>();        // email -> last PIN mailed
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, String> reports = new HashMap<>();     // email -> last group report mailed
    final Map<String, Gif> gifs = new LinkedHashMap<>();
    final TreeMap<LocalDate, Integer> fitbitSteps = new TreeMap<>();
    final Map<String, String[]> fitbitCodes = new HashMap<>(); // code -> {challenge, redirect}
    final Map<String, Long> fitbitAccess = new HashMap<>();    // access token -> expiry millis
    final Set<String> fitbitRefresh = new LinkedHashSet<>();
    final Map<String, Garmin> garmin = new HashMap<>();      // user id -> Garmin registration
    final Map<String, String> remoteConfig = new LinkedHashMap<>(); // remote config key -> value
    private long seq;

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static String secret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static final class User {
        final String id;
        String type, firstName, lastName, email, pictureUrl, region, recoveryEmail, subscription;
        int goal = 10000;
        final TreeMap<LocalDate, Day> days = new TreeMap<>();
        final Set<String> friends = new LinkedHashSet<>(), hidden = new LinkedHashSet<>(),
                blocked = new LinkedHashSet<>(), unfriended = new LinkedHashSet<>();
        final JsonObject settings = new JsonObject();
        final Map<String, Instant> lastRead = new HashMap<>();   // conversation -> read up to
        final Map<String, Instant> mutedUntil = new HashMap<>(); // conversation -> muted until
        final List<Alert> alerts = new ArrayList<>();
        Instant alertsSeen = Instant.EPOCH;
        JsonObject device;

        User(String id, String type) {
            this.id = id;
            this.type = type;
        }

        int steps(LocalDate d) {
            Day x = days.get(d);
            return x == null ? 0 : x.steps;
        }

        String name() {
            String n = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
            return n.isEmpty() ? id : n;
        }
    }

    static final class Day {
        int steps, distance, floors;
        LocalDateTime syncedAt;
    }

    static final class Group {
        final String id;
        String name;
        final LinkedHashMap<String, String> members = new LinkedHashMap<>(); // user id -> role
        final Set<String> banned = new LinkedHashSet<>();
        boolean chat = true, taunt = true, mystery;
        JsonObject custom, goal;

        Group(String id, String name) {
            this.id = id;
            this.name = name;
        }

        String key() {
            return "g:" + id;
        }

        Integer goalSteps() {
            return goal != null && Boolean.TRUE.equals(J.b(goal, "enabled")) ? J.i(goal, "steps") : null;
        }

        boolean customOn() {
            return custom != null && Boolean.TRUE.equals(J.b(custom, "enabled"));
        }
    }

    static final class Msg {
        String id, conv, sender, receiver, text, type, replyTo;
        Instant at, editedAt;
        boolean deleted;
        final LinkedHashMap<String, String> reactions = new LinkedHashMap<>(); // user -> emoji
        List<JsonObject> attachments = new ArrayList<>();
    }

    static final class Alert {
        String type, text, dest, friendId;
        Instant at;
    }

    static final class DmRequest {
        String from, to, note, state = "pending";
        Instant at;
        boolean read;
    }

    static final class Garmin {
        String status;
        boolean permissions;
        Instant registered;
        final TreeMap<LocalDate, Integer> steps = new TreeMap<>();
    }

    record Blob(String mime, byte[] bytes) {
    }

    static final class Gif {
        final String slug, title;
        final List<String> tags;
        int shares;
        final Map<String, Long> sharedBy = new HashMap<>(); // customer id -> time of last share

        Gif(String slug, String title, List<String> tags) {
            this.slug = slug;
            this.title = title;
            this.tags = tags;
        }
    }

    // ---- Users, friends, steps ----

    User user(String id, String type) {
        return users.computeIfAbsent(id, k -> new User(k, type));
    }

    static String dmKey(String a, String b) {
        return a.compareTo(b) < 0 ? "d:" + a + "|" + b : "d:" + b + "|" + a;
    }

    void befriend(User a, User b) {
        if (a == b) return;
        a.friends.add(b.id);
        b.friends.add(a.id);
        a.unfriended.remove(b.id);
        b.unfriended.remove(a.id);
    }

    boolean blockedEitherWay(User a, User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    void alert(User to, String type, String text, String dest, User friend) {
        Alert a = new Alert();
        a.type = type;
        a.text = text;
        a.dest = dest;
        a.friendId = friend == null ? null : friend.id;
        a.at = Instant.now();
        to.alerts.add(a);
    }

    /** Stores a day's steps; a plain sync never lowers a day, "replace" does. */
    void record(User u, LocalDate day, int steps, JsonObject extra, boolean replace) {
        Day d = u.days.computeIfAbsent(day, k -> new Day());
        d.steps = replace ? steps : Math.max(d.steps, steps);
        if (extra != null) {
            Integer dist = J.i(extra, "distance"), floors = J.i(extra, "floors");
            if (dist != null) d.distance = replace ? dist : Math.max(d.distance, dist);
            if (floors != null) d.floors = replace ? floors : Math.max(d.floors, floors);
        }
        d.syncedAt = LocalDateTime.now().withNano(0);
    }

    int sum(User u, LocalDate from, LocalDate to) {
        return u.days.subMap(from, true, to, true).values().stream().mapToInt(d -> d.steps).sum();
    }

    LocalDateTime lastSync(User u, LocalDate from, LocalDate to) {
        return u.days.subMap(from, true, to, true).values().stream().map(d -> d.syncedAt)
                .max(Comparator.naturalOrder()).orElse(null);
    }

    /** Days in a row up to and including the given day on which the user met the goal. */
    int streak(User u, LocalDate upTo) {
        int n = 0;
        for (LocalDate d = upTo; u.steps(d) >= u.goal && u.goal > 0; d = d.minusDays(1)) n++;
        return n;
    }

    int longestStreak(User u, LocalDate upTo) {
        int best = 0, run = 0;
        LocalDate prev = null;
        for (Map.Entry<LocalDate, Day> e : u.days.headMap(upTo, true).entrySet()) {
            boolean met = e.getValue().steps >= u.goal;
            run = met ? (prev != null && prev.plusDays(1).equals(e.getKey()) ? run + 1 : 1) : 0;
            prev = met ? e.getKey() : null;
            best = Math.max(best, run);
        }
        return best;
    }

    /** Monday-to-Sunday week totals, latest week first. */
    TreeMap<LocalDate, Integer> weeks(User u, LocalDate upTo) {
        TreeMap<LocalDate, Integer> w = new TreeMap<>(Comparator.reverseOrder());
        u.days.headMap(upTo, true).forEach((d, day) ->
                w.merge(d.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY)), day.steps, Integer::sum));
        return w;
    }

    /** Rank of a user among those with steps in the range ("name" labels the region). */
    JsonObject rankStat(User me, LocalDate from, LocalDate to, Predicate<User> among, String name) {
        List<User> ranked = new ArrayList<>();
        for (User u : users.values()) if (among.test(u) && sum(u, from, to) > 0) ranked.add(u);
        ranked.sort(Comparator.comparingInt((User u) -> sum(u, from, to)).reversed());
        int idx = ranked.indexOf(me);
        if (idx < 0) return null;
        int mine = sum(me, from, to), rank = 1;
        for (User u : ranked) if (sum(u, from, to) > mine) rank++;
        return J.o("rank", rank, "count", ranked.size(), "percentile", 100.0 * rank / ranked.size(), "name", name);
    }

    // ---- Leaderboards ----

    /** First and last day of a board, counted back from the reference day. */
    static LocalDate[] range(String day, LocalDate ref, Group g) {
        switch (day) {
            case "today": return new LocalDate[]{ref, ref};
            case "yesterday": return new LocalDate[]{ref.minusDays(1), ref.minusDays(1)};
            case "last7days": return new LocalDate[]{ref.minusDays(6), ref};
            case "custom":
                if (g != null && g.customOn()) {
                    LocalDate from = parseDay(J.s(g.custom, "startDate"), ref.withDayOfMonth(1));
                    LocalDate to = parseDay(J.s(g.custom, "endDate"), ref);
                    return new LocalDate[]{from, to.isBefore(from) ? from : to};
                }
                return new LocalDate[]{ref.withDayOfMonth(1), ref};
            default: return new LocalDate[]{ref.withDayOfMonth(1), ref};
        }
    }

    /**
     * One board (LeaderboardDayData). blockSize 0 gives the full ranked "data" list; otherwise
     * "blocks": the top, a window around the caller and the bottom, widened by the see-more pages.
     */
    JsonObject board(String day, LocalDate ref, List<User> members, Group g, String me,
                     int blockSize, int middlePages, int bottomPages) {
        LocalDate[] r = range(day, ref, g);
        int days = (int) ChronoUnit.DAYS.between(r[0], r[1]) + 1;
        List<User> rows = new ArrayList<>(members);
        Map<String, Integer> total = new HashMap<>();
        rows.forEach(u -> total.put(u.id, sum(u, r[0], r[1])));
        rows.sort(Comparator.comparingInt((User u) -> total.get(u.id)).reversed().thenComparing(User::name));
        JsonArray entries = new JsonArray();
        int sum = 0, met = 0, rank = 0;
        for (int i = 0; i < rows.size(); i++) {
            User u = rows.get(i);
            int t = total.get(u.id);
            if (i == 0 || t < total.get(rows.get(i - 1).id)) rank = i + 1;
            Integer groupGoal = g == null ? null : g.goalSteps();
            int goal = groupGoal != null ? groupGoal : u.goal;
            if (goal > 0 && t / (double) days >= goal) met++;
            sum += t;
            LocalDateTime last = lastSync(u, r[0], r[1]);
            entries.add(J.o("id", u.id, "rank", rank, "steps", days == 1 ? t : Math.round(t / (double) days),
                    "totalSteps", t, "isFinal", r[1].isBefore(ref), "dateTime", last == null ? null : last.format(TS)));
        }
        JsonObject out = J.o("day", day, "date", r[0].toString(), "endDate", r[1].toString(), "totalSteps", sum,
                "averageSteps", rows.isEmpty() ? 0 : sum / rows.size(), "memberCount", rows.size(), "goalMetCount", met);
        if (blockSize <= 0) {
            out.add("data", entries);
            return out;
        }
        int n = rows.size(), meIdx = -1;
        for (int i = 0; i < n; i++) if (rows.get(i).id.equals(me)) meIdx = i;
        List<int[]> spans = new ArrayList<>();
        spans.add(new int[]{0, Math.min(n, blockSize)});
        int mid = blockSize * (1 + Math.max(0, middlePages));
        if (meIdx >= 0) {
            int start = Math.max(0, meIdx - mid / 2);
            spans.add(new int[]{start, Math.min(n, start + mid)});
        }
        spans.add(new int[]{Math.max(0, n - blockSize * (1 + Math.max(0, bottomPages))), n});
        spans.sort(Comparator.comparingInt(s -> s[0]));
        List<int[]> merged = new ArrayList<>();
        for (int[] s : spans) {
            int[] lastSpan = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (lastSpan != null && s[0] <= lastSpan[1]) lastSpan[1] = Math.max(lastSpan[1], s[1]);
            else if (s[1] > s[0]) merged.add(s);
        }
        JsonArray blocks = new JsonArray();
        for (int[] s : merged) {
            JsonArray part = new JsonArray();
            for (int i = s[0]; i < s[1]; i++) part.add(entries.get(i));
            blocks.add(J.o("startRank", s[0] + 1, "endRank", s[1], "entries", part));
        }
        out.add("blocks", blocks);
        out.addProperty("middleSeeMore", merged.size() > 2);
        out.addProperty("bottomSeeMore", merged.size() > 1);
        return out;
    }

    static JsonObject userJson(User u, String role) {
        JsonObject o = J.o("id", u.id, "type", u.type, "firstName", u.firstName, "lastName", u.lastName,
                "profilePictureUrl", u.pictureUrl, "role", role);
        return o;
    }

    // ---- Lenient date reading (the app's date formats are set in several places) ----

    private static final Pattern ISO_DAY = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})");
    private static final Pattern DMY = Pattern.compile("(\\d{2})([-/.])(\\d{2})\\2(\\d{4})");

    static LocalDate parseDay(String s, LocalDate def) {
        if (s == null || s.isBlank()) return def;
        try {
            Matcher m = ISO_DAY.matcher(s);
            if (m.find()) return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            m = DMY.matcher(s);
            if (m.find()) {
                int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3)), y = Integer.parseInt(m.group(4));
                return m.group(2).equals("/") ? LocalDate.of(y, a, b) : LocalDate.of(y, b, a);
            }
            if (s.trim().matches("\\d{10,13}")) {
                long v = Long.parseLong(s.trim());
                return Instant.ofEpochMilli(v < 100_000_000_000L ? v * 1000 : v).atZone(ZoneId.systemDefault()).toLocalDate();
            }
        } catch (RuntimeException ignored) {
            // an impossible date falls back to the default
        }
        return def;
    }

    /** A point in time; text without an offset is taken as UTC, as the alerts screen sends it. */
    static Instant parseInstant(String s, Instant def) {
        if (s == null || s.isBlank()) return def;
        try {
            return OffsetDateTime.parse(s.trim()).toInstant();
        } catch (RuntimeException ignored) {
            // try the forms below
        }
        try {
            return LocalDateTime.parse(s.trim().substring(0, Math.min(19, s.trim().length())), TS).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
            // try the forms below
        }
        if (s.trim().matches("\\d{10,13}")) {
            long v = Long.parseLong(s.trim());
            return Instant.ofEpochMilli(v < 100_000_000_000L ? v * 1000 : v);
        }
        return def;
    }

    static String utc(Instant t) {
        return LocalDateTime.ofInstant(t, ZoneOffset.UTC).format(TS);
    }
}
