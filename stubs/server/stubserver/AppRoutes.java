/*
 * Stand-in for the app's own server (part of StubServer): sign-in and profile, steps and their
 * sync, the Garmin connection and its activity, leaderboards, history, comparison, recap stats,
 * friends, pokes, invite links, groups (their data exports mailed as reports), alerts and settings. Answers are computed from what the app sent before.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.StubServer.Fail;
import stubserver.StubServer.J;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Store.Alert;
import stubserver.Store.Group;
import stubserver.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import static stubserver.StubServer.need;

final class AppRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AppRoutes() {
    }

    /**
     * The caller: by the userid/usertoken/usertype headers (email tokens must be ones this server
     * issued), else by a bearer token it issued, else by the installation id in the path (a device
     * that has not signed in gets a user of its own).
     */
    static User me(Store s, Req r) {
        String inst = r.p("inst"), uid = r.h("userid"), tok = r.h("usertoken"), type = r.h("usertype");
        User u = null;
        if (uid != null) {
            if ("email".equals(type)) need(uid.equals(s.tokens.get(tok)), 401, "Unauthorized: unknown usertoken");
            u = s.user(uid, type == null ? "google" : type);
            if (tok != null) s.tokens.put(tok, uid);
            if ("google".equals(type) && u.firstName == null && tok != null) applyIdToken(u, tok);
        } else {
            String auth = r.h("Authorization");
            String id = auth == null ? null : s.tokens.get(auth.replaceFirst("(?i)^bearer\\s+", ""));
            if (id == null && inst != null) id = s.users.containsKey(inst) ? inst : s.installs.get(inst);
            if (id != null) u = s.users.get(id);
            if (u == null && inst != null) u = s.user(inst, "device");
        }
        need(u != null, 400, "The userid, usertype and usertoken headers are required");
        if (inst != null && !inst.equals(u.id)) s.installs.put(inst, u.id);
        return u;
    }

    static User other(Store s, String id) {
        User u = id == null ? null : s.users.get(id);
        need(u != null, 404, "User not found");
        return u;
    }

    static Group group(Store s, String id) {
        Group g = s.groups.get(id);
        need(g != null, 404, "Group not found");
        return g;
    }

    static Group memberGroup(Store s, User u, String id) {
        Group g = group(s, id);
        need(g.members.containsKey(u.id), 403, "User is not a member of the group");
        return g;
    }

    static Group adminGroup(Store s, User u, String id) {
        Group g = memberGroup(s, u, id);
        need("admin".equals(g.members.get(u.id)), 403, "Only a group admin can do this");
        return g;
    }

    static String pin() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    static void register(StubServer srv) {
        Store s = srv.store;

        // ---- Sign-in, profile, settings ----
        srv.on("POST", "/login/signin/{inst}", r -> {
            boolean isNew = r.h("userid") != null && !s.users.containsKey(r.h("userid"));
            User u = me(s, r);
            User device = s.users.get(r.p("inst"));
            if (device != null && device != u && "device".equals(device.type)) {
                device.days.forEach(u.days::putIfAbsent);
                s.users.remove(device.id);
            }
            JsonElement body = r.jsonValue();
            if (body.isJsonObject()) applyProfile(u, body.getAsJsonObject());
            return J.o("status", "PASS", "userId", u.id, "newUser", isNew, "firstName", u.firstName, "lastName", u.lastName);
        });
        srv.on("POST", "/login/signin/email/initiate/{inst}/v1", r -> {
            String email = emailOf(r.json(), "email");
            s.pins.put(email, pin());
            return J.o("message", "PIN sent", "emailsSent", List.of(email), "matchingAccounts", matchingAccounts(s, email));
        });
        srv.on("POST", "/login/signin/email/complete/v1", r -> {
            JsonObject b = r.json();
            String email = emailOf(b, "email");
            String pin = s.pins.get(email);
            checkPin(s, email, b);
            // Asked to check, the accounts of other login types that hold the e-mail are the answer (409),
            // and the PIN stays pending for an e-mail sign-in that may follow.
            List<JsonObject> matching = matchingAccounts(s, email);
            if ("true".equals(r.q("checkNetworkAccounts")) && !matching.isEmpty()) {
                s.pins.put(email, pin);
                return Reply.json(409, J.o("matchingAccounts", matching));
            }
            User u = s.users.values().stream().filter(x -> "email".equals(x.type)
                    && (email.equalsIgnoreCase(x.email) || email.equalsIgnoreCase(x.recoveryEmail))).findFirst().orElse(null);
            boolean isNew = u == null;
            if (isNew) {
                u = s.user(s.nextId("e"), "email");
                u.email = email;
            }
            String token = Store.secret();
            s.tokens.put(token, u.id);
            return J.o("userId", u.id, "userToken", token, "newUser", isNew, "promptRecoveryEmail", u.recoveryEmail == null);
        });
        srv.on("POST", "/login/signout/{inst}", r -> {
            User u = me(s, r);
            s.tokens.values().removeIf(u.id::equals);
            return null;
        });
        srv.on("PUT", "/settings/recovery/initiate/v1", r -> {
            me(s, r);
            s.pins.put(emailOf(r.json(), "recoveryEmail"), pin());
            return J.o("message", "PIN sent");
        });
        srv.on("PUT", "/settings/recovery/complete/v1", r -> {
            User u = me(s, r);
            JsonObject b = r.json();
            String email = emailOf(b, "recoveryEmail");
            checkPin(s, email, b);
            u.recoveryEmail = email;
            return J.o("message", "Recovery email set");
        });
        srv.on("GET", "/settings/recovery/v1", r -> J.o("recoveryEmailAddress", me(s, r).recoveryEmail));
        srv.on("DELETE", "/settings/recovery/v1", r -> {
            me(s, r).recoveryEmail = null;
            return J.o("message", "Recovery email removed");
        });
        srv.on("GET", "/settings/profile", r -> {
            User u = me(s, r);
            return J.o("firstName", u.firstName, "lastName", u.lastName, "email", u.email == null ? "" : u.email,
                    "profilePictureUrl", u.pictureUrl);
        });
        srv.on("PUT", "/settings/profile", r -> {
            applyProfile(me(s, r), r.json());
            return null;
        });
        srv.on("DELETE", "/api/profile", r -> {
            deleteUser(s, me(s, r));
            return null;
        });
        srv.on("POST", "/app/launch/{inst}", r -> {
            User u = me(s, r);
            JsonElement b = r.jsonValue();
            if (b.isJsonObject()) {
                u.device = b.getAsJsonObject();
                applyProfile(u, u.device);
            }
            return null;
        });
        srv.on("POST", "/build", r -> {
            // The server knows no newer release than the one the app reports.
            JsonElement b = r.jsonValue();
            JsonObject o = b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
            String build = J.s(o, "appBuild") != null ? J.s(o, "appBuild") : J.s(o, "build");
            return J.o("build", build, "deviceModel", J.s(o, "deviceModel"));
        });
        srv.on("GET", "/settings/v1/{inst}", r -> {
            User u = me(s, r);
            JsonObject o = u.settings.deepCopy();
            o.addProperty("dailyStepsGoal", u.goal);
            return o;
        });
        srv.on("PUT", "/settings/v1/{inst}", r -> {
            User u = me(s, r);
            for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                if (!e.getValue().isJsonNull()) u.settings.add(e.getKey(), e.getValue());
            }
            applyProfile(u, u.settings);
            return null;
        });
        srv.on("POST", "/settings/{inst}", r -> {
            User u = me(s, r);
            JsonObject b = r.json();
            applyProfile(u, b);
            if (b.has("notificationsEnabled")) u.settings.add("notificationsEnabled", b.get("notificationsEnabled"));
            return null;
        });
        srv.on("PUT", "/subscription/{inst}", r -> {
            me(s, r).subscription = J.s(r.json(), "type");
            return null;
        });
        srv.on("POST", "/feedback/{inst}", r -> {
            JsonObject b = r.json().deepCopy();
            b.addProperty("userId", me(s, r).id);
            s.feedback.add(b);
            return null;
        });

        // ---- Steps, history, comparison, recap ----
        srv.on("POST", "/activity/v8/{inst}", r -> sync(s, r, false));
        srv.on("POST", "/activity/v2/{inst}", r -> sync(s, r, true));
        srv.on("PUT", "/activity/history/{inst}/v1", r -> {
            User u = me(s, r);
            int n = applyHistory(s, u, r.jsonValue(), "replace".equals(r.q("mode")));
            return J.o("status", "PASS", "updated", n);
        });
        srv.on("GET", "/garmin/auth/{user}", r -> {
            String redirect = r.q("redirectUrl");
            need(redirect != null, 400, "redirectUrl is required");
            Store.Garmin g = s.garmin.computeIfAbsent(r.p("user"), k -> new Store.Garmin());
            g.status = "Connected";
            g.permissions = true;
            g.registered = Instant.now();
            return Reply.redirect(redirect);
        });
        srv.on("GET", "/garmin/activity/{inst}", r -> {
            User u = me(s, r);
            Store.Garmin g = s.garmin.get(u.id);
            need(g != null, 404, "No Garmin registration");
            JsonArray days = new JsonArray();
            g.steps.forEach((d, n) -> days.add(J.o("date", d.toString(), "steps", n)));
            return J.o("id", u.id, "status", g.status, "registrationTime", Store.utc(g.registered),
                    "permissions", g.permissions, "activity", days);
        });
        srv.on("GET", "/history/{inst}", r -> history(s, me(s, r), Store.parseDay(r.q("dateTime"), LocalDate.now())));
        srv.on("GET", "/history/{inst}/friend", r -> {
            User u = me(s, r), f = other(s, r.q("id"));
            need(!s.blockedEitherWay(u, f), 403, "Blocked");
            LocalDate ref = Store.parseDay(r.q("dateTime"), LocalDate.now());
            int myWins = 0, friendWins = 0;
            List<JsonObject> record = new ArrayList<>();
            for (LocalDate d : u.days.headMap(ref, false).keySet()) {
                if (!f.days.containsKey(d) || u.steps(d) == f.steps(d)) continue;
                boolean won = u.steps(d) > f.steps(d);
                if (won) myWins++;
                else friendWins++;
                if (!d.isBefore(ref.minusDays(7))) record.add(J.o("date", d.toString(), "result", won ? "W" : "L"));
            }
            JsonObject o = J.o("my_wins", myWins, "friend_wins", friendWins, "win_loss_record", record);
            compareStats(s, o, "my_", u, ref);
            compareStats(s, o, "friend_", f, ref);
            return o;
        });
        srv.on("GET", "/history/{inst}/stats/month/{month}", r -> {
            User u = me(s, r);
            int m = Integer.parseInt(r.p("month"));
            need(m >= 1 && (m <= 12 || m > 100 && m % 100 >= 1 && m % 100 <= 12), 400, "Unknown month " + m);
            LocalDate today = LocalDate.now();
            YearMonth ym = m > 12 ? YearMonth.of(m / 100, m % 100)
                    : YearMonth.of(m <= today.getMonthValue() ? today.getYear() : today.getYear() - 1, m);
            LocalDate from = ym.atDay(1), to = ym.atEndOfMonth().isAfter(today) ? today : ym.atEndOfMonth();
            int total = to.isBefore(from) ? 0 : s.sum(u, from, to);
            int days = to.isBefore(from) ? 1 : (int) ChronoUnit.DAYS.between(from, to) + 1;
            return J.o("month", ym.getMonthValue(), "totalSteps", total, "averageSteps", total / days,
                    "global", s.rankStat(u, from, to, x -> true, "Global"),
                    "country", u.region == null ? null : s.rankStat(u, from, to, x -> u.region.equals(x.region), u.region));
        });

        // ---- Friends, hiding and blocking, pokes ----
        srv.on("POST", "/invite/confirm-friend/{inst}", r -> {
            User u = me(s, r), inviter = other(s, J.s(r.json(), "inviter_id"));
            need(inviter != u, 400, "Cannot add yourself");
            if (s.blockedEitherWay(u, inviter)) throw new Fail(403, "Invite refused", "blocked");
            if (inviter.unfriended.contains(u.id)) throw new Fail(403, "Invite refused", "unfriended");
            if (u.friends.add(inviter.id)) s.alert(inviter, "NewFriend", u.name() + " is now your friend", "FriendDetail", u);
            s.befriend(u, inviter);
            return null;
        });
        srv.on("DELETE", "/friends/{inst}/{friend}", r -> {
            User u = me(s, r), f = other(s, r.p("friend"));
            u.friends.remove(f.id);
            f.friends.remove(u.id);
            u.unfriended.add(f.id);
            return null;
        });
        // Before the hidden-friends migration the app hides through the unversioned block routes.
        srv.on("POST", "/settings/block/{inst}", r -> hide(s, r, true));
        srv.on("POST", "/settings/unblock/{inst}", r -> hide(s, r, false));
        srv.on("GET", "/settings/block/{inst}", r -> hidden(s, r));
        srv.on("POST", "/settings/hide/v1/{inst}", r -> hide(s, r, true));
        srv.on("POST", "/settings/unhide/v1/{inst}", r -> hide(s, r, false));
        srv.on("GET", "/settings/hide/v1/{inst}", r -> hidden(s, r));
        srv.on("POST", "/settings/block/v1/{inst}", r -> {
            User u = me(s, r), f = other(s, J.s(r.json(), "id"));
            u.blocked.add(f.id);
            u.hidden.remove(f.id);
            u.friends.remove(f.id);
            f.friends.remove(u.id);
            return null;
        });
        srv.on("POST", "/settings/unblock/v1/{inst}", r -> {
            me(s, r).blocked.remove(J.s(r.json(), "id"));
            return null;
        });
        srv.on("GET", "/settings/block/v1/{inst}", r -> {
            User u = me(s, r);
            return people(s, u, u.blocked);
        });
        srv.on("POST", "/settings/hide/migrate/v1/{inst}", r -> {
            User u = me(s, r);
            JsonObject b = r.json();
            int dropped = 0, blocked = 0, unfriended = 0, unhidden = 0;
            for (String kind : List.of("block", "unfriend", "unhide")) {
                for (String id : J.strings(b, kind)) {
                    User f = s.users.get(id);
                    if (f == null) {
                        dropped++;
                        continue;
                    }
                    u.hidden.remove(id);
                    if (!kind.equals("unhide")) {
                        u.friends.remove(id);
                        f.friends.remove(u.id);
                    }
                    if (kind.equals("block")) {
                        u.blocked.add(id);
                        blocked++;
                    } else if (kind.equals("unfriend")) {
                        u.unfriended.add(id);
                        unfriended++;
                    } else {
                        unhidden++;
                    }
                }
            }
            return J.o("status", "done", "botsMoved", u.hidden.size(), "unhidden", unhidden, "unfriended", unfriended,
                    "blocked", blocked, "dropped", dropped);
        });
        srv.on("POST", "/poke/{inst}", r -> {
            User u = me(s, r);
            JsonObject b = r.json();
            User f = other(s, J.s(b, "id"));
            need(!s.blockedEitherWay(u, f), 403, "Blocked");
            String action = J.s(b, "action") == null ? "poke" : J.s(b, "action");
            if (!s.pokes.add(u.id + ":" + f.id + ":" + action + ":" + LocalDate.now())) {
                return Reply.json(203, J.o("content", "You already sent a " + action + " to " + f.name() + " today"));
            }
            String text = J.s(b, "message") == null ? "" : J.s(b, "message");
            s.alert(f, "Poke", u.name() + " sent you a " + action + ": \"" + text + "\"", "FriendDetail", u);
            ChatRoutes.post(s, u, Store.dmKey(u.id, f.id), f.id, text, action, null, new ArrayList<>());
            return null;
        });

        // ---- Invite links ----
        srv.on("POST", "/links", r -> {
            JsonObject b = r.json();
            need(J.s(b, "link") != null, 400, "link is required");
            String code = s.nextId("l") + Store.secret().substring(0, 6);
            String prefix = J.s(b, "domainUriPrefix") == null ? s.baseUrl + "l" : J.s(b, "domainUriPrefix");
            s.links.put(code, b);
            return J.o("url", prefix.replaceAll("/+$", "") + "/" + code);
        });
        srv.on("GET", "/links", r -> {
            JsonObject b = s.links.get(linkCode(r.q("url")));
            need(b != null, 404, "Unknown link");
            Integer minVersion = J.i(b, "androidMinVersion");
            return J.o("link", J.s(b, "link"), "androidMinVersion", minVersion, "iosMinVersion", J.s(b, "iosMinVersion"),
                    "googlePlayAnalytics", J.obj(b, "googlePlayAnalytics"), "itunesConnectAnalytics", J.obj(b, "itunesConnectAnalytics"),
                    "socialMetaTagInfo", J.obj(b, "socialMetaTagInfo"));
        });
        srv.on("GET", "/l/{code}", r -> {
            JsonObject b = s.links.get(r.p("code"));
            need(b != null, 404, "Unknown link");
            return Reply.redirect(J.s(b, "link"));
        });

        // ---- Groups ----
        srv.on("POST", "/groups", r -> {
            User u = me(s, r);
            String name = J.s(r.json(), "name");
            need(name != null && !name.isBlank(), 400, "name is required");
            Group g = new Group(s.nextId("g"), name.trim());
            g.members.put(u.id, "admin");
            s.groups.put(g.id, g);
            return J.o("groupId", g.id);
        });
        srv.on("PUT", "/groups/members/{g}", r -> {
            User u = me(s, r);
            JsonObject b = r.json();
            Group g = group(s, r.p("g"));
            if (Boolean.TRUE.equals(J.b(b, "admin"))) {
                adminGroup(s, u, g.id);
                String target = J.s(b, "id");
                need(g.members.containsKey(target), 404, "Not a member of the group");
                g.members.put(target, "admin");
            } else {
                if (g.banned.contains(u.id)) throw new Fail(403, "Removed from this group", "banned");
                g.members.putIfAbsent(u.id, "member");
            }
            return null;
        });
        srv.on("DELETE", "/groups/members/{g}", r -> {
            User u = me(s, r);
            Group g = memberGroup(s, u, r.p("g"));
            String target = J.s(r.json(), "id") == null ? u.id : J.s(r.json(), "id");
            if (target.equals(u.id)) {
                boolean lastAdmin = "admin".equals(g.members.get(u.id))
                        && g.members.values().stream().filter("admin"::equals).count() == 1 && g.members.size() > 1;
                need(!lastAdmin, 403, "Make another member admin before leaving");
            } else {
                adminGroup(s, u, g.id);
                need(g.members.containsKey(target), 404, "Not a member of the group");
                if ("true".equals(r.q("block"))) g.banned.add(target);
            }
            g.members.remove(target);
            if (g.members.isEmpty()) removeGroup(s, g);
            return null;
        });
        srv.on("GET", "/groups/members/blocked/{g}", r -> {
            Group g = memberGroup(s, me(s, r), r.p("g"));
            JsonArray a = new JsonArray();
            for (String id : g.banned) {
                User b = s.users.get(id);
                if (b != null) a.add(J.o("firstName", b.firstName, "lastName", b.lastName == null ? "" : b.lastName,
                        "id", b.id, "type", b.type, "profilePictureUrl", b.pictureUrl));
            }
            return a;
        });
        srv.on("DELETE", "/groups/members/blocked/{g}", r -> {
            adminGroup(s, me(s, r), r.p("g")).banned.remove(J.s(r.json(), "id"));
            return null;
        });
        srv.on("GET", "/groups/export", r -> {
            User u = me(s, r);
            List<Group> admin = s.groups.values().stream().filter(g -> "admin".equals(g.members.get(u.id))).toList();
            need(!admin.isEmpty(), 403, "Only a group admin can export data");
            mailReport(s, admin, r);
            return J.o("groups", admin.size());
        });
        srv.on("GET", "/groups/export/{g}", r -> {
            mailReport(s, List.of(adminGroup(s, me(s, r), r.p("g"))), r);
            return null;
        });
        srv.on("GET", "/groups/{g}", r -> {
            User u = me(s, r);
            Group g = memberGroup(s, u, r.p("g"));
            return J.o("taunt", g.taunt, "chat", g.chat, "name", g.name, "mysteryMode", g.mystery,
                    "canAllowMemberChat", "admin".equals(g.members.get(u.id)), "custom", g.custom, "goal", g.goal);
        });
        srv.on("PUT", "/groups/{g}", r -> {
            Group g = adminGroup(s, me(s, r), r.p("g"));
            JsonObject b = r.json();
            if (J.s(b, "name") != null && !J.s(b, "name").isBlank()) g.name = J.s(b, "name").trim();
            if (J.b(b, "taunt") != null) g.taunt = J.b(b, "taunt");
            if (J.b(b, "chat") != null) g.chat = J.b(b, "chat");
            if (J.b(b, "mysteryMode") != null) g.mystery = J.b(b, "mysteryMode");
            if (J.obj(b, "custom") != null) g.custom = J.obj(b, "custom");
            if (J.obj(b, "goal") != null) g.goal = J.obj(b, "goal");
            return J.o("groupId", g.id);
        });
        srv.on("DELETE", "/groups/{g}", r -> {
            Group g = adminGroup(s, me(s, r), r.p("g"));
            removeGroup(s, g);
            return J.o("groupId", g.id);
        });
        srv.on("PUT", "/groups/{g}/mute", r -> {
            User u = me(s, r);
            Group g = memberGroup(s, u, r.p("g"));
            String setting = r.q("setting") == null ? "forever" : r.q("setting");
            Instant now = Instant.now();
            switch (setting) {
                case "unmute" -> u.mutedUntil.remove(g.key());
                case "hour" -> u.mutedUntil.put(g.key(), now.plus(1, ChronoUnit.HOURS));
                case "day" -> u.mutedUntil.put(g.key(), now.plus(1, ChronoUnit.DAYS));
                case "week" -> u.mutedUntil.put(g.key(), now.plus(7, ChronoUnit.DAYS));
                case "forever" -> u.mutedUntil.put(g.key(), Instant.MAX);
                default -> throw new Fail(400, "Unknown mute setting " + setting);
            }
            return null;
        });
        srv.on("GET", "/groupleaderboard/{g}", r -> {
            User u = me(s, r);
            Group g = memberGroup(s, u, r.p("g"));
            LocalDate ref = Store.parseDay(r.q("dateTime"), LocalDate.now());
            List<String> days = r.q("leaderboard") == null ? boardDays(g) : List.of(r.q("leaderboard"));
            JsonArray boards = new JsonArray();
            for (String d : days) {
                boards.add(s.board(d, ref, groupMembers(s, g), g, u.id, r.qi("blockSize", 10),
                        r.qi("middleSeeMorePages", 0), r.qi("bottomSeeMorePages", 0)));
            }
            return J.o("leaderboard", boards, "users", usersJson(groupMembers(s, g), g), "status", "ready");
        });

        // ---- Alerts ----
        srv.on("GET", "/alerts/v3/{inst}", r -> {
            User u = me(s, r);
            Instant before = Store.parseInstant(r.q("before"), Instant.MAX);
            List<Alert> list = new ArrayList<>(u.alerts);
            list.sort(Comparator.comparing((Alert a) -> a.at).reversed());
            JsonArray data = new JsonArray();
            for (Alert a : list) {
                if (!a.at.isBefore(before) || data.size() >= 20) continue;
                User f = a.friendId == null ? null : s.users.get(a.friendId);
                data.add(J.o("type", a.type, "text", a.text, "dest", a.dest, "dateTime", Store.utc(a.at),
                        "friend", f == null ? null : J.o("firstName", f.firstName, "lastName", f.lastName == null ? "" : f.lastName,
                                "id", f.id, "type", f.type, "profilePictureUrl", f.pictureUrl)));
            }
            return J.o("data", data);
        });
        srv.on("PUT", "/alerts/{inst}/seen", r -> {
            me(s, r).alertsSeen = Instant.now();
            return null;
        });
    }

    // ---- Helpers ----

    private static void applyProfile(User u, JsonObject b) {
        if (J.s(b, "firstName") != null) u.firstName = J.s(b, "firstName");
        if (J.s(b, "lastName") != null) u.lastName = J.s(b, "lastName");
        if (J.s(b, "email") != null && !"email".equals(u.type)) u.email = J.s(b, "email");
        if (J.s(b, "profilePictureUrl") != null) u.pictureUrl = J.s(b, "profilePictureUrl");
        if (J.s(b, "region") != null && !J.s(b, "region").isBlank()) u.region = J.s(b, "region");
        Integer goal = J.i(b, "dailyStepsGoal");
        if (goal != null && goal > 0) u.goal = goal;
    }

    /** A Google ID token (header.claims.signature, base64url) names its user: its claims for that user fill the profile. */
    private static void applyIdToken(User u, String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return;
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!u.id.equals(J.s(claims, "sub"))) return;
        u.firstName = J.s(claims, "given_name");
        if (J.s(claims, "family_name") != null) u.lastName = J.s(claims, "family_name");
        if (u.email == null) u.email = J.s(claims, "email");
    }

    /**
     * Mails (keeps as the last mail to that address) a report of the groups' members' steps, one
     * line a member a day, for a range of at most 366 days.
     */
    private static void mailReport(Store s, List<Group> groups, Req r) {
        LocalDate start = LocalDate.parse(r.q("startDate")), end = LocalDate.parse(r.q("endDate"));
        need(!end.isBefore(start) && ChronoUnit.DAYS.between(start, end) <= 366, 400, "The range must be 0 to 366 days");
        String email = r.q("email");
        need(email != null && email.contains("@"), 400, "A valid email address is required");
        StringBuilder report = new StringBuilder("group,member,date,steps\n");
        for (Group g : groups) {
            for (String id : g.members.keySet()) {
                User m = s.users.get(id);
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                    report.append(g.name).append(',').append(m == null ? id : m.name()).append(',').append(d).append(',')
                            .append(m == null ? 0 : m.steps(d)).append('\n');
                }
            }
        }
        s.reports.put(email.trim().toLowerCase(), report.toString());
    }

    private static String emailOf(JsonObject b, String key) {
        String email = J.s(b, key);
        need(email != null && email.contains("@"), 400, "A valid email address is required");
        return email.trim().toLowerCase();
    }

    /** The accounts of other login types than e-mail that hold the e-mail address. */
    private static List<JsonObject> matchingAccounts(Store s, String email) {
        List<JsonObject> matching = new ArrayList<>();
        for (User u : s.users.values()) {
            if (email.equalsIgnoreCase(u.email) && !"email".equals(u.type)) {
                matching.add(J.o("userId", u.id, "userType", u.type, "firstName", u.firstName,
                        "lastName", u.lastName, "profilePictureUrl", u.pictureUrl));
            }
        }
        return matching;
    }

    private static void checkPin(Store s, String email, JsonObject b) {
        String given = J.s(b, "pinCode") != null ? J.s(b, "pinCode") : J.s(b, "pin") != null ? J.s(b, "pin") : J.s(b, "otp");
        // A PIN that is no longer pending has expired (401); a pending one that differs is wrong.
        need(s.pins.containsKey(email), 401, "This code has expired");
        need(s.pins.get(email).equals(given), 400, "Incorrect code");
        s.pins.remove(email);
    }

    private static void deleteUser(Store s, User u) {
        for (User x : s.users.values()) {
            x.friends.remove(u.id);
            x.hidden.remove(u.id);
        }
        for (Group g : new ArrayList<>(s.groups.values())) {
            if (g.members.remove(u.id) == null) continue;
            if (g.members.isEmpty()) removeGroup(s, g);
            else if (!g.members.containsValue("admin")) g.members.replace(g.members.keySet().iterator().next(), "admin");
        }
        s.dmRequests.removeIf(d -> d.from.equals(u.id) || d.to.equals(u.id));
        s.tokens.values().removeIf(u.id::equals);
        s.installs.values().removeIf(u.id::equals);
        s.users.remove(u.id);
    }

    private static void removeGroup(Store s, Group g) {
        s.groups.remove(g.id);
        s.messages.removeIf(m -> m.conv.equals(g.key()));
    }

    private static Object hide(Store s, Req r, boolean hide) {
        User u = me(s, r);
        String id = J.s(r.json(), "id");
        if (hide) u.hidden.add(other(s, id).id);
        else u.hidden.remove(id);
        return null;
    }

    private static JsonArray hidden(Store s, Req r) {
        User u = me(s, r);
        return people(s, u, u.hidden);
    }

    private static JsonArray people(Store s, User u, Iterable<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            User f = s.users.get(id);
            if (f != null) a.add(J.o("id", f.id, "type", f.type, "firstName", f.firstName, "lastName", f.lastName,
                    "isFriend", u.friends.contains(f.id)));
        }
        return a;
    }

    private static String linkCode(String url) {
        need(url != null, 400, "url is required");
        String path = url.replaceAll("[?#].*$", "").replaceAll("/+$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Applies a StepsHistory body ({"history":[...]}) or a bare list of days. */
    static int applyHistory(Store s, User u, JsonElement body, boolean replace) {
        List<JsonElement> days = body.isJsonArray() ? new ArrayList<>() : J.arr(body.getAsJsonObject(), "history");
        if (body.isJsonArray()) body.getAsJsonArray().forEach(days::add);
        int n = 0;
        for (JsonElement e : days) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            LocalDate d = Store.parseDay(J.s(o, "date"), null);
            Integer steps = J.i(o, "steps");
            if (d == null || steps == null) continue;
            s.record(u, d, steps, o, replace);
            n++;
        }
        return n;
    }

    static List<User> friendBoard(Store s, User u) {
        List<User> out = new ArrayList<>(List.of(u));
        for (String id : u.friends) {
            User f = s.users.get(id);
            if (f != null && !u.hidden.contains(id) && !s.blockedEitherWay(u, f)) out.add(f);
        }
        return out;
    }

    static List<User> groupMembers(Store s, Group g) {
        return g.members.keySet().stream().map(s.users::get).filter(Objects::nonNull).toList();
    }

    static List<String> boardDays(Group g) {
        return g != null && g.customOn() ? List.of("today", "yesterday", "last7days", "custom") : Store.BOARD_DAYS;
    }

    static JsonArray usersJson(List<User> users, Group g) {
        JsonArray a = new JsonArray();
        users.forEach(x -> a.add(Store.userJson(x, g == null ? null : g.members.get(x.id))));
        return a;
    }

    static JsonArray userGroups(Store s, User u) {
        JsonArray a = new JsonArray();
        for (Group g : s.groups.values()) {
            if (g.members.containsKey(u.id)) a.add(J.o("id", g.id, "name", g.name, "role", g.members.get(u.id),
                    "mysteryMode", g.mystery, "goal", g.goalSteps()));
        }
        return a;
    }

    /** Stores the synced day (and any history in the body) and answers with the boards. */
    private static Object sync(Store s, Req r, boolean legacy) {
        User u = me(s, r);
        LocalDate today = LocalDate.now(), day = Store.parseDay(r.q("dateTime"), today);
        if (r.q("steps") != null) {
            s.record(u, day, (int) Double.parseDouble(r.q("steps")), J.o("distance", r.q("distance")), false);
        }
        applyHistory(s, u, r.jsonValue(), false);
        LocalDate ref = day.isAfter(today) ? day : today;
        Group g = r.q("groupId") == null ? null : memberGroup(s, u, r.q("groupId"));
        List<User> members = g == null ? friendBoard(s, u) : groupMembers(s, g);
        int alerts = (int) u.alerts.stream().filter(a -> a.at.isAfter(u.alertsSeen)).count();
        JsonArray boards = new JsonArray();
        for (String d : boardDays(g)) {
            JsonObject b = s.board(d, ref, members, g, u.id, g == null || legacy ? 0 : r.qi("blockSize", 10), 0, 0);
            if (legacy) b = legacyBoard(s, b, g);
            boards.add(b);
        }
        if (legacy) {
            return J.o("userGroups", userGroups(s, u), "users", usersJson(members, g), "unreadAlertsCount", alerts,
                    "leaderboard", boards);
        }
        return J.o("leaderboard", boards, "unreadAlertsCount", alerts, "unreadMessagesCount", ChatRoutes.unreadTotal(s, u),
                "userGroups", userGroups(s, u), "users", usersJson(members, g), "todayStreak", s.streak(u, ref),
                "yesterdayStreak", s.streak(u, ref.minusDays(1)), "leaderboardStatus", J.o("status", "ready"));
    }

    /** A board in the older StepUpResponse shape (UserData with FriendInformation rows). */
    private static JsonObject legacyBoard(Store s, JsonObject b, Group g) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : J.arr(b, "data")) {
            JsonObject row = e.getAsJsonObject();
            User f = s.users.get(J.s(row, "id"));
            rows.add(J.o("firstName", f.firstName, "lastName", f.lastName == null ? "" : f.lastName, "id", f.id,
                    "type", f.type, "role", g == null ? null : g.members.get(f.id), "profilePictureUrl", f.pictureUrl,
                    "steps", row.get("steps"), "totalSteps", row.get("totalSteps"), "isFinal", row.get("isFinal")));
        }
        return J.o("day", J.s(b, "day"), "date", J.s(b, "date"), "totalSteps", J.i(b, "totalSteps"), "data", rows);
    }

    private static JsonObject history(Store s, User u, LocalDate ref) {
        Map<LocalDate, Store.Day> days = u.days.headMap(ref, true);
        JsonArray weeks = new JsonArray();
        Map.Entry<LocalDate, Integer> bestWeek = null;
        TreeMap<LocalDate, Integer> totals = s.weeks(u, ref);
        for (Map.Entry<LocalDate, Integer> w : totals.entrySet()) {
            if (bestWeek == null || w.getValue() > bestWeek.getValue()) bestWeek = w;
            if (weeks.size() >= 52) continue;
            JsonArray list = new JsonArray();
            u.days.subMap(w.getKey(), true, w.getKey().plusDays(6), true).forEach((d, x) -> {
                if (!d.isAfter(ref)) list.add(dayJson(d, x));
            });
            weeks.add(J.o("steps", w.getValue(), "days", list));
        }
        Map.Entry<LocalDate, Store.Day> best = days.entrySet().stream()
                .max(Comparator.comparingInt(e -> e.getValue().steps)).orElse(null);
        LocalDate yearStart = ref.withDayOfYear(1);
        return J.o("average_steps", days.values().stream().mapToInt(d -> d.steps).average().orElse(0),
                "goal_target", u.goal, "goal_streak", s.longestStreak(u, ref),
                "best_day", best == null ? null : dayJson(best.getKey(), best.getValue()),
                "best_week", bestWeek == null ? null : J.o("steps", bestWeek.getValue(),
                        "from_date", bestWeek.getKey().atStartOfDay().format(Store.TS),
                        "end_date", bestWeek.getKey().plusDays(6).atStartOfDay().format(Store.TS)),
                "week_history", weeks,
                "yearStats", J.o("global", s.rankStat(u, yearStart, ref, x -> true, "Global"),
                        "country", u.region == null ? null : s.rankStat(u, yearStart, ref, x -> u.region.equals(x.region), u.region)));
    }

    private static JsonObject dayJson(LocalDate d, Store.Day x) {
        return J.o("steps", x.steps, "date", d.atStartOfDay().format(Store.TS), "distance", x.distance, "floors", x.floors);
    }

    private static void compareStats(Store s, JsonObject o, String p, User u, LocalDate ref) {
        o.addProperty(p + "best_day", u.days.headMap(ref, true).values().stream().mapToInt(d -> d.steps).max().orElse(0));
        o.addProperty(p + "longest_streak", s.longestStreak(u, ref));
        o.addProperty(p + "best_week", s.weeks(u, ref).values().stream().mapToInt(Integer::intValue).max().orElse(0));
        o.addProperty(p + "today_steps", u.steps(ref));
        o.addProperty(p + "yesterday_steps", u.steps(ref.minusDays(1)));
        o.addProperty(p + "moving_average", s.sum(u, ref.minusDays(7), ref.minusDays(1)) / 7.0);
    }
}
