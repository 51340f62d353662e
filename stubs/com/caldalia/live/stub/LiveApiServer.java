/*
 * Stand-in for the live platform's HTTP API (api/v1/liveapp/* and Adminaccess/live/app_version, the
 * server behind the app's ApiService), which cannot be had here. A small JDK HttpServer on 127.0.0.1
 * answers every ApiService endpoint at the same path, POST with a JSON body, in the Result envelope
 * {code, msg, data} (code 1 = success). Each answer is computed from the request and in-memory state
 * seeded from seed.json (one host with its token and room, a goods catalogue, audience names). It
 * also serves the update APK download (GET /download/app.apk, bytes made at start).
 * Start it in a test with start(port) or alone with main (port argument, default 8090).
 */
package com.caldalia.live.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The live platform's API over in-memory state. All handlers run synchronized on the server.
 */
public class LiveApiServer {
    public static final int DEFAULT_PORT = 8090;
    private static final String API = "/api/v1/liveapp/";
    private static final String VERSION_PATH = "/Adminaccess/live/app_version";
    private static final String APK_PATH = "/download/app.apk";
    private static final Set<String> ENDPOINTS = Set.of("livecontinue", "live_end", "start_test",
            "finish_test", "active/cancel", "live_stat_get", "live_goods_info", "live_goods_update",
            "live_goods_add", "live_goods_remove", "live_vote_begin", "live_vote_info", "goodslist",
            "live_goods_screen", "live_puzzle_begin", "live_puzzle_info", "live_puzzle_add_answer",
            "live_puzzle_publish", "live_draw_begin", "live_draw_info", "live_draw_publish", "drawlist");

    private final HttpServer server;
    private final byte[] apk;
    private final String token;
    private final JsonObject member;
    private final JsonObject room;
    private final JsonObject stats;
    private final List<JsonObject> catalogue = new ArrayList<>();
    private final List<String> audience = new ArrayList<>();
    /** The room's goods: goods id -> on_screen. */
    private final Map<String, Integer> roomGoods = new LinkedHashMap<>();
    private final Random random = new Random();
    private int appVersion;
    private int isUpdate;
    private String changeLog;
    private final String updateTime;
    /** When livecontinue started the live (ms); 0 while not live. */
    private long liveStart;
    private JsonObject vote;
    private JsonObject puzzle;
    private JsonObject draw;
    private int nextId = 1;
    private String lastToken;
    private int failStatus;

    private LiveApiServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = LiveApiServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject host = seed.getAsJsonObject("host");
        token = host.get("token").getAsString();
        member = host.getAsJsonObject("member");
        room = seed.getAsJsonObject("room");
        stats = seed.getAsJsonObject("stats");
        for (JsonElement e : seed.getAsJsonArray("goods")) catalogue.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("audience")) audience.add(e.getAsString());
        JsonObject v = seed.getAsJsonObject("version");
        setAppVersion(v.get("code").getAsInt(), v.get("is_update").getAsInt(), v.get("log").getAsString());
        updateTime = now();
        apk = new byte[6 * 1024];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + 7);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port). */
    public static LiveApiServer start(int port) {
        try {
            LiveApiServer s = new LiveApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        LiveApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Live API stand-in at " + s.getUrl() + " (token " + s.getToken() + ")");
        Thread.currentThread().join();
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** The base URL, "http://127.0.0.1:&lt;port&gt;/". */
    public String getUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    /** The seeded host's token, known to the server. */
    public String getToken() { return token; }

    public void stop() { server.stop(0); }

    /** The Android version app_version answers. */
    public synchronized void setAppVersion(int version, int isUpdate, String log) {
        this.appVersion = version;
        this.isUpdate = isUpdate;
        this.changeLog = log;
    }

    /** Sets one field of the room's PushData, e.g. ("screen", 1) or ("goods_swtich", 0). */
    public synchronized void setRoom(String field, Object value) {
        room.add(field, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
    }

    /** The next API request is answered with this HTTP status and no envelope. */
    public synchronized void failNext(int httpStatus) { failStatus = httpStatus; }

    /** The token the last API request carried (header, else body), or null. */
    public synchronized String getLastToken() { return lastToken; }

    public synchronized boolean isTest() { return !"0".equals(room.get("test").getAsString()); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equals(ex.getRequestMethod());
            if (APK_PATH.equals(path)) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            boolean api = path.startsWith(API) && ENDPOINTS.contains(path.substring(API.length()));
            if (!api && !VERSION_PATH.equals(path)) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!post) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (failStatus != 0) {
                int status = failStatus;
                failStatus = 0;
                send(ex, status, "text/plain", ("failed with " + status).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            JsonObject answer;
            if (VERSION_PATH.equals(path)) {
                answer = ok(version());
            } else {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String given = auth != null && !auth.isEmpty() ? auth.replaceFirst("^Bearer\\s+", "") : str(body, "token");
                lastToken = given.isEmpty() ? null : given;
                answer = token.equals(given) || token.equals(str(body, "token"))
                        ? route(path.substring(API.length()), body)
                        : result(-401, "登录已失效，请重新登录", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject route(String name, JsonObject body) {
        switch (name) {
            case "livecontinue": {
                if (liveStart == 0) liveStart = System.currentTimeMillis();
                room.addProperty("push", 1);
                JsonObject data = room.deepCopy();
                data.add("member", member.deepCopy());
                return ok(data);
            }
            case "start_test":
            case "finish_test":
                room.addProperty("test", name.equals("start_test") ? "1" : "0");
                return ok(room.get("test"));
            case "live_stat_get": {
                JsonObject data = stats.deepCopy();
                data.addProperty("room_id", room.get("id").getAsString());
                data.addProperty("title", room.get("title").getAsString());
                data.addProperty("cover", room.get("cover").getAsString());
                data.addProperty("status", liveStart != 0 ? "1" : "0");
                data.addProperty("members", String.valueOf(audience.size()));
                data.addProperty("online_now", String.valueOf(liveStart != 0 ? audience.size() : 0));
                return ok(data);
            }
            case "live_end": {
                JsonObject data = new JsonObject();
                data.addProperty("title", room.get("title").getAsString());
                data.addProperty("total_time", liveStart == 0 ? 0 : (System.currentTimeMillis() - liveStart) / 1000);
                data.addProperty("members", String.valueOf(audience.size()));
                for (String k : new String[]{"income", "likes", "chats", "online_max", "visits", "share"}) {
                    data.add(k, stats.get(k));
                }
                liveStart = 0;
                room.addProperty("push", 0);
                return ok(data);
            }
            case "goodslist":
                return goodsList(body);
            case "live_goods_add":
            case "live_goods_update": {
                List<String> ids = ids(body);
                if (ids.isEmpty()) return fail("请选择商品");
                for (String id : ids) if (goods(id) == null) return fail("商品不存在：" + id);
                if (name.equals("live_goods_update")) roomGoods.keySet().retainAll(ids);
                for (String id : ids) roomGoods.putIfAbsent(id, 0);
                return ok(new JsonPrimitive(roomGoods.size()));
            }
            case "live_goods_info": {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> e : roomGoods.entrySet()) list.add(shopInfo(e.getKey(), e.getValue()));
                return ok(list);
            }
            case "live_goods_screen":
            case "live_goods_remove": {
                List<String> ids = ids(body);
                if (ids.isEmpty() || !roomGoods.keySet().containsAll(ids)) return fail("直播间没有该商品");
                for (String id : ids) {
                    if (name.equals("live_goods_remove")) roomGoods.remove(id);
                    else roomGoods.put(id, 1 - roomGoods.get(id));
                }
                return ok(new JsonPrimitive(""));
            }
            case "live_vote_begin":
                return voteBegin(body);
            case "live_vote_info":
                return ok(current(vote));
            case "live_puzzle_begin": {
                if (str(body, "title").isEmpty()) return fail("请输入专题标题");
                puzzle = activity(body);
                puzzle.addProperty("num", "0");
                puzzle.addProperty("click", "0");
                return ok(new JsonPrimitive(puzzle.get("id").getAsString()));
            }
            case "live_puzzle_info":
                return ok(current(puzzle));
            case "live_puzzle_add_answer":
                return puzzleAddAnswer(body);
            case "live_puzzle_publish": {
                JsonObject q = null;
                if (puzzle != null) {
                    for (JsonElement e : puzzle.getAsJsonArray("result")) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(str(body, "id"))) q = e.getAsJsonObject();
                    }
                }
                if (q == null) return fail("问题不存在");
                q.addProperty("status", q.get("status").getAsInt() == 1 ? 0 : 1);
                return ok(q.get("status"));
            }
            case "live_draw_begin":
                return drawBegin(body);
            case "live_draw_info":
                return ok(current(draw));
            case "live_draw_publish":
                return drawPublish();
            case "drawlist":
                return ok(draw == null ? new JsonArray() : draw.get("result").deepCopy());
            case "active/cancel": {
                String type = str(body, "type");
                JsonObject cur = type.equals("1") ? draw : type.equals("2") ? puzzle : type.equals("3") ? vote : null;
                if (!type.matches("[123]")) return fail("活动类型错误");
                if (cur == null || !cur.get("id").getAsString().equals(str(body, "id"))) return fail("活动不存在或已结束");
                if (type.equals("1")) draw = null;
                else if (type.equals("2")) puzzle = null;
                else vote = null;
                return ok(new JsonPrimitive(""));
            }
            default:
                throw new IllegalStateException(name);
        }
    }

    private JsonObject version() {
        JsonObject a = new JsonObject();
        a.addProperty("id", "1");
        a.addProperty("platform", "android");
        a.addProperty("version", appVersion);
        a.addProperty("app", "live");
        a.addProperty("updateTime", updateTime);
        a.addProperty("changeLog", changeLog);
        a.addProperty("url", getUrl() + APK_PATH.substring(1));
        a.addProperty("is_update", isUpdate);
        JsonObject data = new JsonObject();
        data.add("Android", a);
        return data;
    }

    /** ShopData: the catalogue goods whose title holds keyword, one page of them. */
    private JsonObject goodsList(JsonObject body) {
        String keyword = str(body, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : catalogue) if (g.get("title").getAsString().contains(keyword)) found.add(g);
        int perPage = Math.max(1, (int) num(body, "per_page", 20));
        int last = Math.max(1, (found.size() + perPage - 1) / perPage);
        int page = Math.min(Math.max(1, (int) num(body, "page", 1)), last);
        int from = (page - 1) * perPage;
        int to = Math.min(found.size(), from + perPage);
        JsonArray list = new JsonArray();
        for (JsonObject g : found.subList(from, to)) list.add(g.deepCopy());
        String path = getUrl() + "api/v1/liveapp/goodslist";
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(found.size()));
        data.addProperty("per_page", String.valueOf(perPage));
        data.addProperty("totalPage", String.valueOf(last));
        data.addProperty("current_page", String.valueOf(page));
        data.addProperty("currentPage", String.valueOf(page));
        data.addProperty("last_page", String.valueOf(last));
        data.addProperty("first_page_url", path + "?page=1");
        data.addProperty("last_page_url", path + "?page=" + last);
        data.addProperty("next_page_url", page < last ? path + "?page=" + (page + 1) : null);
        data.addProperty("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        data.addProperty("from", String.valueOf(found.isEmpty() ? 0 : from + 1));
        data.addProperty("to", String.valueOf(to));
        data.addProperty("path", path);
        data.add("list", list);
        return ok(data);
    }

    private JsonObject shopInfo(String id, int onScreen) {
        JsonObject g = goods(id);
        JsonObject s = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "type", "tags", "price", "pic", "url"}) s.add(k, g.get(k));
        s.addProperty("on_screen", onScreen);
        JsonObject pivot = new JsonObject();
        pivot.addProperty("room_id", room.get("id").getAsString());
        pivot.addProperty("goods_id", id);
        pivot.addProperty("on_screen", String.valueOf(onScreen));
        s.add("pivot", pivot);
        return s;
    }

    private JsonObject voteBegin(JsonObject body) {
        String title = str(body, "title");
        List<String> options = new ArrayList<>();
        JsonElement list = body.get("vote_list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) options.add(e.getAsString().trim());
        }
        if (title.isEmpty()) return fail("请输入投票内容");
        if (options.size() < 2) return fail("投票选项至少2个");
        vote = activity(body);
        vote.addProperty("limitcount", str(body, "limitcount").isEmpty() ? "1" : str(body, "limitcount"));
        vote.addProperty("vote_all", str(body, "vote_all"));
        vote.addProperty("state", 0);
        for (int i = 0; i < options.size(); i++) {
            JsonObject r = entry(vote);
            r.addProperty("title", options.get(i));
            r.addProperty("vote", "0");
            r.addProperty("percent", 0);
            r.addProperty("sort", String.valueOf(i + 1));
            r.addProperty("status", "1");
            vote.getAsJsonArray("result").add(r);
        }
        return ok(vote.deepCopy());
    }

    private JsonObject puzzleAddAnswer(JsonObject body) {
        if (puzzle == null) return fail("请先创建提问专题");
        String title = str(body, "title");
        String[] bodies = str(body, "body_list").split("\\|", -1);
        if (title.isEmpty()) return fail("请输入问题内容");
        if (str(body, "body_list").isEmpty()) return fail("请添加选项");
        if (bodies.length > 4) return fail("最多只能添加4个选项");
        for (String b : bodies) if (b.trim().isEmpty()) return fail("请填写选项内容");
        JsonObject options = new JsonObject();
        for (int i = 0; i < bodies.length; i++) options.addProperty(String.valueOf((char) ('A' + i)), bodies[i]);
        String pass = str(body, "pass");
        if (!options.has(pass)) return fail("请选择正确答案");
        JsonObject q = entry(puzzle);
        q.addProperty("title", title);
        q.add("body", options);
        q.addProperty("pass", pass);
        q.addProperty("pass_name", options.get(pass).getAsString());
        q.addProperty("status", 0);
        q.addProperty("type", "1");
        q.addProperty("tid", puzzle.get("id").getAsString());
        JsonObject redpack = new JsonObject();
        redpack.addProperty("price", str(body, "redpack_price"));
        redpack.addProperty("total", str(body, "redpack_total"));
        q.add("redpack_config", redpack);
        q.addProperty("redpack_total", str(body, "redpack_total"));
        q.addProperty("redpack_inuse", "0");
        JsonObject tips = new JsonObject();
        tips.addProperty("yes", 0);
        tips.addProperty("no", 0);
        tips.addProperty("yes_tips", 0);
        q.add("pass_tips", tips);
        puzzle.getAsJsonArray("result").add(q);
        puzzle.addProperty("num", String.valueOf(puzzle.getAsJsonArray("result").size()));
        return ok(new JsonPrimitive(q.get("id").getAsString()));
    }

    /** LotteryInfo with the award that lottery_type (1 instant red envelope, 0 passcode) and prizeType select. */
    private JsonObject drawBegin(JsonObject body) {
        int lotteryType = (int) num(body, "lottery_type", 0);
        String prizeType = str(body, "prizeType");
        int total = (int) num(body, "total", 0);
        if (total <= 0) return fail("请输入正确的数量");
        JsonObject award = new JsonObject();
        String awardKey;
        if (lotteryType == 1) {
            BigDecimal sum = money(str(body, "total_sum"));
            if (sum == null || sum.movePointRight(2).compareTo(BigDecimal.valueOf(total)) < 0) return fail("请输入正确的红包总金额");
            awardKey = "instant_red_award";
            award.addProperty("name", "红包");
            award.addProperty("price", sum.toPlainString());
            award.addProperty("price_type", (int) num(body, "type", 0));
        } else if ("object".equals(prizeType)) {
            if (str(body, "name").isEmpty()) return fail("请输入奖品名称");
            awardKey = "passcode_object_award";
            award.addProperty("name", str(body, "name"));
            award.addProperty("desc", str(body, "desc"));
        } else {
            BigDecimal price = money(str(body, "price"));
            if (price == null || price.signum() <= 0) return fail("请输入单个红包金额");
            awardKey = "passcode_red_award";
            award.addProperty("name", "口令红包");
            award.addProperty("price", price.toPlainString());
        }
        award.addProperty("total", String.valueOf(total));
        award.addProperty("left", String.valueOf(total));
        draw = activity(body);
        draw.addProperty("userid", member.get("id").getAsString());
        draw.addProperty("total_user", 0);
        draw.addProperty("lottery_type", lotteryType);
        draw.addProperty("state", 0);
        draw.addProperty("status", 1);
        draw.addProperty("open_type", (int) num(body, "open_type", 0));
        draw.addProperty("desc", str(body, "desc"));
        draw.addProperty("passcode", lotteryType == 1 ? "" : str(body, "title"));
        draw.addProperty("prizeType", lotteryType == 1 ? "red" : prizeType);
        draw.add(awardKey, award);
        return ok(draw.deepCopy());
    }

    /** Draws winners from the audience, as many as the award has left, and closes the lottery. */
    private JsonObject drawPublish() {
        if (draw == null || draw.get("state").getAsInt() != 0) return fail("没有进行中的抽奖");
        String key = draw.has("instant_red_award") ? "instant_red_award"
                : draw.has("passcode_red_award") ? "passcode_red_award" : "passcode_object_award";
        JsonObject award = draw.getAsJsonObject(key);
        int total = award.get("total").getAsInt();
        List<String> names = new ArrayList<>(audience);
        Collections.shuffle(names, random);
        int n = Math.min(total, names.size());
        List<String> prices = new ArrayList<>();
        if (key.equals("instant_red_award") && award.get("price_type").getAsInt() == 1) {
            long rest = new BigDecimal(award.get("price").getAsString()).movePointRight(2).longValue() - total;
            // Random shares of at least 0.01 each that add up to the total sum.
            double[] w = new double[total];
            double sum = 0;
            for (int i = 0; i < total; i++) sum += w[i] = random.nextDouble();
            long given = 0;
            for (int i = 0; i < n; i++) {
                long cents = i == total - 1 ? rest - given : (long) (rest * w[i] / sum);
                given += cents;
                prices.add(BigDecimal.valueOf(1 + cents, 2).toPlainString());
            }
        } else if (key.equals("instant_red_award")) {
            String each = new BigDecimal(award.get("price").getAsString()).divide(BigDecimal.valueOf(total), 2, RoundingMode.DOWN).toPlainString();
            for (int i = 0; i < n; i++) prices.add(each);
        } else {
            for (int i = 0; i < n; i++) prices.add(award.has("price") ? award.get("price").getAsString() : "");
        }
        JsonArray winners = new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(nextId++));
            u.addProperty("roomid", room.get("id").getAsString());
            u.addProperty("live_id", room.get("id").getAsString());
            u.addProperty("uname", names.get(i));
            u.addProperty("uid", String.valueOf(audience.indexOf(names.get(i)) + 1));
            u.addProperty("hid", member.get("id").getAsString());
            u.addProperty("tid", draw.get("id").getAsString());
            u.addProperty("title", award.get("name").getAsString());
            u.addProperty("dateline", now());
            u.addProperty("prizeType", draw.get("prizeType").getAsString());
            u.addProperty("price", prices.get(i));
            u.addProperty("is_over", "1");
            u.addProperty("over_status", prices.get(i).isEmpty() ? award.get("name").getAsString() : prices.get(i) + "元");
            winners.add(u);
        }
        award.addProperty("left", String.valueOf(total - n));
        draw.addProperty("total_user", audience.size());
        draw.addProperty("state", 1);
        draw.add("result", winners);
        return ok(new JsonPrimitive(n));
    }

    /** A new vote, quiz topic or lottery: id, room, title, times and an empty result list. */
    private JsonObject activity(JsonObject body) {
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(nextId++));
        a.addProperty("roomid", room.get("id").getAsString());
        a.addProperty("title", str(body, "title"));
        a.addProperty("hs_time", str(body, "hs_time"));
        a.addProperty("he_time", str(body, "he_time"));
        a.add("result", new JsonArray());
        return a;
    }

    /** A new entry of an activity's result list. */
    private JsonObject entry(JsonObject owner) {
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(nextId++));
        r.addProperty("roomid", owner.get("roomid").getAsString());
        r.addProperty("hid", member.get("id").getAsString());
        return r;
    }

    private JsonObject goods(String id) {
        for (JsonObject g : catalogue) if (g.get("id").getAsString().equals(id)) return g;
        return null;
    }

    /** The goods_id list ("3,7"). */
    private static List<String> ids(JsonObject body) {
        List<String> ids = new ArrayList<>();
        for (String s : str(body, "goods_id").split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        return ids;
    }

    /** The current activity, or "" when there is none. */
    private static JsonElement current(JsonObject a) {
        return a == null ? new JsonPrimitive("") : a.deepCopy();
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static double num(JsonObject body, String key, double def) {
        try {
            return str(body, key).isEmpty() ? def : Double.parseDouble(str(body, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject ok(JsonElement data) {
        return result(1, "success", data);
    }

    private static JsonObject fail(String msg) {
        return result(0, msg, JsonNull.INSTANCE);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
