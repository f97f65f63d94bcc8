/*
 * Stand-in for the passenger backend and for the driver app. The real backend and the driver's
 * program are outside services no test or run may reach; this one keeps their state in memory
 * (users, SMS codes, tokens, orders, drivers, addresses, coupons, wallet, red packets, app version)
 * and answers on one port, written from how the app calls them:
 *   http://HOST/passenger/...  SjsdService (net/SjsdApi.kt base): JSON {status,msg,data}, status 200 = OK;
 *                              a missing/unknown Authorization header gets HTTP 401 {status:401,msg}.
 *   http://HOST/tio/...        the same interface as the push service (net/SjsdPushApi.kt): push/nearbyDrivers,
 *                              push/orderCancelToDriver, push/orderCloseToDriver, push/orderGrabToDriver,
 *                              push/driver (these fill the drivers' inboxes), push/confirm.
 *   ws://HOST/ws?Authorization=TOKEN   the passenger's live messages {"type":N,"data":{...}}; messages sent
 *                              while no socket is open are delivered when one opens.
 *   http://HOST/driver/ACTION?orderId=..   plays the driver (GET or POST), changes the order and pushes the
 *                              passenger's message: accept[&driverId&lat&lng] (type 3), position&lat&lng (4, or 11
 *                              with the running fare once driving), arrive (5, driver waits at the start),
 *                              wait[&seconds] (13, waiting time and fee), start (6), reach (7), end[&money&distance]
 *                              (8 unpaid, 9 if already paid), cancel (-2), none (12, no driver; also sent by itself
 *                              when the wait for a driver runs out), paid (marks the order paid: the only way an
 *                              order gets paid), orders (orders waiting for a driver), messages&driverId (inbox).
 *   http://HOST/stub/version?versionCode=&version=&isForce=&content=   publishes a newer app version; its APK
 *                              bytes are at /download/passenger-VERSION.apk; /pic/NAME.png are placeholder images.
 * Payment: nothing is paid here; wxPay/appPay and aliPay/appPay only hand out a request (510 / code 999 once paid).
 * Start: java -cp <test class path> stubs.server.PassengerServer [port]   (binds 127.0.0.1, default port 18080);
 * the SMS code of each sendCode is printed to stdout.
 * From tests: String host = PassengerServer.start(0) ("127.0.0.1:PORT"); lastCode(phone); accept(orderId),
 * position(..), arrive, startTrip, reach, end, cancel, paid, driver(action, key, value, ...), waitingOrders(),
 * publishVersion(..); shutdown().
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import stubs.server.Model.AgentOrder;
import stubs.server.Model.Address;
import stubs.server.Model.Comment;
import stubs.server.Model.Config;
import stubs.server.Model.Coupon;
import stubs.server.Model.Driver;
import stubs.server.Model.Order;
import stubs.server.Model.Payment;
import stubs.server.Model.User;
import stubs.server.Model.Version;
import stubs.server.Model.WalletEntry;

import static stubs.server.Model.money;
import static stubs.server.Model.now;
import static stubs.server.Model.round2;
import static stubs.server.Model.time;

/**
 * All server state lives in memory in one instance and is guarded by that instance's monitor: the
 * request dispatcher, the static test methods, the no-driver timer and the socket callbacks each
 * lock it before reading or changing the maps, so no two of them run at once.
 */
public final class PassengerServer {
    /**
     * Page size for page(): page n, counted from 1, holds items (n-1)*10 to n*10-1.
     */
    private static final int PAGE = 10;
    /**
     * Used with String.matches, so the whole value must match: 11 digits starting with 1.
     * "13800000000" passes; "+8613800000000" does not.
     */
    private static final String PHONE = "1\\d{10}";
    /**
     * config() falls back to this name for a null or empty region, so requests that name no region
     * share one Config.
     */
    private static final String DEFAULT_REGION = "宣州区"; // as util/Extended.kt getDefaultRegion
    /**
     * API names, without the method and the path prefix, that route lets through without a valid
     * token; for these, api may get a null user. Only the name is checked, so a wrong method
     * passes here and then gets 404 from api.
     */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("sms/sendCode", "mobile/login",
            "password/login", "fast/login", "querySetting", "serviceTel", "getReason", "passengerNotice", "getAppPic",
            "getApp", "countDown/forType", "calculateMoney", "region/cityList", "coupon/showCouponImg",
            "settingManage/getShareInfo"));
    /**
     * MockWebServer's logger; start raises its level to WARNING so the per-request INFO lines stay
     * out of the output.
     */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    /**
     * The one running server. Static test methods reach it through server(), and start replaces
     * it.
     */
    private static PassengerServer current;

    private final MockWebServer web = new MockWebServer();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /**
     * A single daemon thread, so scheduled no-driver timeouts do not keep the JVM alive; shutdown
     * cancels them with shutdownNow.
     */
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "PassengerServer-timer");
        t.setDaemon(true);
        return t;
    });
    /**
     * Set by start once the port is bound; picture, APK and share URLs are built from it.
     */
    private String base;
    /**
     * One id counter shared by users, orders, coupons, payments, wallet entries, addresses and
     * reasons. next() increments before use, so the first id is "10001" and ids never repeat
     * across kinds.
     */
    private int seq = 10000;
    /**
     * Insertion order is registration order.
     */
    private final Map<String, User> users = new LinkedHashMap<>(); // by phone
    /**
     * Token to user. Each login adds a token, so several tokens can point to one user; logout
     * removes all of them.
     */
    private final Map<String, User> tokens = new HashMap<>();
    /**
     * Phone to its last SMS code. A new sendCode overwrites it and a successful login removes it,
     * so each code logs in once.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * One-time fast/login tokens already used; a second use is refused.
     */
    private final Set<String> usedQuickTokens = new HashSet<>();
    /**
     * Insertion order is creation order. order/runtime, order/list, waitingOrders and the driver's
     * orders list depend on it.
     */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Driver> drivers = new LinkedHashMap<>();
    /**
     * Region name to its fare rules, created on first use by config().
     */
    private final Map<String, Config> configs = new HashMap<>();
    private final List<AgentOrder> agentOrders = new ArrayList<>();
    /**
     * Cancel reasons; type 1 is for the passenger, type 2 for the driver, and getReason filters on
     * it.
     */
    private final List<Map<String, Object>> reasons = new ArrayList<>();
    /**
     * Notice lists keyed by the type string that passengerNotice receives.
     */
    private final Map<String, List<Map<String, Object>>> notices = new HashMap<>();
    private final List<Map<String, Object>> cities = new ArrayList<>();
    /**
     * The single published version, changed by setVersion; getApp rewrites its file URL on each
     * call.
     */
    private final Version version = new Version();

    /**
     * Seeds the fixed data. Ids come from next() in this order, so the four passenger reasons get
     * 10001 to 10004, the two driver reasons 10005 and 10006, and the version 10007.
     */
    private PassengerServer() {
        drivers.put("D1", new Driver("D1", "王建国", "13900000001", "京A·D1234", "白色", "大众朗逸", "4.9", 39.915, 116.404, 126));
        drivers.put("D2", new Driver("D2", "李志强", "13900000002", "沪B·D5678", "黑色", "丰田卡罗拉", "4.8", 31.230, 121.474, 88));
        drivers.put("D3", new Driver("D3", "陈明", "13900000003", "浙A·D9012", "银色", "本田思域", "5.0", 30.274, 120.155, 203));
        String[] passenger = {"行程有变，暂不需要代驾", "等待时间太长", "司机距离太远", "其他原因"};
        String[] driver = {"乘客迟到", "联系不上乘客"};
        for (String r : passenger) reasons.add(map("id", next(), "reason", r, "type", 1));
        for (String r : driver) reasons.add(map("id", next(), "reason", r, "type", 2));
        notices.put("1", new ArrayList<>(Collections.singletonList(map("noticeTitle", "酒后请勿驾车，呼叫代驾安全到家"))));
        notices.put("2", new ArrayList<>(Arrays.asList(map("noticeTitle", "上车前请核对司机信息与车牌"),
                map("noticeTitle", "行程中如遇紧急情况请拨打110"))));
        // Each area() entry may carry a children list, giving region, then province, then city.
        cities.add(area("华北", "100000", area("北京市", "110000", area("北京市", "110100"))));
        cities.add(area("华东", "200000", area("上海市", "310000", area("上海市", "310100")),
                area("浙江省", "330000", area("杭州市", "330100"), area("宁波市", "330200")),
                area("安徽省", "340000", area("合肥市", "340100"), area("宣城市", "341800"))));
        version.id = next();
        version.versionCode = "10201"; // the app's own BuildConfig.VERSION_CODE: no update until one is published
        version.version = "1.2.1";
        version.createTime = version.updateTime = now();
    }

    // ---------------------------------------------------------------- test and run API

    public static synchronized String start(int port) throws IOException {
        // Stops any server already running first, so one instance at most is current. Port 0 lets
        // the system pick a free port; the returned host has no scheme.
        shutdown();
        SERVER_LOG.setLevel(Level.WARNING);
        final PassengerServer s = new PassengerServer();
        s.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Locks the instance for the whole request. A RuntimeException thrown while
                // routing is printed and answered with HTTP 500 and its text as msg, so the client
                // gets a JSON reply.
                synchronized (s) {
                    try {
                        return s.route(request);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        return s.reply(500, fail(500, String.valueOf(e)));
                    }
                }
            }
        });
        // Binds the loopback address only, so other machines cannot reach the server.
        s.web.start(InetAddress.getByName("127.0.0.1"), port);
        s.base = "http://127.0.0.1:" + s.web.getPort();
        current = s;
        return "127.0.0.1:" + s.web.getPort();
    }

    public static synchronized void shutdown() throws IOException {
        if (current == null) return;
        PassengerServer s = current;
        // Cleared first, so later static calls throw "not started" and a second shutdown returns
        // at once.
        current = null;
        s.timers.shutdownNow();
        synchronized (s) {
            // Close code 1001 (going away) is sent to every open passenger socket before the web
            // server stops.
            for (User u : s.users.values()) for (WebSocket w : u.sockets) w.close(1001, "server stopped");
        }
        s.web.shutdown();
    }

    /** The SMS code last sent to phone, or null. */
    public static String lastCode(String phone) {
        PassengerServer s = server();
        synchronized (s) {
            return s.codes.get(phone);
        }
    }

    /** Plays the driver as /driver/ACTION?key=value..., e.g. driver("wait", "orderId", id, "seconds", "700"). */
    public static String driver(String action, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        // Reads the arguments as key/value pairs; an odd trailing key is dropped, so ("orderId",
        // "5", "x") gives only orderId=5.
        for (int i = 0; i + 1 < keyValues.length; i += 2) p.put(keyValues[i], keyValues[i + 1]);
        PassengerServer s = server();
        synchronized (s) {
            // Calls the driver side directly, without HTTP and without a token, and returns the
            // same JSON envelope that /driver/ACTION would send.
            return s.gson.toJson(s.driverCall(action, p));
        }
    }

    public static String accept(String orderId) { return driver("accept", "orderId", orderId); }
    public static String arrive(String orderId) { return driver("arrive", "orderId", orderId); }
    public static String startTrip(String orderId) { return driver("start", "orderId", orderId); }
    public static String reach(String orderId) { return driver("reach", "orderId", orderId); }
    public static String end(String orderId) { return driver("end", "orderId", orderId); }
    public static String cancel(String orderId) { return driver("cancel", "orderId", orderId); }
    public static String paid(String orderId) { return driver("paid", "orderId", orderId); }

    public static String position(String orderId, double lat, double lng) {
        // The coordinates go through number() as strings, exactly as query parameters would.
        return driver("position", "orderId", orderId, "lat", String.valueOf(lat), "lng", String.valueOf(lng));
    }

    /** Ids of the orders waiting for a driver, oldest first. */
    public static List<String> waitingOrders() {
        PassengerServer s = server();
        synchronized (s) {
            List<String> ids = new ArrayList<>();
            for (Order o : s.orders.values()) if (o.orderStatus == 0) ids.add(o.id);
            return ids;
        }
    }

    public static String publishVersion(String versionCode, String versionName, boolean force, String content) {
        Map<String, String> p = new HashMap<>();
        p.put("versionCode", versionCode);
        p.put("version", versionName);
        p.put("isForce", force ? "1" : "0");
        p.put("content", content);
        PassengerServer s = server();
        synchronized (s) {
            // Builds the same parameters /stub/version takes, with isForce "1" or "0".
            return s.gson.toJson(s.setVersion(p));
        }
    }

    public static void main(String[] args) throws Exception {
        String host = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("PassengerServer: http://" + host + "/passenger/  http://" + host + "/tio/  ws://" + host
                + "/ws  driver calls http://" + host + "/driver/ACTION?orderId=..");
        // Never returns, which keeps the process running after the server has started.
        Thread.currentThread().join();
    }

    private static PassengerServer server() {
        if (current == null) throw new IllegalStateException("PassengerServer is not started");
        return current;
    }

    // ---------------------------------------------------------------- HTTP

    private MockResponse route(RecordedRequest req) {
        // The order of the checks matters: /ws, /driver/, /stub/version, /pic/ and the current APK
        // are served without the token check below, and only paths under /passenger/ or /tio/
        // become API names.
        HttpUrl url = req.getRequestUrl();
        String path = url.encodedPath();
        // Query and body parameters in one map; a body value replaces a query value of the same
        // name.
        Map<String, String> p = params(req, url);
        // The socket's token comes from the Authorization query parameter; an unknown or missing
        // token gives socket(null), which answers 401.
        if (path.equals("/ws")) return socket(tokens.get(p.get("Authorization")));
        if (path.startsWith("/driver/")) return reply(200, driverCall(path.substring(8), p));
        if (path.equals("/stub/version")) return reply(200, setVersion(p));
        if (path.startsWith("/pic/")) return bytes("image/png", png(path));
        // Only the APK of the current version name is served; any other name falls through to the
        // API and is answered 401 without a token, or 404 with one.
        if (path.equals("/download/passenger-" + version.version + ".apk")) {
            return bytes("application/vnd.android.package-archive", apk());
        }
        // Strips the prefix: "/passenger/order/info" becomes "order/info" and "/tio/push/driver"
        // becomes "push/driver". Any other path gives "", which is not public.
        String api = path.startsWith("/passenger/") ? path.substring(11) : path.startsWith("/tio/") ? path.substring(5) : "";
        // The header holds the raw token, as returned by login, with no scheme prefix.
        User user = tokens.get(req.getHeader("Authorization"));
        if (user == null && !PUBLIC.contains(api)) return reply(401, fail(401, "登录已失效，请重新登录"));
        // The last region a user sent is kept; publish, withdrawal and the push range later read
        // it through config(user.region).
        if (user != null && p.get("region") != null) user.region = p.get("region");
        // The switch key is the method, a space and the name, for example "GET order/info"; the
        // right path with the wrong method returns null and so 404.
        Map<String, Object> payload = api(req.getMethod() + " " + api, p, user);
        return payload == null ? reply(404, fail(404, "无此接口")) : reply(200, payload);
    }

    private Map<String, Object> api(String call, Map<String, String> p, User user) {
        switch (call) {
            case "POST sms/sendCode": {
                String phone = p.get("mobile");
                // A missing or malformed number fails with status 500 inside an HTTP 200 reply, as
                // do the other fail(500) results.
                if (phone == null || !phone.matches(PHONE)) return fail(500, "手机号格式错误");
                StringBuilder code = new StringBuilder();
                // nextInt(3) is 0 to 2, so the code has 4 to 6 random digits.
                for (int i = 4 + random.nextInt(3); i > 0; i--) code.append(random.nextInt(10));
                codes.put(phone, code.toString());
                System.out.println("[PassengerServer] SMS code for " + phone + ": " + code);
                return ok(null);
            }
            case "POST mobile/login":
            case "POST password/login": {
                String phone = p.get("account");
                // Both login calls check the SMS code for the account; a missing code, a wrong
                // code, or a phone never sent a code all fail.
                if (p.get("smsCode") == null || !p.get("smsCode").equals(codes.get(phone))) return fail(500, "验证码错误");
                codes.remove(phone);
                // passengerId is stored as the inviter, and login uses it only when it creates a
                // new user.
                return ok(login(phone, p.get("passengerId")));
            }
            case "POST fast/login": {
                // One of token/accessToken is the device's number; the other can be used once, and a
                // used one reads as timed out ("450").
                String a = p.get("token"), b = p.get("accessToken");
                // Whichever of the two values is a phone number becomes the phone, accessToken
                // first: token "abc" with accessToken "13800000000" gives phone "13800000000".
                String phone = b != null && b.matches(PHONE) ? b : a != null && a.matches(PHONE) ? a : null;
                // Reference comparison: phone is the same String object as a or b, so once is the
                // other value. With neither a phone, phone is null and once is b.
                String once = phone == b ? a : b;
                // The one-time value is used up even when the call then fails for lack of a phone;
                // reusing it gives status 200 with data "450".
                if (once == null || !usedQuickTokens.add(once)) return ok("450");
                if (phone == null) return fail(500, "一键登录失败，请使用验证码登录");
                return ok(login(phone, p.get("passengerId")));
            }
            case "GET user/info":
                // Gson skips transient fields, so cash, wallet, coupons, sockets and the bound
                // accounts are not sent; balance, kept in step by addCash, is.
                return ok(user);
            case "POST user/update":
                user.birthday = p.get("birthday");
                return ok(null);
            case "POST logout":
                // Every token of this user is dropped, not just the one in use; sockets already
                // open stay open.
                tokens.values().removeIf(u -> u == user);
                return ok(null);
            case "GET querySetting":
                // An unknown region creates a Config with the defaults in Model.Config and keeps
                // it.
                return ok(config(p.get("region")));
            case "GET serviceTel":
                return ok(map("service_tel", config(p.get("region")).serviceTel));
            case "GET getReason": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : reasons) {
                    // The filter compares as text, so type "1" matches reasons of type 1; no type
                    // returns all six.
                    if (p.get("type") == null || String.valueOf(r.get("type")).equals(p.get("type"))) out.add(r);
                }
                return ok(out);
            }
            case "GET passengerNotice": {
                List<Map<String, Object>> list = notices.get(p.get("type"));
                // An unknown or missing type returns an empty list rather than null.
                return ok(list == null ? new ArrayList<>() : list);
            }
            case "GET getAppPic": // the ad is on (AdInfo status 1 = on, 0 = off)
                return ok(map("id", "1", "picName", "splash", "picUrl", base + "/pic/splash.png", "time", 3, "status", 1));
            case "GET getApp":
                // The URL is rebuilt from base and the current version name, so it follows any
                // version published since.
                version.file = base + "/download/passenger-" + version.version + ".apk";
                return ok(version);
            case "POST countDown/forType": {
                Config c = config(p.get("region"));
                String type = p.get("type");
                // Type 1 gives grabCountDown, type 3 gives waitPassengerCountDown, and any other
                // type, including 2 and none, gives waitReceiveCountDown.
                String seconds = "1".equals(type) ? c.grabCountDown : "3".equals(type) ? c.waitPassengerCountDown
                        : c.waitReceiveCountDown;
                Order o = orders.get(p.get("orderId"));
                if ("2".equals(type) && o != null) { // what is left of the order's wait for a driver
                    // For example, an order created 45 s ago with the default 120 gives 75; past
                    // the limit it gives 0. Any order id works here, not only the caller's, and an
                    // unknown id keeps the full value.
                    long left = Long.parseLong(seconds) - (System.currentTimeMillis() - o.createdAt) / 1000;
                    seconds = String.valueOf(Math.max(0, left));
                }
                return ok(seconds);
            }
            case "POST calculateMoney": {
                // number() strips units, so kmStr "12.5公里" is 12.5 and the default fare is 12 +
                // (12.5 - 3) * 3 = 40.50. Unreadable input gives NaN and a failure.
                double km = number(p.get("kmStr"), Double.NaN);
                return Double.isNaN(km) ? fail(500, "里程错误") : ok(money(config(p.get("region")).fare(km)));
            }
            case "GET region/cityList":
                // The list is nested under "data", so the reply carries it as data.data.
                return ok(map("data", cities));
            case "GET coupon/showCouponImg": {
                boolean fresh = false;
                // Only a signed-in user who has not marked the coupons seen and holds at least one
                // unused coupon gets type 1.
                if (user != null && !user.couponSeen) for (Coupon c : user.coupons) fresh |= c.useStatus == 0;
                return ok(map("type", fresh ? 1 : 0, "url", fresh ? base + "/pic/coupon.png" : ""));
            }
            case "GET coupon/updateCouponStatus":
                // Once set, the flag is never cleared, so the coupon image is not offered again.
                user.couponSeen = true;
                return ok(null);
            case "POST order/publish":
                return publish(p, user);
            case "GET order/runtime": {
                Order running = null;
                // Statuses 0 to 6 count as running, including an unpaid finished trip. Orders
                // iterate oldest first, so the newest such order wins; with none, data is null.
                for (Order o : orders.values()) if (o.user == user && o.orderStatus <= 6) running = o;
                return ok(running);
            }
            case "GET order/info": {
                // own() also returns null for another passenger's order, so both cases get the
                // same message.
                Order o = own(user, p.get("orderId"));
                return o == null ? fail(500, "订单不存在") : ok(o);
            }
            case "GET order/list": {
                List<Object> mine = new ArrayList<>();
                // Inserting at 0 reverses the oldest-first map, so the list is newest first before
                // paging.
                for (Order o : orders.values()) if (o.user == user && inRange(o.createTime, p)) mine.add(0, o);
                return ok(page(mine, p));
            }
            case "POST order/cancel": {
                Order o = own(user, p.get("orderId"));
                if (o == null) return fail(500, "订单不存在");
                // Statuses 0 to 3 (waiting, accepted, driver at the start) can be cancelled.
                // Status 9 and 10 get the already-cancelled message, and 4 to 8 the trip-started
                // one. Any later no-driver timeout finds status 9 and does nothing.
                if (o.orderStatus > 3) return fail(500, o.orderStatus >= 9 ? "订单已取消" : "行程已开始，无法取消");
                o.orderStatus = 9;
                o.cancelTime = o.updateTime = now();
                return ok(null);
            }
            case "GET order/getDriverOrder": {
                Order o = orders.get(p.get("orderId"));
                // Looks up any order, not only the caller's, and fails when the order is missing
                // or has no driver yet.
                Driver d = o == null ? null : drivers.get(o.driverId);
                if (d == null) return fail(500, "订单暂无司机");
                int done = d.done;
                // The seeded count plus this driver's orders in status 6 to 8; for example D1 with
                // two finished trips gives "128", sent as a string.
                for (Order x : orders.values()) if (x.driverId.equals(d.id) && x.orderStatus >= 6 && x.orderStatus <= 8) done++;
                return ok(String.valueOf(done));
            }
            case "POST comment/save": {
                Order o = own(user, p.get("orderId"));
                if (o == null) return fail(500, "订单不存在");
                // Only a paid order (status 7) can be rated; status 8 means already rated, and
                // anything else means not yet paid.
                if (o.orderStatus != 7) return fail(500, o.orderStatus == 8 ? "订单已评价" : "订单未支付，不能评价");
                Comment c = new Comment();
                c.star = number(p.get("star"), 0);
                c.content = p.get("content");
                // A missing evaluate stays null, so it is left out of the JSON.
                c.evaluate = p.get("evaluate") == null ? null : (int) number(p.get("evaluate"), 0);
                o.comment = c;
                o.orderStatus = 8;
                o.updateTime = now();
                return ok(null);
            }
            case "GET comment/info": {
                Order o = own(user, p.get("orderId"));
                // Before the order is rated, data is null.
                return o == null ? fail(500, "订单不存在") : ok(o.comment);
            }
            case "GET order/agentInfo": {
                List<Object> open = new ArrayList<>();
                // Only the caller's open agent orders (status 0) are listed.
                for (AgentOrder a : agentOrders) if (a.passengerId.equals(user.id) && a.status == 0) open.add(a);
                return ok(open);
            }
            case "POST order/agent": {
                // One open agent order per passenger; another must wait until the first is
                // cancelled.
                for (AgentOrder a : agentOrders) {
                    if (a.passengerId.equals(user.id) && a.status == 0) return fail(500, "您有未完成的代驾订单");
                }
                AgentOrder a = new AgentOrder();
                a.id = next();
                a.passengerId = user.id;
                a.phone = p.get("phone");
                a.passengerPhone = p.get("passengerPhone");
                a.startPlace = p.get("startPlace");
                a.endPlace = p.get("endPlace");
                a.region = p.get("region");
                a.longitude = p.get("longitude");
                a.latitude = p.get("latitude");
                a.createTime = now();
                agentOrders.add(a);
                return ok(a.id);
            }
            case "POST order/cancelOrderDrivingAgent":
                for (AgentOrder a : agentOrders) {
                    // The id must be the caller's and still open; cancelling sets status 2 and the
                    // end time.
                    if (a.id.equals(p.get("id")) && a.passengerId.equals(user.id) && a.status == 0) {
                        a.status = 2;
                        a.endTime = now();
                        return ok(null);
                    }
                }
                return fail(500, "代驾订单不存在");
            case "GET commonAddress/list":
                return ok(user.addresses);
            case "POST commonAddress/save": {
                Address a = null; // one address per type (0 home, 1 company): saving again replaces it
                // A missing type counts as 0 (home); if several addresses share the type, the last
                // one is replaced.
                for (Address x : user.addresses) if (x.type == (int) number(p.get("type"), 0)) a = x;
                if (a == null) {
                    a = new Address();
                    a.id = next();
                    a.passengerId = user.id;
                    user.addresses.add(a);
                }
                return fillAddress(a, p);
            }
            case "POST commonAddress/update":
                // The address is found by id; fillAddress keeps the old type when none is sent.
                for (Address a : user.addresses) if (a.id.equals(p.get("id"))) return fillAddress(a, p);
                return fail(500, "地址不存在");
            case "POST commonAddress/delete":
                return user.addresses.removeIf(a -> a.id.equals(p.get("addressId"))) ? ok(null) : fail(500, "地址不存在");
            case "GET coupon/list": {
                List<Object> out = new ArrayList<>();
                // With an amount, only unused coupons whose limit is at most that amount pass, so
                // the new-user coupon (limit 10) shows for 12 but not for 8. Both filters must
                // hold.
                double amount = number(p.get("amount"), Double.NaN); // a price given: only coupons usable for it
                for (Coupon c : user.coupons) {
                    if ((p.get("useStatus") == null || String.valueOf(c.useStatus).equals(p.get("useStatus")))
                            && (Double.isNaN(amount) || c.useStatus == 0 && c.limitAmount <= amount)) out.add(c);
                }
                // Paged with page(); no page parameter means the first 10.
                return ok(page(out, p));
            }
            case "GET amountDetail/list": {
                List<Object> list = new ArrayList<>();
                // addCash inserts at the front, so the list is newest first, filtered by
                // startTime/endTime dates.
                for (WalletEntry e : user.wallet) if (inRange(e.updateTime, p)) list.add(e);
                int invited = 0;
                // Counts users whose inviter id is this user's id.
                for (User u : users.values()) if (user.id.equals(u.invitedBy)) invited++;
                // The two cash-back figures are always "0.00" here.
                Map<String, Object> account = map("id", user.id, "balance", user.balance,
                        "signRedPacketAmount", money(user.signTotal), "orderCashBack", money(0), "shareCashBack", money(0));
                return ok(map("shareCount", invited, "withdrawalAccountPassenger", account, "detailList", page(list, p)));
            }
            case "POST wxPay/appPay":
            case "POST aliPay/appPay": {
                Order o = own(user, p.get("orderId"));
                // A payment exists only after the driver's end action, so an earlier call fails
                // with the trip-not-ended message.
                if (o == null || o.payment == null) return fail(500, o == null ? "订单不存在" : "行程未结束");
                boolean wx = call.startsWith("POST wx");
                // An already paid order gets, for WeChat, a failure with status 510 and, for
                // Alipay, status 200 whose data is a JSON string with code 999.
                if (o.payment.status == 1) {
                    return wx ? fail(510, "订单已支付") : ok(gson.toJson(map("code", 999, "msg", "订单已支付", "data", map())));
                }
                // Only the chosen platform is recorded; the payment stays unpaid until the
                // driver's paid action.
                o.payment.payPlatform = wx ? 1 : 2;
                String nonce = Long.toHexString(random.nextLong());
                String stamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The sign is the hex of Java's hashCode of orderSn, nonce and timestamp joined,
                // so it changes with each request.
                String sign = Integer.toHexString((o.payment.orderSn + nonce + stamp).hashCode());
                if (wx) {
                    return ok(map("noncestr", nonce, "sign", sign, "partnerid", "stub-partner",
                            "prepayid", "wx" + o.payment.orderSn + nonce, "timestamp", stamp));
                }
                // Alipay gets a single query-style string as data, with the amount formatted to
                // two decimals.
                return ok("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.payment.orderSn + "&total_amount="
                        + money(o.payment.payAmount) + "&timestamp=" + stamp + "&sign=" + sign);
            }
            case "POST aliPay/transfer":
            case "POST wxPay/transfer": {
                boolean wx = call.startsWith("POST wx");
                // Withdrawing needs the matching account bound first via bindAccount.
                if (wx ? !user.isBindWechat : !user.isBindAlipay) return fail(500, "请先绑定" + (wx ? "微信" : "支付宝"));
                double amount = number(p.get("amount"), 0);
                // The minimum comes from the user's last region; with the default 1, an amount of
                // 0.5 is refused.
                Config c = config(user.region);
                if (amount < c.withdrawalMinMoney) return fail(500, "最低提现" + money(c.withdrawalMinMoney) + "元");
                // Withdrawing the whole balance is allowed; only more than the balance is refused.
                if (amount > user.cash) return fail(500, "余额不足");
                // Type 1 subtracts from cash, so balance and the wallet list change together.
                user.addCash(next(), amount, 1);
                return ok(null);
            }
            case "POST withdrawalPassenger/bindAccount":
                // A parameter left out keeps the old binding; an empty value unbinds that account.
                if (p.get("alipay") != null) {
                    user.alipay = p.get("alipay");
                    user.isBindAlipay = !user.alipay.isEmpty();
                }
                if (p.get("wechat") != null) {
                    user.wechat = p.get("wechat");
                    user.isBindWechat = !user.wechat.isEmpty();
                }
                return ok(null);
            case "GET redPacket/sign": {
                // The day key is yyyy-MM-dd in the server's local time zone, so one red packet per
                // user per day.
                String day = now().substring(0, 10);
                if (user.signs.containsKey(day)) return fail(500, "今日红包已领取");
                // nextInt(91) is 0 to 90, so the amount is 0.10 to 1.00.
                double amount = round2(0.1 + random.nextInt(91) / 100.0);
                user.signs.put(day, money(amount));
                user.signTotal = round2(user.signTotal + amount);
                user.addCash(next(), amount, 0);
                return ok(money(amount));
            }
            case "GET redPacket/signPageData": {
                List<Object> days = new ArrayList<>(); // the day before yesterday .. the day after tomorrow
                for (int i = -2; i <= 2; i++) {
                    // Five days, from i = -2 to 2; an unsigned day gets status 0 and no amount.
                    String day = time(System.currentTimeMillis() + i * 86400000L).substring(0, 10);
                    days.add(map("date", day, "openStatus", user.signs.containsKey(day) ? 1 : 0,
                            "redPacketAmount", user.signs.get(day)));
                }
                return ok(map("balance", user.balance, "signRedPacketAmountTotal", money(user.signTotal),
                        "redPacketData", days, "signRedPacketSwitch", user.redPacketNotify ? 1 : 0));
            }
            case "POST redPacket/open":
            case "POST redPacket/close":
                // The name decides the switch: open sets it on, close sets it off.
                user.redPacketNotify = call.endsWith("open");
                return ok(null);
            case "POST settingManage/getShareInfo":
                return ok(map("share_title", "邀请好友乘车，一起领红包", "share_info", "好友注册乘车，你们都能领红包",
                        "share_img", base + "/pic/share.png", "url", base + "/share", "activity_switch", 1));
            case "POST push/nearbyDrivers":
            case "POST push/orderCancelToDriver":
            case "POST push/orderCloseToDriver":
            case "POST push/orderGrabToDriver": {
                // Without readable coordinates every driver gets the message; otherwise only
                // drivers within maxOrderRange km (30 km gives 30000 m) of the point. The reply is
                // the count, as a string.
                double lat = number(p.get("latitude"), Double.NaN), lng = number(p.get("longitude"), Double.NaN);
                // These calls are not public, so user is set here and its last region sets the
                // range.
                double range = config(user.region).maxOrderRange * 1000;
                int reached = 0;
                for (Driver d : drivers.values()) {
                    if (Double.isNaN(lat) || Double.isNaN(lng) || distance(lat, lng, d.lat, d.lng) <= range) {
                        // The msg value is stored as sent, null included, for the driver's
                        // messages call.
                        d.inbox.add(p.get("msg"));
                        reached++;
                    }
                }
                return ok(String.valueOf(reached));
            }
            case "POST push/driver": {
                Driver d = drivers.get(p.get("driverId"));
                if (d == null) return fail(500, "司机不存在");
                d.inbox.add(p.get("msg"));
                return ok(null);
            }
            case "POST push/confirm":
                return ok(null);
            default:
                // An unknown call returns null, which route answers with 404.
                return null;
        }
    }

    private Map<String, Object> publish(Map<String, String> p, User user) {
        // One running order per passenger: any of the user's orders in status 0 to 6 blocks a new
        // one, and status 6 gets the unpaid-order message.
        for (Order o : orders.values()) {
            if (o.user == user && o.orderStatus <= 6) return fail(500, o.orderStatus == 6 ? "您有未支付的订单" : "您有进行中的订单");
        }
        double startLat = number(p.get("startLatitude"), Double.NaN), startLng = number(p.get("startLongitude"), Double.NaN);
        double endLat = number(p.get("endLatitude"), Double.NaN), endLng = number(p.get("endLongitude"), Double.NaN);
        // The home screen's one-tap order names only the start; the destination is told to the driver.
        if (Double.isNaN(startLat + startLng)) return fail(500, "请选择起点");
        Config c = config(user.region);
        final Order o = new Order();
        o.id = next();
        o.user = user;
        o.config = c;
        o.createdAt = System.currentTimeMillis();
        o.createTime = o.orderStartTime = o.updateTime = now();
        o.passengerId = user.id;
        // otherPhone lets the order be placed for someone else; otherwise the caller's account is
        // the contact.
        o.passengerPhone = p.get("otherPhone") != null ? p.get("otherPhone") : user.account;
        o.callType = (int) number(p.get("callType"), 0);
        o.payType = (int) number(p.get("payType"), 0);
        o.startPlace = p.get("startPlace");
        o.endPlace = p.get("endPlace");
        o.startLatitude = o.pickUpLatitude = p.get("startLatitude");
        o.startLongitude = o.pickUpLongitude = p.get("startLongitude");
        o.endLatitude = p.get("endLatitude");
        o.endLongitude = p.get("endLongitude");
        // A given orderDistance wins; otherwise the straight-line distance to the end, or 0 with
        // no end. For example an end 10 km away gives 10000 m and an estimate of 10.0 km.
        double meters = number(p.get("orderDistance"), Double.isNaN(endLat + endLng) ? 0 : distance(startLat, startLng, endLat, endLng));
        o.wholeJourney = (int) meters;
        o.orderDistance = String.valueOf((int) meters);
        o.orderDistanceEstimate = round2(meters / 1000);
        double estimate = number(p.get("payAmount"), 0);
        // A positive payAmount from the app is kept; otherwise the fare, e.g. 10 km gives 12 + 7 *
        // 3 = 33.0.
        o.payAmountEstimate = estimate > 0 ? estimate : c.fare(meters / 1000);
        o.orderVersion = p.get("orderVersion");
        // Used by the driver's accept when it names no driver.
        o.wantedDriver = p.get("driverId");
        // The area name of the config, so an order without region gets the default region.
        o.region = c.areaName;
        o.areaCodes = c.areaCodes;
        o.startingPrice = c.startingPrice;
        o.overKilometer = c.overKilometer;
        orders.put(o.id, o);
        // After waitReceiveCountDown seconds (120 by default) an order still waiting is closed as
        // if the driver sent none. The task runs on the timer thread, so it locks the server like
        // a request.
        timers.schedule(() -> {
            synchronized (PassengerServer.this) {
                if (o.orderStatus == 0) driverCall("none", Collections.singletonMap("orderId", o.id));
            }
        }, Long.parseLong(c.waitReceiveCountDown), TimeUnit.SECONDS);
        return ok(o.id);
    }

    // ---------------------------------------------------------------- the driver's side

    private Map<String, Object> driverCall(String action, Map<String, String> p) {
        // orders and messages need no order; every other action needs the id of an existing order,
        // whoever owns it.
        if (action.equals("orders")) {
            List<Object> waiting = new ArrayList<>();
            for (Order o : orders.values()) if (o.orderStatus == 0) waiting.add(o);
            return ok(waiting);
        }
        if (action.equals("messages")) {
            Driver d = drivers.get(p.get("driverId"));
            // The inbox is returned as is and not cleared, so each call returns all messages so
            // far.
            return d == null ? fail(500, "司机不存在") : ok(d.inbox);
        }
        Order o = orders.get(p.get("orderId"));
        if (o == null) return fail(500, "订单不存在");
        // The status before this action; each case checks it to allow only its own step.
        int s = o.orderStatus;
        String t = now();
        switch (action) {
            case "accept": {
                if (s != 0) return fail(500, "订单已被接或已结束");
                // A driverId parameter comes first, then the driver named at publish, then the
                // nearest free one; an unknown id gives null and the failure.
                String id = p.get("driverId") != null ? p.get("driverId") : o.wantedDriver;
                Driver d = id != null ? drivers.get(id) : nearestFreeDriver(o);
                if (d == null) return fail(500, "没有可接单的司机");
                // lat and lng are optional; without them the driver keeps the last position.
                d.lat = number(p.get("lat"), d.lat);
                d.lng = number(p.get("lng"), d.lng);
                o.driverId = d.id;
                o.driverName = d.name;
                o.driverPhone = d.phone;
                o.driverAvatar = d.avatar;
                o.licensePlateNumber = d.plate;
                o.carColour = d.colour;
                o.carModel = d.model;
                o.serviceIntegral = d.grade;
                o.driverStartLatitude = String.valueOf(d.lat);
                o.driverStartLongitude = String.valueOf(d.lng);
                o.receiveTime = o.updateTime = t;
                o.orderStatus = 1;
                // Type 3 tells the passenger who accepted; the alias is the driver's first
                // character plus a fixed suffix.
                push(o, 3, map("orderId", o.id, "passengerId", o.passengerId, "startLongitude", o.startLongitude,
                        "startLatitude", o.startLatitude, "endLongitude", o.endLongitude, "endLatitude", o.endLatitude,
                        "avatar", d.avatar, "licensePlateNumber", d.plate, "carColour", d.colour, "carModel", d.model,
                        "alias", d.name.substring(0, 1) + "师傅", "grade", d.grade, "driverPhone", d.phone,
                        "driverId", d.id, "orderStatus", 1));
                return ok(d.id);
            }
            case "position": {
                // Statuses 1 to 5 accept positions; a waiting, finished or cancelled order fails.
                if (s < 1 || s > 5) return fail(500, "订单不在服务中");
                double lat = number(p.get("lat"), Double.NaN), lng = number(p.get("lng"), Double.NaN);
                if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(500, "缺少位置");
                // Status 1 or above means accept has set driverId, so the driver is found.
                Driver d = drivers.get(o.driverId);
                d.lat = lat;
                d.lng = lng;
                if (s == 4) { // driving: the fare so far, from the pick-up point to here
                    // Straight-line km from pick-up to here; for example 5 km gives 12 + 2 * 3 =
                    // 18.0, pushed as type 11.
                    double km = distance(Double.parseDouble(o.pickUpLatitude), Double.parseDouble(o.pickUpLongitude), lat, lng) / 1000;
                    push(o, 11, map("orderId", o.id, "latitude", lat, "longitude", lng, "money", o.config.fare(km)));
                } else {
                    push(o, 4, map("orderId", o.id, "latitude", lat, "longitude", lng));
                }
                return ok(null);
            }
            case "arrive":
                // Allowed from status 1 or 2; arriving again from 3 fails.
                if (s != 1 && s != 2) return fail(500, "订单不在接驾中");
                o.orderStatus = 3;
                o.arriveAppointmentTime = o.updateTime = t;
                // The arrival time in ms that wait and start measure from.
                o.arrivedAt = System.currentTimeMillis();
                push(o, 5, map("orderId", o.id));
                return ok(null);
            case "wait": {
                if (s != 3) return fail(500, "司机未到达起点");
                // The seconds parameter, or the real time since arrival. With the default 600 free
                // seconds and 1 per minute, 700 s is 100 over, ceil(100 / 60) = 2, so the fee is
                // 2.
                int seconds = (int) number(p.get("seconds"), (System.currentTimeMillis() - o.arrivedAt) / 1000);
                o.waitingTime = String.valueOf(seconds);
                o.waitingAmount = o.config.waitingFee(seconds);
                push(o, 13, map("orderId", o.id, "betweenTime", seconds, "waitingAmount", (int) o.waitingAmount));
                return ok(null);
            }
            case "start":
                if (s < 1 || s > 3) return fail(500, "订单不在接驾中");
                // Starting from status 3 keeps the larger of the last reported wait and the real
                // time since arrival, so a reported "700" survives a quick start. Starting from 1
                // or 2 leaves the wait at "0" and the fee at 0.
                if (s == 3) {
                    int seconds = Math.max(Integer.parseInt(o.waitingTime), (int) ((System.currentTimeMillis() - o.arrivedAt) / 1000));
                    o.waitingTime = String.valueOf(seconds);
                    o.waitingAmount = o.config.waitingFee(seconds);
                }
                o.orderStatus = 4;
                o.driverStartTime = o.pickUpTime = o.updateTime = t;
                push(o, 6, map("orderId", o.id));
                return ok(null);
            case "reach":
                // Only a driving order can reach the destination; reach is optional before end.
                if (s != 4) return fail(500, "行程未开始");
                o.orderStatus = 5;
                o.arriveDestTime = o.updateTime = t;
                push(o, 7, map("orderId", o.id));
                return ok(null);
            case "end": {
                // End is allowed from 4 or 5; if reach was skipped, the arrival time is set here.
                if (s != 4 && s != 5) return fail(500, "行程未开始");
                if (o.arriveDestTime == null) o.arriveDestTime = t;
                // A distance parameter replaces the publish estimate, which is used otherwise.
                double meters = number(p.get("distance"), Double.parseDouble(o.orderDistance));
                o.orderDistance = String.valueOf((int) meters);
                Payment pay = new Payment();
                pay.id = next();
                pay.orderId = o.id;
                pay.orderSn = "SN" + o.id;
                pay.driverId = o.driverId;
                pay.createTime = pay.updateTime = t;
                // A money parameter wins over the fare of the distance; 10000 m gives 33.00, and
                // with a wait fee of 2 the total below is 35.00.
                pay.orderAmount = round2(number(p.get("money"), o.config.fare(meters / 1000)));
                pay.waitingAmount = o.waitingAmount;
                pay.totalAmount = pay.payAmount = round2(pay.orderAmount + o.waitingAmount);
                o.payment = pay;
                o.totalAmount = o.realPayAmount = pay.totalAmount;
                o.payAmount = money(pay.payAmount);
                o.updateTime = t;
                o.orderStatus = 6;
                // If the driver marked it paid earlier, the order goes straight to paid (7) and
                // the passenger gets type 9 instead of 8.
                if (o.paidEarly) markPaid(o);
                push(o, o.paidEarly ? 9 : 8, map("orderId", o.id, "money", pay.totalAmount));
                return ok(money(pay.totalAmount));
            }
            case "cancel":
                // Statuses 1 to 3 can be cancelled by the driver; the passenger is told with type
                // -2.
                if (s < 1 || s > 3) return fail(500, "订单不可取消");
                o.orderStatus = 9;
                o.cancelTime = o.updateTime = t;
                push(o, -2, map("orderId", o.id));
                return ok(null);
            case "none":
                // Also run by the publish timer, which only calls it while the status is still 0.
                if (s != 0) return fail(500, "订单已有司机或已结束");
                o.orderStatus = 10;
                o.closeTime = o.updateTime = t;
                push(o, 12, map("orderId", o.id));
                return ok(null);
            case "paid":
                // Paid, rated, cancelled and closed orders (7 and above) refuse. At 6 the order is
                // paid now; at 0 to 5 the flag waits for end.
                if (s >= 7) return fail(500, "订单已支付或已结束");
                if (s == 6) markPaid(o);
                else o.paidEarly = true; // paid before the trip ends: the end message says so (type 9)
                return ok(null);
            default:
                return fail(404, "无此司机操作");
        }
    }

    private void markPaid(Order o) {
        // Needs the payment made by end; it is reached only at status 6 or from end itself.
        o.payment.status = 1;
        o.payment.payTime = o.payment.updateTime = o.updateTime = now();
        o.orderStatus = 7;
    }

    /**
     * Returns null when every driver is busy; a tie keeps the earlier driver, because of the
     * strict less-than.
     */
    private Driver nearestFreeDriver(Order o) {
        Driver best = null;
        double bestMeters = Double.MAX_VALUE;
        for (Driver d : drivers.values()) {
            boolean busy = false;
            // Busy means holding an order in status 1 to 5; an unpaid finished trip (6) frees the
            // driver.
            for (Order x : orders.values()) busy |= x.driverId.equals(d.id) && x.orderStatus >= 1 && x.orderStatus <= 5;
            // Distance from the order's start point to the driver's last known position.
            double m = distance(Double.parseDouble(o.startLatitude), Double.parseDouble(o.startLongitude), d.lat, d.lng);
            if (!busy && m < bestMeters) {
                best = d;
                bestMeters = m;
            }
        }
        return best;
    }

    /** Sends a message to the order's passenger over every open socket, or keeps it until one opens. */
    private void push(Order o, int type, Map<String, Object> data) {
        // Each message is {"type":N,"data":{...}} as one text frame.
        String text = gson.toJson(map("type", type, "data", data));
        // Messages queue only while the user has no socket; with one or more open, each gets the
        // text and nothing is kept.
        if (o.user.sockets.isEmpty()) o.user.pending.add(text);
        for (WebSocket w : o.user.sockets) w.send(text);
    }

    private MockResponse socket(final User user) {
        if (user == null) return reply(401, fail(401, "登录已失效，请重新登录"));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (PassengerServer.this) {
                    user.sockets.add(ws);
                    for (String text : user.pending) ws.send(text);
                    user.pending.clear();
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                // The socket is dropped from the user's list first, then the close is answered
                // with 1000 to finish the close handshake.
                gone(ws);
                ws.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                // On a failure the socket is only dropped from the list; later messages queue
                // again when none remain.
                gone(ws);
            }

            private void gone(WebSocket ws) {
                synchronized (PassengerServer.this) {
                    user.sockets.remove(ws);
                }
            }
        });
    }

    // ---------------------------------------------------------------- helpers

    private String login(String phone, String inviter) {
        // A phone seen before keeps its data; a new phone becomes a user with the welcome coupon
        // and the register reward, and only then is the inviter stored.
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = next();
            u.account = phone;
            // Picture URLs are built from base, so they point at this server.
            u.picPreUrl = base + "/pic/";
            u.invitedBy = inviter;
            Coupon c = new Coupon(); // the welcome coupon of a new passenger
            c.id = next();
            c.couponId = "NEW";
            c.couponName = "新人专享券";
            c.couponDesc = "满10元可用";
            c.limitAmount = 10.0;
            c.reductionAmount = 5.0;
            c.passengerId = u.id;
            c.passengerPhone = phone;
            c.createTime = c.enableTime = c.updateTime = now();
            // The coupon expires 30 days after registration.
            c.expireTime = time(System.currentTimeMillis() + 30 * 86400000L);
            u.coupons.add(c);
            // Type 3 adds 10, so a new user's balance is "10.00" and the wallet holds one entry.
            u.addCash(next(), 10, 3); // the register reward (WalletBean type 3)
            users.put(phone, u);
        }
        // A fresh 32-character hex token per login; earlier tokens of the same user stay valid.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    private Config config(String region) {
        // A null or empty region maps to the default, so both share one Config.
        String name = region == null || region.isEmpty() ? DEFAULT_REGION : region;
        Config c = configs.get(name);
        if (c == null) {
            c = new Config();
            // Ids count regions in creation order, so the first region is 1 with service number
            // "400-100-0001".
            c.id = configs.size() + 1;
            c.areaName = name;
            c.areaCodes = "";
            c.serviceTel = String.format("400-100-%04d", c.id);
            c.createTime = c.updateTime = now();
            configs.put(name, c);
        }
        return c;
    }

    private Map<String, Object> fillAddress(Address a, Map<String, String> p) {
        a.longitude = p.get("longitude");
        a.latitude = p.get("latitude");
        a.place = p.get("place");
        // A missing type keeps the address's current type.
        a.type = (int) number(p.get("type"), a.type);
        return ok(null);
    }

    private Map<String, Object> setVersion(Map<String, String> p) {
        String code = p.get("versionCode");
        // versionCode must be all digits; anything else fails and leaves the version unchanged.
        if (code == null || !code.matches("\\d+")) return fail(500, "versionCode 须为数字");
        version.id = next();
        version.versionCode = code;
        // Without a version name the code is used, so versionCode "10300" alone gives the APK path
        // /download/passenger-10300.apk.
        version.version = p.get("version") != null ? p.get("version") : code;
        version.isForce = (int) number(p.get("isForce"), 0);
        version.content = p.get("content");
        version.updateTime = now();
        version.file = base + "/download/passenger-" + version.version + ".apk";
        return ok(version);
    }

    private Order own(User user, String orderId) {
        Order o = orders.get(orderId);
        // Another passenger's order is treated as missing.
        return o != null && o.user == user ? o : null;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    /**
     * A zip with one entry holding the version code and name, built anew for each download.
     */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write((version.versionCode + " " + version.version).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A solid 64x64 PNG whose colour follows the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // The low 24 bits of the path's hashCode give the colour, so one path always yields the
        // same image.
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * Query parameters first, then the body, whose values replace same-named query values.
     */
    private static Map<String, String> params(RecordedRequest req, HttpUrl url) {
        Map<String, String> p = new HashMap<>();
        for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
        // Reading consumes the body, so params is called once per request.
        String body = req.getBody().readUtf8();
        if (body.isEmpty()) return p;
        // String.valueOf turns a missing Content-Type into "null", so the check needs no null
        // test.
        if (String.valueOf(req.getHeader("Content-Type")).contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                // Only top-level primitives are kept, numbers and booleans as their text; nested
                // objects, arrays and JSON nulls are dropped.
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        } else {
            for (String pair : body.split("&")) {
                int i = pair.indexOf('=');
                // A pair without '=' or with an empty name is skipped; names and values are
                // URL-decoded, so "+" becomes a space.
                if (i > 0) p.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Numbers as the app sends them ("12.5", "12.5公里"); the fallback for a missing or unreadable one. */
    private static double number(String s, double fallback) {
        if (s == null) return fallback;
        try {
            // Keeps only digits, dots and minus signs: "12.5公里" gives 12.5. An empty result or one
            // like "1-2" does not parse and gives the fallback.
            return Double.parseDouble(s.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Haversine distance in meters on a sphere of radius 6371000 m; one degree of latitude is
     * about 111195 m.
     */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** yyyy-MM-dd startTime/endTime bounds, both inclusive, as the month pickers send them. */
    private static boolean inRange(String time, Map<String, String> p) {
        // Compares the first 10 characters of yyyy-MM-dd values as text, which orders dates
        // correctly; longer bounds are cut to their date.
        String day = time.substring(0, 10), from = p.get("startTime"), to = p.get("endTime");
        return (from == null || day.compareTo(from.length() > 10 ? from.substring(0, 10) : from) >= 0)
                && (to == null || day.compareTo(to.length() > 10 ? to.substring(0, 10) : to) <= 0);
    }

    private static List<Object> page(List<?> all, Map<String, String> p) {
        // A page below 1 counts as 1, and a page past the end is empty; 23 items on page 3 give
        // items 20 to 22.
        int from = Math.min(all.size(), (Math.max(1, (int) number(p.get("page"), 1)) - 1) * PAGE);
        // The slice is copied, so the result is not a view of the full list.
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static Map<String, Object> area(String name, String code, Object... children) {
        Map<String, Object> m = map("areaName", name, "areaCode", code);
        // A leaf area has no children key at all.
        if (children.length > 0) m.put("children", Arrays.asList(children));
        return m;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Pairs in order; keys are cast to String and an odd trailing key is dropped. The
        // LinkedHashMap keeps the JSON fields in the given order.
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        // With Gson's default of not writing nulls, ok(null) omits data and sends only status and
        // msg.
        return map("status", 200, "msg", "success", "data", data);
    }

    /**
     * A failure carries no data field.
     */
    private static Map<String, Object> fail(int status, String msg) {
        return map("status", status, "msg", msg);
    }

    private MockResponse reply(int code, Object payload) {
        // Every JSON reply, success or failure, goes through here; the HTTP code is 200 except for
        // 401, 404 and the 500 of a thrown exception.
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(payload));
    }

    private static MockResponse bytes(String type, byte[] body) {
        // Raw bytes with the given content type, for pictures and the APK.
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }
}
