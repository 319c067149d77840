// Stand-in for the event server (its PHP endpoints) and for Google's directions service, so the
// app can run here. Serves 127.0.0.1 only; state lives in memory, seeded from data/seed.json.
package eventserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class EventServer {

    private static final String[] GOING = {"", "Intrested", "Not sure", "Not Intrested"};
    private static final String[] GOING_MSG = {"", "Interested", "Not sure", "Not Interested"};

    private final HttpServer server;
    private final File dataDir;
    private final JsonObject state;
    private final List<String> requests = new ArrayList<>();

    private EventServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader r = Files.newBufferedReader(new File(dataDir, "seed.json").toPath())) {
            state = new Gson().fromJson(r, JsonObject.class);
        }
        // seed times are hours from now
        for (JsonObject ev : all("events")) {
            ev.addProperty("start_time", time(ev.remove("start_in_hours").getAsDouble()));
            ev.addProperty("end_time", time(ev.remove("end_in_hours").getAsDouble()));
        }
        for (JsonObject n : all("notifications")) {
            n.addProperty("sent_on", time(n.remove("sent_in_hours").getAsDouble()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static EventServer start(int port, File dataDir) throws IOException {
        return new EventServer(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state: users, events (with total_view, going, ratings), about_us, notifications. */
    public JsonObject state() {
        return state;
    }

    /** Each request's path and query, as the app sent them; form fields travel in the body. */
    public List<String> requests() {
        return requests;
    }

    /** Points the app's event server and directions URLs here. */
    public EventServer pointAppHere() {
        System.setProperty("eventapp.baseUrl", url());
        System.setProperty("eventapp.googleApiUrl", url());
        return this;
    }

    public static void main(String[] args) throws IOException {
        EventServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "stubs/eventserver/data"));
        System.out.println("Event server stand-in at " + s.url());
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        byte[] body = null;
        String type = "application/json";
        if (path.startsWith("images/")) {
            File f = new File(dataDir, new File(path).getName());
            body = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            type = "image/png";
        } else {
            JsonObject out;
            synchronized (state) {
                requests.add(x.getRequestURI().toString());
                out = answer(path, query(Objects.toString(x.getRequestURI().getRawQuery(), "") + "&"
                        + new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (out != null) {
                body = new GsonBuilder().disableHtmlEscaping().create().toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            x.getResponseBody().write(body);
        }
        x.close();
    }

    private JsonObject answer(String path, Map<String, String> q) {
        String now = time(0);
        switch (path) {
            case "register.php": {
                if (user("mobile_number", q.get("mobile_number")) != null || user("email", q.get("email")) != null) {
                    return msg("false", "Mobile number or email already registered");
                }
                JsonObject u = newUser();
                copy(q, u, "full_name", "mobile_number", "password", "email", "device_token", "device_id", "device_type");
                return data(msg("true", "Registered successfully"), profile(u));
            }
            case "login.php": {
                // email carries an email or a mobile number with its country code
                JsonObject u = user("email", q.get("email"));
                if (u == null) {
                    u = user("mobile_number", q.get("email"));
                }
                if (u == null || !q.get("password").equals(str(u, "password"))) {
                    return msg("false", "Invalid login");
                }
                copy(q, u, "device_token", "device_id", "device_type");
                return data(msg("true", "Login successful"), profile(u));
            }
            case "fb_login.php": {
                JsonObject u = user("fb_id", q.get("fb_id"));
                if (u == null) {
                    u = user("email", q.get("email"));
                }
                if (u == null) {
                    u = newUser();
                    copy(q, u, "username", "full_name", "email", "mobile_number");
                }
                copy(q, u, "fb_id", "device_token", "device_id", "device_type");
                return data(msg("true", "Login successful"), profile(u));
            }
            case "checkPhoneNumberExist.php":
                return user("mobile_number", q.get("phone")) != null
                        ? msg("true", "This mobile number is already registered. Please sign in.")
                        : msg("false", "Mobile number not registered");
            case "resetPassword.php": {
                JsonObject u = user("email", q.get("email"));
                if (u == null) {
                    return msg("false", "No account found with this email");
                }
                u.addProperty("password", String.valueOf(100000 + new Random().nextInt(900000)));
                return msg("true", "A new password has been sent to " + q.get("email"));
            }
            case "updatePassword.php": {
                JsonObject u = find("users", q.get("userid"));
                if (u == null || !q.get("current_password").equals(str(u, "password"))) {
                    return msg("false", "Current password is incorrect");
                }
                u.addProperty("password", q.get("new_password"));
                return msg("true", "Password updated successfully");
            }
            case "upcoming_events.php":
            case "past_events.php": {
                JsonArray list = new JsonArray();
                for (JsonObject ev : all("events")) {
                    if ((str(ev, "end_time").compareTo(now) < 0) == path.startsWith("past")) {
                        list.add(event(ev, now));
                    }
                }
                return list.size() == 0 ? msg("false", "No events found") : data(msg("true", list.size() + " events"), list);
            }
            case "get_event_details.php": {
                JsonObject ev = find("events", q.get("event_id"));
                if (ev == null) {
                    return msg("false", "Event not found");
                }
                String uid = q.get("user_id");
                JsonObject o = event(ev, now);
                JsonObject features = ev.has("features") ? ev.getAsJsonObject("features") : new JsonObject();
                JsonObject fd = new JsonObject();
                fd.add("feature_key", new JsonArray());
                fd.add("feature_value", new JsonArray());
                for (Map.Entry<String, JsonElement> f : features.entrySet()) {
                    fd.getAsJsonArray("feature_key").add(f.getKey());
                    fd.getAsJsonArray("feature_value").add(f.getValue());
                }
                o.add("features", features);
                o.add("featureData", fd);
                o.add("sponsers", withImageUrls(ev.getAsJsonArray("sponsers")));
                o.add("co-sponsers", withImageUrls(ev.getAsJsonArray("co-sponsers")));
                o.add("total_view", ev.get("total_view"));
                int going = 0;
                for (Map.Entry<String, JsonElement> g : obj(ev, "going").entrySet()) {
                    going += g.getValue().getAsInt() == 1 ? 1 : 0;
                }
                o.addProperty("event_attendance", going);
                o.addProperty("event_status", obj(ev, "going").has(uid) ? GOING[obj(ev, "going").get(uid).getAsInt()] : "");
                o.addProperty("rating_flag", obj(ev, "ratings").has(uid) ? 1 : 0);
                JsonArray list = new JsonArray();
                list.add(o);
                return data(msg("true", "Event details"), list);
            }
            case "event_view.php": {
                JsonObject ev = find("events", q.get("event_id"));
                if (ev == null) {
                    return msg("false", "Event not found");
                }
                ev.addProperty("total_view", ev.get("total_view").getAsInt() + 1);
                return msg("true", "View counted");
            }
            case "userEventStatus.php": {
                JsonObject ev = find("events", q.get("event_id"));
                int status = q.get("status").matches("[123]") ? Integer.parseInt(q.get("status")) : 0;
                if (ev == null || find("users", q.get("user_id")) == null || status == 0) {
                    return msg("false", "Invalid request");
                }
                obj(ev, "going").addProperty(q.get("user_id"), status);
                return msg("Ok", GOING_MSG[status]);
            }
            case "rating.php": {
                JsonObject ev = find("events", q.get("event_id"));
                if (ev == null || find("users", q.get("user_id")) == null) {
                    return msg("false", "Invalid request");
                }
                JsonObject r = new JsonObject();
                copy(q, r, "rating", "comment");
                obj(ev, "ratings").add(q.get("user_id"), r);
                return msg("true", "Thank you for rating this event");
            }
            case "about_us_info.php":
                return data(msg("true", "About us"), state.get("about_us"));
            case "getAllNotifications.php": {
                JsonArray list = new JsonArray();
                for (JsonObject n : all("notifications")) {
                    if (str(n, "user_id").equals(q.get("user_id"))) {
                        JsonObject o = new JsonObject();
                        for (String k : new String[]{"id", "subject", "msg", "sent_on"}) {
                            o.add(k, n.get(k));
                        }
                        o.add("filename", urls(n.getAsJsonArray("images")));
                        list.add(o);
                    }
                }
                return data(msg("true", list.size() + " notifications"), list);
            }
            case "read_notification.php": {
                JsonObject n = find("notifications", q.get("notification_id"));
                if (n == null) {
                    return msg("false", "Notification not found");
                }
                n.addProperty("read", 1);
                return msg("true", "Notification marked as read");
            }
            case "badge_count.php": {
                int count = 0;
                for (JsonObject n : all("notifications")) {
                    count += str(n, "user_id").equals(q.get("user_id")) && n.get("read").getAsInt() == 0 ? 1 : 0;
                }
                JsonObject o = msg("true", "Unread notifications");
                o.addProperty("count", count);
                return o;
            }
            case "update_location.php": {
                JsonObject u = find("users", q.get("userid"));
                if (u == null) {
                    return msg("false", "User not found");
                }
                u.addProperty("lat", q.get("lat"));
                u.addProperty("lng", q.get("long"));
                return msg("true", "Location updated");
            }
            // Imitates only part of Google's Directions service. Origin and destination must both
            // be latitude,longitude pairs, and any key parameter is ignored. The single route
            // carries nothing but an overview polyline running straight between the two points,
            // with no legs, steps or bounds, whereas the real service follows roads and also
            // accepts addresses.
            case "maps/api/directions/json": {
                // one straight route from origin to destination
                JsonObject o = new JsonObject();
                JsonArray routes = new JsonArray();
                String ll = "-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?";
                String origin = q.get("origin").replace(" ", ""), destination = q.get("destination").replace(" ", "");
                // Anything else, such as a street address, gets NOT_FOUND with an empty routes
                // array; the real service would first try to geocode it.
                o.addProperty("status", origin.matches(ll) && destination.matches(ll) ? "OK" : "NOT_FOUND");
                if (origin.matches(ll) && destination.matches(ll)) {
                    StringBuilder points = new StringBuilder();
                    long[] last = {0, 0};
                    for (String p : new String[]{origin, destination}) {
                        String[] c = p.split(",");
                        for (int i = 0; i < 2; i++) {
                            long v = Math.round(Double.parseDouble(c[i]) * 1e5);
                            encode(points, v - last[i]);
                            last[i] = v;
                        }
                    }
                    JsonObject route = new JsonObject();
                    JsonObject polyline = new JsonObject();
                    polyline.addProperty("points", points.toString());
                    route.add("overview_polyline", polyline);
                    routes.add(route);
                }
                o.add("routes", routes);
                return o;
            }
            default:
                return null;
        }
    }

    // Google's encoded-polyline form of one signed value
    private static void encode(StringBuilder sb, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private JsonObject event(JsonObject ev, String now) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "event_type", "address", "lat", "lng", "start_time", "end_time"}) {
            o.add(k, ev.get(k));
        }
        o.add("event_images", urls(ev.getAsJsonArray("images")));
        o.addProperty("live_status", now.compareTo(str(ev, "start_time")) >= 0 && now.compareTo(str(ev, "end_time")) < 0 ? 1 : 0);
        return o;
    }

    private JsonArray urls(JsonArray names) {
        JsonArray a = new JsonArray();
        for (JsonElement n : names) {
            a.add(url() + "images/" + n.getAsString());
        }
        return a;
    }

    private JsonArray withImageUrls(JsonArray list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("image", url() + "images/" + str(o, "image"));
            a.add(o);
        }
        return a;
    }

    private List<JsonObject> all(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private JsonObject find(String name, String id) {
        for (JsonObject o : all(name)) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject user(String key, String value) {
        for (JsonObject u : all("users")) {
            if (!value.isEmpty() && value.equalsIgnoreCase(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject newUser() {
        JsonObject u = new JsonObject();
        int id = 0;
        for (JsonObject o : all("users")) {
            id = Math.max(id, Integer.parseInt(str(o, "id")));
        }
        u.addProperty("id", String.valueOf(id + 1));
        state.getAsJsonArray("users").add(u);
        return u;
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "full_name", "email", "mobile_number"}) {
            o.addProperty(k, str(u, k));
        }
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    private static void copy(Map<String, String> q, JsonObject o, String... keys) {
        for (String k : keys) {
            if (q.containsKey(k)) {
                o.addProperty(k, q.get(k));
            }
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject msg(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject data(JsonObject o, JsonElement data) {
        o.add("data", data);
        return o;
    }

    private static String time(double hoursFromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (long) (hoursFromNow * 3600000)));
    }

    // a missing parameter reads as ""
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                return Objects.toString(super.get(key), "");
            }
        };
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
