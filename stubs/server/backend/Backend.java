/*
 * Runs a small HTTP server on a free loopback port and points the app's AppConstants host, upload
 * and picture URLs at it once start() returns. The constructor loads every table except "about"
 * from the seed.json resource into in-memory lists of JSON rows, then registers each route path
 * with a function that turns a parsed request into a reply map. handle() collects parameters from
 * the query string, a form, a JSON body or the first file of a multipart body into one Req. It
 * then serves an uploaded file under /pic/, an HTML page under /page/, or a route's reply as JSON;
 * any other path gets 404, and a runtime exception gets 500. Routes registered through auth look
 * up the caller by the userid parameter and reply with state -1 when no such user exists. Every
 * change edits the shared lists in place, and new ids come from one counter, so later requests see
 * earlier changes.
 */
package backend;

import com.fu.fwbbaselibrary.app.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's backend (AppConstants.HOST_URL, the upload URL and the web pages it links),
 * which can't be had: a small working server on this machine's loopback. Its data lives in memory,
 * loaded from seed.json beside it, and every change the app makes shows in later replies. Replies
 * use the Msg/Status envelope: state 1 success, 0 a business error with a message, -1 no such user.
 */
public class Backend {

    final Map<String, List<JsonObject>> data = new HashMap<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    HttpServer http;
    String base;
    int nextId = 1000;

    /** Starts on a free loopback port and points the app at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.base = "http://127.0.0.1:" + backend.http.getAddress().getPort();
        backend.http.createContext("/", backend::handle);
        backend.http.start();
        AppConstants.HOST_URL = backend.base;
        AppConstants.HOST_UPLOADIMAGE_URL = backend.base + "/uploadfile.ashx";
        AppConstants.PIC_URL = backend.base + "/pic";
        return backend;
    }

    public void stop() {
        http.stop(0);
    }

    /** How many files have been uploaded. */
    public int uploads() {
        return files.size();
    }

    Backend() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.remove("about");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject()));
            data.put(e.getKey(), rows);
        }
        userRoutes();
        companyRoutes();
        pairRoutes();
        chatRoutes();
        listRoutes();
    }

    /** One request: parameters from the query, a form or a JSON body; the first uploaded file. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileName;
        JsonObject user;

        String p(String key) {
            String v = p.get(key);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String key, int dflt) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    // ---------------------------------------------------------------- http

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req();
            parse(req, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                multipart(req, body, ct.substring(ct.indexOf("boundary=") + 9));
            } else if (ct.contains("json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(
                        new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    req.p.put(e.getKey(), e.getValue().getAsString());
                }
            } else {
                parse(req, new String(body, StandardCharsets.UTF_8));
            }
            if (path.startsWith("/pic/") && files.containsKey(path)) {
                out = files.get(path);
                type = "application/octet-stream";
            } else if (path.startsWith("/page/")) {
                out = page(path.substring(6), req).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (routes.containsKey(path)) {
                out = new Gson().toJson(routes.get(path).apply(req)).getBytes(StandardCharsets.UTF_8);
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parse(Req req, String query) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            req.p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Keeps the first part that carries a file name. */
    static void multipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int name = part.indexOf("filename=\"");
            int start = part.indexOf("\r\n\r\n");
            if (name < 0 || start < 0 || req.file != null) continue;
            req.fileName = part.substring(name + 10, part.indexOf('"', name + 10));
            req.file = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    // ---------------------------------------------------------------- replies and data helpers

    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = status(1, "");
        m.put("result", result);
        return m;
    }

    static Map<String, Object> status(int state, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> fail(String message) {
        return status(0, message);
    }

    static final Map<String, Object> RELOGIN = status(-1, "请重新登录");
    static final Map<String, Object> DENIED = fail("无权进行此操作");

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int n(JsonObject o, String key) {
        return o == null || !o.has(key) ? 0 : o.get(key).getAsInt();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    List<JsonObject> all(String table) {
        return data.get(table);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : all(table)) {
            if (s(o, key).equals(value) && !value.isEmpty()) return o;
        }
        return null;
    }

    JsonObject org(String id) {
        return find("orgs", "companyid", id);
    }

    String url(String kind, String id) {
        return base + "/page/" + kind + "/" + id;
    }

    /** A row of the given keys of src, each renamed where given as "key:from". */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            String[] k = key.split(":");
            if (src.has(k[k.length - 1])) row.add(k[0], src.get(k[k.length - 1]));
        }
        return row;
    }

    static boolean matches(Req req, JsonObject row, String... keys) {
        String keyword = req.p("keyword");
        for (String key : keys) {
            if (s(row, key).contains(keyword)) return true;
        }
        return false;
    }

    /** Newest first by the given date key, then the page asked for (page from 1). */
    static List<JsonObject> page(Req req, List<JsonObject> rows, String dateKey) {
        int page = Math.max(1, req.i("page", 1));
        int size = Math.max(1, req.i("pagesize", 20));
        return rows.stream().sorted(Comparator.comparing((JsonObject o) -> s(o, dateKey)).reversed())
                .skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
    }

    /** A route that needs a logged-in user; req.user is set before it runs. */
    void auth(String path, Function<Req, Object> route) {
        routes.put(path, req -> {
            req.user = find("users", "userid", req.p("userid"));
            return req.user == null ? RELOGIN : route.apply(req);
        });
    }

    static int type(Req req) {
        return n(req.user, "usertype");
    }

    static String myOrg(Req req) {
        return s(req.user, "companyid");
    }

    // ---------------------------------------------------------------- users

    void userRoutes() {
        routes.put("/WebUrlService/getWeburls", req -> {
            JsonObject urls = new JsonObject();
            urls.addProperty("myinfourl", base + "/page/myinfo");
            urls.addProperty("mzsmurl", base + "/page/mzsm");
            urls.addProperty("zcxyurl", base + "/page/zcxy");
            return ok(urls);
        });
        routes.put("/UserService/login", req -> {
            JsonObject user = find("users", "account", req.p("account"));
            if (user == null || !s(user, "password").equals(req.p.get("password"))) return fail("账号或密码错误");
            JsonObject org = org(s(user, "companyid"));
            if (n(org, "checkstate") == 0) return fail("企业正在审核中，请等待审核");
            if (n(org, "checkstate") == 2) return fail("企业注册审核未通过");
            JsonObject bean = pick(user, "userid", "realname", "usertype", "companyid", "departmentid");
            bean.addProperty("fullname", s(org, "fullname"));
            bean.addProperty("comlogo", s(org, "comlogo"));
            return ok(bean);
        });
        routes.put("/UserService/getRealnameByAccount", req -> {
            JsonObject user = find("users", "account", req.p("account"));
            return user == null ? fail("账号不存在") : ok(s(user, "realname"));
        });
        Function<Req, Object> upload = req -> {
            if (req.file == null || req.file.length == 0) return fail("没有上传文件");
            String name = "/pic/" + newId() + req.fileName.substring(Math.max(0, req.fileName.lastIndexOf('.')));
            files.put(name, req.file);
            Map<String, Object> m = status(1, "");
            m.put("img", base + name);
            return m;
        };
        routes.put("/uploadfile.ashx", upload);
        routes.put("/api/uploadimg.php", upload);
        routes.put("/UserService/getZhaoshanglist", req -> ok(all("staff")));
        routes.put("/UserService/regedit", req -> {
            for (String key : new String[]{"account", "password", "fullname", "realname", "telephone"}) {
                if (req.p(key).isEmpty()) return fail("请填写完整的注册信息");
            }
            if (find("users", "account", req.p("account")) != null) return fail("该账号已被注册");
            JsonObject org = new JsonObject();
            String id = newId();
            org.addProperty("companyid", id);
            org.addProperty("kind", "company");
            org.addProperty("checkstate", 0);
            org.addProperty("createdate", now());
            for (String key : new String[]{"fullname", "xinyongdaima", "realname", "telephone", "zhaoshanguserid", "comlogo"}) {
                org.addProperty(key, req.p(key));
            }
            org.addProperty("code", "DJ" + id);
            all("orgs").add(org);
            JsonObject user = new JsonObject();
            user.addProperty("userid", newId());
            user.addProperty("account", req.p("account"));
            user.addProperty("password", req.p.get("password"));
            user.addProperty("realname", req.p("realname"));
            user.addProperty("usertype", 1);
            user.addProperty("companyid", id);
            all("users").add(user);
            return status(1, "注册成功，请等待审核");
        });
        auth("/UserService/changepassword", req -> {
            if (!s(req.user, "password").equals(req.p.get("password"))) return fail("原密码错误");
            if (req.p("newpassword").length() < 6) return fail("新密码至少6位");
            req.user.addProperty("password", req.p.get("newpassword"));
            return status(1, "密码修改成功");
        });
    }

    // ---------------------------------------------------------------- companies, requirements

    /** A company row (CompanyBean, BankSortBean), with yaoqingstate seen from the caller. */
    JsonObject orgRow(Req req, JsonObject org) {
        JsonObject row = pick(org, "checkstate", "companyid", "code", "createdate", "fullname", "jingyingfanwei", "comlogo");
        row.addProperty("weburl", url("org", s(org, "companyid")));
        row.addProperty("yaoqingstate", inviteState(myOrg(req), s(org, "companyid")));
        return row;
    }

    JsonObject pairOf(String a, String b) {
        for (JsonObject pair : all("pairs")) {
            if (s(pair, "bankid").equals(a) && s(pair, "companyid").equals(b)
                    || s(pair, "bankid").equals(b) && s(pair, "companyid").equals(a)) return pair;
        }
        return null;
    }

    /** 0 no pair, 1 pending, 2 paired, 3 refused. */
    int inviteState(String a, String b) {
        JsonObject pair = pairOf(a, b);
        return pair == null ? 0 : n(pair, "isagree") + 1;
    }

    List<JsonObject> orgs(String kind, Predicate<JsonObject> filter) {
        return all("orgs").stream().filter(o -> s(o, "kind").equals(kind) && filter.test(o)).collect(Collectors.toList());
    }

    JsonObject requirementRow(JsonObject r) {
        JsonObject org = org(s(r, "companyid"));
        JsonObject row = pick(r, "pairid", "companyid", "requiredesc", "applydate", "agreedate", "isagree");
        row.addProperty("qiye", s(org, "fullname"));
        row.addProperty("comlogo", s(org, "comlogo"));
        row.addProperty("banklogo", s(org, "comlogo"));
        row.addProperty("weburl", url("requirement", s(r, "pairid")));
        return row;
    }

    void companyRoutes() {
        auth("/CompanyService/getCompanyList", req -> {
            int type = req.i("type", 0);
            if (type != 3 && type(req) != 0) return DENIED;
            List<JsonObject> rows = orgs("company", o -> matches(req, o, "fullname", "jingyingfanwei")
                    && (type == 1 ? n(o, "checkstate") == 0 : type == 2 ? n(o, "checkstate") != 0
                    : type != 3 || n(o, "checkstate") == 1));
            return ok(page(req, rows, "createdate").stream().map(o -> orgRow(req, o)).collect(Collectors.toList()));
        });
        auth("/CompanyService/getCompanyRegInfo", req -> {
            JsonObject org = org(req.p("companyid"));
            if (org == null) return fail("企业不存在");
            JsonObject bean = pick(org, "comlogo", "fullname", "xinyongxaima:xinyongdaima", "realname", "telephone", "createdate", "checkstate");
            bean.addProperty("zhaoshanguser", s(find("staff", "userid", s(org, "zhaoshanguserid")), "realname"));
            return ok(bean);
        });
        auth("/CompanyService/getCompanyInfo", req -> {
            JsonObject org = org(req.p("companyid"));
            if (org == null) return fail("企业不存在");
            JsonObject bean = org.deepCopy();
            bean.addProperty("account", s(find("users", "companyid", req.p("companyid")), "account"));
            bean.addProperty("weburl", url("org", req.p("companyid")));
            return ok(bean);
        });
        auth("/CompanyService/checkCompany", req -> {
            JsonObject org = org(req.p("companyid"));
            int state = req.i("checkstate", 0);
            if (type(req) != 0) return DENIED;
            if (org == null || state != 1 && state != 2) return fail("参数错误");
            org.addProperty("checkstate", state);
            return status(1, "审核完成");
        });
        auth("/CompanyService/getComPairList", req -> {
            int type = req.i("type", 0);
            if (type == 1 && type(req) != 0) return DENIED;
            // the committee sees 0 all, 1 pending, 2 decided; others see the approved ones
            List<JsonObject> rows = all("requirements").stream().filter(r -> {
                int agree = n(r, "isagree");
                boolean inType = type(req) != 0 ? agree == 1 : type == 1 ? agree == 0 : type != 2 || agree != 0;
                return inType && (matches(req, requirementRow(r), "qiye", "requiredesc") || matches(req, r, "title"));
            }).collect(Collectors.toList());
            return ok(page(req, rows, "applydate").stream().map(this::requirementRow).collect(Collectors.toList()));
        });
        auth("/CompanyService/checkRequirement", req -> {
            JsonObject r = find("requirements", "pairid", req.p("pairid"));
            int state = req.i("agreestate", 0);
            if (type(req) != 0) return DENIED;
            if (r == null || state != 1 && state != 2) return fail("参数错误");
            r.addProperty("isagree", state);
            r.addProperty("agreedate", now());
            return status(1, "审核完成");
        });
        auth("/CompanyService/addRequirement", req -> {
            if (type(req) != 1) return DENIED;
            JsonObject r = new JsonObject();
            r.addProperty("pairid", newId());
            r.addProperty("companyid", myOrg(req));
            for (String key : new String[]{"userid", "title", "reason", "funds", "companysize", "requiredesc", "banktype", "operativebanknum"}) {
                if (req.p(key).isEmpty()) return fail("请填写完整的需求信息");
                r.addProperty(key, req.p(key));
            }
            r.addProperty("applydate", now());
            r.addProperty("isagree", 0);
            all("requirements").add(r);
            return status(1, "发布成功，请等待审核");
        });
        auth("/GwhHomeService/getGwhHome", req -> {
            if (type(req) != 0) return DENIED;
            List<JsonObject> companies = orgs("company", o -> n(o, "checkstate") == 1);
            JsonObject bean = new JsonObject();
            bean.addProperty("companycount", companies.size());
            bean.addProperty("summoney", all("trades").stream().mapToInt(t -> n(t, "amount")).sum());
            bean.addProperty("traderecordcount", all("trades").size());
            bean.add("companylist", new Gson().toJsonTree(page(req, companies, "createdate").stream()
                    .map(o -> orgRow(req, o)).collect(Collectors.toList())));
            return ok(bean);
        });
    }

    // ---------------------------------------------------------------- banks, pairs

    /** A pair row seen from the caller's side: the other side's scope and page. */
    JsonObject pairRow(JsonObject pair, boolean otherIsBank) {
        JsonObject bank = org(s(pair, "bankid"));
        JsonObject company = org(s(pair, "companyid"));
        JsonObject other = otherIsBank ? bank : company;
        JsonObject row = pick(pair, "pairid", "pairId:pairid", "bankid", "companyid", "message", "applydate", "agreedate", "isagree");
        row.addProperty("yinhang", s(bank, "fullname"));
        row.addProperty("banklogo", s(bank, "comlogo"));
        row.addProperty("qiye", s(company, "fullname"));
        row.addProperty("comlogo", s(company, "comlogo"));
        row.addProperty("jingyingfanwei", s(other, "jingyingfanwei"));
        row.addProperty("weburl", url("org", s(other, "companyid")));
        return row;
    }

    /** The caller's pairs of one list: 1 paired, 2 sent (pending or refused), 3 received and pending. */
    Object myPairs(Req req, boolean otherIsBank) {
        String me = myOrg(req);
        int type = req.i("type", 1);
        List<JsonObject> rows = all("pairs").stream().filter(pair -> {
            boolean mine = s(pair, otherIsBank ? "companyid" : "bankid").equals(me);
            boolean sent = s(pair, "initiator").equals(me);
            int agree = n(pair, "isagree");
            return mine && matches(req, pairRow(pair, otherIsBank), otherIsBank ? "yinhang" : "qiye", "jingyingfanwei", "message")
                    && (type == 1 ? agree == 1 : type == 2 ? sent && agree != 1 : !sent && agree == 0);
        }).collect(Collectors.toList());
        return ok(page(req, rows, type == 1 ? "agreedate" : "applydate").stream()
                .map(pair -> pairRow(pair, otherIsBank)).collect(Collectors.toList()));
    }

    void pairRoutes() {
        auth("/CompanyService/getBanklist", req -> ok(page(req, orgs("bank", o -> matches(req, o, "fullname", "jingyingfanwei")),
                "createdate").stream().map(o -> orgRow(req, o)).collect(Collectors.toList())));
        auth("/BankService/getBankProductList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : all("products")) {
                JsonObject row = pick(p, "productid", "bankid", "title", "pcontent", "addtime");
                row.addProperty("yinhang", s(org(s(p, "bankid")), "fullname"));
                row.addProperty("banklogo", s(org(s(p, "bankid")), "comlogo"));
                row.addProperty("weburl", url("product", s(p, "productid")));
                if ((req.p("bankid").isEmpty() || req.p("bankid").equals(s(p, "bankid")))
                        && matches(req, row, "title", "pcontent", "yinhang")) rows.add(row);
            }
            return ok(page(req, rows, "addtime"));
        });
        auth("/CompanyService/addBankComPair", req -> {
            JsonObject me = org(myOrg(req));
            JsonObject to = org(req.p("tocompanyid"));
            String kind = s(me, "kind");
            if (to == null || kind.equals("committee") || s(to, "kind").equals(kind) || n(to, "checkstate") != 1) return DENIED;
            if (req.p("message").isEmpty()) return fail("请填写邀请信息");
            JsonObject pair = pairOf(s(me, "companyid"), s(to, "companyid"));
            if (pair != null && n(pair, "isagree") != 2) return fail("已邀请，请勿重复邀请");
            if (pair == null) {
                pair = new JsonObject();
                pair.addProperty("pairid", newId());
                all("pairs").add(pair);
            }
            boolean bank = kind.equals("bank");
            pair.addProperty("bankid", bank ? s(me, "companyid") : s(to, "companyid"));
            pair.addProperty("companyid", bank ? s(to, "companyid") : s(me, "companyid"));
            pair.addProperty("initiator", s(me, "companyid"));
            pair.addProperty("message", req.p("message"));
            pair.addProperty("applydate", now());
            pair.addProperty("agreedate", "");
            pair.addProperty("isagree", 0);
            return status(1, "邀请成功");
        });
        auth("/CompanyService/agBankComPair", req -> {
            JsonObject pair = find("pairs", "pairid", req.p("pairid"));
            int state = req.i("agreestate", 0);
            String me = myOrg(req);
            if (pair == null || n(pair, "isagree") != 0 || state != 1 && state != 2) return fail("该邀请已处理");
            if (s(pair, "initiator").equals(me) || !s(pair, "bankid").equals(me) && !s(pair, "companyid").equals(me)) return DENIED;
            pair.addProperty("isagree", state);
            pair.addProperty("agreedate", now());
            return status(1, state == 1 ? "申请已通过" : "申请已拒绝");
        });
        auth("/CompanyService/delBankComPair", req -> {
            JsonObject pair = find("pairs", "pairid", req.p("pairid"));
            if (pair == null) return fail("该邀请不存在");
            if (!s(pair, "initiator").equals(myOrg(req)) || n(pair, "isagree") == 1) return DENIED;
            all("pairs").remove(pair);
            return status(1, "删除成功");
        });
        Function<Req, Object> paired = req -> ok(page(req, all("pairs").stream().filter(p -> n(p, "isagree") == 1
                && matches(req, pairRow(p, true), "qiye", "yinhang")).collect(Collectors.toList()), "agreedate")
                .stream().map(p -> pairRow(p, true)).collect(Collectors.toList()));
        auth("/CompanyService/getBankComList", paired);
        routes.put("/api/catalog.php", paired);
        auth("/CompanyService/getMyBankList", req -> type(req) == 1 ? myPairs(req, true) : DENIED);
        auth("/CompanyService/getMyCompanyList", req -> type(req) == 2 ? myPairs(req, false) : DENIED);
    }

    // ---------------------------------------------------------------- chat

    static boolean between(JsonObject m, String a, String b) {
        return s(m, "fromcompanyid").equals(a) && s(m, "tocompanyid").equals(b)
                || s(m, "fromcompanyid").equals(b) && s(m, "tocompanyid").equals(a);
    }

    /** Marks read the messages to the caller's organisation that the filter picks. */
    Object markRead(Req req, Predicate<JsonObject> filter) {
        for (JsonObject m : all("messages")) {
            if (s(m, "tocompanyid").equals(myOrg(req)) && filter.test(m)) m.addProperty("isread", 1);
        }
        return status(1, "");
    }

    void chatRoutes() {
        auth("/ChatsService/sendmessage", req -> {
            JsonObject to = org(req.p("tocompanyid"));
            String type = req.p("msgtype");
            if (to == null || to == org(myOrg(req))) return fail("接收方不存在");
            if (req.p("content").isEmpty() || !type.equals("text") && !type.equals("image") && !type.equals("voice")) {
                return fail("消息内容不能为空");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", newId());
            m.addProperty("fromuserid", s(req.user, "userid"));
            m.addProperty("touserid", s(find("users", "companyid", s(to, "companyid")), "userid"));
            m.addProperty("fromcompanyid", myOrg(req));
            m.addProperty("tocompanyid", s(to, "companyid"));
            m.addProperty("msgtype", type);
            m.addProperty("content", req.p("content"));
            m.addProperty("sendtime", String.valueOf(System.currentTimeMillis()));
            m.addProperty("isread", 0);
            all("messages").add(m);
            return status(1, "发送成功");
        });
        auth("/ChatsService/getchatslist", req -> {
            String me = myOrg(req);
            Map<String, JsonObject> talks = new LinkedHashMap<>();
            all("messages").stream().filter(m -> s(m, "fromcompanyid").equals(me) || s(m, "tocompanyid").equals(me))
                    .sorted(Comparator.comparing((JsonObject m) -> Long.parseLong(s(m, "sendtime"))).reversed()).forEach(m -> {
                String other = s(m, "fromcompanyid").equals(me) ? s(m, "tocompanyid") : s(m, "fromcompanyid");
                JsonObject talk = talks.get(other);
                if (talk == null) {
                    talk = pick(org(other), "companyid", "fullname", "comlogo");
                    talk.addProperty("lastmessage", s(m, "msgtype").equals("text") ? s(m, "content")
                            : s(m, "msgtype").equals("image") ? "[图片]" : "[语音]");
                    talk.addProperty("lasttime", s(m, "sendtime"));
                    talk.addProperty("noreadcount", 0);
                    talks.put(other, talk);
                }
                if (s(m, "tocompanyid").equals(me) && n(m, "isread") == 0) talk.addProperty("noreadcount", n(talk, "noreadcount") + 1);
            });
            return ok(page(req, new ArrayList<>(talks.values()), "lasttime"));
        });
        auth("/ChatsService/getchats", req -> {
            long anchor = req.p("timestamp").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.p("timestamp"));
            List<JsonObject> rows = all("messages").stream().filter(m -> between(m, myOrg(req), req.p("companyid"))
                    && Long.parseLong(s(m, "sendtime")) <= anchor).collect(Collectors.toList());
            rows.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(s(m, "sendtime"))).reversed());
            int size = Math.max(1, req.i("pagesize", 20));
            return ok(rows.stream().skip((long) (Math.max(1, req.i("page", 1)) - 1) * size).limit(size)
                    .map(JsonObject::deepCopy).collect(Collectors.toList()));
        });
        auth("/ChatsService/setreadbytime", req -> markRead(req, m -> s(m, "fromcompanyid").equals(req.p("companyid"))
                && (req.p("timestamp").isEmpty() || Long.parseLong(s(m, "sendtime")) <= Long.parseLong(req.p("timestamp")))));
        auth("/CompanyService/setreadbyid", req -> markRead(req, m -> s(m, "id").equals(req.p("id"))));
    }

    // ---------------------------------------------------------------- trades, news

    JsonObject tradeRow(JsonObject t) {
        JsonObject row = t.deepCopy();
        row.addProperty("yinhang", s(org(s(t, "bankid")), "fullname"));
        row.addProperty("banklogo", s(org(s(t, "bankid")), "comlogo"));
        row.addProperty("qiye", s(org(s(t, "companyid")), "fullname"));
        row.addProperty("comlogo", s(org(s(t, "companyid")), "comlogo"));
        return row;
    }

    Object trades(Req req, Predicate<JsonObject> filter) {
        return ok(page(req, all("trades").stream().map(this::tradeRow)
                .filter(t -> filter.test(t) && matches(req, t, "qiye", "yinhang", "tradedesc"))
                .collect(Collectors.toList()), "tradedate"));
    }

    void listRoutes() {
        auth("/TradeRecordService/getTradeRecordList", req -> type(req) == 0 ? trades(req, t -> true) : DENIED);
        auth("/TradeRecordService/getTradeRecordUserList", req -> trades(req,
                t -> s(t, "bankid").equals(myOrg(req)) || s(t, "companyid").equals(myOrg(req))));
        auth("/TradeRecordService/getTradeRecordInfo", req -> {
            JsonObject t = find("trades", "id", req.p("id"));
            return t == null ? fail("交易记录不存在") : ok(tradeRow(t));
        });
        auth("/NewsService/getNewsList", req -> ok(page(req, all("news").stream()
                .filter(o -> n(o, "type") == req.i("type", 1) && matches(req, o, "title"))
                .collect(Collectors.toList()), "addtime").stream().map(o -> {
                    JsonObject row = pick(o, "title", "addtime");
                    row.addProperty("weburl", url("news", s(o, "id")));
                    return row;
                }).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- web pages

    static String html(String title, String... lines) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        for (String line : lines) b.append("<p>").append(line).append("</p>");
        return b.append("</body></html>").toString();
    }

    String page(String path, Req req) {
        String[] p = path.split("/");
        String id = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "mzsm":
                return html("免责声明", "本平台发布的企业、银行及融资信息由发布方提供，管委会不对其真实性承担责任。");
            case "zcxy":
                return html("注册协议", "入驻企业应如实填写注册信息，经管委会审核通过后方可使用。");
            case "myinfo": {
                JsonObject user = find("users", "userid", req.p("userid"));
                JsonObject org = org(s(user, "companyid"));
                return user == null ? html("我的信息", "请先登录") : html("我的信息", "姓名：" + s(user, "realname"),
                        "账号：" + s(user, "account"), "单位：" + s(org, "fullname"), "经营范围：" + s(org, "jingyingfanwei"));
            }
            case "org": {
                JsonObject o = org(id);
                return o == null ? html("未找到") : html(s(o, "fullname"), "经营范围：" + s(o, "jingyingfanwei"),
                        "联系人：" + s(o, "realname") + " " + s(o, "telephone"), "注册地址：" + s(o, "zhucedizhi"), s(o, "qiyejianshu"));
            }
            case "product": {
                JsonObject o = find("products", "productid", id);
                return o == null ? html("未找到") : html(s(o, "title"), s(org(s(o, "bankid")), "fullname"), s(o, "pcontent"), s(o, "addtime"));
            }
            case "requirement": {
                JsonObject o = find("requirements", "pairid", id);
                return o == null ? html("未找到") : html(s(o, "title"), s(org(s(o, "companyid")), "fullname"),
                        "融资原因：" + s(o, "reason"), "到位资金：" + s(o, "funds"), "企业规模：" + s(o, "companysize"),
                        "银行种类：" + s(o, "banktype"), "合作银行数量：" + s(o, "operativebanknum"), s(o, "requiredesc"));
            }
            case "news": {
                JsonObject o = find("news", "id", id);
                return o == null ? html("未找到") : html(s(o, "title"), s(o, "addtime"), s(o, "content"));
            }
            default:
                return html("未找到");
        }
    }
}
