/*
 * Stand-in for the merchant server (BuildConfig.HOST), which can't be had here: a small HTTP
 * server on loopback that serves the paths of HttpApi that the app's jobs call, keeps its data in
 * memory (seeded from stub-data.json beside this file) and answers in the wrapper that
 * ServerResponseFunc reads: {"code":0,"message":"success","data":...}, or a non-zero code and a
 * message when it refuses a request. Calls other than login must carry the token that login gave
 * (header access-token), else HTTP 401.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** A request as the handlers see it. */
    public static class Req {
        public final Map<String, List<String>> query = new HashMap<>();
        public JsonElement body = JsonNull.INSTANCE;
        public JsonObject user;
        public String tenantId;
        /** The body as sent (a multipart upload is kept only here, not parsed as JSON). */
        public byte[] raw = new byte[0];
        public String contentType;

        public String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public int qInt(String name, int def) {
            String v = q(name);
            return v == null ? def : Integer.parseInt(v);
        }

        public JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** A refused request: the wrapper carries this code and message. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Refusal;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final java.util.Set<String> open = java.util.Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    final JsonObject data;
    private HttpServer server;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/stub-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        openRoute("POST", "sys/user/login", this::login);
        route("POST", "sys/user/logout", r -> {
            tokens.values().removeIf(u -> u == r.user);
            return "success";
        });
        route("GET", "sys/user/getLoginUser", r -> loginUser(r.user));
        route("PUT", "sys/user/modifyPassword", this::modifyPassword);
        route("POST", "sms/sendSms", this::sendSms);
        route("POST", "mall/store/clerk/bindMobile", this::bindMobile);
        MarketingRoutes.register(this);
        OrderRoutes.register(this);
        CashierRoutes.register(this);
        ReportRoutes.register(this);
        StoreRoutes.register(this);
        MainRoutes.register(this);
        CheckoutRoutes.register(this);
        ProductRoutes.register(this);
        CouponRoutes.register(this);
        StaffRoutes.register(this);
        BackCashRoutes.register(this);
        ParcelRoutes.register(this);
    }

    /** Adds a path under newretail/api/. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " /newretail/api/" + path, handler);
    }

    /** Adds a path under newretail/api/ that answers without the login token (a public download). */
    public void openRoute(String method, String path, Handler handler) {
        route(method, path, handler);
        open.add(method + " /newretail/api/" + path);
    }

    /** Starts on loopback; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address that the app's host setting (system property newmerchant.host) takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to a mobile, as the clerk would read it on the phone. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer = new JsonObject();
        byte[] raw = null; // a handler's byte[] answer (an image) goes out as it is, unwrapped
        try {
            String key = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceAll("/+", "/");
            Handler handler = routes.get(key);
            if (handler == null) {
                status = 404;
            } else {
                Req req = read(ex);
                String token = ex.getRequestHeaders().getFirst("access-token");
                req.user = token == null ? null : tokens.get(token);
                if (req.user == null && !open.contains(key)) {
                    status = 401;
                } else {
                    synchronized (data) {
                        Object result = handler.handle(req);
                        raw = result instanceof byte[] ? (byte[]) result : null;
                        answer.add("data", raw != null ? JsonNull.INSTANCE : gson.toJsonTree(result));
                    }
                    answer.addProperty("code", 0);
                    answer.addProperty("message", "success");
                }
            }
        } catch (Refusal refusal) {
            answer.addProperty("code", refusal.code);
            answer.addProperty("message", refusal.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] bytes = status == 200 ? raw != null ? raw : gson.toJson(answer).getBytes(StandardCharsets.UTF_8) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", raw != null ? "image/png" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                req.query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String body = buf.toString("UTF-8");
        req.raw = buf.toByteArray();
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (!body.trim().isEmpty() && (req.contentType == null || !req.contentType.startsWith("multipart/"))) {
            req.body = JsonParser.parseString(body);
        }
        req.tenantId = ex.getRequestHeaders().getFirst("tenantId");
        return req;
    }

    // ---- users ----

    JsonArray users() {
        return data.getAsJsonArray("users");
    }

    // ---- shared helpers for the routes ----

    /** The server's data, for tests that set up what it serves and read what it now holds. */
    public JsonObject data() {
        return data;
    }

    /** The server's list under a key of its data (made empty if absent). */
    public JsonArray array(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The element of the list under key whose "id" is id, or null. */
    public JsonObject find(String key, String id) {
        for (JsonElement e : array(key)) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The time now as the server writes it ("yyyy-MM-dd HH:mm:ss"). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One page of rows in the PageResult shape, as the request's page and pageSize ask. */
    static JsonObject page(List<JsonObject> rows, Req r, int defaultSize) {
        return page(rows, r.qInt("page", 1), r.qInt("pageSize", defaultSize));
    }

    /**
     * One page of rows in the PageResult shape. pageSize 0 or less puts all rows on page 1 (a
     * later page is then empty, so a list that loads more with size 0 gets nothing twice).
     */
    static JsonObject page(List<JsonObject> rows, int page, int pageSize) {
        if (pageSize <= 0) {
            pageSize = Math.max(rows.size(), 1);
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(rows.size(), page * pageSize); i++) {
            records.add(rows.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("pageSize", pageSize);
        answer.addProperty("pageCount", (rows.size() + pageSize - 1) / pageSize);
        answer.addProperty("recordCount", rows.size());
        answer.add("records", records);
        return answer;
    }

    /** Refuses unless captcha is the last SMS code sent to the mobile. */
    void checkSms(String mobile, String captcha) throws Refusal {
        String sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || !sent.equals(captcha)) {
            throw new Refusal(1, "验证码错误");
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Object login(Req r) throws Refusal {
        if (!str(data, "companyCode").equals(r.tenantId)) {
            throw new Refusal(1, "商户编码不存在");
        }
        JsonObject body = r.obj();
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "username").equals(str(body, "username"))) {
                if (!str(u, "password").equals(str(body, "password"))) {
                    break;
                }
                if (u.has("disabled") && u.get("disabled").getAsBoolean()) {
                    throw new Refusal(2, "该账号已被禁用");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                JsonObject answer = new JsonObject();
                answer.addProperty("accessToken", token);
                answer.addProperty("expiresIn", 7200);
                answer.addProperty("refreshExpiresIn", 86400);
                answer.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
                return answer;
            }
        }
        throw new Refusal(1, "用户名或密码错误");
    }

    private Object loginUser(JsonObject u) {
        JsonObject answer = new JsonObject();
        for (String name : new String[]{"id", "realName", "mobile", "orgName", "permissions"}) {
            answer.add(name, u.get(name));
        }
        JsonObject org = new JsonObject();
        org.addProperty("id", str(data.getAsJsonObject("store"), "id"));
        org.addProperty("name", str(data.getAsJsonObject("store"), "name"));
        answer.add("workingOrg", org);
        return answer;
    }

    private Object modifyPassword(Req r) throws Refusal {
        JsonObject body = r.obj();
        if (!str(r.user, "password").equals(str(body, "oldPassword"))) {
            throw new Refusal(1, "原密码错误");
        }
        String newPassword = str(body, "newPassword");
        if (newPassword == null || newPassword.isEmpty()) {
            throw new Refusal(1, "新密码不能为空");
        }
        r.user.addProperty("password", newPassword);
        return "success";
    }

    private Object sendSms(Req r) throws Refusal {
        String mobile = str(r.obj(), "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refusal(1, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS to " + mobile + ": " + code);
        return "success";
    }

    private Object bindMobile(Req r) throws Refusal {
        JsonObject body = r.obj();
        String mobile = str(body, "mobile");
        checkSms(mobile, str(body, "captcha"));
        JsonObject u = StaffRoutes.clerk(this, str(body, "userId"));
        u.addProperty("mobile", mobile);
        smsCodes.remove(mobile);
        return "success";
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.baseUrl());
    }
}
