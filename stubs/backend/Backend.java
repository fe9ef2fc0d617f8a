/*
 * Stand-in for the app's backend, which can't be had here. A small working HTTP server on loopback (the JDK's
 * com.sun.net.httpserver) that keeps its data in memory and answers the app's calls (the paths of
 * data/http/RequestParams, under /api/app/), the OSS object PUTs and GETs of tools/osslib and the downloads of
 * stored files. Every answer is passed through the app's own response and model classes with Gson, so what it
 * sends is what the app parses. Reference data and seed records: reference.json beside this file.
 */
package backend;

import com.galrimex.zdh.data.model.*;
import com.galrimex.zdh.data.response.*;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    static final String API = "/api/app/";
    static final Gson G = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Per-integrator file slots of a purchase, as Demand names them. */
    static final List<String> FILES = List.of("contract", "caseFile", "quotation", "schedule", "delivery", "invoice",
            "operationTrain", "video", "warranty");
    /** An application's stages, in order (the integrator's status of a purchase). */
    static final List<String> STAGES = List.of("WSH", "YSH", "ZZZ", "YQR", "QTZ", "HTSH", "YQD", "YCJ");
    static final Set<String> HIDDEN = Set.of("DSH", "BTG", "YQX");
    static Backend shared;

    final HttpServer http;
    final String root;
    /** Reviews (purchase, application, contract, schedule, settle-in, staff, case) pass at once while set. */
    public volatile boolean autoReview = true;
    final Map<String, H> routes = new HashMap<>();
    final Set<String> needLogin = new HashSet<>();
    final Random rnd = new Random();
    JsonObject ref;
    List<JsonObject> cities;
    Map<String, JsonObject> users, integrators, purchases, cases;
    Map<String, String> tokens, codes, sent, keys;
    List<JsonObject> messages, feedbacks;
    Map<String, byte[]> blobs;
    Set<String> stsKeys;
    int seq;

    interface H {
        String run(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        JsonObject p = new JsonObject(), user;
        /** Multipart files: part name to (file name, content). */
        Map<String, Map.Entry<String, byte[]>> files = new HashMap<>();
        String token;

        String s(String k) {
            return Backend.s(p, k);
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String uid() {
            return Backend.s(user, "id");
        }
    }

    // ---------------------------------------------------------------- start, stop, state for tests

    /** Starts a server on a free loopback port and points the app at it (tsd.base.url, tsd.oss.endpoint). */
    public static Backend start() throws IOException {
        return start(0);
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        System.setProperty("tsd.base.url", b.baseUrl());
        System.setProperty("tsd.oss.endpoint", b.root);
        return b;
    }

    /** One server per class loader: the OSS endpoint is read once by the uploaders, so tests share this one. */
    public static synchronized Backend shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        log("backend replacement at " + b.baseUrl() + " (OSS endpoint " + b.root + ")");
    }

    Backend(int port) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        root = "http://" + lo.getHostAddress() + ":" + http.getAddress().getPort();
        routes();
        reset();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The base every request URL is built on (what RequestParams uses instead of Conf.BASE_URL). */
    public String baseUrl() {
        return root + API;
    }

    public String root() {
        return root;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone (also printed to the log), or null. */
    public synchronized String smsCode(String phone) {
        return sent.get(phone);
    }

    /** A copy of the stored record with this id: user, integrator, purchase (with its _apps) or case. */
    public synchronized JsonObject get(String id) {
        for (Map<String, JsonObject> m : List.of(users, integrators, purchases, cases))
            if (m.containsKey(id)) return m.get(id).deepCopy();
        return null;
    }

    /** Messages sent to a user, newest first. */
    public synchronized List<JsonObject> messagesOf(String userId) {
        return newest(messages, m -> userId.equals(s(m, "_to")));
    }

    /** The feedback received, oldest first. */
    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Drops every change and reloads the reference data and seed records. */
    public synchronized void reset() {
        autoReview = true;
        users = new LinkedHashMap<>();
        integrators = new LinkedHashMap<>();
        purchases = new LinkedHashMap<>();
        cases = new LinkedHashMap<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        sent = new HashMap<>();
        keys = new HashMap<>();
        messages = new ArrayList<>();
        feedbacks = new ArrayList<>();
        blobs = new HashMap<>();
        stsKeys = new HashSet<>();
        seq = 1000;
        autoReview = true;
        try {
            String text = new String(Backend.class.getResourceAsStream("reference.json").readAllBytes(), UTF_8);
            ref = JsonParser.parseString(text.replace("{root}", root)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : ref.getAsJsonObject("files").entrySet()) {
                String v = f.getValue().getAsString();
                blobs.put("/files/" + f.getKey(), v.startsWith("#") ? png(v) : v.getBytes(UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("reference.json", e);
        }
        for (Map.Entry<String, JsonElement> t : ref.getAsJsonObject("templates").entrySet())
            blobs.put("/files/templates/" + t.getValue().getAsString(), (t.getValue().getAsString() + "（示例模板）").getBytes(UTF_8));
        cities = new ArrayList<>();
        for (JsonElement p : ref.getAsJsonArray("provinces"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject().deepCopy();
                city.addProperty("province", s(p.getAsJsonObject(), "name"));
                city.addProperty("provinceCode", s(p.getAsJsonObject(), "code"));
                cities.add(city);
            }
        JsonObject seed = ref.getAsJsonObject("seed");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("_pwd", md5(s(u, "password").getBytes(UTF_8)));
            u.remove("password");
            users.put(s(u, "id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("integrators")) integrators.put(s(e.getAsJsonObject(), "id"), names(e.getAsJsonObject().deepCopy()));
        for (JsonElement e : seed.getAsJsonArray("purchases")) {
            JsonObject p = names(e.getAsJsonObject().deepCopy());
            p.addProperty("code", "XQ" + s(p, "projectId"));
            p.addProperty("projectCode", s(p, "code"));
            purchases.put(s(p, "projectId"), p);
        }
        for (JsonElement e : seed.getAsJsonArray("cases")) cases.put(s(e.getAsJsonObject(), "id"), names(e.getAsJsonObject().deepCopy()));
    }

    // ---------------------------------------------------------------- HTTP

    void serve(HttpExchange x) {
        try (x) {
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.startsWith(API)) {
                send(x, 200, "application/json;charset=utf-8", api(path.substring(API.length()), x, body).getBytes(UTF_8));
            } else if ("PUT".equals(x.getRequestMethod())) {
                send(x, ossPut(x, path, body), "text/plain", new byte[0]);
            } else {
                byte[] b;
                synchronized (this) {
                    b = blobs.get(path);
                }
                if (b == null) send(x, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(x, 200, contentType(path), b);
            }
        } catch (Exception e) {
            log("error: " + e);
        }
    }

    static String contentType(String path) {
        String t = java.net.URLConnection.guessContentTypeFromName(path);
        return t == null ? (path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream") : t;
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    /** An object PUT by the OSS SDK, signed with the key of an STS answer; stored and served at the same path. */
    synchronized int ossPut(HttpExchange x, String path, byte[] body) {
        String auth = x.getRequestHeaders().getFirst("Authorization");
        // This stub only checks that the Authorization header contains some access key id handed
        // out by sts. It verifies neither the signature, the security token nor the expiry, unlike
        // OSS, which rejects a request whose signature does not match or whose STS credentials
        // have expired.
        if (auth == null || stsKeys.stream().noneMatch(auth::contains)) return 403;
        blobs.put(path, body);
        x.getResponseHeaders().set("ETag", "\"" + md5(body).toUpperCase() + "\"");
        x.getResponseHeaders().set("x-oss-request-id", id());
        log("OSS PUT " + path + " (" + body.length + " bytes)");
        return 200;
    }

    synchronized String api(String path, HttpExchange x, byte[] body) {
        try {
            H h = routes.get(path);
            if (h == null) throw new Fail(404, "接口不存在：" + path);
            Req r = parse(x, body);
            String uid = r.token == null ? null : tokens.get(r.token);
            r.user = uid == null ? null : users.get(uid);
            if (r.user == null && needLogin.contains(path)) throw new Fail(401, "登录已失效，请重新登录");
            log(path + " " + r.p.entrySet().stream().filter(e -> !e.getKey().equals("password")).collect(Collectors.toList()));
            return h.run(r);
        } catch (Fail f) {
            log(path + " -> " + f.code + " " + f.getMessage());
            return G.toJson(obj("code", f.code, "message", f.getMessage()));
        } catch (Exception e) {
            log(path + " -> 500 " + e);
            return G.toJson(obj("code", 500, "message", "服务器错误：" + e));
        }
    }

    /** Form, JSON or multipart body (and query string) into Req.p; multipart files into Req.files. */
    static Req parse(HttpExchange x, byte[] body) {
        Req r = new Req();
        r.token = x.getRequestHeaders().getFirst("token");
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        form(x.getRequestURI().getRawQuery(), r.p);
        if (type.contains("json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, UTF_8));
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> r.p.add(en.getKey(), en.getValue()));
        } else if (type.contains("multipart")) {
            byte[] d = ("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1")).getBytes(ISO_8859_1);
            for (int i = indexOf(body, d, 0), next; i >= 0 && i + d.length + 1 < body.length && body[i + d.length] != '-'; i = next) {
                int head = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), i);
                next = indexOf(body, d, head + 4);
                String h = new String(body, i, head - i, UTF_8);
                byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
                String name = attr(h, "name"), file = attr(h, "filename");
                if (file == null) r.p.addProperty(name, new String(content, UTF_8));
                else r.files.put(name, Map.entry(file, content));
            }
        } else form(new String(body, UTF_8), r.p);
        return r;
    }

    static void form(String s, JsonObject into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) into.addProperty(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- answers

    /** The envelope {code, message, data}, read into the app's response class and written back. */
    static String ok(Class<?> type, Object data) {
        JsonObject o = obj("code", 200, "message", "成功");
        if (data != null) o.add("data", G.toJsonTree(data));
        return raw(type, o);
    }

    static String ok() {
        return ok(TResponse.class, null);
    }

    /** A body without the envelope (STS, Baidu), read into the app's class and written back. */
    static String raw(Class<?> type, Object body) {
        return G.toJson(G.fromJson(G.toJsonTree(body), type));
    }

    static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(400, msg);
    }

    static JsonObject page(Req r, List<JsonObject> all) {
        int size = Math.max(1, r.i("pageSize", 10)), page = Math.max(1, r.i("page", 1));
        List<JsonObject> items = all.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
        return obj("items", G.toJsonTree(items), "pagination", obj("totalCount", all.size()));
    }

    // ---------------------------------------------------------------- the calls

    void open(String path, H h) {
        routes.put(path, h);
    }

    void auth(String path, H h) {
        routes.put(path, h);
        needLogin.add(path);
    }

    void routes() {
        // users: SMS code, login, password, phone, profile
        open("v1/user/send-code", r -> sendCode(r.s("phoneNumber")));
        open("v1/opinion-feedback/send-code", r -> sendCode(r.s("phoneNumber")));
        open("v1/user/login", r -> {
            useCode(r.s("phoneNumber"), r.s("verificationCode"));
            JsonObject u = byPhone(r.s("phoneNumber"));
            if (u == null) {
                u = obj("id", id(), "phoneNumber", r.s("phoneNumber"), "userName", "", "userForm", "2", "isExamine", "3",
                        "inviteStatus", "0", "defaultHome", 1);
                users.put(s(u, "id"), u);
            }
            return login(u, r);
        });
        open("v1/user/login-by-password", r -> {
            JsonObject u = byPhone(r.s("phoneNumber"));
            check(u != null && md5(r.s("password").getBytes(UTF_8)).equals(s(u, "_pwd")), "手机号或密码错误");
            return login(u, r);
        });
        open("v1/user/check-tel", r -> {
            useCode(r.s("phoneNumber"), r.s("verificationCode"));
            String key = UUID.randomUUID().toString();
            keys.put(key, r.s("phoneNumber"));
            return ok(MobileCheckResponse.class, obj("key", key));
        });
        open("v1/user/set-password", r -> {
            check(r.s("phoneNumber").equals(keys.get(r.s("key"))), "验证已失效，请重新获取验证码");
            JsonObject u = byPhone(r.s("phoneNumber"));
            check(u != null, "该手机号未注册");
            check(r.s("password").length() >= 6, "密码至少6位");
            keys.remove(r.s("key"));
            u.addProperty("_pwd", md5(r.s("password").getBytes(UTF_8)));
            return ok();
        });
        auth("v1/userinfo/change-tel", r -> {
            check(s(r.user, "phoneNumber").equals(keys.get(r.s("key"))), "请先验证原手机号");
            useCode(r.s("phoneNumber"), r.s("verificationCode"));
            JsonObject other = byPhone(r.s("phoneNumber"));
            if (other != null && other != r.user) throw new Fail(600, "该手机号已注册");
            keys.remove(r.s("key"));
            r.user.addProperty("phoneNumber", r.s("phoneNumber"));
            return ok();
        });
        auth("v1/userinfo/user-detail", r -> ok(UserInfoResponse.class, userView(r.user)));
        auth("v2/userinfo/save", r -> {
            put(r.user, r, "userPhoto", "userName", "cusName", "provinceCode", "cityCode", "area", "address");
            return ok();
        });
        auth("v1/userinfo/login-out", r -> {
            tokens.remove(r.token);
            return ok();
        });
        auth("v1/userinfo/log-off", r -> {
            r.user.addProperty("_logOff", now());
            tokens.values().removeIf(r.uid()::equals);
            return ok();
        });
        auth("v1/userinfo/cancel-log-off", r -> {
            r.user.remove("_logOff");
            return ok();
        });
        // join: the user belongs to an integrator (own or as staff); jump: the personal profile is filled in
        auth("v1/userinfo/login-point", r -> ok(JoinPerfectionResponse.class, obj("join", !inteId(r.user).isEmpty(),
                "jump", !s(r.user, "userName").isEmpty() && !s(r.user, "cusName").isEmpty())));
        auth("v2/userinfo/get-default-home", r -> ok(DefaultHomeResponse.class, obj("defaultHome", r.user.has("defaultHome") ? r.user.get("defaultHome") : 1)));
        auth("v2/userinfo/set-default-home", r -> {
            r.user.addProperty("defaultHome", r.i("defaultHome", 1));
            return ok();
        });
        auth("v1/userinfo/user-ranking-list", this::rank);

        // reference data, config, cities, Baidu proxy, STS
        open("v1/common/dict", r -> ok(DataDictResponse.class, obj("craftDict", dict("crafts"), "industryDict", dict("industries"))));
        open("v2/purchase-buyers/purchase-dict", r -> {
            JsonObject d = ref.getAsJsonObject("dict").deepCopy();
            d.add("craftDict", dict("crafts"));
            d.add("industryDict", dict("industries"));
            return ok(DataDictResponse.class, d);
        });
        open("v1/craft/craft-list", r -> ok(IndustryListResponse.class, ref.get("crafts")));
        open("v1/industry/industry-list", r -> ok(IndustryListResponse.class, ref.get("industries")));
        open("v1/integrator/position-list", r -> ok(PositionListResponse.class, ref.get("positions")));
        open("v1/integrator/scale-list", r -> ok(ScaleListResponse.class, ref.get("scales")));
        open("v1/integrator/scale-list-gc", r -> ok(ScaleListResponse.class, ref.get("teamScales")));
        open("v1/integrator/ability-list", r -> ok(ScaleListResponse.class, ref.get("abilities")));
        open("v1/integrator/turnover-list", r -> ok(ScaleListResponse.class, ref.get("turnovers")));
        open("v1/system/purchase-type", r -> ok(PurchaseTypeListResponse.class,
                obj("list", ref.getAsJsonObject("purchaseTypes").get(r.s("type")))));
        open("v1/purchase-buyers/status", r -> ok(PurchaseStatusListResponse.class,
                stream(ref.getAsJsonObject("filters").getAsJsonArray(r.s("type"))).map(JsonElement::getAsString).map(c -> obj("code", c, "status", c, "title", state(c)[0]))
                        .collect(Collectors.toList())));
        open("v1/tourist/banner", r -> ok(BannerListResponse.class, obj("list", ref.getAsJsonObject("banners").get(r.s("type")))));
        open("v1/system/check-upgrade", r -> ok(AppUpdateResponse.class, ref.get("appVersion")));
        open("v1/system/common-config", r -> ok(CommonConfResponse.class, obj("hotLine", s(ref, "servicePhone"),
                "settledNum", integrators.values().stream().filter(i -> "1".equals(s(i, "isExamine"))).count(),
                "red", r.user != null && messages.stream().anyMatch(m -> r.uid().equals(s(m, "_to")) && "0".equals(s(m, "read"))) ? "1" : "0")));
        open("v1/system/hot-city", r -> ok(TCityListResponse.class, cities.stream().filter(c -> c.has("hot"))
                .map(c -> obj("city", s(c, "name"), "code", s(c, "code"), "province", s(c, "province"), "provinceCode", s(c, "provinceCode")))
                .collect(Collectors.toList())));
        open("v1/system/get-all-code", r -> {
            String n = bare(r.s("cityName"));
            JsonObject c = cities.stream().filter(x -> bare(s(x, "name")).equals(n)).findFirst().orElse(null);
            if (c != null)
                return ok(GetCodeResponse.class, obj("provinceCode", s(c, "provinceCode"), "cityCode", s(c, "code"), "area", s(c, "province") + "/" + s(c, "name")));
            c = cities.stream().filter(x -> bare(s(x, "province")).equals(n)).findFirst().orElse(null);
            check(c != null, "未找到该城市");
            return ok(GetCodeResponse.class, obj("provinceCode", s(c, "provinceCode"), "area", s(c, "province")));
        });
        open("v1/system/baidu-lbs-wrap", this::lbs);
        open("v1/system/sts", this::sts);
        open("v1/system/video-sts", this::sts);

        // files: multipart uploads kept and served back, OCR of the business licence
        auth("v2/purchase-buyers/upload-file", this::uploadFile);
        auth("v2/purchase-buyers/upload-file-common", this::uploadFile);
        auth("v2/integrator/upload-company-apply", r -> ok(UploadLicenseResponse.class, obj("status", 1, "msg", "上传成功", "path", store(r, "file"))));
        auth("v1/integrator/upload-bizlicense", r -> {
            String url = store(r, "businessLicense");
            r.user.addProperty("_licence", url);
            // no OCR here: the fields are left empty for the user to fill in
            return ok(BusinessLicenseOcrResponse.class, obj("url", url, "name", "", "regNum", "", "person", "", "registerFund", "", "companyType", ""));
        });
        auth("v2/purchase-buyers/get-url", r -> {
            String url = r.s("url"), path = url.startsWith(root) ? url.substring(root.length()) : url.startsWith("/") ? url : "/" + url;
            check(blobs.containsKey(path), "文件不存在");
            return ok(GetUrlResponse.class, obj("title", path.substring(path.lastIndexOf('/') + 1), "url", root + path));
        });
        auth("v2/purchase-buyers/template-file", r -> ok(GetTemplateResponse.class, templates()));
        auth("v2/purchase-buyers/contract-temp", r -> ok(GetTemplateResponse.class, templates()));
        auth("v2/integrator/apply-template", r -> ok(AuthTemplateResponse.class, templates()));

        // purchases: lists, detail, publish, life cycle
        auth("v1/purchase-buyers/list", this::demandList);
        open("v1/tourist/list", this::demandList);
        auth("v1/purchase-buyers/my-purchase", r -> myList(r, p -> owns(p, r.user), p -> pst(p)));
        auth("v1/purchase-buyers/my-apply", r -> myList(r, p -> app(p, inteId(r.user)) != null, p -> s(app(p, inteId(r.user)), "status")));
        open("v1/home/purchase", r -> ok(PurchaseHomeListResponse.class, obj("list", G.toJsonTree(newest(purchases.values(), p -> owns(p, r.user))
                .stream().map(p -> view(p, r.user)).collect(Collectors.toList())))));
        open("v1/purchase-buyers/check-pro-status", r -> {
            JsonObject p = purchases.get(r.s("projectId")), u = r.user;
            JsonObject detail = p == null ? obj("projectIsDelete", "1") : obj("code", s(p, "code"), "status", pst(p), "source", s(p, "source"),
                    "isShelve", shelved(p), "examineRemark", s(p, "examineRemark"), "createdUser", s(p, "_owner"), "projectIsDelete", "0");
            return ok(PurchaseCheckResponse.class, obj("detail", detail, "user", obj("inteId", inteId(u),
                    "isExamine", u == null ? "3" : s(u, "isExamine"), "examineRemark", s(u, "examineRemark"))));
        });
        auth("v1/purchase-buyers/pur-detail", r -> ok(PurchaseDemandDetailResponse.class, view(mine(r), r.user)));
        auth("v1/purchase-buyers/inte-detail", r -> ok(PurchaseDemandDetailResponse.class, view(purchase(r), r.user)));
        auth("v2/purchase-buyers/create", this::createPurchase);
        auth("v1/purchase-buyers/create-from-case", this::createPurchase);
        auth("v2/purchase-buyers/update", r -> {
            JsonObject p = mine(r);
            check(Set.of("DSH", "BTG").contains(s(p, "status")), "当前状态不可修改");
            putAll(p, r);
            if (!r.p.has("title")) p.addProperty("title", s(p, "productName"));
            names(p).addProperty("status", "DSH");
            submitted(s(p, "projectId"));
            return ok();
        });
        auth("v1/purchase-buyers/cancel", r -> {
            JsonObject p = mine(r);
            check(Set.of("DSH", "DPP", "YPP").contains(pst(p)), "当前状态不可取消");
            setP(p, "YQX");
            apps(p).forEach(a -> setApp(p, a, "YQX"));
            return ok();
        });
        auth("v1/purchase-buyers/set-end-time", r -> {
            JsonObject p = mine(r);
            check(!HIDDEN.contains(s(p, "status")), "当前状态不可设置报名截止时间");
            p.addProperty("endTime", r.s("endTime"));
            return ok();
        });
        auth("v1/purchase-buyers/get-contact-phone", r -> ok(ShelveContactPhoneResponse.class, obj("contactPhone", s(purchase(r), "contactPhone"))));
        auth("v1/purchase-buyers/status-line", r -> ok(StatusBarResponse.class, statusLine(purchase(r))));
        auth("v1/purchase-buyers/pur-apply-list", r -> {
            JsonObject p = mine(r);
            return ok(IntegratorListResponse.class, page(r, apps(p).stream().map(a -> inteView(integrators.get(s(a, "inteId")), r.user, p))
                    .collect(Collectors.toList())));
        });
        auth("v1/purchase-buyers/pur-recommend-list", r -> {
            JsonObject p = mine(r);
            return ok(IntegratorListResponse.class, page(r, integrators.values().stream()
                    .filter(i -> "1".equals(s(i, "isExamine")) && app(p, s(i, "id")) == null && !s(i, "_owner").equals(r.uid()))
                    .sorted(Comparator.comparing(i -> !(has(i, s(p, "industryName"), "industryName") || has(i, s(p, "craftsName"), "craftsName"))))
                    .map(i -> inteView(i, r.user, p)).collect(Collectors.toList())));
        });
        auth("v1/purchase-buyers/check-inte", r -> {
            JsonObject p = purchases.get(r.s("projectId")), a = p != null && owns(p, r.user) ? app(p, r.s("inteId")) : null;
            if (a != null) a.addProperty("look", "1");
            return ok();
        });
        auth("v2/purchase-buyers/pur-apply", r -> {
            JsonObject p = purchase(r), i = myInte(r.user);
            check(i != null, "请先完成集成商入驻");
            check(!owns(p, r.user), "不能报名自己发布的项目");
            check(app(p, s(i, "id")) == null, "你已报名该项目");
            check("BMZ".equals(statusFor(p, r.user)), "项目已截止报名");
            JsonObject c = condition(i);
            check(List.of("isAbility", "isScale", "isTurnover", "isCase").stream().allMatch(k -> "1".equals(s(c, k))), "未满足报名条件");
            JsonObject a = obj("inteId", s(i, "id"), "status", "WSH", "cus", "0", "ds", "0", "time", now());
            p.getAsJsonObject("_apps").add(s(i, "id"), a); // _apps exists: app() made it
            notify(s(p, "_owner"), "PURCHASE", pst(p), s(p, "projectId"), s(i, "cusName") + "报名了你的项目【" + s(p, "title") + "】");
            submitted(s(p, "projectId"));
            return ok();
        });
        auth("v1/purchase-buyers/cancel-apply", r -> {
            JsonObject p = purchase(r), a = myApp(p, r.user, "WSH", "YSH");
            p.getAsJsonObject("_apps").remove(s(a, "inteId"));
            return ok();
        });
        auth("v2/purchase-buyers/confirm-accept", r -> {
            JsonObject p = purchase(r), a = myApp(p, r.user, "YSH");
            a.addProperty("planTime", r.s("casePlanCompleteTime"));
            setApp(p, a, "ZZZ");
            if (Set.of("DPP", "YPP").contains(pst(p))) setP(p, "ZZZ");
            return ok();
        });
        auth("v2/purchase-buyers/finish-production", r -> {
            JsonObject p = purchase(r), a = myApp(p, r.user, "ZZZ", "YQR");
            check(!"YQR".equals(s(a, "status")) || "0".equals(s(a, "cus")), "方案已确认");
            a.add("caseFile", r.p.get("caseFile"));
            a.addProperty("cus", "0");
            setApp(p, a, "YQR");
            if (Set.of("DPP", "YPP", "ZZZ").contains(pst(p))) setP(p, "YQR");
            return ok();
        });
        auth("v2/purchase-buyers/customer-confirm", r -> {
            JsonObject p = mine(r);
            boolean pass = "1".equals(r.s("confirmStatus"));
            List<JsonObject> l = Arrays.stream(r.s("inteId").split(",")).map(id -> app(p, id.trim()))
                    .filter(a -> a != null && "YQR".equals(s(a, "status")) && "0".equals(s(a, "cus"))).collect(Collectors.toList());
            check(!l.isEmpty(), "没有待确认的方案");
            for (JsonObject a : l) {
                a.addProperty("cus", pass ? "1" : "2");
                if (pass) p.addProperty("_sel", s(a, "inteId"));
                setApp(p, a, pass ? "YQR" : "ZZZ");
            }
            if (pass) setP(p, "QTZ");
            else if (apps(p).stream().noneMatch(a -> "YQR".equals(s(a, "status")))) setP(p, "ZZZ");
            return ok();
        });
        auth("v2/purchase-buyers/upload-quotation", r -> {
            JsonObject p = purchase(r), a = myApp(p, r.user, "YQR", "QTZ");
            check(!"YQR".equals(s(a, "status")) || "1".equals(s(a, "cus")), "方案尚未确认");
            a.add("quotation", r.p.get("quotation"));
            if (!"QTZ".equals(s(a, "status"))) setApp(p, a, "QTZ");
            return ok();
        });
        auth("v2/purchase-buyers/upload-constract", r -> {
            JsonObject p = mine(r), a = app(p, r.s("inteId"));
            check(Set.of("QTZ", "HTSH").contains(pst(p)) && a != null, "当前状态不可上传合同");
            a.add("contract", r.p.get("customerContract"));
            p.addProperty("_sel", s(a, "inteId"));
            for (JsonObject o : apps(p)) if (o != a && STAGES.contains(s(o, "status"))) setApp(p, o, "WZB");
            setApp(p, a, "HTSH");
            setP(p, "HTSH");
            submitted(s(p, "projectId"));
            return ok();
        });
        auth("v2/purchase-buyers/upload-schedule", r -> {
            JsonObject p = purchase(r), a = myApp(p, r.user, "YQD", "YCJ");
            check("YQD".equals(s(a, "status")) || "2".equals(s(a, "ds")), "当前状态不可上传进度表");
            a.add("schedule", r.p.get("schedule"));
            a.addProperty("ds", "2");
            if ("YQD".equals(s(a, "status"))) {
                setApp(p, a, "YCJ");
                setP(p, "YCJ");
            }
            submitted(s(p, "projectId"));
            return ok();
        });
        auth("v2/purchase-buyers/upload-bill", r -> deliver(r, "3", "4", "1", "deliveryNum", "delivery", "2", "invoice", "invoice"));
        auth("v2/purchase-buyers/upload-delivery", r -> deliver(r, "4", "5", "1", "operationTrainTable", "operationTrain",
                "2", "runningVideo", "video", "3", "warranty", "warranty"));

        // integrators
        auth("v2/integrator/settle-in", this::settleIn);
        open("v1/integrator/integrator-detail", r -> {
            JsonObject i = integrators.get(r.s("inteId"));
            if (i == null && "1".equals(r.s("isOwn"))) i = integrators.get(inteId(r.user));
            check(i != null, "集成商不存在");
            return ok(IntegratorDetailResponse.class, inteView(i, r.user, purchases.get(r.s("projectId"))));
        });
        auth("v1/integrator/integrator-edit", r -> {
            JsonObject i = integrators.get(inteId(r.user));
            check(i != null && s(i, "_owner").equals(r.uid()), "仅企业管理员可修改企业信息");
            put(i, r, "companyApply", "introduce", "industryId", "craftId", "provinceCode", "cityCode", "area", "address", "linkName",
                    "phoneNumber", "contactsPositionId", "ability", "scale", "turnover");
            names(i);
            if ("1".equals(r.s("inteForm"))) r.user.addProperty("userForm", "1");
            if (!r.s("companyApply").isEmpty()) r.user.addProperty("companyApply", r.s("companyApply"));
            return ok();
        });
        auth("v1/integrator/integrator-apply-edit", r -> {
            JsonObject i = myInte(r.user);
            check(i != null, "请先完成集成商入驻");
            put(i, r, "ability", "scale", "turnover");
            return ok();
        });
        auth("v1/integrator/recommend-list", this::inteList);
        auth("v1/integrator/integrator-list", this::inteList);
        open("v1/tourist/recommend-list", this::inteList);

        // cases
        auth("v2/integrator-case/create", this::saveCase);
        open("v1/case/case-list", r -> ok(IntegratorCaseListResponse.class, page(r, caseList(r, this::visible))));
        auth("v1/case/like-case-list", r -> ok(IntegratorCaseListResponse.class, page(r, caseList(r, c -> liked(c, r.user)))));
        open("v1/integrator-case/case-list", r -> ok(IntegratorCaseListResponse.class, page(r, caseList(r,
                c -> s(c, "inteId").equals(r.s("inteId")) && (visible(c) || r.s("inteId").equals(inteId(r.user)))))));
        open("v1/integrator-case/case-detail", r -> {
            JsonObject c = cases.get(r.s("caseId"));
            check(c != null && (visible(c) || s(c, "inteId").equals(inteId(r.user))), "案例不存在或未公开");
            c.addProperty("viewNum", c.has("viewNum") ? c.get("viewNum").getAsInt() + 1 : 1);
            return ok(IntegratorCaseDetailResponse.class, caseView(c, r.user));
        });
        auth("v1/case/case-like", r -> {
            JsonObject c = aCase(r, false);
            JsonArray l = likers(c);
            l.remove(G.toJsonTree(r.uid()));
            if ("1".equals(r.s("status"))) l.add(r.uid());
            return ok();
        });
        open("v1/case/case-share", r -> {
            JsonObject c = aCase(r, false);
            c.addProperty("shareNum", String.valueOf(Integer.parseInt("0" + s(c, "shareNum")) + 1));
            return ok();
        });
        auth("v1/integrator-case/case-open", r -> {
            aCase(r, true).addProperty("isOpen", r.s("isOpen"));
            return ok();
        });
        auth("v1/integrator-case/case-del", r -> {
            cases.remove(s(aCase(r, true), "id"));
            return ok();
        });

        // enterprise staff
        auth("v2/inte-staff/inte-list", r -> ok(EnterpriseListResponse.class, page(r, newest(integrators.values(),
                i -> "1".equals(s(i, "isExamine")) && has(i, r.s("keyword"), "cusName"))
                .stream().map(i -> obj("id", s(i, "id"), "cusName", s(i, "cusName"), "inteCode", s(i, "regCode"))).collect(Collectors.toList()))));
        auth("v2/inte-staff/add-business", r -> {
            JsonObject i = integrators.get(r.s("inteId")), u = r.user;
            check(i != null && "1".equals(s(i, "isExamine")), "请选择已入驻的企业");
            check(s(i, "regCode").equalsIgnoreCase(r.s("companyCode").trim()), "企业注册码不正确");
            check(!integrators.values().stream().anyMatch(x -> s(x, "_owner").equals(r.uid())), "你已是企业管理员");
            put(u, r, "userName", "positionId");
            u.addProperty("inteId", s(i, "id"));
            u.addProperty("isExamine", "1");
            u.addProperty("staffAuditStatus", "0");
            u.addProperty("userForm", s(users.get(s(i, "_owner")), "userForm"));
            submitted(r.uid());
            return ok();
        });

        // messages, feedback
        auth("v1/msg/list", r -> ok(MessageListResponse.class, page(r, messagesOf(r.uid()))));
        auth("v1/msg/check-msg", r -> {
            JsonObject m = messages.stream().filter(x -> s(x, "msgId").equals(r.s("msgId")) && s(x, "_to").equals(r.uid())).findFirst().orElse(null);
            check(m != null, "消息不存在");
            m.addProperty("read", "1");
            return ok(MessageCheckResponse.class, obj("status", currentAction(m.getAsJsonObject("msgParam"), r.user)));
        });
        open("v1/opinion-feedback/create", r -> {
            check(!r.s("opinionDesc").trim().isEmpty(), "请填写反馈内容");
            useCode(r.s("phone"), r.s("verificationCode"));
            JsonObject f = r.p.deepCopy();
            f.addProperty("opinionId", id());
            f.addProperty("_user", r.uid());
            f.addProperty("time", now());
            feedbacks.add(f);
            return ok();
        });
    }

    // ---------------------------------------------------------------- users

    JsonObject byPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(s(u, "phoneNumber"))).findFirst().orElse(null);
    }

    String sendCode(String phone) {
        check(phone.matches("1\\d{10}"), "请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        sent.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ok();
    }

    void useCode(String phone, String code) {
        check(!code.isEmpty() && code.equals(codes.get(phone)), "验证码错误或已失效");
        codes.remove(phone);
    }

    String login(JsonObject u, Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        put(u, r, "deviceType", "deviceId");
        return ok(TokenResponse.class, obj("id", s(u, "id"), "token", token));
    }

    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        List<JsonObject> applied = purchases.values().stream().map(p -> app(p, inteId(u))).filter(Objects::nonNull).collect(Collectors.toList());
        v.addProperty("projectNum", String.valueOf(purchases.values().stream().filter(p -> owns(p, u)).count()));
        v.addProperty("applyNum", String.valueOf(applied.size()));
        v.addProperty("joinNum", String.valueOf(applied.stream().filter(a -> STAGES.indexOf(s(a, "status")) >= 2).count()));
        v.addProperty("caseLikeNum", String.valueOf(cases.values().stream().filter(c -> liked(c, u)).count()));
        return v;
    }

    /** Purchasers ranked by the purchases they published in the last week, month, quarter, or ever (type 1-4); "0": not ranked. */
    String rank(Req r) {
        int days = new int[]{7, 30, 90, 0}[Math.min(3, Math.max(0, r.i("type", 1) - 1))];
        LocalDateTime from = days == 0 ? LocalDateTime.MIN : LocalDateTime.now().minusDays(days);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users.values()) {
            List<JsonObject> l = purchases.values().stream().filter(p -> owns(p, u) && time(s(p, "createTime")).isAfter(from)).collect(Collectors.toList());
            if (!l.isEmpty() || u == r.user)
                rows.add(obj("userId", s(u, "id"), "userName", s(u, "userName"), "talkName", s(u, "cusName"), "userPhoto", s(u, "userPhoto"),
                        "labelUserName", s(u, "userName").isEmpty() ? mask(s(u, "phoneNumber")) : s(u, "userName"),
                        "sumCount", l.size(), "yxCount", l.stream().filter(p -> !HIDDEN.contains(s(p, "status"))).count(),
                        "isSelf", u == r.user ? "1" : "0"));
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("sumCount").getAsInt()).thenComparingInt(o -> -o.get("yxCount").getAsInt()));
        JsonObject self = null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : rows) {
            boolean ranked = o.get("sumCount").getAsInt() > 0;
            o.addProperty("rankNum", ranked ? String.valueOf(items.size() + 1) : "0");
            if (ranked) items.add(o);
            if ("1".equals(s(o, "isSelf"))) self = o;
        }
        return ok(RankListResponse.class, obj("selfData", self, "items", G.toJsonTree(items)));
    }

    // ---------------------------------------------------------------- cities and the Baidu web API proxy

    /** geocoding, reverse geocoding, place search (nearest cities) and suggestion (name match) over the city data. */
    String lbs(Req r) {
        String url = r.s("url");
        int q = url.indexOf('?');
        Map<String, String> a = new HashMap<>();
        if (q >= 0) for (String kv : url.substring(q + 1).split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) a.put(kv.substring(0, e), kv.substring(e + 1));
        }
        String api = q < 0 ? url : url.substring(0, q);
        // Baidu geocoding resolves a full address to its own coordinates. Here the answer is the
        // stored point of the first city whose name, without a trailing 省 or 市, occurs in the
        // address, or else of the first city of a matching province.
        if (api.startsWith("geocoding")) {
            String address = a.getOrDefault("address", "");
            JsonObject c = cities.stream().filter(x -> address.contains(bare(s(x, "name")))).findFirst()
                    .orElse(cities.stream().filter(x -> address.contains(bare(s(x, "province")))).findFirst().orElse(null));
            return raw(BdGeoCodeAddressResponse.class, c == null ? obj("status", 1) : obj("status", 0, "result", geo(c)));
        }
        List<JsonObject> near = new ArrayList<>(cities);
        if (a.containsKey("location")) {
            String[] ll = a.get("location").split(",");
            double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
            near.sort(Comparator.comparingDouble(c -> Math.pow(num(c, "lat") - lat, 2) + Math.pow(num(c, "lng") - lng, 2)));
        }
        // Unlike Baidu, which describes the address at the point, this returns the city nearest to
        // it by squared latitude and longitude difference. Without a location, the first city in
        // the reference data is returned.
        if (api.startsWith("reverse_geocoding")) return raw(BdGeoCodeAddressResponse.class, obj("status", 0, "result", geo(near.get(0))));
        // Query and region are ignored: the results are cities, nearest first when a location is
        // given, not the places Baidu would search for.
        if (api.startsWith("place/v2/search")) {
            int size = Integer.parseInt(a.getOrDefault("page_size", "10")), page = Integer.parseInt(a.getOrDefault("page_num", "0"));
            return raw(BdNearbyListResponse.class, obj("status", 0, "message", "ok", "total", near.size(), "results",
                    G.toJsonTree(near.stream().skip((long) page * size).limit(size).map(this::place).collect(Collectors.toList()))));
        }
        // Suggestions come only from city and province names, with the region's own city sorted
        // first, not from Baidu's place index.
        if (api.startsWith("place/v2/suggestion")) {
            String query = a.getOrDefault("query", ""), region = bare(a.getOrDefault("region", ""));
            return raw(BdNearbyListResponse.class, obj("status", 0, "message", "ok", "result", G.toJsonTree(cities.stream()
                    .filter(c -> !query.isEmpty() && (s(c, "name").contains(query) || s(c, "province").contains(query) || query.contains(bare(s(c, "name")))))
                    .sorted(Comparator.comparing(c -> region.isEmpty() || !bare(s(c, "name")).equals(region)))
                    .map(this::place).collect(Collectors.toList()))));
        }
        // Any other Baidu API is not served here and gets status 2.
        return raw(BdNearbyListResponse.class, obj("status", 2, "message", "不支持的接口：" + api));
    }

    JsonObject geo(JsonObject c) {
        return obj("location", obj("lat", num(c, "lat"), "lng", num(c, "lng")), "formatted_address", place(c).get("address"),
                "addressComponent", obj("province", s(c, "province"), "city", s(c, "name")));
    }

    JsonObject place(JsonObject c) {
        String address = s(c, "province").equals(s(c, "name")) ? s(c, "name") : s(c, "province") + s(c, "name");
        return obj("name", s(c, "name"), "address", address, "province", s(c, "province"), "city", s(c, "name"), "area", "");
    }

    static String bare(String name) {
        return name.trim().replaceAll("[省市]$", "");
    }

    // ---------------------------------------------------------------- files, STS

    String sts(Req r) {
        // The secret and security token are random and never kept. Only the access key id is
        // recorded, and it stays valid until reset whatever Expiration says, unlike STS
        // credentials, which lapse at their expiration.
        String ak = "STS." + UUID.randomUUID().toString().replace("-", "");
        stsKeys.add(ak);
        return raw(StsData.class, obj("StatusCode", "200", "AccessKeyId", ak, "AccessKeySecret", UUID.randomUUID().toString(),
                "SecurityToken", UUID.randomUUID().toString(), "Expiration", Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString()));
    }

    /** Keeps the uploaded file and returns the URL it is served back at. */
    String store(Req r, String part) {
        Map.Entry<String, byte[]> f = r.files.get(part);
        check(f != null, "请选择文件");
        String path = "/files/" + id() + "/" + f.getKey().replaceAll("[/\\\\?#%]", "_");
        blobs.put(path, f.getValue());
        return root + path;
    }

    String uploadFile(Req r) {
        String url = store(r, "file");
        return ok(UploadFileResponse.class, obj("info", G.toJsonTree(List.of(obj("title", r.files.get("file").getKey(), "url", url)))));
    }

    JsonObject templates() {
        JsonObject t = new JsonObject();
        ref.getAsJsonObject("templates").entrySet().forEach(e -> t.add(e.getKey(),
                obj("title", e.getValue().getAsString(), "url", root + "/files/templates/" + e.getValue().getAsString())));
        return t;
    }

    // ---------------------------------------------------------------- purchases

    /** The purchaser's status: DPP turns YPP once the application end date has passed. */
    static String pst(JsonObject p) {
        String st = s(p, "status");
        return "DPP".equals(st) && !s(p, "endTime").isEmpty() && s(p, "endTime").compareTo(LocalDateTime.now().toLocalDate().toString()) < 0 ? "YPP" : st;
    }

    /** The purchase's status as this user sees it: the purchaser's, or the own application's (BMZ/YJZ before applying). */
    String statusFor(JsonObject p, JsonObject u) {
        if (owns(p, u)) return pst(p);
        JsonObject a = app(p, inteId(u));
        if (a != null) return s(a, "status");
        return "YQX".equals(pst(p)) ? "YQX" : "DPP".equals(pst(p)) ? "BMZ" : "YJZ";
    }

    static boolean owns(JsonObject p, JsonObject u) {
        return u != null && s(p, "_owner").equals(s(u, "id"));
    }

    static String inteId(JsonObject u) {
        return s(u, "inteId");
    }

    static List<JsonObject> apps(JsonObject p) {
        if (!p.has("_apps")) p.add("_apps", new JsonObject());
        return p.getAsJsonObject("_apps").entrySet().stream().map(e -> e.getValue().getAsJsonObject()).collect(Collectors.toList());
    }

    static JsonObject app(JsonObject p, String inteId) {
        apps(p);
        JsonElement a = inteId.isEmpty() ? null : p.getAsJsonObject("_apps").get(inteId);
        return a == null ? null : a.getAsJsonObject();
    }

    /** The integrator the user acts for: own or joined (staff approved), settled in and approved. */
    JsonObject myInte(JsonObject u) {
        JsonObject i = u == null ? null : integrators.get(inteId(u));
        boolean member = i != null && (s(i, "_owner").equals(s(u, "id")) || "1".equals(s(u, "staffAuditStatus")));
        return member && "1".equals(s(i, "isExamine")) ? i : null;
    }

    JsonObject myApp(JsonObject p, JsonObject u, String... states) {
        JsonObject a = app(p, inteId(u));
        check(a != null && List.of(states).contains(s(a, "status")), "当前状态不可操作");
        return a;
    }

    JsonObject purchase(Req r) {
        JsonObject p = purchases.get(r.s("projectId"));
        check(p != null, "项目不存在");
        return p;
    }

    JsonObject mine(Req r) {
        JsonObject p = purchase(r);
        check(owns(p, r.user), "无权操作该项目");
        return p;
    }

    /** The purchase as this user sees it (Demand). */
    JsonObject view(JsonObject p, JsonObject u) {
        JsonObject d = p.deepCopy();
        boolean own = owns(p, u);
        String sel = s(p, "_sel");
        JsonObject a = !own ? app(p, inteId(u)) : !sel.isEmpty() ? app(p, sel)
                : apps(p).stream().filter(x -> x.has("caseFile")).findFirst().orElse(null);
        List<JsonObject> as = apps(p);
        String st = statusFor(p, u);
        d.addProperty("status", st);
        d.addProperty("applyNum", String.valueOf(as.size()));
        d.addProperty("matchNum", String.valueOf(as.stream().filter(x -> STAGES.indexOf(s(x, "status")) >= 1).count()));
        d.addProperty("isApply", !own && a != null ? "1" : "0");
        boolean show = own || a != null && STAGES.indexOf(s(a, "status")) >= 2;
        d.addProperty("infoShow", show ? "1" : "0");
        if (!show) d.addProperty("contactPhone", mask(s(p, "contactPhone")));
        d.addProperty("engineerPhone", s(ref, "servicePhone"));
        d.addProperty("isShelve", shelved(p));
        d.addProperty("timeTran", ago(s(p, "createTime")));
        d.addProperty("statusMark", "DPP".equals(pst(p)) ? "报名中" : state(pst(p))[0]);
        d.addProperty("isExistFile", p.has("suppFile") && p.get("suppFile").isJsonArray() && p.getAsJsonArray("suppFile").size() > 0 ? "1" : "0");
        d.add("msgData", obj("statusMsg", state(st)[0], "projectMsg", state(st)[1]));
        if (a != null) {
            for (String k : FILES) if (a.has(k)) d.add(k, a.get(k));
            d.addProperty("integratorId", s(a, "inteId"));
            d.addProperty("cusConfirmStatus", s(a, "cus"));
            d.addProperty("deliveryStatus", s(a, "ds"));
        }
        if (!own && u != null) d.addProperty("integratorId", inteId(u)); // the viewer's own integrator (its cases, its application)
        if (own) d.add("confirmStatusList", G.toJsonTree(as.stream().filter(x -> "YQR".equals(s(x, "status")))
                .map(x -> obj("cusConfirmStatus", s(x, "cus"), "integratorId", s(x, "inteId"))).collect(Collectors.toList())));
        else if (u != null) d.add("applyCondition", condition(integrators.get(inteId(u))));
        d.addProperty("shareTitle", s(p, "title"));
        d.addProperty("shareDesc", s(p, "description"));
        d.addProperty("shareUrl", root + "/share/purchase?id=" + s(p, "projectId"));
        return d;
    }

    /** The four conditions of applying: ability, scale and turnover given, and enough public cases. */
    JsonObject condition(JsonObject i) {
        JsonObject c = ref.getAsJsonObject("applyCondition").deepCopy();
        for (String k : List.of("ability", "scale", "turnover")) {
            c.addProperty(k, s(i, k));
            c.addProperty("is" + Character.toUpperCase(k.charAt(0)) + k.substring(1), s(i, k).isEmpty() ? "0" : "1");
        }
        long open = i == null ? 0 : cases.values().stream().filter(x -> s(x, "inteId").equals(s(i, "id")) && visible(x)).count();
        c.addProperty("caseCount", String.valueOf(open));
        c.addProperty("isCase", open >= Integer.parseInt(s(c, "caseTotal")) ? "1" : "0");
        return c;
    }

    String demandList(Req r) {
        int entry = r.i("entryType", 0);
        List<JsonObject> l = newest(purchases.values(), p -> !HIDDEN.contains(s(p, "status"))
                && has(p, r.s("keywords"), "title", "productName", "description", "cusName")
                && (r.s("provinceCode").isEmpty() || r.s("provinceCode").equals(s(p, "provinceCode")))
                && (r.s("cityCode").isEmpty() || r.s("cityCode").equals(s(p, "cityCode")))
                && anyOf(p, "industryName", r.s("industryName")) && anyOf(p, "craftsName", r.s("craftsName"))
                && (entry == 0 || (entry == 1) == "DPP".equals(pst(p))));
        JsonObject data = page(r, l.stream().map(p -> view(p, r.user)).collect(Collectors.toList()));
        String ex = r.user == null ? "3" : s(r.user, "isExamine");
        data.add("otherItem", obj("status", Map.of("3", "0", "0", "1", "1", "2", "2", "3").getOrDefault(ex, "0"),
                "examineRemark", s(r.user, "examineRemark")));
        return ok(PurchaseDemandListResponse.class, data);
    }

    String myList(Req r, Predicate<JsonObject> mine, java.util.function.Function<JsonObject, String> status) {
        return ok(DemandListResponse.class, page(r, newest(purchases.values(), p -> mine.test(p)
                && (r.s("status").isEmpty() || r.s("status").equals(status.apply(p))) && has(p, r.s("search"), "title", "code", "productName"))
                .stream().map(p -> view(p, r.user)).collect(Collectors.toList())));
    }

    String createPurchase(Req r) {
        JsonObject p = new JsonObject(), c = cases.get(r.s("caseId"));
        putAll(p, r);
        if (c != null) for (String k : List.of("productName", "industryId", "craftsId"))
            if (s(p, k).isEmpty()) p.addProperty(k, s(c, k).replaceAll("^,|,$", ""));
        String id = id();
        p.addProperty("projectId", id);
        p.addProperty("code", "XQ" + LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id);
        p.addProperty("projectCode", s(p, "code"));
        p.addProperty("_owner", r.uid());
        p.addProperty("createTime", now());
        if (!r.p.has("title")) p.addProperty("title", s(p, "productName"));
        if (s(p, "source").isEmpty()) p.addProperty("source", c == null ? "0" : "1");
        p.addProperty("status", "DSH");
        purchases.put(id, names(p));
        notify(r.uid(), "PURCHASE", "DSH", id, "项目【" + s(p, "title") + "】已提交，等待平台审核");
        submitted(id);
        return ok(PurchasePubResponse.class, view(p, r.user));
    }

    /** A delivery upload: in delivery stage `at`, the kinds (billType, param, slot) fill slots; all filled moves to `next`. */
    String deliver(Req r, String at, String next, String... kinds) {
        JsonObject p = purchase(r), a = myApp(p, r.user, "YCJ");
        check(at.equals(s(a, "ds")), "当前状态不可上传");
        boolean all = true;
        for (int k = 0; k < kinds.length; k += 3) {
            if (kinds[k].equals(r.s("billType"))) a.add(kinds[k + 2], r.p.get(kinds[k + 1]));
            all &= a.has(kinds[k + 2]);
        }
        if (all) a.addProperty("ds", next);
        return ok();
    }

    /** The purchaser's progress line: steps done ("1"), the current one ("0") and those to come ("-1"). */
    List<JsonObject> statusLine(JsonObject p) {
        JsonObject steps = ref.getAsJsonObject("steps");
        List<String> codes = new ArrayList<>(steps.keySet());
        String st = pst(p);
        int at = codes.indexOf(Map.of("BTG", "DSH", "YPP", "DPP").getOrDefault(st, st));
        if ("YQX".equals(st)) {
            codes = new ArrayList<>(codes.subList(0, 2));
            codes.add("YQX");
            at = 2;
        }
        List<JsonObject> l = new ArrayList<>();
        for (int k = 0; k < codes.size(); k++) {
            String c = codes.get(k), msg = k == at && "BTG".equals(st) ? "驳回原因：" + s(p, "examineRemark") : state(k == at ? st : c)[1];
            l.add(obj("status", c, "code", c, "title", steps.has(c) ? s(steps, c) : state(c)[0], "isDone", k < at ? "1" : k == at ? "0" : "-1",
                    "projectMsg", msg));
        }
        return l;
    }

    void setP(JsonObject p, String st) {
        p.addProperty("status", st);
        notify(s(p, "_owner"), "PURCHASE", st, s(p, "projectId"), "项目【" + s(p, "title") + "】" + state(st)[0]);
    }

    void setApp(JsonObject p, JsonObject a, String st) {
        a.addProperty("status", st);
        notify(s(integrators.get(s(a, "inteId")), "_owner"), "PURCHASE", st, s(p, "projectId"), "项目【" + s(p, "title") + "】" + state(st)[0]);
    }

    // ---------------------------------------------------------------- integrators

    String settleIn(Req r) {
        JsonObject u = r.user, i = integrators.get(inteId(u));
        check(!Set.of("0", "1").contains(s(u, "isExamine")), "你已提交入驻申请");
        check(integrators.values().stream().noneMatch(x -> x != i && s(x, "regCode").equalsIgnoreCase(r.s("regCode"))), "该企业已入驻，可申请加入该企业");
        JsonObject n = i != null && s(i, "_owner").equals(r.uid()) ? i : new JsonObject();
        putAll(n, r);
        String id = n.has("id") ? s(n, "id") : id();
        n.addProperty("id", id);
        n.addProperty("inteId", id);
        n.addProperty("_owner", r.uid());
        n.addProperty("isExamine", "0");
        integrators.put(id, names(n));
        u.addProperty("inteId", id);
        u.addProperty("isExamine", "0");
        u.addProperty("staffAuditStatus", "1");
        u.addProperty("userForm", "1".equals(r.s("inteForm")) ? "1" : "0");
        put(u, r, "companyApply");
        if (s(u, "cusName").isEmpty()) u.addProperty("cusName", r.s("cusName"));
        notify(r.uid(), "SETTLE_IN", "APPLY", id, "入驻申请已提交，等待平台审核");
        submitted(id);
        return ok();
    }

    /** The integrator as this user sees it, with its application to purchase p if given (Integrator). */
    JsonObject inteView(JsonObject i, JsonObject u, JsonObject p) {
        JsonObject v = i.deepCopy();
        String id = s(i, "id");
        List<JsonObject> applied = purchases.values().stream().map(x -> app(x, id)).filter(Objects::nonNull).collect(Collectors.toList());
        boolean self = id.equals(inteId(u));
        v.addProperty("applyNum", String.valueOf(applied.size()));
        v.addProperty("successNum", String.valueOf(applied.stream().filter(a -> "YCJ".equals(s(a, "status"))).count()));
        v.addProperty("caseNum", String.valueOf(cases.values().stream().filter(c -> id.equals(s(c, "inteId")) && (self || visible(c))).count()));
        JsonObject a = p == null ? null : app(p, id);
        if (a != null) {
            v.addProperty("status", s(a, "status"));
            v.addProperty("checkInte", s(a, "look").isEmpty() ? "0" : "1");
        }
        boolean show = self || u != null && purchases.values().stream().anyMatch(x -> owns(x, u) && app(x, id) != null);
        v.addProperty("infoShow", show ? "1" : "0");
        if (!show) v.addProperty("phoneNumber", mask(s(i, "phoneNumber")));
        // "1": the viewer has to complete the own name and company before seeing the cases
        v.addProperty("isPerfectInfo", u != null && (s(u, "userName").isEmpty() || s(u, "cusName").isEmpty()) ? "1" : "0");
        v.addProperty("isYx", "0");
        v.addProperty("shareTitle", s(i, "cusName"));
        v.addProperty("shareDesc", s(i, "introduce"));
        v.addProperty("shareUrl", root + "/share/integrator?id=" + id);
        return v;
    }

    String inteList(Req r) {
        List<JsonObject> l = newest(integrators.values(), i -> "1".equals(s(i, "isExamine")) && has(i, r.s("keyword"), "cusName", "introduce")
                && anyOf(i, "industryName", r.s("industryName")) && anyOf(i, "craftsName", r.s("craftsName"))
                && (r.s("provinceCode").isEmpty() || r.s("provinceCode").equals(s(i, "provinceCode")))
                && (r.s("cityCode").isEmpty() || r.s("cityCode").equals(s(i, "cityCode"))));
        List<JsonObject> views = l.stream().map(i -> inteView(i, r.user, null)).collect(Collectors.toList());
        views.sort(Comparator.comparing((JsonObject v) -> !"1".equals(s(v, "top"))).thenComparingInt(v -> -Integer.parseInt(s(v, "successNum"))));
        return ok(IntegratorListResponse.class, page(r, views));
    }

    // ---------------------------------------------------------------- cases

    boolean visible(JsonObject c) {
        return "0".equals(s(c, "isOpen")) && "1".equals(s(c, "caseStatus"));
    }

    static JsonArray likers(JsonObject c) {
        if (!c.has("_likers")) c.add("_likers", new JsonArray());
        return c.getAsJsonArray("_likers");
    }

    static boolean liked(JsonObject c, JsonObject u) {
        return u != null && likers(c).contains(G.toJsonTree(s(u, "id")));
    }

    JsonObject aCase(Req r, boolean own) {
        JsonObject c = cases.get(r.s("caseId"));
        check(c != null && (!own || s(c, "inteId").equals(s(myInte(r.user), "id"))), "案例不存在");
        return c;
    }

    /** The case as this user sees it (Case in lists, CaseNew in the detail). */
    JsonObject caseView(JsonObject c, JsonObject u) {
        JsonObject v = c.deepCopy();
        v.addProperty("title", s(integrators.get(s(c, "inteId")), "cusName"));
        v.addProperty("cusName", s(v, "title"));
        v.addProperty("content", s(c, "productName"));
        // kept as sent (",1,4,"), handed out as bare ids ("1,4"), which the form wraps again
        for (String k : List.of("craftsId", "industryId")) v.addProperty(k, s(c, k).replaceAll("^,+|,+$", ""));
        v.addProperty("isLike", liked(c, u) ? "1" : "0");
        v.addProperty("likeNum", String.valueOf(likers(c).size()));
        v.addProperty("viewNum", String.valueOf(c.has("viewNum") ? c.get("viewNum").getAsInt() : 0));
        v.add("wmkImg", c.get("img"));
        v.addProperty("shareTitle", s(c, "projectName"));
        v.addProperty("shareDesc", s(c, "productName"));
        v.addProperty("shareUrl", root + "/share/case?id=" + s(c, "id"));
        if (c.has("img") && c.getAsJsonArray("img").size() > 0) v.add("shareIcon", c.getAsJsonArray("img").get(0));
        return v;
    }

    List<JsonObject> caseList(Req r, Predicate<JsonObject> f) {
        return newest(cases.values(), f).stream().map(c -> caseView(c, r.user)).collect(Collectors.toList());
    }

    String saveCase(Req r) {
        JsonObject i = myInte(r.user), c = r.s("caseId").isEmpty() ? new JsonObject() : aCase(r, true);
        check(i != null, "请先完成集成商入驻");
        put(c, r, "projectName", "productName", "craftsId", "industryId", "isOpen", "useBeforeEmploying", "useBeforeCapacity",
                "useBeforeYield", "useAfterEmploying", "useAfterCapacity", "useAfterYield");
        for (String k : List.of("img", "video"))
            c.add(k, G.toJsonTree(Arrays.stream(r.s(k).split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList())));
        if (!c.has("id")) {
            c.addProperty("id", id());
            c.addProperty("createTime", now());
            c.addProperty("shareNum", "0");
        }
        c.addProperty("inteId", s(i, "id"));
        c.addProperty("caseStatus", "0");
        cases.put(s(c, "id"), names(c));
        submitted(s(c, "id"));
        return ok();
    }

    // ---------------------------------------------------------------- reviews and messages

    /** The platform staff's review of what waits under this id: purchase (and its applications, contract,
     *  schedule), integrator settle-in, case, or a user's joining an enterprise. */
    public synchronized void review(String id, boolean pass, String remark) {
        JsonObject p = purchases.get(id), i = integrators.get(id), c = cases.get(id), u = users.get(id);
        if (p != null) {
            if ("DSH".equals(s(p, "status"))) {
                p.addProperty("examineRemark", remark);
                setP(p, pass ? "DPP" : "BTG");
            }
            for (JsonObject a : apps(p)) {
                if ("WSH".equals(s(a, "status"))) setApp(p, a, pass ? "YSH" : "WTG");
                if ("HTSH".equals(s(a, "status"))) {
                    setApp(p, a, pass ? "YQD" : "QTZ");
                    setP(p, pass ? "YQD" : "QTZ");
                }
                if ("YCJ".equals(s(a, "status")) && "2".equals(s(a, "ds")) && pass) a.addProperty("ds", "3");
            }
        } else if (i != null && "0".equals(s(i, "isExamine"))) {
            i.addProperty("isExamine", pass ? "1" : "2");
            i.addProperty("examineRemark", remark);
            JsonObject owner = users.get(s(i, "_owner"));
            owner.addProperty("isExamine", pass ? "1" : "2");
            owner.addProperty("examineRemark", remark);
            notify(s(owner, "id"), "SETTLE_IN", pass ? "PASS" : "REJECT", id, pass ? "入驻审核已通过" : "入驻审核未通过：" + remark);
        } else if (c != null && "0".equals(s(c, "caseStatus"))) {
            c.addProperty("caseStatus", pass ? "1" : "2");
            c.addProperty("rejectText", remark);
            notify(s(integrators.get(s(c, "inteId")), "_owner"), "CASE", pass ? "PASS" : "REJECT", id,
                    "案例【" + s(c, "projectName") + "】" + (pass ? "审核已通过" : "审核未通过"));
        } else if (u != null && "0".equals(s(u, "staffAuditStatus"))) {
            u.addProperty("staffAuditStatus", pass ? "1" : "2");
            u.addProperty("examineRemark", remark);
        }
    }

    /** The platform staff shelves a purchase (the project is paused) or takes it off the shelf. */
    public synchronized void shelve(String id, boolean on) {
        purchases.get(id).addProperty("_shelved", on);
    }

    static String shelved(JsonObject p) {
        return "true".equals(s(p, "_shelved")) ? "1" : "0";
    }

    void submitted(String id) {
        if (autoReview) review(id, true, "");
    }

    /** A message to a user about a record (type PURCHASE, CASE or SETTLE_IN; action: its state then). */
    public synchronized void notify(String uid, String type, String action, String query, String text) {
        if (uid.isEmpty()) return;
        JsonObject mp = obj("messageType", type, "messageAction", action, "query", query);
        messages.add(obj("msgId", id(), "_to", uid, "msg", text, "time", now(), "read", "0", "param", G.toJson(mp), "msgParam", mp));
    }

    /** What a message's action would be now: it is still valid while this equals the action it was sent with. */
    String currentAction(JsonObject mp, JsonObject u) {
        String q = s(mp, "query");
        switch (s(mp, "messageType")) {
            case "PURCHASE":
                return purchases.containsKey(q) ? statusFor(purchases.get(q), u) : "";
            case "CASE":
                return cases.containsKey(q) ? Map.of("0", "APPLY", "1", "PASS", "2", "REJECT").get(s(cases.get(q), "caseStatus")) : "";
            default:
                return integrators.containsKey(q) ? Map.of("0", "APPLY", "1", "PASS", "2", "REJECT").get(s(integrators.get(q), "isExamine")) : "";
        }
    }

    // ---------------------------------------------------------------- little helpers

    String id() {
        return String.valueOf(++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDateTime time(String t) {
        try {
            return LocalDateTime.parse(t, TIME);
        } catch (Exception e) {
            return LocalDateTime.now();
        }
    }

    static String ago(String t) {
        long m = ChronoUnit.MINUTES.between(time(t), LocalDateTime.now());
        return m < 1 ? "刚刚" : m < 60 ? m + "分钟前" : m < 1440 ? m / 60 + "小时前" : m < 43200 ? m / 1440 + "天前" : t.split(" ")[0];
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    String[] state(String code) {
        JsonArray a = ref.getAsJsonObject("states").getAsJsonArray(code);
        return a == null ? new String[]{code, ""} : new String[]{a.get(0).getAsString(), a.get(1).getAsString()};
    }

    /** Names for the ids a record carries (industries, crafts, dictionaries, position); ids may be comma lists. */
    JsonObject names(JsonObject o) {
        String[][] map = {{"industryId", "industries", "industryName"}, {"craftsId", "crafts", "craftsName"}, {"craftId", "crafts", "craftsName"},
                {"demandType", "demandTypeDict", "demandTypeName"}, {"sceneEvaluationStatus", "sceneStatusDict", "sceneEvaluationStatusName"},
                {"peerEvaluationStatus", "peerStatusDict", "peerEvaluationStatusName"}, {"evaluateProgress", "evaluateProgressDict", "evaluateProgressName"},
                {"contactsPositionId", "positions", "positionName"}};
        for (String[] m : map) {
            if (s(o, m[0]).isEmpty()) continue;
            JsonArray list = ref.has(m[1]) ? ref.getAsJsonArray(m[1]) : ref.getAsJsonObject("dict").getAsJsonArray(m[1]);
            List<String> ids = Arrays.stream(s(o, m[0]).split(",")).filter(x -> !x.isBlank()).collect(Collectors.toList());
            o.addProperty(m[2], stream(list).map(JsonElement::getAsJsonObject)
                    .filter(e -> ids.contains(s(e, "id")) || ids.contains(s(e, "value"))).map(e -> s(e, "name")).collect(Collectors.joining("、")));
        }
        if (o.has("projectId")) {
            o.addProperty("coopMethod", ref.getAsJsonArray("coopMethod").get(0).getAsString());
            o.addProperty("coopMethodName", ref.getAsJsonArray("coopMethod").get(1).getAsString());
        }
        return o;
    }

    JsonArray dict(String list) {
        JsonArray d = new JsonArray();
        stream(ref.getAsJsonArray(list)).forEach(e -> d.add(obj("name", s(e.getAsJsonObject(), "name"), "value", s(e.getAsJsonObject(), "id"))));
        return d;
    }

    /** Copies the given keys that the request carries. */
    static void put(JsonObject to, Req r, String... keys) {
        for (String k : keys) if (r.p.has(k)) to.add(k, r.p.get(k));
    }

    /** Copies every request key but the record's own (id, status, and the server's "_" fields). */
    static void putAll(JsonObject to, Req r) {
        r.p.entrySet().stream().filter(e -> !Set.of("id", "inteId", "projectId", "status", "isExamine").contains(e.getKey()) && !e.getKey().startsWith("_"))
                .forEach(e -> to.add(e.getKey(), e.getValue()));
    }

    /** Empty text, or one of the record's fields contains it. */
    static boolean has(JsonObject o, String text, String... fields) {
        return text.trim().isEmpty() || Arrays.stream(fields).anyMatch(f -> s(o, f).contains(text.trim()));
    }

    /** Empty filter, or the field contains one of its comma-separated names. */
    static boolean anyOf(JsonObject o, String field, String filter) {
        return filter.isEmpty() || Arrays.stream(filter.split("[,，、]")).anyMatch(x -> !x.isEmpty() && s(o, field).contains(x));
    }

    static List<JsonObject> newest(Collection<JsonObject> c, Predicate<JsonObject> f) {
        List<JsonObject> l = c.stream().filter(f).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    static java.util.stream.Stream<JsonElement> stream(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        if (a != null) a.forEach(l::add);
        return l.stream();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        return o.get(k).getAsDouble();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(String color) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[160 * 90];
        Arrays.fill(px, Integer.parseInt(color.substring(1), 16));
        img.setRGB(0, 0, 160, 90, px, 0, 160);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }
}
