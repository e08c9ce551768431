/*
 * Stand-in for the app's backend server, which can't be had. An HTTP server on 127.0.0.1 (port chosen
 * at start) serving the endpoints that ApiServer calls, with the same paths, methods and field names,
 * replying in the envelope ResponModel reads: {"code":0,"msg":...,"data":...}; any other code is an
 * error that the app shows. State is kept in memory: what a request writes, a later one reads.
 * SMS codes are random and kept per phone; a test asks for them with lastCode(phone).
 */
package jiuyu.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.imlib.RongIMClient;

public class BackendServer {

    /** An error reply: the app's RxObserver hands code and msg to onFail. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String msg) {
            this(1, msg);
        }

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: form fields, query parameters and a JSON body merged into one map. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonElement json;
        public byte[] body;
        /** The login token the app sends in the "token" header. */
        public String token;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.isJsonObject() && json.getAsJsonObject().has(name)
                    && !json.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = json.getAsJsonObject().get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        public String need(String name) {
            String v = get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("缺少参数" + name);
            }
            return v.trim();
        }

        public int intOr(String name, int dflt) {
            String v = get(name);
            try {
                return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("参数错误" + name);
            }
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    /** WeChat's sign-in server, served on the same host (sns/). */
    public final WechatApi wechat = new WechatApi(this);

    // state
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<JsonObject> systemMessages = new ArrayList<>();
    /** Who follows whom: follower's userId -> followed userIds (app/dynamic/follow writes it). */
    final Map<String, Set<String>> follows = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** Orders of every kind by order number; each starts unpaid. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** What a kind of order does once paid (a VIP order makes the user VIP, a recharge fills the wallet...). */
    final Map<String, java.util.function.Consumer<JsonObject>> onPaid = new HashMap<>();
    /**
     * Gifts and red packets given in chat, one object each: fromUserId, toUserId, giftName, giftImg,
     * giftNumber, descs, state (0 not yet received, 1 received), createDate. The chat area adds
     * them; the gift records read them.
     */
    final List<JsonObject> gifts = new ArrayList<>();
    /** Friends of each user, both ways. */
    final Map<String, Set<String>> friends = new HashMap<>();
    private int nextUserId = 10001;
    private int nextId = 1;

    public BackendServer() {
        route("app/my/sendSms", this::sendSms);
        route("app/my/checkCode", this::checkCode);
        route("app/my/loginByPhone", this::loginByPhone);
        route("app/my/register", this::register);
        route("app/my/login", this::login);
        route("app/userInfo/userId", req -> user(req.need("userId")));
        route("app/my/updateLocation/do", this::updateLocation);
        route("app/msg/list/count", this::unreadCount);
        new AccountApi(this);
        new DynamicApi(this);
        new NearbyApi(this);
        new ProfileApi(this);
        // ContactApi and ChatApi wrap some of BarApi's endpoints (handler(path)), so they come after it.
        new BarApi(this);
        new ContactApi(this);
        new ChatApi(this);
        new WalletApi(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered so far for a path, for an area that wraps it. */
    Handler handler(String path) {
        return routes.get(path);
    }

    /** Starts on 127.0.0.1 and points the app's settings (base, update, upload and WeChat hosts) at it. */
    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("jiuyu.baseUrl", baseUrl());
        System.setProperty("jiuyu.updateUrl", baseUrl());
        System.setProperty("jiuyu.ossUrl", baseUrl() + "oss/");
        System.setProperty("jiuyu.wxApiUrl", baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to a phone, as the user would read it from the message. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(str(u, "userPhone"))) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject user(String userId) {
        JsonObject u = users.get(userId);
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** The user whose login token the request carries (the "doToken" endpoints). */
    public synchronized JsonObject userByToken(Req req) {
        for (JsonObject u : users.values()) {
            if (req.token != null && req.token.equals(str(u, "token"))) {
                return u;
            }
        }
        throw new Fail(401, "请先登录");
    }

    /** A registered user, as the register endpoint would create it (for tests that start logged in). */
    public synchronized JsonObject addUser(String phone, String pwd, String nickName) {
        JsonObject u = newUser(phone);
        passwords.put(str(u, "userId"), pwd);
        u.addProperty("userName", nickName);
        registerWithIm(u);
        return u;
    }

    /** The user's IM token goes out with the name and portrait the IM cloud shows for the user. */
    private void registerWithIm(JsonObject u) {
        RongIMClient.getInstance().registerFromServer(str(u, "userId"), str(u, "userName"), str(u, "headImg"));
    }

    /**
     * Marks an order paid, as the payment provider's notification would. Only tests call this:
     * every payment stand-in answers unpaid.
     */
    public synchronized void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null || order.has("paid") && order.get("paid").getAsBoolean()) {
            return;
        }
        order.addProperty("paid", true);
        java.util.function.Consumer<JsonObject> action = onPaid.get(str(order, "kind"));
        if (action != null) {
            action.accept(order);
        }
    }

    /** Publishes a file on the stand-in's hosts, e.g. the update host's update/jiuyu_update.json. */
    public void putFile(String path, String text) {
        files.put(path, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The feedback that app/my/feedback kept, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** A new order of the given kind for a user, unpaid. */
    synchronized JsonObject newOrder(String kind, String userId, String money) {
        JsonObject order = new JsonObject();
        String orderNo = "NO" + System.currentTimeMillis() + nextId++;
        order.addProperty("orderNo", orderNo);
        order.addProperty("kind", kind);
        order.addProperty("userId", userId);
        order.addProperty("money", money);
        order.addProperty("paid", false);
        order.addProperty("createTime", now());
        orders.put(orderNo, order);
        return order;
    }

    synchronized int nextId() {
        return nextId++;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }

    /** The page that the app asks for: pageNum from 1, pageSize items. */
    static <T> List<T> page(List<T> all, Req req) {
        int num = Math.max(1, req.intOr("pageNum", 1));
        int size = Math.max(1, req.intOr("pageSize", 10));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Req req = new Req(ex.getRequestMethod(), path);
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        req.token = ex.getRequestHeaders().getFirst("token");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("application/json") && req.body.length > 0) {
            req.json = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
        }
        if (path.startsWith("oss/")) {
            serveFile(ex, req, path.substring(4));
            return;
        }
        if (path.startsWith("sns/")) {
            reply(ex, 200, wechat.handle(req).toString());
            return;
        }
        Handler handler = routes.get(path);
        if (handler == null && "GET".equals(req.method) && files.containsKey(path)) {
            serveFile(ex, req, path);
            return;
        }
        if (handler == null) {
            reply(ex, 404, "{\"code\":404,\"msg\":\"no such endpoint: " + path + "\"}");
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Object data;
            synchronized (this) {
                data = handler.handle(req);
            }
            if (data instanceof byte[]) {
                byte[] bytes = (byte[]) data;
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "success");
            envelope.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("msg", f.getMessage());
        }
        reply(ex, 200, envelope.toString());
    }

    private void serveFile(HttpExchange ex, Req req, String key) throws IOException {
        if ("PUT".equals(req.method) || "POST".equals(req.method)) {
            files.put(key, req.body);
            reply(ex, 200, "");
        } else if (files.containsKey(key)) {
            byte[] data = files.get(key);
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        } else {
            reply(ex, 404, "");
        }
    }

    private static void reply(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // --- account ---

    private static void checkPhone(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Fail("手机号格式不正确");
        }
    }

    private Object sendSms(Req req) {
        String phone = req.need("phone");
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        verified.remove(phone);
        return null;
    }

    void checkSmsCode(String phone, String code) {
        String sent = codes.get(phone);
        if (sent == null || code == null || Integer.parseInt(sent) != parseCode(code)) {
            throw new Fail("验证码错误");
        }
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Object checkCode(Req req) {
        String phone = req.need("phone");
        checkSmsCode(phone, req.need("code"));
        verified.add(phone);
        return userByPhone(phone) != null ? 1 : -1;
    }

    private Object loginByPhone(Req req) {
        String phone = req.need("phone");
        JsonObject u = userByPhone(phone);
        if (!verified.remove(phone) || u == null) {
            throw new Fail("请先验证手机号");
        }
        return u;
    }

    private JsonObject newUser(String phone) {
        String id = String.valueOf(nextUserId++);
        JsonObject u = new JsonObject();
        u.addProperty("id", Integer.parseInt(id));
        u.addProperty("userId", id);
        u.addProperty("uid", id);
        u.addProperty("userPhone", phone);
        u.addProperty("token", UUID.randomUUID().toString());
        u.addProperty("rongToken", id + ":" + UUID.randomUUID());
        u.addProperty("userType", 0);
        u.addProperty("vipExpirationTime", "");
        u.addProperty("isAuthentication", 0);
        u.addProperty("canVip", 0);
        u.addProperty("headImg", "");
        u.addProperty("balance", "0.00");
        users.put(id, u);
        return u;
    }

    private Object register(Req req) {
        String phone = req.need("phone");
        checkPhone(phone);
        if (userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if (req.get("wxLoginKey") == null) {
            checkSmsCode(phone, req.get("code"));
            req.need("pwd");
        }
        JsonObject u = newUser(phone);
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().equals("pwd")) {
                passwords.put(str(u, "userId"), e.getValue());
            } else if (!e.getKey().equals("code") && !e.getKey().equals("phone")) {
                u.addProperty(e.getKey(), e.getValue());
            }
        }
        if (req.get("nickName") != null) {
            u.addProperty("userName", req.get("nickName"));
        }
        registerWithIm(u);
        return u;
    }

    private Object login(Req req) {
        JsonObject u = userByPhone(req.need("phone"));
        if (u == null || !req.need("pwd").equals(passwords.get(str(u, "userId")))) {
            throw new Fail("账号或密码错误");
        }
        return u;
    }

    private Object updateLocation(Req req) {
        JsonObject u = user(req.need("userId"));
        u.addProperty("latitude", req.need("latitude"));
        u.addProperty("longitude", req.need("longitude"));
        return null;
    }

    private Object unreadCount(Req req) {
        String to = req.need("toUser");
        user(to);
        int useState = req.intOr("useState", 1);
        int count = 0;
        for (JsonObject m : systemMessages) {
            if (to.equals(str(m, "toUser")) && m.get("useState").getAsInt() == useState) {
                count++;
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("count", count);
        return data;
    }
}
