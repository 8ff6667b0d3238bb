package com.ixravo.stubs.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the replacement server stores; Gson writes it to and reads it from the --state file.
 * Field names are those of the JSON the app reads where the app reads them.
 */
public class State {
    /** Last id given out; users, friendships, messages, fixes and feedback share one sequence. */
    public int lastId;
    public List<User> users = new ArrayList<>();
    public List<Friendship> friendships = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** Every location fix, in upload order; a user's last one is their current position. */
    public List<Fix> locations = new ArrayList<>();
    public List<UrgentContact> urgentContacts = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Last SMS code sent per phone (dial code + number, digits only). */
    public Map<String, String> smsCodes = new HashMap<>();
    /** BDOS uploads by "appId/key". */
    public Map<String, Upload> uploads = new HashMap<>();
    /** The ad configuration the operator set; null serves the default resource. */
    public JsonObject adConfig;

    public static class User {
        public int user_id;
        /** The device id of a tourist (device sign-in) account; null for phone accounts. */
        public String user_unique;
        public String user_mobile = "";
        public String area_code = "";
        public String user_nick;
        /** VIP expiry "yyyy-MM-dd HH:mm:ss", null when never paid. */
        public String close_time;
        /** A/B type of the member pages, "A" or "B". */
        public String type = "A";
        public String token;
        public String instance_id;
        public String user_package;
        public String user_platform;
        public String user_version;
        public String source;
    }

    /** X_look_Y: 1 X may see Y, 2 may not. X_remark_Y: X's name for Y. The host sent the invite. */
    public static class Friendship {
        public int id;
        public int host_user_id;
        public int guest_user_id;
        public int host_look_guest = 1;
        public int guest_look_host = 1;
        public String host_remark_guest = "";
        public String guest_remark_host = "";
    }

    /** status 1 pending, 2 agreed, 3 rejected; type 1 invite, 2 help, 3 text. */
    public static class Message {
        public int id;
        public int receive_user_id;
        public int sendout_user_id;
        public String content = "";
        public int status;
        public int type;
        public String create_time;
    }

    public static class Fix {
        public int id;
        public int user_id;
        public String latitude;
        public String longitude;
        public String address;
        /** Epoch ms of the upload. */
        public long time;
    }

    public static class UrgentContact {
        public int user_id;
        public String area_code;
        public String fred_phone;
    }

    public static class Feedback {
        public int id;
        public int user_id;
        public String content;
        public String phone;
        public String package_chn;
        public String user_package;
        public String user_system;
        public String version;
        public String img_one;
        public String img_two;
        public String create_time;
    }

    public static class Order {
        public String buy_order_number;
        public int user_id;
        public String product_id;
        public String package_name;
        public String channel;
        public String platform;
        public String create_time;
        /** The store's order id once the purchase notice came; null while unpaid. */
        public String paid_order_id;
        public String purchase_token;
    }

    public static class Upload {
        public String content_type;
        public String base64;
    }
}
