// Stand-in for the app's HTTP backend (not available): a small working replacement server on
// 127.0.0.1 with an in-memory store, answering the endpoints of network/api/ApiService.java.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The replacement backend: a real HTTP server (com.sun.net.httpserver) on 127.0.0.1, any free port
 * by default, keeping everything in a {@link Store}. It runs inside the test JVM next to Robolectric
 * and from the launcher.
 *
 * <h3>Pointing the app at it</h3>
 * HttpManager reads its base URL from the system property {@value #PROPERTY} (default: the given
 * URL). {@link #useForApp()} sets it to {@link #getBaseUrl()}; do it before the app's first
 * {@code HttpManager.getInstance()}, because HttpManager is a singleton. Within one JVM use
 * {@link #shared()} (one server for all tests) and {@link #reset()} to go back to the seed.
 *
 * <h3>Wire format</h3>
 * Requests: query parameters and x-www-form-urlencoded bodies (both are read, the body wins);
 * the login token comes in the header {@code bdlogintoken} (HttpManager's interceptor), the user id
 * in {@code bduserid}. Every answer is HTTP 200 with the JSON envelope that HttpManager.toSubscribe
 * reads: {@code {"code":"200","msg":"...","datas":...}}; {@code code} is a string, any code other
 * than "200" is a refusal (the codes and texts of network/subscriber/HttpSubscriber, e.g. 1009 wrong
 * password, 1007 wrong SMS code, 1051 not logged in, 1052 logged in elsewhere, 1021 no (more) data)
 * and then carries no {@code datas}. A success always carries non-null {@code datas} ("" for the
 * endpoints whose result the app ignores). Unknown paths get HTTP 404.
 * Uploaded images ({@code data:image/jpg;base64,...} in a field) are stored and served back from
 * this server under {@code /upload/<id>}; {@code /Public/*} serves a placeholder PNG (default head
 * images, covers); {@code /h5/*} and {@code /live/*} serve small HTML pages.
 *
 * <h3>Seed (created in code by Store.seed)</h3>
 * <ul>
 * <li>Users (password "123456" for all): 10001 张三 13800000000 (the demo user), 10002 李四
 * 13700000002, 10003 王五 13600000003 (no questions or call time left), 10004 赵六
 * 13500000004 (belongs to no family).</li>
 * <li>Doctors (also accounts, same password): 10101 刘医生 13900000001 (心内科, demo's doctor and the
 * family doctor of family 2001), 10102 陈医生 13900000002 (内分泌科, a pending request to become
 * demo's doctor). Both answer online consultations.</li>
 * <li>Families: 2001 "张三的家" (张三 creator, 李四; 500 wodou, 20 flowers; family doctor 刘医生);
 * 2002 "王五的家" (王五; followed by 张三). The family number is the family id.</li>
 * <li>Friends: 张三–李四 (both share data), 张三–王五 (王五 shares with 张三, remark "王叔");
 * a pending friend request 赵六 → 张三 with its message.</li>
 * <li>Messages of 张三 in all four lists (an article notice, a live-feedback message, family news,
 * a balance change, a read welcome notice, the friend request).</li>
 * <li>Content: videos, articles, courses and two inquiry rooms (7001–7008, 7101–7106; 7007 live);
 * favourites 7001, 7002, 7004.</li>
 * <li>Shop: packages 8001–8004 (8004 paid in flowers), goods 8101–8103, top-up presets 9001–9004.</li>
 * <li>Health data of 张三: blood pressure, heart rate, glucose and SpO2 readings, one ECG record
 * (61001, seven synthetic leads), a tongue archive, a physique archive, a report, a medical-record
 * image, health records (history, family history, habits); one answered consultation (62001,
 * Rong target C62001); 3 questions left, 60 call minutes.</li>
 * <li>App version "1.0" (no newer version until {@link #setAppVersion}).</li>
 * </ul>
 *
 * <h3>Test hooks (no phone, no doctor app, no payment provider here)</h3>
 * {@link #lastCode(String)} / {@link #lastCode(String, String)}: the SMS codes issued;
 * {@link #session(String)}: a login for a registered phone (token, user id, Rong token) to start
 * logged in (like every login it replaces the user's earlier token, which then answers 1052); {@link #markOrderPaid(String)}: the payment provider's notice for a top-up order;
 * {@link #doctorReply(String, String)}: a doctor's answer in a consultation;
 * {@link #setAppVersion(String, String, String)}: publish a newer app version.
 * Rong tokens issued are "rong:" + the user's Rong id (the Rong stand-in reads that); group chats
 * created here are joined/quit in the Rong stand-in, and a doctor's reply is sent through it from
 * "chunyu" + doctor id. Everything stored can be inspected through {@link #store()}.
 * <p>
 * Files: BackendServer (HTTP, envelope, routing, uploads, test hooks), Store (records and seed),
 * LoginApi, UserApi, SocialApi (contacts, requests, families, doctors), ChatApi (group chats,
 * reports, call time), HealthApi (Healthdata, Ask), ContentApi (Resources, Chun), FinanceApi
 * (Finance, Order, Message), RongLink, Codes.
 */
public class BackendServer {

    /** System property HttpManager reads for its base URL. */
    public static final String PROPERTY = "doctorfamily.baseUrl";

    private static volatile BackendServer current;
    private static BackendServer shared;

    private HttpServer server;
    private ExecutorService pool;
    private volatile Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private String baseUrl = "";

    /** One endpoint: returns the {@code datas} of a success or throws an ApiError. */
    public interface Handler {
        Object handle(Req r) throws ApiError;
    }

    /** A refusal with one of the app's numeric codes. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code) {
            super(String.valueOf(code));
            this.code = code;
        }
    }

    public BackendServer() {
        LoginApi.register(this);
        UserApi.register(this);
        SocialApi.register(this);
        ChatApi.register(this);
        HealthApi.register(this);
        ContentApi.register(this);
        FinanceApi.register(this);
    }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on any free port of 127.0.0.1. */
    public synchronized BackendServer start() throws IOException {
        return start(0);
    }

    public synchronized BackendServer start(int port) throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Store fresh = new Store();
        fresh.seed(baseUrl);
        store = fresh;
        current = this;
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
        if (current == this) {
            current = null;
        }
    }

    /** "http://127.0.0.1:PORT" (no trailing slash), or "" before start(). */
    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Sets {@value #PROPERTY} so that HttpManager, created afterwards, talks to this server. */
    public BackendServer useForApp() {
        System.setProperty(PROPERTY, baseUrl);
        return this;
    }

    /** One started server per JVM (class loader), pointed at by {@link #useForApp()}. */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            try {
                shared = new BackendServer().start();
            } catch (IOException e) {
                throw new IllegalStateException("backend replacement could not start", e);
            }
        }
        current = shared;
        return shared.useForApp();
    }

    /** Drops everything stored since the start and goes back to the seed. */
    public void reset() {
        Store fresh = new Store();
        fresh.seed(baseUrl);
        store = fresh;
    }

    public Store store() {
        return store;
    }

    // ---------------------------------------------------------------- test hooks

    private static BackendServer running() {
        BackendServer s = current;
        if (s == null) {
            throw new IllegalStateException("no backend replacement running");
        }
        return s;
    }

    /** The last SMS code sent to this phone (any purpose), or null. */
    public static String lastCode(String tel) {
        Store st = running().store;
        synchronized (st) {
            return st.lastSms.get(tel);
        }
    }

    /**
     * The SMS code issued for this phone and purpose, or null: "1" log in, "2" reset password,
     * "3" register, "identify" unlocking this user's health records.
     */
    public static String lastCode(String tel, String type) {
        Store st = running().store;
        synchronized (st) {
            Store.SmsCode c = st.smsCodes.get(tel + "|" + type);
            return c == null ? null : c.code;
        }
    }

    /**
     * A login for a registered phone, as Login/login would give it: keys token, user_id,
     * rong_token, jpush_id, name, headimg. Lets a test start with a stored login.
     */
    public static Map<String, String> session(String tel) {
        BackendServer s = running();
        Store st = s.store;
        synchronized (st) {
            for (Store.User u : st.users.values()) {
                if (u.tel != null && u.tel.equals(tel)) {
                    Map<String, Object> m = LoginApi.loginResult(s, u);
                    Map<String, String> out = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> e : m.entrySet()) {
                        out.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                    return out;
                }
            }
        }
        throw new IllegalArgumentException("no account for " + tel);
    }

    /**
     * What the payment provider's notice would do: marks the top-up order paid and credits its
     * wodou to the family. Only tests call this; no endpoint pays an order.
     */
    public static boolean markOrderPaid(String orderNo) {
        BackendServer s = running();
        synchronized (s.store) {
            return FinanceApi.pay(s, orderNo);
        }
    }

    /** The order numbers of the top-up orders created so far, oldest first. */
    public static List<String> topUpOrders() {
        Store st = running().store;
        List<String> out = new ArrayList<>();
        synchronized (st) {
            for (Store.Order o : st.orders.values()) {
                if (o.type == 3) {
                    out.add(o.orderNo);
                }
            }
        }
        return out;
    }

    /**
     * A doctor's answer in a consultation (by question id or its Rong target "C..."): stored with
     * the question, which becomes unread. Returns the message extra JSON the app reads
     * ({"question_rong_id": ...}), or null when there is no such question.
     */
    public static String doctorReply(String question, String text) {
        BackendServer s = running();
        synchronized (s.store) {
            return ContentApi.reply(s, question, text);
        }
    }

    /** Publishes an app version (what Login/update answers). */
    public static void setAppVersion(String num, String des, String path) {
        Store st = running().store;
        synchronized (st) {
            st.version.num = num;
            st.version.des = des == null ? "" : des;
            st.version.path = path == null ? "" : path;
        }
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String path, Handler h) {
        routes.put(method + " " + norm(path), h);
    }

    private static String norm(String path) {
        String p = path.replaceAll("/+", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("GET") && servesFile(ex, path)) {
                return;
            }
            Req r = new Req(this, ex);
            Handler h = routes.get(method + " " + norm(path));
            if (h == null) {
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("code", "404");
                env.put("msg", "no such endpoint: " + method + " " + path);
                send(ex, 404, "application/json;charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            Store st = store;
            try {
                Object datas;
                synchronized (st) {
                    r.store = st;
                    datas = h.handle(r);
                }
                env.put("code", "200");
                env.put("msg", "操作成功");
                env.put("datas", datas == null ? "" : datas);
            } catch (ApiError e) {
                env.put("code", String.valueOf(e.code));
                env.put("msg", Codes.text(e.code));
            }
            String json = gson.toJson(env);
            if (System.getProperty("doctorfamily.backend.log") != null) {
                System.err.println("[backend] " + method + " " + path + " " + r.params + " -> " + json);
            }
            send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", "1080");
            env.put("msg", Codes.text(1080));
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    // ---------------------------------------------------------------- files

    /** A transparent-free 1x1 grey PNG, the placeholder for every image the seed names. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private boolean servesFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/upload/")) {
            String id = path.substring("/upload/".length());
            int dot = id.indexOf('.');
            if (dot >= 0) {
                id = id.substring(0, dot);
            }
            Store st = store;
            byte[] data;
            String type;
            synchronized (st) {
                data = st.files.get(id);
                type = st.fileTypes.get(id);
            }
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, type, data);
            }
            ex.close();
            return true;
        }
        if (path.startsWith("/Public/")) {
            send(ex, 200, "image/png", PLACEHOLDER_PNG);
            ex.close();
            return true;
        }
        if (path.startsWith("/h5/") || path.startsWith("/live/")) {
            String title = path.startsWith("/live/") ? "直播间 " + path.substring(6) : "健康评估";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3><p>" + path + "</p>"
                    + "<p><a href=\"tel:4000000000\">4000000000</a></p></body></html>";
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            ex.close();
            return true;
        }
        return false;
    }

    /**
     * Stores an uploaded image given as a data URL ("data:image/jpg;base64,...") or plain base64
     * and returns the URL it is served under. An http(s) URL is kept as it is; null or "" gives "".
     */
    String saveImage(Store st, String data) throws ApiError {
        if (data == null || data.trim().isEmpty()) {
            return "";
        }
        String d = data.trim();
        if (d.startsWith("http://") || d.startsWith("https://")) {
            return d;
        }
        int comma = d.indexOf(',');
        if (d.startsWith("data:") && comma > 0) {
            d = d.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(d.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new ApiError(1010);
        }
        if (bytes.length == 0) {
            throw new ApiError(1010);
        }
        String id = st.newId();
        String type = "application/octet-stream";
        String ext = "bin";
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') {
            type = "image/png";
            ext = "png";
        } else if (bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            type = "image/jpeg";
            ext = "jpg";
        } else if (bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            type = "image/gif";
            ext = "gif";
        }
        st.files.put(id, bytes);
        st.fileTypes.put(id, type);
        return baseUrl + "/upload/" + id + "." + ext;
    }

    String defaultHead() {
        return baseUrl + "/Public/default_headimg.png";
    }

    String head(Store.User u) {
        return u.headimg == null || u.headimg.isEmpty() ? defaultHead() : u.headimg;
    }

    // ---------------------------------------------------------------- request

    /** One request: its parameters (query and form) and the logged-in user. */
    public static class Req {
        final BackendServer server;
        final String method;
        final Map<String, String> params = new LinkedHashMap<>();
        final String token;
        Store store;

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            parse(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct == null || ct.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
                    parse(new String(body, StandardCharsets.UTF_8), params);
                }
            }
            String t = ex.getRequestHeaders().getFirst("bdlogintoken");
            token = t == null ? "" : t.trim();
        }

        /** A parameter, or null when absent. */
        public String p(String name) {
            return params.get(name);
        }

        /** A parameter, "" when absent. */
        public String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** A parameter that must be present and non-blank, else code 1000 (parameter error). */
        public String need(String name) throws ApiError {
            String v = s(name);
            if (v.isEmpty()) {
                throw new ApiError(1000);
            }
            return v;
        }

        public int i(String name, int dflt) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The page number (from 1) of the "page" parameter. */
        public int page() {
            return Math.max(1, i("page", 1));
        }

        /** The user of the bdlogintoken header: 1051 without a valid login, 1052 when replaced. */
        public Store.User user() throws ApiError {
            if (token.isEmpty()) {
                throw new ApiError(1051);
            }
            String id = store.tokens.get(token);
            if (id == null) {
                throw new ApiError(store.supersededTokens.containsKey(token) ? 1052 : 1051);
            }
            Store.User u = store.users.get(id);
            if (u == null) {
                throw new ApiError(1051);
            }
            if (u.disabled) {
                throw new ApiError(1049);
            }
            return u;
        }

        public Store store() {
            return store;
        }

        public BackendServer server() {
            return server;
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put(String.valueOf(kv[i]), kv[i + 1]);
            }
        }
        return m;
    }

    /**
     * The wall-clock time, read through java.util.Date so that it is the JVM's real time even
     * where Robolectric rewrites now() calls to its virtual clock.
     */
    static long now() {
        return new Date().getTime();
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Page {@code page} (from 1) of {@code size} items, empty past the end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
