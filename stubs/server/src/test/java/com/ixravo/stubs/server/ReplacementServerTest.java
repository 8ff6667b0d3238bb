package com.ixravo.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Rules of the replacement server that no job of the app reaches. */
public class ReplacementServerTest {
    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject call(String endpoint, String... keyValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) form.put(keyValues[i], keyValues[i + 1]);
        return server.post(endpoint.startsWith("/") ? endpoint : "/Tools/Location/" + endpoint, form);
    }

    private String login(String device) {
        return call("touristLogin", "user_unique", device).getAsJsonObject("data").get("user_id").getAsString();
    }

    private void befriend(String host, String guest) {
        call("invite", "user_id", host, "fred_id", guest);
        String message = call("messageList", "user_id", guest, "category", "1").getAsJsonObject("data")
                .getAsJsonArray("lists").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(200, call("allowInvite", "user_id", guest, "fred_id", host, "message_id", message).get("code").getAsInt());
    }

    @Test
    public void trackGivesTheWindowOnlyWhileTheFriendLetsTheViewerSee() {
        String ann = login("device-ann"), bob = login("device-bob");
        befriend(ann, bob);
        call("location", "user_id", bob, "latitude", "51.5", "longitude", "-0.12", "address", "London");
        long now = System.currentTimeMillis(), hour = 3_600_000;

        JsonObject track = call("track", "user_id", ann, "fred_id", bob, "start_time", "" + (now - hour), "end_time", "" + (now + hour));
        assertEquals(1, track.getAsJsonArray("data").size());
        assertEquals("51.5", track.getAsJsonArray("data").get(0).getAsJsonObject().get("latitude").getAsString());
        track = call("track", "user_id", ann, "fred_id", bob, "start_time", "0", "end_time", "" + (now - hour));
        assertEquals(0, track.getAsJsonArray("data").size());

        // Bob hides himself from Ann: her track query is refused and her friend list shows no position.
        assertEquals(200, call("alterPermit", "user_id", bob, "fred_id", ann, "permit", "2").get("code").getAsInt());
        track = call("track", "user_id", ann, "fred_id", bob, "start_time", "0", "end_time", "" + (now + hour));
        assertEquals(403, track.get("code").getAsInt());
        JsonObject row = call("friendList", "user_id", ann).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("", row.get("place_str").getAsString());
        // Bob still sees his own track.
        track = call("track", "user_id", bob, "fred_id", bob, "start_time", "0", "end_time", "" + (now + hour));
        assertEquals(1, track.getAsJsonArray("data").size());
    }

    @Test
    public void purchaseNoticeExtendsCloseTimeFromTheLaterOfNowAndCloseTime() {
        String ann = login("device-ann"), bob = login("device-bob");
        String order = call("PlaceOrder", "user_id", ann, "order_id", "yuevip").getAsJsonObject("data").get("buy_order_number").getAsString();
        LocalDateTime before = LocalDateTime.now().withNano(0).plusMonths(1);
        assertEquals(404, notice(bob, order, "yuevip").get("code").getAsInt());
        LocalDateTime first = closeTime(notice(ann, order, "yuevip"));
        assertTrue(!first.isBefore(before) && !first.isAfter(LocalDateTime.now().plusMonths(1)));
        assertEquals(first, closeTime(notice(ann, order, "yuevip")));  // one order pays once

        String second = call("PlaceOrder", "user_id", ann, "order_id", "yuevip").getAsJsonObject("data").get("buy_order_number").getAsString();
        assertEquals(first.plusMonths(1), closeTime(notice(ann, second, "yuevip")));

        String lifetime = call("PlaceOrder", "user_id", bob, "order_id", "zhongsvip").getAsJsonObject("data").get("buy_order_number").getAsString();
        assertTrue(closeTime(notice(bob, lifetime, "zhongsvip")).isAfter(LocalDateTime.now().plusYears(10)));
    }

    private JsonObject notice(String user, String order, String product) {
        return call("/store/purchaseNotice", "packageName", "com.ixravo.app", "productId", product, "orderId", "GPA.1-" + order,
                "purchaseToken", "token-" + order, "obfuscatedAccountId", user, "obfuscatedProfileId", order);
    }

    private static LocalDateTime closeTime(JsonObject answer) {
        return LocalDateTime.parse(answer.getAsJsonObject("data").get("close_time").getAsString(), Endpoints.TIME);
    }

    @Test
    public void helpGoesToFriendsAndUrgentContactsWhoHaveAccounts() {
        String ann = login("device-ann"), bob = login("device-bob"), cid = login("device-cid");
        befriend(ann, bob);
        call("addphone", "user_id", cid, "area_code", "44", "mobile", "7700900001");
        call("addFastLinkman", "user_id", ann, "area_code", "44", "fred_phone", "7700900001");
        call("addFastLinkman", "user_id", ann, "area_code", "44", "fred_phone", "7700900999");

        assertEquals(2, call("sendHelpMessage", "user_id", ann, "user_type", "10").getAsJsonObject("data").get("count").getAsInt());
        JsonObject help = call("messageList", "user_id", cid).getAsJsonObject("data").getAsJsonArray("lists").get(0).getAsJsonObject();
        assertEquals(2, help.get("type").getAsInt());
        assertEquals(ann, help.get("sendout_user_id").getAsString());
    }

    @Test
    public void stateFileSurvivesARestart() throws Exception {
        File file = File.createTempFile("server-state", ".json");
        assertTrue(file.delete());
        server.stop();
        server = ReplacementServer.start(0, file.toPath());
        String ann = postOverHttp("/Tools/Location/touristLogin", "user_unique=device%20ann");
        server.post("/Tools/Location/modifyInforma", Map.of("user_id", ann, "user_nick", "Ann"));
        server.stop();

        server = ReplacementServer.start(0, file.toPath());
        assertEquals(ann, postOverHttp("/Tools/Location/touristLogin", "user_unique=device%20ann"));
        assertEquals("Ann", server.state().users.get(0).user_nick);
        assertTrue(file.delete());
    }

    /** The user_id of a UserInfo answer. */
    private String postOverHttp(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("user_id").getAsString();
    }
}
