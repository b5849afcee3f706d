// Stand-in for the app's backend (http://api.example:80/ and the file hosts): a small in-memory HTTP
// server on com.sun.net.httpserver + Gson, started from the seed data in stubs/seed.json.
// The app reaches it through the JVM proxy settings, so request URIs are absolute; any Host is served.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    static final String SEED = "stubs/seed.json";
    // 网页：先找 stubs/html，再找 App 自带的 assets（共用图表脚本和样式表）
    static final String[] PAGE_DIRS = {"stubs/html", "src/main/assets"};
    static final String KO_PAGE = "stubs/ko.html";
    // data_1.html 里由服务端出页时填入数据的位置
    static final String PAGE_DATA = "/*page data*/null";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // TokenAuthorization 发送的客户端凭证
    static final String CLIENT_BASIC = "Basic " + Base64.getEncoder()
            .encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(StandardCharsets.UTF_8));
    static final int PAGE_SIZE = 10;
    static final long CODE_TTL = 5 * 60 * 1000L;
    static final long VERIFIED_TTL = 10 * 60 * 1000L;
    static final String RELATED = "查看相关案例";
    static final String NEW_QUESTION = "新问题";
    static final String UNKNOWN = "不清楚";
    static final String NONE_ABOVE = "以上都不是";

    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();

    // ---- data, all in memory ----
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id ("" = client)
    private final Map<String, String[]> codes = new HashMap<>();        // phone -> {code, expires}
    private final Map<String, Long> verified = new HashMap<>();         // phone -> verified until
    private JsonArray areas;
    private JsonArray graph;
    private final Map<String, JsonObject> nodes = new LinkedHashMap<>(); // name -> graph node
    private final Map<String, String> parents = new HashMap<>();         // name -> parent name
    private final Map<String, String> spellNames = new HashMap<>();      // spell -> name
    private final List<JsonObject> cases = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> collects = new ArrayList<>();
    private final Map<String, JsonObject> ratings = new HashMap<>();     // case_id|user_id -> rating
    private final List<JsonObject> chatFeedback = new ArrayList<>();
    private final List<JsonObject> faqs = new ArrayList<>();
    private final List<JsonObject> questionLog = new ArrayList<>();
    private final List<JsonObject> qaFeedback = new ArrayList<>();
    private final List<JsonObject> openQuestions = new ArrayList<>();
    private final List<JsonObject> answers = new ArrayList<>();
    private final List<JsonObject> textCases = new ArrayList<>();
    private final List<JsonObject> questionnaires = new ArrayList<>();
    private JsonObject dialogue;
    private final Map<String, JsonObject> sessions = new HashMap<>();    // user id -> dialogue state
    private JsonObject templates;
    private JsonArray hotTypes;
    private final List<JsonObject> knowledgeCells = new ArrayList<>();
    private final List<JsonObject> versions = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    // 访问日志：每个请求的方法和地址（含查询串），如同服务器和代理的日志
    private final List<String> accessLog = new ArrayList<>();

    private StandInServer(int port, JsonObject seed) throws IOException {
        load(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on the port given (0 = any free port), seeded from stubs/seed.json. */
    public static StandInServer start(int port) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
            return new StandInServer(port, JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The access log: each request's method and address with its query string, as servers and proxies log them. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** The last code sent to a phone (there is no SMS), or null. */
    public synchronized String codeFor(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = start(port);
        System.out.println("stand-in server on port " + s.port());
    }

    // ------------------------------------------------------------------ seed

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("pwd_hash", hash(str(u, "password")));
            u.remove("password");
            users.add(u);
        }
        areas = seed.getAsJsonArray("areas");
        graph = seed.getAsJsonArray("graph");
        for (JsonElement e : graph) {
            index(e.getAsJsonObject(), null);
        }
        addAll(cases, seed, "cases");
        addAll(faqs, seed, "faqs");
        addAll(openQuestions, seed, "open_questions");
        addAll(answers, seed, "answers");
        addAll(textCases, seed, "text_cases");
        addAll(questionnaires, seed, "questionnaires");
        addAll(knowledgeCells, seed, "knowledge_cells");
        addAll(versions, seed, "versions");
        dialogue = seed.getAsJsonObject("dialogue");
        templates = seed.getAsJsonObject("templates");
        hotTypes = seed.getAsJsonArray("hot_types");
        for (JsonElement e : seed.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            files.put(str(f, "path"), Base64.getDecoder().decode(str(f, "base64")));
            fileTypes.put(str(f, "path"), str(f, "type"));
        }
    }

    private static void addAll(List<JsonObject> to, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            to.add(e.getAsJsonObject().deepCopy());
        }
    }

    private void index(JsonObject node, String parent) {
        String name = str(node, "name");
        nodes.put(name, node);
        if (parent != null) {
            parents.put(name, parent);
        }
        if (node.has("spell")) {
            spellNames.put(str(node, "spell"), name);
        }
        for (JsonObject c : children(node)) {
            index(c, name);
        }
    }

    // ------------------------------------------------------------------ http

    /** One answer: status, body bytes and content type. */
    private static class Answer {
        final int code;
        final byte[] body;
        final String type;
        String cookie;

        Answer(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                accessLog.add(r.method + " " + ex.getRequestURI());
                a = route(r);
            }
            if (a == null) {
                a = json(404, error("not_found", r.path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            a = json(500, error("server_error", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (a.type != null) {
            ex.getResponseHeaders().set("Content-Type", a.type);
        }
        if (a.code == 401) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        }
        if (a.cookie != null) {
            ex.getResponseHeaders().set("Set-Cookie", a.cookie);
        }
        boolean empty = a.body == null || a.body.length == 0;
        ex.sendResponseHeaders(a.code, empty ? -1 : a.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(a.body);
            }
        }
        ex.close();
    }

    private static Answer json(int code, JsonElement body) {
        return new Answer(code, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static Answer ok(JsonElement body) {
        return json(200, body);
    }

    private static JsonObject error(String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        return o;
    }

    private static Answer fail(int code, String message) {
        return json(code, error("bad_request", message));
    }

    private Answer route(Req r) throws IOException {
        String p = r.path;
        if (p.equals("/login/token")) {
            return koLogin(r);
        }
        if (p.startsWith("/ko/") && r.bearer() == null) {
            return koPage(r);
        }
        if (p.equals("/door/login") || p.equals("/oauth/token")) {
            if (!CLIENT_BASIC.equals(r.header("Authorization"))) {
                return json(401, error("unauthorized", "客户端认证失败"));
            }
            return p.equals("/door/login") ? doorLogin(r) : oauthToken(r);
        }
        boolean api = p.startsWith("/users/") || p.startsWith("/aiteacher/") || p.startsWith("/app/")
                || p.startsWith("/ai/") || p.startsWith("/ko/");
        if (!api) {
            return file(r);
        }
        r.tokenUser = r.bearer() == null ? null : tokens.get(r.bearer());
        if (r.tokenUser == null) {
            return json(401, error("unauthorized", "token 无效"));
        }
        if (p.startsWith("/users/")) {
            return users(r);
        } else if (p.startsWith("/aiteacher/area/")) {
            return areas(r);
        } else if (p.equals("/app/version")) {
            return version(r);
        } else if (p.startsWith("/aiteacher/neo4j/")) {
            return graph(r);
        } else if (p.startsWith("/aiteacher/dialogue/")) {
            return dialogue(r);
        } else if (p.startsWith("/aiteacher/my/")) {
            return mine(r);
        } else if (p.startsWith("/ai/") || p.startsWith("/ko/")) {
            return ai(r);
        } else if (p.equals("/aiteacher/qa/step/prepare") || p.startsWith("/aiteacher/solr/")
                || p.startsWith("/aiteacher/casesearch/") || p.startsWith("/aiteacher/casecollect/")
                || p.startsWith("/aiteacher/casesearchcontentfeedback/")) {
            return cases(r);
        } else if (p.startsWith("/aiteacher/qa/")) {
            return qa(r);
        }
        return null;
    }

    // ------------------------------------------------------------------ tokens & users

    private Answer doorLogin(Req r) {
        JsonObject u = userByName(r.param("username"));
        if (u == null || r.param("password") == null || !hash(r.param("password")).equals(str(u, "pwd_hash"))) {
            JsonObject o = error("invalid_grant", "用户名或密码错误");
            o.addProperty("status", 400);
            return json(400, o);
        }
        JsonObject t = issueToken(str(u, "id"));
        t.add("user", userView(u));
        return ok(t);
    }

    private Answer oauthToken(Req r) {
        if (!"client_credentials".equals(r.param("grant_type"))) {
            return json(400, error("unsupported_grant_type", String.valueOf(r.param("grant_type"))));
        }
        return ok(issueToken(""));
    }

    private JsonObject issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("token_type", "bearer");
        t.addProperty("refresh_token", UUID.randomUUID().toString());
        t.addProperty("expires_in", 86400);
        t.addProperty("scope", "app");
        t.addProperty("status", 200);
        return t;
    }

    private Answer users(Req r) {
        String p = r.path;
        String phone = r.param("phone");
        if (p.equals("/users/check/phone")) {
            // result true = 手机号未注册
            return result(userByPhone(phone) == null, null);
        }
        if (p.equals("/users/send_code")) {
            if (phone == null || phone.isEmpty()) {
                return fail(400, "手机号为空");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
            // 没有短信，验证码打印到控制台
            System.out.println("stand-in server: code for " + phone + " is " + code);
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "ok");
            return ok(o);
        }
        if (p.equals("/users/verify_phone")) {
            String[] c = phone == null ? null : codes.get(phone);
            boolean good = c != null && c[0].equals(r.param("code")) && System.currentTimeMillis() < Long.parseLong(c[1]);
            if (good) {
                verified.put(phone, System.currentTimeMillis() + VERIFIED_TTL);
            }
            return result(good, good ? null : "验证码错误");
        }
        if (p.equals("/users/regist")) {
            JsonObject b = r.body();
            phone = str(b, "phone");
            String password = str(b, "password");
            if (phone == null || password == null || password.isEmpty()) {
                return fail(400, "手机号或密码为空");
            }
            if (userByPhone(phone) != null) {
                return fail(409, "手机号已注册");
            }
            if (!isVerified(phone)) {
                return fail(400, "手机号未验证");
            }
            String name = first(str(b, "userName"), str(b, "username"), str(b, "user_name"), phone);
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(nextId(users)));
            u.addProperty("userName", name);
            u.addProperty("phone", phone);
            u.addProperty("pwd_hash", hash(password));
            u.addProperty("teaching_age", 0);
            users.add(u);
            return result(true, null);
        }
        if (p.equals("/users/reset_pwd")) {
            JsonObject u = userByPhone(phone);
            String password = r.param("password");
            if (u == null || !isVerified(phone) || password == null || password.isEmpty()) {
                return result(false, u == null ? "手机号未注册" : "手机号未验证");
            }
            u.addProperty("pwd_hash", hash(password));
            return result(true, null);
        }
        if (p.startsWith("/users/modify/")) {
            String id = p.substring("/users/modify/".length());
            JsonObject u = byId(users, id);
            if (u == null || !id.equals(r.tokenUser)) {
                return result(false, "无权修改");
            }
            JsonObject b = r.body();
            for (String k : new String[]{"user_nickname", "user_profile", "sex", "province", "city", "county", "job",
                    "teaching_age", "user_icon"}) {
                if (b.has(k) && !b.get(k).isJsonNull()) {
                    u.add(k, b.get(k));
                }
            }
            return result(true, null);
        }
        if (p.equals("/users/photo")) {
            JsonObject u = byId(users, r.tokenUser);
            if (u == null) {
                return result(false, "请先登录");
            }
            if (r.file == null) {
                return result(false, "没有上传文件");
            }
            String ext = r.fileName != null && r.fileName.contains(".")
                    ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
            String path = "/upload/avatar/" + str(u, "id") + "_" + System.currentTimeMillis() + ext;
            files.put(path, r.file);
            // 客户端发的是 image/*，按扩展名给出具体类型
            fileTypes.put(path, ext.equalsIgnoreCase(".png") ? "image/png" : "image/jpeg");
            u.addProperty("user_icon", path);
            u.addProperty("photo", "http://api.example:80" + path);
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            o.addProperty("imgpath", path);
            return ok(o);
        }
        return null;
    }

    private boolean isVerified(String phone) {
        Long until = verified.get(phone);
        return until != null && System.currentTimeMillis() < until;
    }

    private static Answer result(boolean result, String errormessage) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (errormessage != null) {
            o.addProperty("errormessage", errormessage);
        }
        return ok(o);
    }

    private JsonObject userByName(String name) {
        for (JsonObject u : users) {
            if (name != null && (name.equals(str(u, "userName")) || name.equals(str(u, "phone")))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (phone != null && phone.equals(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    /** the user as sent to the app: no password, userName also as username */
    private static JsonObject userView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("pwd_hash");
        o.addProperty("username", str(u, "userName"));
        return o;
    }

    // ------------------------------------------------------------------ areas & version

    private Answer areas(Req r) {
        JsonArray out = new JsonArray();
        if (r.path.equals("/aiteacher/area/findProvince")) {
            for (JsonElement e : areas) {
                out.add(str(e.getAsJsonObject(), "name"));
            }
            return ok(out);
        }
        if (r.path.equals("/aiteacher/area/findCityAndCounty")) {
            JsonObject node = findArea(areas, r.param("name"));
            if (node != null) {
                for (JsonObject c : children(node)) {
                    out.add(str(c, "name"));
                }
            }
            return ok(out);
        }
        return null;
    }

    private static JsonObject findArea(JsonArray list, String name) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "name").equals(name)) {
                return o;
            }
            if (o.has("children")) {
                JsonObject found = findArea(o.getAsJsonArray("children"), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Answer version(Req r) {
        JsonObject best = null;
        for (JsonObject v : versions) {
            if (str(v, "project_id").equals(r.param("project_id")) && str(v, "platform").equals(r.param("platform"))
                    && (best == null || num(v, "version_code") > num(best, "version_code"))) {
                best = v;
            }
        }
        return best == null ? fail(404, "没有版本记录") : ok(best);
    }

    /** Publishes a release as the update server's admin would: its version record and the file its path names. */
    public synchronized void publishVersion(JsonObject record, byte[] file) {
        versions.add(record.deepCopy());
        files.put(str(record, "path"), file);
        fileTypes.put(str(record, "path"), "application/vnd.android.package-archive");
    }

    // ------------------------------------------------------------------ cases, comments, collects, ratings

    private Answer cases(Req r) {
        String p = r.path;
        String caseId = r.param("case_id");
        String userId = r.param("user_id");
        if (p.equals("/aiteacher/qa/step/prepare")) {
            return ok(prepare());
        }
        if (p.equals("/aiteacher/casesearch/get_case_by_dims_info")) {
            // 同一类别内任一选中即可，不同类别之间都要满足
            Map<String, Set<String>> groups = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : r.body().entrySet()) {
                String group = parents.get(spellNames.get(e.getKey()));
                if (group != null && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                    groups.computeIfAbsent(group, k -> new LinkedHashSet<>()).add(e.getKey());
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : cases) {
                Set<String> tags = tags(c);
                boolean all = true;
                for (Set<String> selected : groups.values()) {
                    all &= !Collections.disjoint(tags, selected);
                }
                if (all) {
                    list.add(resource(c, new ArrayList<>()));
                }
            }
            return ok(caseList(list.size(), list));
        }
        if (p.equals("/aiteacher/solr/search/keywords")) {
            return ok(searchKeywords(r.param("keywords"), Math.max(1, r.intParam("page", 1)), Math.max(1, r.intParam("size", PAGE_SIZE))));
        }
        if (p.equals("/aiteacher/solr/search/getcaseinfo")) {
            JsonObject c = byId(cases, caseId);
            if (c == null) {
                return fail(404, "案例不存在");
            }
            if ("true".equals(r.param("viewed"))) {
                c.addProperty("view_num", num(c, "view_num") + 1);
            }
            return ok(caseInfo(c, userId));
        }
        if (p.equals("/aiteacher/casesearch/savecomment")) {
            String text = r.param("comment");
            if (byId(cases, caseId) == null || text == null || text.trim().isEmpty()) {
                return fail(400, "评论为空或案例不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(comments));
            c.addProperty("case_id", caseId);
            c.addProperty("user_id", userId);
            c.addProperty("comment", text);
            c.addProperty("create_time", now());
            comments.add(c);
            return result(true, null);
        }
        if (p.equals("/aiteacher/casesearch/findcommentbycaseid")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : comments) {
                if (Objects.equals(str(c, "case_id"), caseId)) {
                    mine.add(0, c);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : pageOf(mine, Math.max(1, r.intParam("page", 1)), Math.max(1, r.intParam("size", PAGE_SIZE)))) {
                list.add(commentView(c));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_count", mine.size());
            o.add("content", list);
            return ok(o);
        }
        if (p.equals("/aiteacher/casecollect/addcollectinfo")) {
            if (byId(cases, caseId) == null || userId == null) {
                return fail(400, "案例不存在");
            }
            JsonObject old = row(collects, "case_id", caseId, "user_id", userId);
            if ("true".equals(r.param("iscollect"))) {
                if (old == null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("case_id", caseId);
                    c.addProperty("user_id", userId);
                    c.addProperty("time", System.currentTimeMillis());
                    collects.add(c);
                }
            } else if (old != null) {
                collects.remove(old);
            }
            return result(true, null);
        }
        if (p.equals("/aiteacher/casecollect/findcollectlistbyuserid")) {
            JsonArray list = new JsonArray();
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i);
                if (Objects.equals(str(c, "user_id"), userId)) {
                    list.add(resource(byId(cases, str(c, "case_id")), new ArrayList<>()));
                }
            }
            JsonObject o = new JsonObject();
            o.add("case_list", list);
            return ok(o);
        }
        if (p.equals("/aiteacher/casesearchcontentfeedback/findfeedback")) {
            JsonObject rating = ratings.get(caseId + "|" + userId);
            // 未评价时返回 204，客户端据 body()==null 判断
            return rating == null ? new Answer(204, null, null) : ok(rating);
        }
        if (p.equals("/aiteacher/casesearchcontentfeedback/savefeedback")) {
            int value = r.intParam("feedback_value", 0);
            int match = r.intParam("feedback_match_value", 0);
            if (byId(cases, caseId) == null || userId == null || value < 1 || value > 5 || match < 1 || match > 5) {
                return fail(400, "评价无效");
            }
            JsonObject rating = new JsonObject();
            rating.addProperty("case_id", caseId);
            rating.addProperty("user_id", userId);
            rating.addProperty("feedback_value", value);
            rating.addProperty("feedback_match_value", match);
            ratings.put(caseId + "|" + userId, rating);
            return result(true, null);
        }
        return null;
    }

    /** the categories whose children carry spells, as PareEntity items */
    private JsonArray prepare() {
        JsonArray out = new JsonArray();
        int id = 1;
        for (JsonObject node : nodes.values()) {
            List<JsonObject> kids = children(node);
            if (kids.isEmpty() || !kids.get(0).has("spell")) {
                continue;
            }
            JsonArray content = new JsonArray();
            for (JsonObject k : kids) {
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(id++));
                c.addProperty("name", str(k, "name"));
                c.addProperty("spell", str(k, "spell"));
                content.add(c);
            }
            JsonObject pare = new JsonObject();
            pare.addProperty("type", str(node, "name"));
            pare.add("content", content);
            out.add(pare);
        }
        return out;
    }

    private JsonObject searchKeywords(String keywords, int page, int size) {
        List<JsonObject> hits = new ArrayList<>();
        Map<JsonObject, List<String>> matched = new HashMap<>();
        boolean all = keywords == null || keywords.trim().isEmpty() || keywords.trim().equals("*:*");
        for (JsonObject c : cases) {
            List<String> words = all ? new ArrayList<>() : matchTerms(c, keywords);
            if (all || !words.isEmpty()) {
                hits.add(c);
                matched.put(c, words);
            }
        }
        // 命中词多的在前，其次按浏览量
        hits.sort(Comparator.comparingInt((JsonObject c) -> -matched.get(c).size())
                .thenComparingInt(c -> -num(c, "view_num")));
        JsonArray list = new JsonArray();
        for (JsonObject c : pageOf(hits, page, size)) {
            list.add(resource(c, matched.get(c)));
        }
        return caseList(hits.size(), list);
    }

    /** the search terms (or the case's own keywords inside a term) found in the case */
    private List<String> matchTerms(JsonObject c, String keywords) {
        List<String> own = new ArrayList<>(strings(c, "keywords"));
        for (String spell : tags(c)) {
            own.add(spellNames.getOrDefault(spell, spell));
        }
        String text = str(c, "title") + "\n" + str(c, "content") + "\n" + str(c, "case_explain") + "\n"
                + String.join("\n", own);
        Set<String> words = new LinkedHashSet<>();
        for (String term : keywords.split("[\\s\\p{Punct}，。、；：？！“”]+")) {
            if (term.isEmpty()) {
                continue;
            }
            if (text.contains(term)) {
                words.add(term);
            }
            for (String w : own) {
                if (term.contains(w)) {
                    words.add(w);
                }
            }
        }
        return new ArrayList<>(words);
    }

    private static JsonObject caseList(int total, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("total_count", total);
        o.add("search_list", list);
        return o;
    }

    /** a case as CaseListEntity.Resource */
    private static JsonObject resource(JsonObject c, List<String> words) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("case_ID", str(c, "case_ID"));
        o.addProperty("case_title", str(c, "title"));
        o.addProperty("pic_name", str(c, "pic_name"));
        o.addProperty("provice_info", str(c, "province"));
        o.addProperty("view_num", num(c, "view_num"));
        o.add("key_words_list", GSON.toJsonTree(words));
        return o;
    }

    /** a case as CaseInfoEntity; the abstract is read off the case's tags */
    private JsonObject caseInfo(JsonObject c, String userId) {
        JsonObject info = new JsonObject();
        info.addProperty("sex", tagNames(c, "性别"));
        info.addProperty("grade", tagNames(c, "学段年级"));
        info.addProperty("pbs", tagNames(c, "问题行为"));
        info.addProperty("ees", tagNames(c, "外部环境因素"));
        info.addProperty("methods", String.join("、", strings(c, "methods")));
        info.addProperty("treats", first(str(c, "treats"), ""));
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(c, "id"));
        o.addProperty("title", str(c, "title"));
        o.addProperty("author", str(c, "author"));
        o.addProperty("content", first(str(c, "content"), ""));
        o.addProperty("case_explain", first(str(c, "case_explain"), ""));
        o.addProperty("is_collect", row(collects, "case_id", str(c, "id"), "user_id", userId) != null);
        o.add("abstruct_info", info);
        return o;
    }

    /** names of the case's tags that lie under the graph node "under", joined by 、 */
    private String tagNames(JsonObject c, String under) {
        List<String> names = new ArrayList<>();
        for (String spell : tags(c)) {
            String name = spellNames.get(spell);
            if (name != null && isUnder(name, under)) {
                names.add(name);
            }
        }
        return String.join("、", names);
    }

    private boolean isUnder(String name, String ancestor) {
        for (String n = name; n != null; n = parents.get(n)) {
            if (n.equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("id", str(c, "id"));
        o.addProperty("content", str(c, "comment"));
        JsonObject u = byId(users, str(c, "user_id"));
        if (u != null) {
            o.addProperty("user_name", str(u, "userName"));
            o.addProperty("user_nickname", str(u, "user_nickname"));
            o.addProperty("user_icon", str(u, "user_icon"));
            o.add("userInfo", userInfo(u));
        }
        return o;
    }

    private static Set<String> tags(JsonObject c) {
        return new LinkedHashSet<>(strings(c, "tags"));
    }

    // ------------------------------------------------------------------ knowledge graph

    private Answer graph(Req r) {
        String p = r.path;
        // 三棵因素树：问题行为等 / 基本需求 / 育人对策分类
        String treeParam = p.equals("/aiteacher/neo4j/core_factor") ? "core_factor_name"
                : p.equals("/aiteacher/neo4j/psychology_demand") ? "psychology_demand_name"
                : p.equals("/aiteacher/neo4j/educational_strategy") ? "educational_strategy_name" : null;
        if (treeParam != null) {
            JsonObject node = r.param(treeParam) == null ? null : nodes.get(r.param(treeParam));
            return node == null ? fail(404, "没有该节点") : ok(tree(node));
        }
        if (p.equals("/aiteacher/neo4j/psychology_demand_manu_info_pro")) {
            String first = r.param("first_level_info");
            String second = r.param("second_level_info");
            JsonArray out = new JsonArray();
            String parent = r.intParam("manu_level", 0) == 2 ? first : second;
            JsonObject node = parent == null ? null : nodes.get(parent);
            // 第三级必须挂在所选的第一级下面
            if (node != null && (r.intParam("manu_level", 0) == 2 || first == null || first.equals(parents.get(second)))) {
                for (JsonObject c : children(node)) {
                    out.add(str(c, "name"));
                }
            }
            return ok(out);
        }
        if (p.equals("/aiteacher/neo4j/sta/demand_analysis")) {
            String dim = first(blankToNull(r.param("third_dim_name")), blankToNull(r.param("second_dim_name")),
                    blankToNull(r.param("first_dim_name")), "");
            List<JsonObject> matched = casesUnder(nodes.get(dim));
            JsonArray data = new JsonArray();
            JsonArray names = new JsonArray();
            JsonArray values = new JsonArray();
            for (JsonObject need : children(nodes.get("基本需求"))) {
                int n = 0;
                for (JsonObject c : matched) {
                    n += tags(c).contains(str(need, "spell")) ? 1 : 0;
                }
                data.add(nameValue(str(need, "name"), n));
                names.add(str(need, "name"));
                values.add(n);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", dim);
            o.addProperty("total", matched.size());
            o.add("data", data);
            o.add("names", names);
            o.add("values", values);
            return ok(o);
        }
        if (p.startsWith("/aiteacher/neo4j/sta/")) {
            String root = p.endsWith("/pb2c") ? "问题行为" : p.endsWith("/ee2c") ? "外部环境因素"
                    : p.endsWith("/pf2c") ? "内部个体特征" : null;
            if (root == null) {
                return null;
            }
            // 每个二级类别下涉及的案例数
            JsonArray out = new JsonArray();
            for (JsonObject group : children(nodes.get(root))) {
                out.add(nameValue(str(group, "name"), casesUnder(group).size()));
            }
            return ok(out);
        }
        if (p.equals("/aiteacher/neo4j/meaning")) {
            String q = r.param("name");
            JsonObject node = q == null ? null : nodes.get(q);
            if (node == null && q != null && !q.isEmpty()) {
                for (JsonObject n : nodes.values()) {
                    if (str(n, "name").contains(q)) {
                        node = n;
                        break;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", node != null);
            if (node != null) {
                o.addProperty("result", str(node, "meaning"));
            } else {
                o.addProperty("errormessage", "暂无含义");
            }
            return ok(o);
        }
        if (p.equals("/aiteacher/neo4j/method_info")) {
            JsonObject m = nodes.get(r.param("name"));
            if (m == null || !m.has("treats")) {
                return fail(404, "没有该方法");
            }
            JsonObject o = new JsonObject();
            o.addProperty("meaning", str(m, "meaning"));
            o.add("treats", m.get("treats"));
            JsonArray list = new JsonArray();
            for (JsonObject c : cases) {
                if (strings(c, "methods").contains(str(m, "name"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", str(c, "title"));
                    item.addProperty("id", str(c, "id"));
                    list.add(item);
                }
            }
            o.add("cases", list);
            if (m.has("video")) {
                o.add("video", m.get("video"));
            }
            return ok(o);
        }
        if (p.equals("/aiteacher/neo4j/video")) {
            // 课程视频：各方法所附的视频，按视频名或方法名含检索词筛选（空词 = 全部）
            String q = r.param("condition") == null ? "" : r.param("condition");
            JsonArray out = new JsonArray();
            for (JsonObject n : nodes.values()) {
                JsonObject v = n.getAsJsonObject("video");
                if (v != null && (str(v, "name").contains(q) || str(n, "name").contains(q))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", out.size() + 1);
                    item.addProperty("url", str(v, "url"));
                    item.addProperty("名称", str(v, "name"));
                    out.add(item);
                }
            }
            return ok(out);
        }
        return null;
    }

    /** the node and its descendants as {name, children} */
    private static JsonObject tree(JsonObject node) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(node, "name"));
        List<JsonObject> kids = children(node);
        if (!kids.isEmpty()) {
            JsonArray list = new JsonArray();
            for (JsonObject k : kids) {
                list.add(tree(k));
            }
            o.add("children", list);
        }
        return o;
    }

    /** the cases tagged with the node or any leaf below it */
    private List<JsonObject> casesUnder(JsonObject node) {
        Set<String> spells = new LinkedHashSet<>();
        collectSpells(node, spells);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cases) {
            if (!Collections.disjoint(tags(c), spells)) {
                out.add(c);
            }
        }
        return out;
    }

    private static void collectSpells(JsonObject node, Set<String> spells) {
        if (node == null) {
            return;
        }
        if (node.has("spell")) {
            spells.add(str(node, "spell"));
        }
        for (JsonObject c : children(node)) {
            collectSpells(c, spells);
        }
    }

    private static JsonObject nameValue(String name, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    // ------------------------------------------------------------------ dialogue (育人咨询)

    private Answer dialogue(Req r) {
        String p = r.path;
        String id = r.param("id");
        if (p.equals("/aiteacher/dialogue/reset")) {
            sessions.remove(id);
            JsonObject o = new JsonObject();
            o.addProperty("action_type", "hello");
            JsonArray prompts = new JsonArray();
            prompts.add(dialogue.getAsJsonObject("hello").deepCopy());
            o.add("prompt_list", prompts);
            return ok(o);
        }
        if (p.equals("/aiteacher/dialogue/next")) {
            String input = first(r.param("input"), r.param("input_2"), "").trim();
            JsonObject o = next(id == null ? "" : id, input);
            // 没有可答的知识时回空内容
            return o == null ? new Answer(200, null, null) : ok(o);
        }
        if (p.equals("/aiteacher/dialogue/savesolutionfeedback") || p.equals("/aiteacher/dialogue/savesimiliarityfeedback")) {
            JsonObject f = r.body().deepCopy();
            f.addProperty("kind", p.substring(p.lastIndexOf('/') + 1));
            f.addProperty("create_time", now());
            chatFeedback.add(f);
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "ok");
            return ok(o);
        }
        return null;
    }

    /** the stored chat feedback (savesolutionfeedback / savesimiliarityfeedback), for tests */
    public synchronized List<JsonObject> chatFeedback() {
        return new ArrayList<>(chatFeedback);
    }

    /** the stored Q&A feedback (qa/forum/result), for tests */
    public synchronized List<JsonObject> qaFeedback() {
        return new ArrayList<>(qaFeedback);
    }

    /**
     * stage 0: find the problem behaviour from the rules; 1: ask the school stage; 2: ask the
     * reason; 3: recommend methods, then related cases on request.
     */
    private JsonObject next(String userId, String input) {
        JsonObject s = sessions.computeIfAbsent(userId, k -> new JsonObject());
        int stage = s.has("stage") ? s.get("stage").getAsInt() : 0;
        if (stage == 1) {
            s.addProperty("grade", input);
            s.addProperty("stage", 2);
            return request("request", "请问您认为导致“" + str(s, "behavior") + "”的可能原因是什么？", reasonItems(str(s, "behavior")));
        }
        if (stage == 2) {
            s.addProperty("reason", input);
            s.addProperty("stage", 3);
            return inform(s);
        }
        if (stage == 3 && input.equals(RELATED)) {
            return relatedCases(s);
        }
        if (input.contains("视频") || input.toUpperCase().contains("PPT") || input.contains("案例")) {
            return resource(s, input);
        }
        // 新的描述：重新匹配问题行为
        String behavior = matchBehavior(input);
        if (behavior == null) {
            sessions.put(userId, new JsonObject());
            if (input.equals(NONE_ABOVE)) {
                return text(str(dialogue.getAsJsonObject("hello"), "message2"));
            }
            List<String> items = new ArrayList<>();
            for (JsonObject group : children(nodes.get("问题行为"))) {
                for (JsonObject leaf : children(group)) {
                    items.add(str(leaf, "name"));
                }
            }
            items.add(NONE_ABOVE);
            return request("repeat", "小i没有完全理解您的描述，请选择最接近的问题行为：", items);
        }
        JsonObject fresh = new JsonObject();
        fresh.addProperty("behavior", behavior);
        fresh.addProperty("stage", 1);
        sessions.put(userId, fresh);
        List<String> items = new ArrayList<>();
        for (JsonObject g : children(nodes.get("学段年级"))) {
            items.add(str(g, "name"));
        }
        items.add(UNKNOWN);
        return request("request", "小i了解到学生存在“" + behavior + "”的问题。请问学生处于哪个学段？", items);
    }

    private String matchBehavior(String input) {
        if (input.isEmpty()) {
            return null;
        }
        for (JsonElement e : dialogue.getAsJsonArray("rules")) {
            JsonObject rule = e.getAsJsonObject();
            for (String k : strings(rule, "keywords")) {
                if (input.contains(k)) {
                    return str(rule, "behavior");
                }
            }
        }
        for (JsonObject group : children(nodes.get("问题行为"))) {
            for (JsonObject leaf : children(group)) {
                if (input.contains(str(leaf, "name"))) {
                    return str(leaf, "name");
                }
            }
        }
        return null;
    }

    /** the needs that go with the behaviour in the stored cases (all needs if none), plus 不清楚 */
    private List<String> reasonItems(String behavior) {
        String spell = spellOf(behavior);
        List<String> items = new ArrayList<>();
        for (JsonObject need : children(nodes.get("基本需求"))) {
            for (JsonObject c : cases) {
                if (tags(c).contains(spell) && tags(c).contains(str(need, "spell"))) {
                    items.add(str(need, "name"));
                    break;
                }
            }
        }
        if (items.isEmpty()) {
            for (JsonObject need : children(nodes.get("基本需求"))) {
                items.add(str(need, "name"));
            }
        }
        items.add(UNKNOWN);
        return items;
    }

    private JsonObject inform(JsonObject s) {
        String behavior = str(s, "behavior");
        String reason = str(s, "reason");
        // 先看同时有该行为和该原因的案例用了哪些方法，没有就只看该行为
        List<JsonObject> base = new ArrayList<>();
        for (JsonObject c : cases) {
            if (tags(c).contains(spellOf(behavior)) && tags(c).contains(spellOf(reason))) {
                base.add(c);
            }
        }
        if (base.isEmpty()) {
            for (JsonObject c : cases) {
                if (tags(c).contains(spellOf(behavior))) {
                    base.add(c);
                }
            }
        }
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject c : base) {
            for (String m : strings(c, "methods")) {
                count.merge(m, 1, Integer::sum);
            }
        }
        List<String> methods = new ArrayList<>(count.keySet());
        methods.sort(Comparator.comparingInt(m -> -count.get(m)));
        for (JsonElement e : dialogue.getAsJsonArray("rules")) {
            if (behavior.equals(str(e.getAsJsonObject(), "behavior"))) {
                for (String m : strings(e.getAsJsonObject(), "methods")) {
                    if (!methods.contains(m)) {
                        methods.add(m);
                    }
                }
            }
        }
        methods = methods.subList(0, Math.min(3, methods.size()));
        s.add("methods", GSON.toJsonTree(methods));
        if (methods.isEmpty()) {
            return text("小i暂时没有针对“" + behavior + "”的方法，您可以提出新问题。");
        }
        String why = reason == null || reason.equals(UNKNOWN) || spellOf(reason) == null ? "" : "（可能原因：" + reason + "）";
        JsonObject methodsPrompt = new JsonObject();
        methodsPrompt.addProperty("message", "针对“" + behavior + "”" + why + "，小i为您推荐以下方法：" + String.join("、", methods) + "。点击方法名称可查看详情。");
        JsonObject methodsJson = new JsonObject();
        methodsJson.add("method_name", GSON.toJsonTree(methods));
        methodsPrompt.add("message_json", methodsJson);
        JsonObject nextPrompt = new JsonObject();
        nextPrompt.addProperty("message", "您可以" + RELATED + "，或提出" + NEW_QUESTION + "。");
        JsonObject nextJson = new JsonObject();
        nextJson.addProperty("related_cases", RELATED);
        nextJson.addProperty("new_question", NEW_QUESTION);
        nextPrompt.add("message_json", nextJson);
        // inform 的每一项都是 JSON 文本字符串
        JsonArray prompts = new JsonArray();
        prompts.add(GSON.toJson(methodsPrompt));
        prompts.add(GSON.toJson(nextPrompt));
        JsonObject o = new JsonObject();
        o.addProperty("action_type", "inform");
        o.add("prompt_list", prompts);
        return o;
    }

    /**
     * A video or PPT of the method named in the input (else of the methods recommended in this
     * dialogue), or the cases of the behaviour named in the input; null when none is stored.
     */
    private JsonObject resource(JsonObject s, String input) {
        if (input.contains("案例")) {
            String spell = spellOf(matchBehavior(input));
            JsonArray list = new JsonArray();
            for (JsonObject c : cases) {
                if (tags(c).contains(spell)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(c, "id"));
                    item.addProperty("name", str(c, "title"));
                    list.add(item);
                }
            }
            if (list.size() == 0) {
                return null;
            }
            JsonObject m = new JsonObject();
            m.add("cases", list);
            JsonObject o = new JsonObject();
            o.addProperty("type", "cases");
            o.add("message", m);
            return o;
        }
        String kind = input.contains("视频") ? "video" : "ppt";
        List<String> names = new ArrayList<>();
        for (JsonObject n : nodes.values()) {
            if (n.has("treats") && input.contains(str(n, "name"))) {
                names.add(str(n, "name"));
            }
        }
        if (names.isEmpty()) {
            names = strings(s, "methods");
        }
        for (String name : names) {
            JsonObject media = nodes.get(name).getAsJsonObject(kind);
            if (media != null) {
                JsonObject m = new JsonObject();
                m.addProperty("value1", str(media, "name"));
                m.addProperty("value2", str(media, "url"));
                JsonObject o = new JsonObject();
                o.addProperty("type", kind);
                o.add("message", m);
                return o;
            }
        }
        return null;
    }

    private JsonObject relatedCases(JsonObject s) {
        String spell = spellOf(str(s, "behavior"));
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject c : cases) {
            Set<String> tags = tags(c);
            if (tags.contains(spell)) {
                found.add(c);
                score.put(c, (tags.contains(spellOf(str(s, "reason"))) ? 1 : 0) + (tags.contains(spellOf(str(s, "grade"))) ? 1 : 0));
            }
        }
        if (found.isEmpty()) {
            return text("暂无相关案例");
        }
        found.sort(Comparator.comparingInt((JsonObject c) -> -score.get(c)).thenComparingInt(c -> -num(c, "view_num")));
        found = found.subList(0, Math.min(3, found.size()));
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (JsonObject c : found) {
            titles.add(str(c, "title"));
            ids.add(str(c, "id"));
        }
        JsonObject json = new JsonObject();
        json.add("case_titles", GSON.toJsonTree(titles));
        json.add("case_ids", GSON.toJsonTree(ids));
        JsonObject m = new JsonObject();
        m.addProperty("message", "为您找到相似案例：" + String.join("；", titles) + "。");
        m.add("message_json", json);
        JsonArray prompts = new JsonArray();
        prompts.add(m);
        JsonObject o = new JsonObject();
        o.addProperty("action_type", "inform_case");
        o.add("prompt_list", prompts);
        return o;
    }

    private static JsonObject request(String action, String message, List<String> items) {
        JsonObject json = new JsonObject();
        json.add("items", GSON.toJsonTree(items));
        JsonObject prompt = new JsonObject();
        prompt.addProperty("message", message);
        prompt.add("message_json", json);
        JsonArray prompts = new JsonArray();
        prompts.add(prompt);
        JsonObject o = new JsonObject();
        o.addProperty("action_type", action);
        o.add("prompt_list", prompts);
        return o;
    }

    private static JsonObject text(String value) {
        JsonObject m = new JsonObject();
        m.addProperty("value1", value);
        JsonObject o = new JsonObject();
        o.addProperty("type", "text");
        o.add("message", m);
        return o;
    }

    private String spellOf(String name) {
        JsonObject n = name == null ? null : nodes.get(name);
        return n == null ? null : str(n, "spell");
    }

    // ------------------------------------------------------------------ Q&A (育人问答)

    private Answer qa(Req r) {
        String p = r.path;
        String question = r.param("question");
        String userId = r.param("user_id");
        if (p.equals("/aiteacher/qa/forum/hotissues")) {
            Map<String, Integer> asked = new HashMap<>();
            for (JsonObject l : questionLog) {
                if (l.has("matched")) {
                    asked.merge(str(l, "matched"), 1, Integer::sum);
                }
            }
            List<JsonObject> sorted = new ArrayList<>(faqs);
            sorted.sort(Comparator.comparingInt((JsonObject f) -> -asked.getOrDefault(str(f, "question"), 0))
                    .thenComparingInt(f -> -num(f, "popularity")));
            JsonArray hot = new JsonArray();
            for (JsonObject f : sorted.subList(0, Math.min(Math.max(1, r.intParam("number", 3)), sorted.size()))) {
                hot.add(str(f, "question"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("greet_part1", "您好，欢迎来到育人问答~");
            o.addProperty("greet_part2", "大家都在问：");
            o.add("hotissues", hot);
            return ok(o);
        }
        if (p.equals("/aiteacher/qa/forumQAPro")) {
            String q = question == null ? "" : question.trim();
            JsonObject best = bestFaq(q);
            double score = best == null ? 0 : similarity(q, str(best, "question"));
            int type = score >= 0.85 ? 0 : score >= 0.35 ? 1 : 2;
            JsonObject o = new JsonObject();
            o.addProperty("ans_type", type);
            JsonObject log = new JsonObject();
            log.addProperty("user_id", userId);
            log.addProperty("question", q);
            log.addProperty("ans_type", type);
            log.addProperty("time", now());
            if (type == 2) {
                String reply = "抱歉，小i暂时无法回答，已记录，会请其他老师帮忙解答~";
                o.addProperty("sys_reply", reply);
                o.addProperty("QA_que", "");
                o.addProperty("QA_ans", reply);
                if (!q.isEmpty() && openQuestion(q) == null) {
                    JsonObject open = new JsonObject();
                    open.addProperty("id", nextId(openQuestions));
                    open.addProperty("question", q);
                    open.addProperty("asker_id", userId);
                    open.addProperty("create_time", now());
                    openQuestions.add(open);
                }
            } else {
                o.addProperty("sys_reply", type == 1 ? "小i没有找到完全相同的问题，为您找到最相似的问题：" : "");
                o.addProperty("QA_que", str(best, "question"));
                o.addProperty("QA_ans", str(best, "answer"));
                log.addProperty("matched", str(best, "question"));
            }
            questionLog.add(log);
            return ok(o);
        }
        if (p.equals("/aiteacher/qa/forum/result")) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", userId);
            f.addProperty("question", question);
            f.addProperty("simQue", r.param("simQue"));
            f.addProperty("is_match", r.param("is_match"));
            f.addProperty("ans_type", r.param("ans_type"));
            f.addProperty("time", now());
            qaFeedback.add(f);
            for (JsonObject faq : faqs) {
                if (str(faq, "question").equals(r.param("simQue"))) {
                    String key = "1".equals(r.param("is_match")) ? "match_count" : "mismatch_count";
                    faq.addProperty(key, num(faq, key) + 1);
                }
            }
            return result(true, null);
        }
        if (p.equals("/aiteacher/qa/question")) {
            String q = question == null ? "" : question.trim();
            JsonObject best = bestFaq(q);
            boolean found = best != null && similarity(q, str(best, "question")) >= 0.35;
            return ok(text(found ? str(best, "answer") : ""));
        }
        return null;
    }

    private JsonObject bestFaq(String q) {
        JsonObject best = null;
        double bestScore = -1;
        for (JsonObject f : faqs) {
            double s = similarity(q, str(f, "question"));
            if (s > bestScore) {
                best = f;
                bestScore = s;
            }
        }
        return best;
    }

    /** Dice coefficient over character bigrams, punctuation and spaces left out */
    static double similarity(String a, String b) {
        List<String> x = bigrams(a);
        List<String> y = bigrams(b);
        if (x.isEmpty() || y.isEmpty()) {
            return a.equals(b) && !a.isEmpty() ? 1 : 0;
        }
        List<String> rest = new ArrayList<>(y);
        int common = 0;
        for (String g : x) {
            if (rest.remove(g)) {
                common++;
            }
        }
        return 2.0 * common / (x.size() + y.size());
    }

    private static List<String> bigrams(String s) {
        String t = s.replaceAll("[\\s\\p{Punct}，。、；：？！“”~]+", "");
        List<String> out = new ArrayList<>();
        for (int i = 0; i + 1 < t.length(); i++) {
            out.add(t.substring(i, i + 2));
        }
        return out;
    }

    private JsonObject openQuestion(String text) {
        for (JsonObject q : openQuestions) {
            if (str(q, "question").equals(text)) {
                return q;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ 我的 (cases, questionnaires, answers)

    private Answer mine(Req r) {
        String p = r.path;
        String userId = r.param("user_id");
        int page = Math.max(1, r.intParam("page", 1));
        if (p.equals("/aiteacher/my/saveCase")) {
            JsonObject b = r.body();
            String title = first(str(b, "title"), "");
            String description = first(str(b, "description"), "");
            if (title.length() < 5 || title.length() > 20 || description.length() < 500) {
                return ok(failure("标题需为5-20个字，内容不少于500字"));
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(textCases));
            c.addProperty("title", title);
            c.addProperty("description", description);
            c.addProperty("creator_id", str(b, "creator_id"));
            c.addProperty("create_time", now());
            c.addProperty("status", 0);
            textCases.add(c);
            return ok(success(c));
        }
        if (p.equals("/aiteacher/my/findCase")) {
            return ok(page(newestOf(textCases, "creator_id", userId), page, c -> c));
        }
        if (p.startsWith("/aiteacher/my/findOneCase/")) {
            JsonObject c = byId(textCases, p.substring(p.lastIndexOf('/') + 1));
            return c == null ? fail(404, "案例不存在") : ok(c);
        }
        if (p.equals("/aiteacher/my/random/question")) {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject q : openQuestions) {
                if (!String.valueOf(userId).equals(str(q, "asker_id")) && row(answers, "question_id", str(q, "id"), "user_id", userId) == null) {
                    open.add(q);
                }
            }
            Collections.shuffle(open, random);
            JsonArray list = new JsonArray();
            for (JsonObject q : open.subList(0, Math.min(Math.max(0, r.intParam("size", 9999)), open.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(q, "id"));
                o.addProperty("question_id", str(q, "id"));
                o.addProperty("question", str(q, "question"));
                o.addProperty("create_time", str(q, "create_time"));
                o.addProperty("status", 0);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("content", list);
            return ok(o);
        }
        if (p.equals("/aiteacher/my/questionFeedback")) {
            JsonObject b = r.body();
            String answer = first(str(b, "answer"), "").trim();
            if (byId(openQuestions, str(b, "question_id")) == null || answer.isEmpty()) {
                return ok(failure("问题不存在或回答为空"));
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(answers));
            a.addProperty("question_id", str(b, "question_id"));
            a.addProperty("user_id", str(b, "user_id"));
            a.addProperty("answer", answer);
            a.addProperty("create_time", now());
            a.addProperty("status", 0);
            answers.add(a);
            return ok(success(answerView(a)));
        }
        if (p.equals("/aiteacher/my/forum/feedback")) {
            return ok(page(newestOf(answers, "user_id", userId), page, this::answerView));
        }
        if (p.startsWith("/aiteacher/my/forum/feedback/")) {
            JsonObject a = byId(answers, p.substring(p.lastIndexOf('/') + 1));
            return a == null ? fail(404, "回答不存在") : ok(answerView(a));
        }
        if (p.equals("/aiteacher/my/questionnaire/investigation")) {
            // 问卷原样保存，补上 id、时间和状态
            JsonObject q = r.body().deepCopy();
            q.addProperty("id", nextId(questionnaires));
            q.addProperty("create_time", now());
            q.addProperty("status", 0);
            questionnaires.add(q);
            return ok(success(q));
        }
        if (p.equals("/aiteacher/my/preview/questionnaire")) {
            return ok(page(newestOf(questionnaires, "creator_id", userId), page, q -> q));
        }
        if (p.startsWith("/aiteacher/my/preview/questionnaire/")) {
            JsonObject q = byId(questionnaires, p.substring(p.lastIndexOf('/') + 1));
            return q == null ? fail(404, "问卷不存在") : ok(q);
        }
        return null;
    }

    /** an answer as AnswerResult: joined with its question and the answerer's profile */
    private JsonObject answerView(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("id", str(a, "id"));
        JsonObject q = byId(openQuestions, str(a, "question_id"));
        o.addProperty("question", q == null ? "" : str(q, "question"));
        JsonObject u = byId(users, str(a, "user_id"));
        if (u != null) {
            o.add("userInfo", userInfo(u));
            o.add("user_info", userInfo(u));
            o.addProperty("user_nickname", str(u, "user_nickname"));
            o.addProperty("user_icon", str(u, "user_icon"));
        }
        return o;
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_nickname", str(u, "user_nickname"));
        o.addProperty("user_icon", str(u, "user_icon"));
        return o;
    }

    private static List<JsonObject> newestOf(List<JsonObject> list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, key))) {
                out.add(0, o);
            }
        }
        return out;
    }

    private static JsonObject page(List<JsonObject> all, int page, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray content = new JsonArray();
        for (JsonObject o : pageOf(all, page, PAGE_SIZE)) {
            content.add(view.apply(o));
        }
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalElements", all.size());
        o.addProperty("totalPages", pages);
        o.addProperty("number", page);
        o.addProperty("size", PAGE_SIZE);
        o.addProperty("first", page == 1);
        o.addProperty("last", page >= pages);
        return o;
    }

    private static JsonObject success(JsonObject content) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("content", content);
        return o;
    }

    private static JsonObject failure(String errormessage) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errormessage", errormessage);
        return o;
    }

    // ------------------------------------------------------------------ ai/*, ko/{id}, files

    private Answer ai(Req r) {
        String p = r.path;
        if (p.equals("/ai/templates")) {
            return ok(templates);
        }
        if (p.equals("/ai/hotTypes")) {
            return ok(hotTypes);
        }
        if (p.startsWith("/ko/")) {
            String id = p.substring(4);
            for (JsonObject k : knowledgeCells) {
                if (str(k, "id").equals(id)) {
                    return ok(k);
                }
            }
            return fail(404, "知识元不存在");
        }
        return null;
    }

    /** stored files (the update apk, uploaded heads) and the web pages, for any host */
    private Answer file(Req r) throws IOException {
        if (r.path.startsWith("/html/") && r.method.equals("GET")) {
            return page(r.path.substring("/html/".length()));
        }
        byte[] data = files.get(r.path);
        if (data == null || !r.method.equals("GET")) {
            return null;
        }
        return new Answer(200, data, fileTypes.getOrDefault(r.path, "application/octet-stream"));
    }

    private Answer page(String name) throws IOException {
        for (String dir : PAGE_DIRS) {
            Path f = Paths.get(dir, name);
            if (Files.isRegularFile(f)) {
                String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                if (name.equals("data_1.html")) {
                    // 育人关注：已存案例按问题行为计数
                    text = text.replace(PAGE_DATA, GSON.toJson(caseCounts(nodes.get("问题行为"))));
                }
                String type = name.endsWith(".js") ? "application/javascript" : name.endsWith(".css") ? "text/css" : "text/html";
                return new Answer(200, text.getBytes(StandardCharsets.UTF_8), type + "; charset=UTF-8");
            }
        }
        return null;
    }

    /** the node's children, each with the number of stored cases under it, and theirs below it */
    private JsonArray caseCounts(JsonObject node) {
        JsonArray out = new JsonArray();
        for (JsonObject c : children(node)) {
            JsonObject o = nameValue(str(c, "name"), casesUnder(c).size());
            if (!children(c).isEmpty()) {
                o.add("children", caseCounts(c));
            }
            out.add(o);
        }
        return out;
    }

    /** the knowledge-cell page: the app's token, for that user only, opens the cell named by "continue" */
    private Answer koLogin(Req r) throws IOException {
        JsonObject u = userByName(r.param("username"));
        String token = r.param("token");
        if (u == null || token == null || !str(u, "id").equals(tokens.get(token))) {
            return html(401, "登录失败", "token 无效，或不属于该用户");
        }
        String next = r.param("continue") == null ? "" : r.param("continue");
        Answer a = koCell(next.startsWith("/ko/") ? next.substring(4) : next);
        // 页面里的 /ko/<id> 链接凭这个登录访问
        a.cookie = "ko_token=" + token + "; Path=/";
        return a;
    }

    /** a /ko/<id> link followed in the page, with the login's cookie */
    private Answer koPage(Req r) throws IOException {
        String cookie = r.header("Cookie") == null ? "" : r.header("Cookie");
        for (String c : cookie.split(";\\s*")) {
            String user = c.startsWith("ko_token=") ? tokens.get(c.substring(9)) : null;
            if (user != null && !user.isEmpty()) {
                return koCell(r.path.substring(4));
            }
        }
        return html(401, "请先登录", "请从 App 中打开知识元");
    }

    private Answer koCell(String id) throws IOException {
        JsonObject k = byId(knowledgeCells, id);
        if (k == null) {
            return html(404, "知识元不存在", id);
        }
        StringBuilder links = new StringBuilder();
        for (JsonObject other : knowledgeCells) {
            if (other != k) {
                links.append("<li><a href=\"/ko/").append(escape(str(other, "id"))).append("\">")
                        .append(escape(str(other, "title"))).append("</a></li>\n");
            }
        }
        String text = new String(Files.readAllBytes(Paths.get(KO_PAGE)), StandardCharsets.UTF_8);
        for (String key : new String[]{"title", "summary", "type", "label", "favoriteCount", "joinedCount",
                "referenceCount", "point"}) {
            text = text.replace("{{" + key + "}}", escape(first(str(k, key), "")));
        }
        return new Answer(200, text.replace("{{links}}", links).getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    private static Answer html(int code, String title, String message) {
        String text = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + escape(title)
                + "</title>\n</head>\n<body>\n<h3>" + escape(title) + "</h3>\n<p>" + escape(message) + "</p>\n</body>\n</html>\n";
        return new Answer(code, text.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        return o.get(key).getAsString();
    }

    static int num(JsonObject o, String key) {
        try {
            return o.get(key).getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    static List<JsonObject> children(JsonObject node) {
        List<JsonObject> out = new ArrayList<>();
        if (node != null && node.has("children")) {
            for (JsonElement e : node.getAsJsonArray("children")) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static String first(String... values) {
        for (String v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    static <T> List<T> pageOf(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int nextId(List<JsonObject> list) {
        int max = 0;
        for (JsonObject o : list) {
            max = Math.max(max, num(o, "id"));
        }
        return max + 1;
    }

    /** the row whose two fields hold the given values: a user's collect of a case, a user's answer to a question */
    private static JsonObject row(List<JsonObject> list, String keyA, String a, String keyB, String b) {
        for (JsonObject o : list) {
            if (Objects.equals(str(o, keyA), a) && Objects.equals(str(o, keyB), b)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (id != null && id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** epoch milliseconds as a string, the form TimeUtils reads first */
    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
