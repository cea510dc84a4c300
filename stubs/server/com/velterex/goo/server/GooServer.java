/*
 * Stands in for the app's HTTP backend (the server behind api/HttpApi.java, reached through
 * api/ApiModel.java), which is not available. A small working replacement on plain JDK
 * com.sun.net.httpserver.HttpServer + Gson, bound to 127.0.0.1 on a free port, keeping all state in
 * memory. start() sets the system property goo.server.url to "http://127.0.0.1:PORT/", which the
 * HTTP layer (RetrofitWrapper) uses in place of every base URL.
 *
 * Every answer uses the ResultResponse envelope {"code":..,"msg":..,"data":..}: 100 = success,
 * 101 = session missing or invalid (the app logs out and asks for a new login), other codes as the
 * callers read them (112 = not enough coins). The session travels as the form fields accountId and
 * sessionId that ApiModel.getBaseRequestBody adds to every body.
 *
 * Billing never takes payment: an order stays unpaid and /pay/result answers false until a test
 * calls markPaid(orderId) on this object; nothing over HTTP can mark an order paid.
 */
package com.velterex.goo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GooServer {

    /** System property read by the HTTP layer as the base URL of every call. */
    public static final String URL_PROPERTY = "goo.server.url";

    /** A handler answers with the data of the envelope or throws Fail for another code. */
    interface Route {
        Object handle(Req r) throws Fail;
    }

    /** A non-success answer: the envelope code and message. */
    static final class Fail extends Exception {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        /** A non-success answer that carries data too (e.g. the popup the app shows for it). */
        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** Success data with a message of its own (e.g. data false plus the reason). */
    static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** An uploaded multipart part. */
    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    /** One request: form fields and query parameters together, multipart parts, the state. */
    final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final List<Part> parts = new ArrayList<>();

        Req(String path) {
            this.path = path;
        }

        String s(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.isEmpty() && !"null".equals(v)) {
                    return v;
                }
            }
            return null;
        }

        String need(String name) throws Fail {
            String v = s(name);
            if (v == null) {
                throw new Fail(201, "缺少参数 " + name);
            }
            return v;
        }

        int i(String name, int def) {
            String v = s(name);
            if (v == null) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller's account when accountId + sessionId match a live session, else null. */
        State.Account who() {
            return state.session(s("accountId"), s("sessionId"));
        }

        /** The caller's account; code 101 when the session is missing or wrong. */
        State.Account me() throws Fail {
            State.Account a = who();
            if (a == null) {
                throw new Fail(101, "登录已失效，请重新登录");
            }
            return a;
        }

        String part(String name) {
            for (Part part : parts) {
                if (name.equals(part.name) && part.fileName == null) {
                    return new String(part.data, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    final State state = new State(this);
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private String url;

    public GooServer() {
        Endpoints.register(this);
    }

    void route(String path, Route route) {
        routes.put(path.startsWith("/") ? path : "/" + path, route);
    }

    /** Starts on 127.0.0.1 at a free port, seeds the other users and sets goo.server.url. */
    public synchronized GooServer start() throws IOException {
        if (http != null) {
            return this;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "goo-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state.seed();
        System.setProperty(URL_PROPERTY, url);
        log("server started at " + url);
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            executor.shutdownNow();
            if (url != null && url.equals(System.getProperty(URL_PROPERTY))) {
                System.clearProperty(URL_PROPERTY);
            }
        }
    }

    public int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return url;
    }

    // ---- API for tests and the start driver -------------------------------------------------

    /** The last SMS code made for this mobile, or null. */
    public String lastSmsCode(String mobile) {
        return state.smsCodes.get(mobile);
    }

    /** Marks an order paid (what a payment provider would report) and grants what it bought. */
    public boolean markPaid(String orderId) {
        return state.markPaid(orderId);
    }

    /** Order ids in creation order. */
    public List<String> orderIds() {
        synchronized (state) {
            return new ArrayList<>(state.orders.keySet());
        }
    }

    /** accountId of the account with this mobile, or null. */
    public String accountIdOf(String mobile) {
        State.Account a = state.byMobile(mobile);
        return a == null ? null : a.id;
    }

    /** The accountIds of the users made at start (both sexes). */
    public List<String> seededAccountIds() {
        return new ArrayList<>(state.seeded);
    }

    /** Account ids this account liked. */
    public List<String> likesOf(String accountId) {
        State.Account a = state.accounts.get(accountId);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.liked);
    }

    /** The invite code of an account (what its share page gives friends), or null. */
    public String inviteCodeOf(String accountId) {
        State.Account a = state.accounts.get(accountId);
        return a == null ? null : a.inviteCode;
    }

    /** Account ids that viewed this account's profile, newest first. */
    public List<String> visitorsOf(String accountId) {
        return state.visitorIds(accountId);
    }

    /** The other side, for tests and runs: account viewerId opens the profile of targetId. */
    public void visit(String viewerId, String targetId) {
        synchronized (state) {
            state.visit(state.accounts.get(viewerId), state.accounts.get(targetId));
        }
    }

    /** The visitors this account has unlocked (by a trial, or by paying). */
    public List<String> unlockedVisitorsOf(String accountId) {
        synchronized (state) {
            State.Account a = state.accounts.get(accountId);
            return a == null ? new ArrayList<>() : new ArrayList<>(a.unlockedVisitors);
        }
    }

    /** The shock (vibrate) messages sent, each as "fromAccountId->toAccountId". */
    public List<String> shocks() {
        synchronized (state) {
            return new ArrayList<>(state.shocks);
        }
    }

    /** The greetings the chat guides sent, each as "fromAccountId->toAccountId". */
    public List<String> greetings() {
        synchronized (state) {
            return new ArrayList<>(state.greetings);
        }
    }

    /** Feedback texts received, in order. */
    public List<String> feedback() {
        return new ArrayList<>(state.feedback);
    }

    /** Reports (users and posts) received, each "kind:targetId:reporter:content". */
    public List<String> reports() {
        return new ArrayList<>(state.reports);
    }

    /** Coins left on an account. */
    public int coins(String accountId) {
        State.Account a = state.accounts.get(accountId);
        return a == null ? 0 : a.coins;
    }

    /** The WeChat number an account has set, or null. */
    public String wechatOf(String accountId) {
        State.Account a = state.accounts.get(accountId);
        return a == null ? null : a.wechat;
    }

    /** Whether an account is VIP now. */
    public boolean isVip(String accountId) {
        State.Account a = state.accounts.get(accountId);
        return a != null && a.isVip();
    }

    /** A new app build is out: what /checkAppUpdate reports from now on. */
    public void publishVersion(String version, int versionCode, int minVersionCode, String desc) {
        synchronized (state) {
            state.appVersion = version;
            state.appVersionCode = versionCode;
            state.appMinVersionCode = minVersionCode;
            state.appDesc = desc;
        }
    }

    /** The customer-service entry of /api/uc/init: type 1 shows content ("title|text") in a popup, 0 none. */
    public void setCustomerService(int type, String content) {
        synchronized (state) {
            state.customerType = type;
            state.customerContent = content;
        }
    }

    /** The home screen's marketing bar (/msg/marketing): type 6 the share entry, 0 none. */
    public void setMarketing(int type, String text) {
        synchronized (state) {
            state.semType = type;
            state.semText = text;
        }
    }

    /** The nearby list's pages after the first come with no list at all (nearbyList null), as its last page may. */
    public void setNearbyEndsWithNoList(boolean noList) {
        synchronized (state) {
            state.nearbyEndsWithNoList = noList;
        }
    }

    /** The account's mine tab shows its share row, linking here ("" hides it). */
    public void setMineShare(String accountId, String gotoUrl) {
        synchronized (state) {
            state.accounts.get(accountId).shareGotoUrl = gotoUrl;
        }
    }

    /** The messages tab shows the account the message-bomb ball with this text (null hides it). */
    public void setBombBall(String accountId, String content) {
        setConfig(accountId, "bombBall", content);
    }

    /** The messages tab shows the account the super-recommend ball with this text (null hides it; "" its end). */
    public void setSuperRecBall(String accountId, String text) {
        setConfig(accountId, "superRecBall", text);
    }

    private void setConfig(String accountId, String key, String text) {
        synchronized (state) {
            if (text == null) {
                state.accounts.get(accountId).config.remove(key);
            } else {
                state.accounts.get(accountId).config.put(key, text);
            }
        }
    }

    /** The account's mine tab shows the VIP rights (super recommend, greetings, message bomb) or none. */
    public void setVipRights(String accountId, boolean shown) {
        setConfig(accountId, "vipRights", shown ? "shown" : null);
    }

    /** The product sells at this price (as the server writes it, e.g. "9.9") from now on. */
    public void setPrice(String productId, String price) {
        synchronized (state) {
            state.products.get(productId).price = price;
        }
    }

    /** The account has this many free visitor unlocks left. */
    public void setVisitTrials(String accountId, int left) {
        synchronized (state) {
            state.accounts.get(accountId).visitTrialLeft = left;
        }
    }

    /** The account gets a visitor-unlock coupon with this text. */
    public void giveVisitCoupon(String accountId, String couponId, String text) {
        synchronized (state) {
            state.accounts.get(accountId).visitCoupons.add(Endpoints.m("couponId", couponId, "text", text,
                    "amount", "10", "expText", ""));
        }
    }

    /** Which sign-up screen /api/uc/init picks: 1 sex first (the default), 0 name first. */
    public void setSexFirst(int sexFirst) {
        synchronized (state) {
            state.sexFirst = sexFirst;
        }
    }

    /** /api/uc/init offers new men this free gift (its picture drawn here) from now on. */
    public void giveNewMenGift(String title, String giftText) {
        synchronized (state) {
            state.giveGift = Endpoints.m("giftImgUrl", state.picture(0xE0A030, "gift"), "title", title,
                    "subTitle", "", "buttonName", "", "giftText", giftText);
        }
    }

    /** A picture served at the returned URL. */
    public String picture(String label) {
        synchronized (state) {
            return state.picture(0x3080E0, label);
        }
    }

    /** The account locks its chat with these medal ids, as its chat-lock screen saves them. */
    public void setChatLock(String accountId, String lightMedals) {
        synchronized (state) {
            state.accounts.get(accountId).config.put("lightMedals", lightMedals);
        }
    }

    /** The review of the account's avatar failed: chats refuse it (105) until it changes its avatar. */
    public void failAvatarAudit(String accountId) {
        synchronized (state) {
            state.accounts.get(accountId).config.put("avatarAudit", "FAIL");
        }
    }

    /** The account's mine brief (/user/mineBrief) fails with code 201, as when the server cannot load it. */
    public void failMineBrief(String accountId) {
        synchronized (state) {
            state.accounts.get(accountId).config.put("mineBrief", "FAIL");
        }
    }

    /** One account gives another the gift of its bag, as the chat's bag gifts do. */
    public boolean giveBagGift(String fromId, String toId, String giftId) {
        synchronized (state) {
            return state.giveFromBag(state.accounts.get(fromId), state.accounts.get(toId), giftId);
        }
    }

    /** The account sets its WeChat number, as its WeChat screen saves it. */
    public void setWechat(String accountId, String number) {
        synchronized (state) {
            state.accounts.get(accountId).wechat = number;
        }
    }

    /** The url of an account's avatar (what the IM pushes carry as avatarGif). */
    public String avatarOf(String accountId) {
        return state.accounts.get(accountId).avatar;
    }

    /** Whether an account is a club member. */
    public boolean isClubMember(String accountId) {
        State.Account a = state.accounts.get(accountId);
        return a != null && a.club;
    }

    /** Account ids this account blocked. */
    public List<String> blockedBy(String accountId) {
        State.Account a = state.accounts.get(accountId);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.blocked);
    }

    /** Account ids that liked a post. */
    public List<String> topicLikes(String topicId) {
        synchronized (state) {
            State.Topic t = state.topics.get(Long.parseLong(topicId));
            return t == null ? new ArrayList<>() : new ArrayList<>(t.likes);
        }
    }

    /** Whether the order is paid. */
    public boolean isPaid(String orderId) {
        synchronized (state) {
            State.Order o = state.orders.get(orderId);
            return o != null && o.paid;
        }
    }

    /** Posts a dynamic as this account (a video is one entry "...mp4?p=coverUrl"); its topic id. */
    public String publish(String accountId, String content, List<String> images, int medalId) {
        synchronized (state) {
            return String.valueOf(state.publish(state.accounts.get(accountId), content, images, medalId, "").id);
        }
    }

    /** Topic ids of an account's posts (newest first). */
    public List<String> topicsOf(String accountId) {
        return state.topicIdsOf(accountId);
    }

    /** Request log lines (method path -> code), oldest first. */
    public List<String> requestLog() {
        return new ArrayList<>(log);
    }

    void log(String line) {
        log.add(line);
        System.out.println("[goo-server] " + line);
    }

    // ---- HTTP plumbing ----------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.equals("/cityjson")) {
                // the IP look-up the video check makes (its host is replaced by this server too)
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "application/javascript; charset=utf-8", ("var returnCitySN = {\"cip\": \"" + ip
                        + "\", \"cid\": \"310000\", \"cname\": \"上海市\"};").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(path);
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            for (String h : new String[]{"accountId", "sessionId"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null) {
                    r.p.put(h, v);
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    Map<?, ?> json = gson.fromJson(text, Map.class);
                    for (Map.Entry<?, ?> e : json.entrySet()) {
                        Object v = e.getValue();
                        r.p.put(String.valueOf(e.getKey()), v == null ? null
                                : v instanceof String ? (String) v : gson.toJson(v));
                    }
                } else {
                    parseForm(text, r.p);
                }
            }
            Map<String, Object> env = new LinkedHashMap<>();
            Route route = routes.get(path);
            if (route == null) {
                ex.sendResponseHeaders(404, -1);
                log(ex.getRequestMethod() + " " + path + " -> 404");
                return;
            }
            try {
                Object data;
                synchronized (state) {
                    data = route.handle(r);
                }
                env.put("code", 100);
                env.put("msg", data instanceof Reply ? ((Reply) data).msg : "success");
                env.put("data", data instanceof Reply ? ((Reply) data).data : data);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("msg", f.getMessage());
                env.put("data", f.data);
            }
            log(ex.getRequestMethod() + " " + path + " -> " + env.get("code"));
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        State.StoredFile f = state.files.get(name);
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        send(ex, 200, f.contentType, f.data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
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

    /** key=value&... ; keys and values are form-encoded, as ApiModel sends them: %XX and + (a space) are decoded. */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            into.put(pct(pair.substring(0, eq)), pct(pair.substring(eq + 1)));
        }
    }

    static String pct(String s) {
        if (s.indexOf('%') < 0 && s.indexOf('+') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length
                    && Character.digit(b[i + 1], 16) >= 0 && Character.digit(b[i + 2], 16) >= 0) {
                out.write(Character.digit(b[i + 1], 16) * 16 + Character.digit(b[i + 2], 16));
                i += 2;
            } else {
                out.write(b[i] == '+' ? ' ' : b[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = type.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int end = next - 2; // CRLF before the delimiter
            part.data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, part.data, 0, part.data.length);
            r.parts.add(part);
            if (part.fileName == null && part.name != null) {
                r.p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        String k = " " + key + "=\"";
        int i = line.indexOf(k);
        if (i < 0) {
            k = ";" + key + "=\"";
            i = line.indexOf(k);
        }
        if (i < 0) {
            return null;
        }
        int s = i + k.length();
        int e = line.indexOf('"', s);
        return e < 0 ? null : line.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Runs the server on its own until killed (manual use). */
    public static void main(String[] args) throws Exception {
        GooServer s = new GooServer().start();
        System.out.println("goo server at " + s.url());
        Thread.currentThread().join();
    }
}
