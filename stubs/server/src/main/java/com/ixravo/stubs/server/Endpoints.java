/*
 * Answers the imitated server's form endpoints from the shared State alone and calls no outside
 * service. A verification code from sendSms is only passed to the log consumer, together with the
 * phone number, and is not sent to the phone. A purchase notice is applied from the request's own
 * fields. Every other answer is derived from what earlier requests stored in State.
 */
package com.ixravo.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixravo.stubs.server.State.Feedback;
import com.ixravo.stubs.server.State.Fix;
import com.ixravo.stubs.server.State.Friendship;
import com.ixravo.stubs.server.State.Message;
import com.ixravo.stubs.server.State.Order;
import com.ixravo.stubs.server.State.UrgentContact;
import com.ixravo.stubs.server.State.User;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The rules of the replacement server's form endpoints: every answer is computed from the State that
 * earlier requests left. Answers are {code, msg, data}: 200 on success, else 400 (bad field),
 * 403 (not allowed), 404 (unknown thing) or 409 (conflict), always with a msg. The caller holds the lock.
 */
final class Endpoints {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Store products and their periods ("" = lifetime). */
    static final Map<String, String> PERIODS = Map.of("zhongsvip", "", "yuevip", "P1M", "bannianvip", "P6M",
            "yinianvip", "P1Y", "zdy1", "P1W", "ydy1", "P1M", "ndy1", "P1Y", "zhoudy2533", "P1W", "jidudy2533", "P3M");
    /** vipList without `version` (member page A) and with it (page B). */
    static final List<String> LIST_A = List.of("zhongsvip", "yuevip", "bannianvip", "yinianvip");
    static final List<String> LIST_B = List.of("zdy1", "ydy1", "ndy1");

    private final State s;
    private final Consumer<String> log;
    private final SecureRandom random = new SecureRandom();

    Endpoints(State state, Consumer<String> log) {
        this.s = state;
        this.log = log;
    }

    /** Refuses a request: the answer carries this code and message. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The answer to a form POST on path, or null when no endpoint has that path. */
    JsonObject answer(String path, Map<String, String> f) {
        String name = path.startsWith("/Tools/Location/") ? path.substring(16) : path;
        try {
            return switch (name) {
                case "touristLogin" -> touristLogin(f);
                case "sendSms" -> sendSms(f);
                case "phonelogon" -> phonelogon(f);
                case "refreshInfo" -> ok(userInfo(user(f, "user_id")));
                case "voucher" -> { user(f, "user_id").token = required(f, "token"); yield ok(null); }
                case "instance" -> { user(f, "user_id").instance_id = required(f, "instance_id"); yield ok(null); }
                case "PageSwitching" -> ok(object("type", user(f, "user_id").type));
                case "modifyInforma" -> { user(f, "user_id").user_nick = required(f, "user_nick"); yield ok(null); }
                case "addphone" -> addphone(f);
                case "logout" -> logout(f);
                case "/usercenter/position/getShareUrl" -> ok(object("title", "Find your friends on the map",
                        "content", "Add me by my phone number and let us see where we are: ",
                        "down_url", "https://play.google.com/store/apps/details?id=com.ixravo.app"));
                case "friendList" -> friendList(f);
                case "updateMark" -> updateMark(f);
                case "deleFriend" -> { s.friendships.remove(friendship(user(f, "user_id"), user(f, "dele_id"))); yield ok(null); }
                case "alterPermit" -> alterPermit(f);
                case "invite" -> invite(f);
                case "messageList" -> messageList(f);
                case "allowInvite" -> answerInvite(f, 2);
                case "refuseInvite" -> answerInvite(f, 3);
                case "location" -> location(f);
                case "track" -> track(f);
                case "fastLinkmanList" -> fastLinkmanList(f);
                case "addFastLinkman" -> addFastLinkman(f);
                case "deleFastLinkman" -> deleFastLinkman(f);
                case "sendHelpMessage" -> sendHelpMessage(f);
                case "addvice" -> addvice(f);
                case "vipList" -> vipList(f);
                case "PlaceOrder" -> placeOrder(f);
                case "/store/purchaseNotice" -> purchaseNotice(f);
                default -> null;
            };
        } catch (Refusal r) {
            return result(r.code, r.getMessage(), null);
        }
    }

    // ---- accounts

    private JsonObject touristLogin(Map<String, String> f) {
        String unique = required(f, "user_unique");
        User u = s.users.stream().filter(x -> unique.equals(x.user_unique)).findFirst().orElseGet(() -> {
            User created = newUser();
            created.user_unique = unique;
            created.source = f.get("source");
            return created;
        });
        noteClient(u, f);
        return ok(userInfo(u));
    }

    private JsonObject sendSms(Map<String, String> f) {
        String phone = digits(required(f, "phone"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.smsCodes.put(phone, code);
        log.accept("SMS to +" + phone + ": verification code " + code);
        return ok(null);
    }

    private JsonObject phonelogon(Map<String, String> f) {
        String area = digits(required(f, "area_code"));
        String phone = digits(required(f, "phone"));
        if (!required(f, "code").equals(s.smsCodes.get(area + phone))) throw new Refusal(400, "Wrong verification code");
        s.smsCodes.remove(area + phone);
        User u = byPhone(area, phone).orElseGet(() -> {
            User created = newUser();
            created.area_code = area;
            created.user_mobile = phone;
            return created;
        });
        noteClient(u, f);
        return ok(userInfo(u));
    }

    private JsonObject addphone(Map<String, String> f) {
        User u = user(f, "user_id");
        String area = digits(required(f, "area_code"));
        String mobile = digits(required(f, "mobile"));
        if (byPhone(area, mobile).filter(other -> other != u).isPresent())
            throw new Refusal(409, "This number is bound to another account");
        u.area_code = area;
        u.user_mobile = mobile;
        return ok(null);
    }

    /** Deletes the account and everything of it. */
    private JsonObject logout(Map<String, String> f) {
        User u = user(f, "user_id");
        int id = u.user_id;
        s.users.remove(u);
        s.friendships.removeIf(x -> x.host_user_id == id || x.guest_user_id == id);
        s.messages.removeIf(x -> x.sendout_user_id == id || x.receive_user_id == id);
        s.locations.removeIf(x -> x.user_id == id);
        s.urgentContacts.removeIf(x -> x.user_id == id);
        s.feedback.removeIf(x -> x.user_id == id);
        s.orders.removeIf(x -> x.user_id == id);
        return ok(null);
    }

    // ---- friends

    /** The requester's friends, each with the friend's last position when the requester may see it. */
    private JsonObject friendList(Map<String, String> f) {
        User me = user(f, "user_id");
        JsonArray rows = new JsonArray();
        for (Friendship x : s.friendships) {
            if (x.host_user_id != me.user_id && x.guest_user_id != me.user_id) continue;
            User friend = find(me.user_id == x.host_user_id ? x.guest_user_id : x.host_user_id);
            Fix fix = mayLook(me, x) ? lastFix(friend.user_id) : null;
            JsonObject row = object("id", x.id, "user_id", friend.user_id, "user_mobile", friend.user_mobile,
                    "longitude", fix == null ? "" : fix.longitude, "latitude", fix == null ? "" : fix.latitude,
                    "create_time", fix == null ? "" : format(fix.time), "place_str", fix == null ? "" : fix.address,
                    "host_user_id", x.host_user_id, "guest_user_id", x.guest_user_id,
                    "host_remark_guest", x.host_remark_guest, "guest_remark_host", x.guest_remark_host,
                    "host_look_guest", x.host_look_guest, "guest_look_host", x.guest_look_host);
            rows.add(row);
        }
        return ok(rows);
    }

    private JsonObject updateMark(Map<String, String> f) {
        User me = user(f, "user_id");
        Friendship x = friendship(me, user(f, "fred_id"));
        String remark = f.getOrDefault("remark", "");
        if (x.host_user_id == me.user_id) x.host_remark_guest = remark; else x.guest_remark_host = remark;
        return ok(null);
    }

    /** permit: whether the friend may see the requester (1) or not (2). */
    private JsonObject alterPermit(Map<String, String> f) {
        User me = user(f, "user_id");
        Friendship x = friendship(me, user(f, "fred_id"));
        int permit = number(f, "permit");
        if (permit != 1 && permit != 2) throw new Refusal(400, "permit must be 1 or 2");
        if (x.host_user_id == me.user_id) x.guest_look_host = permit; else x.host_look_guest = permit;
        return ok(null);
    }

    /** {user_id, area_code, phone} or {user_id, fred_id}: a pending invite message to the target user. */
    private JsonObject invite(Map<String, String> f) {
        User me = user(f, "user_id");
        User target = f.containsKey("fred_id") ? user(f, "fred_id")
                : byPhone(digits(required(f, "area_code")), digits(required(f, "phone")))
                        .orElseThrow(() -> new Refusal(404, "This number has no account yet"));
        if (target == me) throw new Refusal(400, "You cannot invite yourself");
        if (findFriendship(me.user_id, target.user_id) != null) throw new Refusal(409, "You are already friends");
        message(me, target, 1);
        return ok(null);
    }

    // ---- messages

    /** Messages the user sent or received, newest first, as data.lists. */
    private JsonObject messageList(Map<String, String> f) {
        User me = user(f, "user_id");
        JsonArray lists = new JsonArray();
        s.messages.stream().filter(m -> m.sendout_user_id == me.user_id || m.receive_user_id == me.user_id)
                .sorted(Comparator.comparingInt((Message m) -> m.id).reversed())
                .forEach(m -> lists.add(object("id", m.id, "receive_user_id", m.receive_user_id,
                        "receive_phone", displayPhone(m.receive_user_id), "sendout_user_id", m.sendout_user_id,
                        "sendout_phone", displayPhone(m.sendout_user_id), "content", m.content,
                        "status", m.status, "type", m.type, "create_time", m.create_time)));
        return ok(object("lists", lists));
    }

    /** allowInvite (status 2, the inviter becomes host of a new friendship) or refuseInvite (status 3). */
    private JsonObject answerInvite(Map<String, String> f, int status) {
        User me = user(f, "user_id");
        int id = number(f, "message_id");
        Message m = s.messages.stream().filter(x -> x.id == id && x.type == 1 && x.receive_user_id == me.user_id)
                .findFirst().orElseThrow(() -> new Refusal(404, "No such invitation"));
        if (m.status != 1) throw new Refusal(409, "This invitation was already answered");
        if (status == 2) {
            if (m.sendout_user_id != number(f, "fred_id")) throw new Refusal(400, "fred_id is not the inviter");
            if (findFriendship(m.sendout_user_id, me.user_id) == null) {
                Friendship x = new Friendship();
                x.id = ++s.lastId;
                x.host_user_id = m.sendout_user_id;
                x.guest_user_id = me.user_id;
                s.friendships.add(x);
            }
        }
        m.status = status;
        return ok(null);
    }

    // ---- locations

    private JsonObject location(Map<String, String> f) {
        Fix fix = new Fix();
        fix.user_id = user(f, "user_id").user_id;
        fix.latitude = coordinate(f, "latitude");
        fix.longitude = coordinate(f, "longitude");
        fix.address = f.getOrDefault("address", "");
        fix.time = System.currentTimeMillis();
        fix.id = ++s.lastId;
        s.locations.add(fix);
        return ok(null);
    }

    /** The fixes of fred_id in [start_time, end_time] (epoch ms), ascending; a friend's only while visible. */
    private JsonObject track(Map<String, String> f) {
        User me = user(f, "user_id");
        User who = user(f, "fred_id");
        if (who != me && !mayLook(me, friendship(me, who)))
            throw new Refusal(403, "This friend does not let you see the track");
        long start = longNumber(f, "start_time"), end = longNumber(f, "end_time");
        JsonArray path = new JsonArray();
        s.locations.stream().filter(x -> x.user_id == who.user_id && x.time >= start && x.time <= end)
                .sorted(Comparator.comparingLong(x -> x.time))
                .forEach(x -> path.add(object("id", x.id, "user_id", x.user_id, "longitude", x.longitude,
                        "latitude", x.latitude, "create_time", format(x.time))));
        return ok(path);
    }

    // ---- urgent contacts

    private JsonObject fastLinkmanList(Map<String, String> f) {
        User me = user(f, "user_id");
        JsonArray rows = new JsonArray();
        for (UrgentContact c : s.urgentContacts) {
            if (c.user_id != me.user_id) continue;
            rows.add(object("fred_id", byPhone(c.area_code, c.fred_phone).map(u -> u.user_id).orElse(0),
                    "fred_phone", c.fred_phone, "area_code", c.area_code));
        }
        return ok(rows);
    }

    private JsonObject addFastLinkman(Map<String, String> f) {
        User me = user(f, "user_id");
        UrgentContact c = new UrgentContact();
        c.user_id = me.user_id;
        c.area_code = digits(required(f, "area_code"));
        c.fred_phone = digits(required(f, "fred_phone"));
        if (c.fred_phone.isEmpty()) throw new Refusal(400, "fred_phone is not a number");
        if (s.urgentContacts.stream().anyMatch(x -> x.user_id == me.user_id && x.fred_phone.equals(c.fred_phone)))
            throw new Refusal(409, "This contact is already on your list");
        s.urgentContacts.add(c);
        return ok(null);
    }

    private JsonObject deleFastLinkman(Map<String, String> f) {
        User me = user(f, "user_id");
        String phone = digits(required(f, "fred_phone"));
        if (!s.urgentContacts.removeIf(x -> x.user_id == me.user_id && x.fred_phone.equals(phone)))
            throw new Refusal(404, "No such contact");
        return ok(null);
    }

    /** A type-2 message to every friend and every urgent contact who has an account. */
    private JsonObject sendHelpMessage(Map<String, String> f) {
        User me = user(f, "user_id");
        Set<Integer> to = new LinkedHashSet<>();
        for (Friendship x : s.friendships) {
            if (x.host_user_id == me.user_id) to.add(x.guest_user_id);
            if (x.guest_user_id == me.user_id) to.add(x.host_user_id);
        }
        for (UrgentContact c : s.urgentContacts) {
            if (c.user_id == me.user_id) byPhone(c.area_code, c.fred_phone).ifPresent(u -> to.add(u.user_id));
        }
        to.remove(me.user_id);
        to.forEach(id -> message(me, find(id), 2));
        return result(200, "Help sent to " + to.size() + " contacts", object("count", to.size()));
    }

    // ---- feedback, VIP

    private JsonObject addvice(Map<String, String> f) {
        Feedback x = new Feedback();
        x.user_id = user(f, "user_id").user_id;
        x.content = required(f, "content");
        x.phone = f.get("phone");
        x.package_chn = f.get("package_chn");
        x.user_package = f.get("user_package");
        x.user_system = f.get("user_system");
        x.version = f.get("version");
        x.img_one = f.get("img_one");
        x.img_two = f.get("img_two");
        x.create_time = format(System.currentTimeMillis());
        x.id = ++s.lastId;
        s.feedback.add(x);
        return ok(null);
    }

    private JsonObject vipList(Map<String, String> f) {
        JsonArray rows = new JsonArray();
        (f.containsKey("version") ? LIST_B : LIST_A).forEach(id -> rows.add(object("caseid", id)));
        return ok(rows);
    }

    private JsonObject placeOrder(Map<String, String> f) {
        User u = user(f, "user_id");
        String product = required(f, "order_id");
        if (!PERIODS.containsKey(product)) throw new Refusal(404, "Unknown product " + product);
        Order o = new Order();
        o.buy_order_number = "BO" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (++s.lastId);
        o.user_id = u.user_id;
        o.product_id = product;
        o.package_name = f.get("packageName");
        o.channel = f.get("channel");
        o.platform = f.get("platform");
        o.create_time = format(System.currentTimeMillis());
        s.orders.add(o);
        return ok(object("buy_order_number", o.buy_order_number));
    }

    /** The store reports a paid order: close_time grows by the product's period from max(now, close_time). */
    private JsonObject purchaseNotice(Map<String, String> f) {
        User u = user(f, "obfuscatedAccountId");
        String number = required(f, "obfuscatedProfileId"), product = required(f, "productId");
        Order o = s.orders.stream().filter(x -> x.buy_order_number.equals(number) && x.user_id == u.user_id
                && x.product_id.equals(product)).findFirst().orElseThrow(() -> new Refusal(404, "No such order"));
        if (o.paid_order_id != null) return result(200, "Already processed", userInfo(u));
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime from = u.close_time == null ? now : LocalDateTime.parse(u.close_time, TIME);
        if (from.isBefore(now)) from = now;
        String period = PERIODS.get(product);
        u.close_time = (period.isEmpty() ? from.plusYears(100) : from.plus(Period.parse(period))).format(TIME);
        o.paid_order_id = required(f, "orderId");
        o.purchase_token = f.get("purchaseToken");
        return ok(userInfo(u));
    }

    // ---- helpers

    /** UserInfo as the app parses it (user_mobile never null). */
    JsonObject userInfo(User u) {
        boolean vip = u.close_time != null && LocalDateTime.parse(u.close_time, TIME).isAfter(LocalDateTime.now());
        return object("user_id", u.user_id, "user_mobile", u.user_mobile, "user_nick", u.user_nick,
                "area_code", u.area_code, "close_time", u.close_time, "isOpenA", "A".equals(u.type),
                "user_vip", vip ? "1" : "0");
    }

    private User newUser() {
        User u = new User();
        u.user_id = ++s.lastId;
        s.users.add(u);
        return u;
    }

    private static void noteClient(User u, Map<String, String> f) {
        u.user_package = f.getOrDefault("user_package", u.user_package);
        u.user_platform = f.getOrDefault("user_platform", u.user_platform);
        u.user_version = f.getOrDefault("user_version", u.user_version);
    }

    User find(int id) {
        return s.users.stream().filter(u -> u.user_id == id).findFirst().orElse(null);
    }

    private User user(Map<String, String> f, String key) {
        User u = find(number(f, key));
        if (u == null) throw new Refusal(404, "Unknown user " + f.get(key));
        return u;
    }

    private Optional<User> byPhone(String area, String mobile) {
        return s.users.stream().filter(u -> !u.user_mobile.isEmpty() && u.user_mobile.equals(mobile)
                && u.area_code.equals(area)).findFirst();
    }

    /** The phone the app shows for a user in message texts: "+area number", or the user id without one. */
    private String displayPhone(int id) {
        User u = find(id);
        if (u == null) return String.valueOf(id);
        return u.user_mobile.isEmpty() ? String.valueOf(id) : "+" + u.area_code + " " + u.user_mobile;
    }

    private Friendship findFriendship(int a, int b) {
        return s.friendships.stream().filter(x -> x.host_user_id == a && x.guest_user_id == b
                || x.host_user_id == b && x.guest_user_id == a).findFirst().orElse(null);
    }

    private Friendship friendship(User me, User other) {
        Friendship x = findFriendship(me.user_id, other.user_id);
        if (x == null) throw new Refusal(404, "You are not friends");
        return x;
    }

    /** Whether me may see the other party of friendship x. */
    private static boolean mayLook(User me, Friendship x) {
        return (x.host_user_id == me.user_id ? x.host_look_guest : x.guest_look_host) == 1;
    }

    private Fix lastFix(int userId) {
        return s.locations.stream().filter(x -> x.user_id == userId).max(Comparator.comparingLong(x -> x.time)).orElse(null);
    }

    private void message(User from, User to, int type) {
        Message m = new Message();
        m.id = ++s.lastId;
        m.sendout_user_id = from.user_id;
        m.receive_user_id = to.user_id;
        m.status = 1;
        m.type = type;
        m.create_time = format(System.currentTimeMillis());
        s.messages.add(m);
    }

    static String format(long epochMs) {
        return TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMs), ZoneId.systemDefault()));
    }

    private static String required(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.isBlank()) throw new Refusal(400, key + " is missing");
        return v.trim();
    }

    private static int number(Map<String, String> f, String key) {
        return (int) longNumber(f, key);
    }

    private static long longNumber(Map<String, String> f, String key) {
        try {
            return Long.parseLong(required(f, key));
        } catch (NumberFormatException e) {
            throw new Refusal(400, key + " is not a number");
        }
    }

    private static String coordinate(Map<String, String> f, String key) {
        String v = required(f, key);
        try {
            Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(400, key + " is not a number");
        }
        return v;
    }

    private static String digits(String v) {
        return v.replaceAll("[^0-9]", "");
    }

    static JsonObject ok(JsonElement data) {
        return result(200, "ok", data);
    }

    static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = object("code", code, "msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static JsonObject object(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement e) o.add(key, e);
            else if (v instanceof Number n) o.addProperty(key, n);
            else if (v instanceof Boolean b) o.addProperty(key, b);
            else if (v != null) o.addProperty(key, v.toString());
        }
        return o;
    }
}
