// Stand-in for the app's outside servers (config backend, cloud store, news API, suggestions); not the real service.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server for every outside endpoint the app calls. Paths are matched whatever the Host
 * header says, so the app can point all its hosts at http://127.0.0.1:port.
 *
 * Config, channels, videos, Jisu news, suggestion words and seed news come from the data files
 * (stubs/server/data/ under the working directory). The cloud store (POST /news) and the
 * activation reports (router/retrieval/retrieval) live in memory.
 */
public final class LocalServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final int MAX_SUGGESTIONS = 10;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject config;
    private final JsonArray channels;
    private final JsonArray auditChannels;
    private final JsonArray videos;
    private final JsonObject jisu;
    private final List<String> words;
    private volatile boolean auditMode;
    /** Cloud store: channelId -> items in insertion order. */
    private final Map<Integer, List<JsonObject>> news = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    private LocalServer(int port) throws IOException {
        config = Data.json("config.json").getAsJsonObject();
        channels = Data.json("channels.json").getAsJsonArray();
        auditChannels = Data.json("audit_channels.json").getAsJsonArray();
        videos = Data.json("videos.json").getAsJsonArray();
        jisu = Data.json("jisu.json").getAsJsonObject();
        words = Data.lines("suggestions.txt");
        auditMode = config.has("Audit_mode") && config.get("Audit_mode").getAsBoolean();
        for (JsonElement e : Data.json("news.json").getAsJsonArray()) addNews(e.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static LocalServer start(int port) {
        try {
            return new LocalServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public boolean auditMode() {
        return auditMode;
    }

    /** Flips the audit flag the config endpoints report as "Audit_mode". */
    public void setAuditMode(boolean on) {
        auditMode = on;
    }

    /** The activation/report bodies received so far, oldest first. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The cloud-store items of one channel, in insertion order. */
    public synchronized List<JsonObject> newsOf(int channelId) {
        return new ArrayList<>(news.getOrDefault(channelId, List.of()));
    }

    /** Usage: LocalServer [port] [--audit] */
    public static void main(String[] args) {
        int port = 8080;
        boolean audit = false;
        for (String a : args) {
            if (a.equals("--audit")) audit = true;
            else port = Integer.parseInt(a);
        }
        LocalServer s = start(port);
        if (audit) s.setAuditMode(true);
        System.out.println("LocalServer on http://127.0.0.1:" + s.port() + " Audit_mode=" + s.auditMode());
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean post = ex.getRequestMethod().equalsIgnoreCase("POST");
            if (path.endsWith("/sugrec")) {
                sugrec(ex, q);
            } else if (post && path.endsWith("/news")) {
                send(ex, 200, cloud(JsonParser.parseString(body).getAsJsonObject()));
            } else if (path.endsWith("/news/get")) {
                send(ex, 200, jisuNews(q));
            } else if (path.endsWith("/getChannels")) {
                send(ex, 200, ok(channels.deepCopy()));
            } else if (path.endsWith("/TestgetChannelsOrConfig_new")
                    || path.endsWith("/getChannelsOrConfigByRedis") || path.endsWith("/router/config/getConfig")) {
                send(ex, 200, ok(currentConfig()));
            } else if (path.endsWith("/router/video/to_feed")) {
                send(ex, 200, result(videosWhere("channel_id", q.getOrDefault("channel_id", ""), false)));
            } else if (path.endsWith("/router/video/to_relation")) {
                send(ex, 200, result(related(q.getOrDefault("id", ""))));
            } else if (path.endsWith("/router/video/to_getvideos")) {
                send(ex, 200, result(videosByIds(q.getOrDefault("ids", ""))));
            } else if (path.endsWith("/router/video/to_play")) {
                send(ex, 200, play(q.getOrDefault("id", "")));
            } else if (post && path.endsWith("/router/retrieval/retrieval")) {
                send(ex, 200, report(body));
            } else {
                send(ex, 404, error(404, "no such endpoint: " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error(400, String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    // ---- config ----

    /** config.json with the current audit flag and the channel lists as JSON text. */
    private JsonObject currentConfig() {
        JsonObject c = config.deepCopy();
        c.addProperty("Audit_mode", auditMode);
        if (!c.has("default_channel")) c.addProperty("default_channel", GSON.toJson(channels));
        if (!c.has("default_audit_channel")) c.addProperty("default_audit_channel", GSON.toJson(auditChannels));
        return c;
    }

    // ---- cloud store: {action, body} ----

    private JsonObject cloud(JsonObject req) {
        String action = req.has("action") ? req.get("action").getAsString() : "";
        JsonObject body = req.has("body") && req.get("body").isJsonObject() ? req.getAsJsonObject("body") : new JsonObject();
        switch (action) {
            case "addNewsList": {
                JsonArray added = new JsonArray();
                JsonElement list = body.get("newsList");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        if (e.isJsonObject() && addNews(e.getAsJsonObject())) added.add(e);
                    }
                }
                return resp(0, "added " + added.size(), added);
            }
            case "getNewsList": {
                int channel = intOf(body, "channelID", 0);
                int index = Math.max(0, intOf(body, "index", 0));
                int size = intOf(body, "pageSize", 20);
                if (size <= 0) size = 20;
                List<JsonObject> all = newsOf(channel);
                JsonArray page = new JsonArray();
                for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) page.add(all.get(i));
                return resp(0, "ok", page);
            }
            default:
                return resp(1, "unknown action: " + action, JsonNull.INSTANCE);
        }
    }

    /** Stores one item under its channelId unless the same item is already there. */
    private synchronized boolean addNews(JsonObject item) {
        List<JsonObject> list = news.computeIfAbsent(intOf(item, "channelId", 0), k -> new ArrayList<>());
        if (list.contains(item)) return false;
        list.add(item);
        return true;
    }

    // ---- Jisu news/get?channel=&start=&num=&appkey= ----

    private JsonObject jisuNews(Map<String, String> q) {
        // The appkey parameter is never read here; the Jisu API answers a missing or invalid key
        // with a nonzero status instead of news.
        String channel = q.getOrDefault("channel", "");
        int start = Math.max(0, parseInt(q.get("start"), 0));
        int num = Math.max(0, parseInt(q.get("num"), 10));
        JsonArray all = jisu.has(channel) ? jisu.getAsJsonArray(channel) : new JsonArray();
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + num); i++) list.add(all.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("channel", channel);
        result.addProperty("num", list.size());
        result.add("list", list);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "ok");
        o.add("result", result);
        return o;
    }

    // ---- videos ----

    private JsonArray videosWhere(String field, String value, boolean exclude) {
        JsonArray out = new JsonArray();
        for (JsonElement e : videos) {
            JsonElement v = e.getAsJsonObject().get(field);
            boolean match = v != null && v.getAsString().equals(value);
            if (match != exclude) out.add(e);
        }
        return out;
    }

    /** Other videos of the same channel as the given video. */
    private JsonArray related(String id) {
        JsonArray self = videosWhere("video_id", id, false);
        if (self.isEmpty()) return new JsonArray();
        String channel = self.get(0).getAsJsonObject().get("channel_id").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : videosWhere("channel_id", channel, false)) {
            if (!e.getAsJsonObject().get("video_id").getAsString().equals(id)) out.add(e);
        }
        return out;
    }

    private JsonArray videosByIds(String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            if (!id.isBlank()) out.addAll(videosWhere("video_id", id.trim(), false));
        }
        return out;
    }

    /** A list of play addresses: [{"video_id":..,"uri":..}], empty for an unknown id. */
    private JsonArray play(String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : videosWhere("video_id", id, false)) {
            JsonObject o = new JsonObject();
            o.addProperty("video_id", id);
            o.add("uri", e.getAsJsonObject().get("play_url"));
            out.add(o);
        }
        return out;
    }

    // ---- activation / tracking reports ----

    /** Stores the JSON body of one report; answers ActiveResp and HttpData shapes at once. */
    private JsonObject report(String body) {
        JsonObject r = JsonParser.parseString(body).getAsJsonObject();
        int n;
        synchronized (this) {
            reports.add(r);
            n = reports.size();
        }
        JsonObject o = resp(0, "ok", new JsonPrimitive(String.valueOf(n)));
        o.addProperty("ret", 0);
        return o;
    }

    // ---- suggestions: /sugrec?...&wd=<query>&cb=<callback>, answered as callback(json) ----

    private void sugrec(HttpExchange ex, Map<String, String> q) throws IOException {
        // Suggestions here are case-insensitive prefix matches from the fixed suggestions.txt
        // list, at most ten, not ranked from live search queries as on Baidu's service.
        String wd = q.getOrDefault("wd", "").trim();
        JsonArray g = new JsonArray();
        if (!wd.isEmpty()) {
            String lower = wd.toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (g.size() >= MAX_SUGGESTIONS) break;
                if (w.toLowerCase(Locale.ROOT).startsWith(lower)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("type", "sug");
                    item.addProperty("q", w);
                    g.add(item);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("q", wd);
        o.add("g", g);
        write(ex, 200, "text/javascript", q.get("cb") + "(" + GSON.toJson(o) + ")");
    }

    // ---- helpers ----

    private static JsonObject resp(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return resp(0, "ok", data);
    }

    private static JsonObject result(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "ok");
        o.add("result", list);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        return resp(code, msg, JsonNull.INSTANCE);
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        write(ex, status, "application/json", GSON.toJson(json));
    }

    private static void write(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static int intOf(JsonObject o, String key, int def) {
        JsonElement v = o.get(key);
        if (v == null || v.isJsonNull()) return def;
        return parseInt(v.getAsString(), def);
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Data files: stubs/server/data/NAME under the working directory. */
    static final class Data {
        static JsonElement json(String name) throws IOException {
            return JsonParser.parseString(text(name));
        }

        static List<String> lines(String name) throws IOException {
            List<String> out = new ArrayList<>();
            for (String l : text(name).split("\\R")) {
                if (!l.isBlank() && !l.startsWith("#")) out.add(l.trim());
            }
            return out;
        }

        static String text(String name) throws IOException {
            return Files.readString(Path.of("stubs", "server", "data", name), StandardCharsets.UTF_8);
        }
    }
}
