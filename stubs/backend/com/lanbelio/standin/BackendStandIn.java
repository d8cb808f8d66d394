/*
 * Stand-in for the real back end, which cannot be had. A small HTTP server on the loopback address that
 * answers the app's paths under /manage/connector in the envelope ConnResult reads: {"resultCode","msg","obj"}.
 * It keeps what the app sends in memory, in collections of JSON records seeded from the plain files in
 * stubs/backend/data (one file per collection, or more named collection.part.json). data/routes.json says
 * which collection a path works on and, where the path name does not tell, the shape of its answer.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=com.lanbelio.standin.BackendStandIn -Dexec.classpathScope=test
 * (port from the first argument, -Dexec.args=PORT, 9003 by default; data directory from -Dstandin.data, default stubs/backend/data).
 */
package com.lanbelio.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

public final class BackendStandIn implements HttpHandler {

    public static final String ROOT = "/manage/connector";
    /** The help pages the app shows in a web view (their titles in data/appPage.json). */
    public static final String PAGES = "/manage/views/app";
    /** Password that /auth/registration gives a new account. */
    static final String FIRST_PASSWORD = "123456";
    /** Request parameters that name the record a write or a detail read is about, in order of preference. */
    static final List<String> ID_KEYS = Arrays.asList("id", "ids", "orderId", "oderId", "dealId", "addressId",
            "newsId", "batchId", "supplierInfoId", "supplierProductId", "clientId");
    /** Parameters that never filter or change a record. */
    static final List<String> NOT_FIELDS = Arrays.asList("token", "startPage", "pageSize", "body", "record", "info");
    static final List<String> STATE_NAMES = Arrays.asList("state", "orderState", "newState");

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    private final Map<String, List<ObjectNode>> store = new HashMap<String, List<ObjectNode>>();
    private final Map<Long, byte[]> fileBytes = new HashMap<Long, byte[]>();
    private final Map<String, Long> tokens = new HashMap<String, Long>();
    private final JsonNode routes;
    private long nextId = 1000;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9003);
        System.out.println("Back-end stand-in: http://localhost:" + server.getAddress().getPort() + ROOT);
    }

    /** Starts the stand-in on the loopback address (port 0 picks a free port); stop it with server.stop(0). */
    public static HttpServer start(int port) throws IOException {
        BackendStandIn standIn = new BackendStandIn(new File(System.getProperty("standin.data", "stubs/backend/data")));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROOT, standIn);
        server.createContext(PAGES, standIn::page);
        server.start();
        return server;
    }

    BackendStandIn(File dataDir) throws IOException {
        File[] files = dataDir.listFiles();
        if (files == null) throw new IOException("no data directory " + dataDir.getAbsolutePath());
        JsonNode r = NODES.objectNode();
        for (File f : files) {
            String name = f.getName();
            if (!name.endsWith(".json")) continue;
            JsonNode data = JSON.readTree(f);
            if (name.equals("routes.json")) {
                r = data;
                continue;
            }
            List<ObjectNode> list = coll(name.substring(0, name.indexOf('.'))); // user.json and user.more.json: both "user"
            for (JsonNode n : data) {
                list.add((ObjectNode) n);
                nextId = Math.max(nextId, n.path("id").asLong() + 1);
            }
        }
        routes = r;
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        synchronized (this) {
            try {
                Req r = new Req(ex);
                if (r.path.equals("/file")) {
                    Long fileId = number(r.params.get("fileId"));
                    ObjectNode file = fileId == null ? null : find("file", fileId);
                    // A file of the data files (no bytes stored) is the QR picture of its qrCode content.
                    out = file == null ? new byte[0] : fileBytes.containsKey(fileId) ? fileBytes.get(fileId) : qrPicture(file.path("qrCode").asText());
                    if (file == null) status = 404;
                    else type = contentType(file.path("fileName").asText());
                } else if (routes.path("export").has(r.path) && me(r) != null) {
                    out = export(r);
                    type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                } else {
                    out = JSON.writeValueAsBytes(answer(r));
                }
            } catch (Exception e) {
                e.printStackTrace();
                out = JSON.writeValueAsBytes(env(1, "服务器错误：" + e, null));
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A help page (PAGES/name?versioNumber=): a plain HTML page of its title (data/appPage.json by name) and the version asked. */
    void page(HttpExchange ex) throws IOException {
        String version = String.valueOf(new Req(ex).params.get("versioNumber")).replace("&", "&amp;").replace("<", "&lt;");
        String name = ex.getRequestURI().getPath();
        ObjectNode page;
        synchronized (this) {
            page = first("appPage", "name", name.substring(name.lastIndexOf('/') + 1));
        }
        String title = page == null ? "" : page.path("title").asText();
        byte[] out = page == null ? new byte[0] : ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>版本 " + version + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        ex.sendResponseHeaders(page == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * A download of records as a spreadsheet (routes.json "export": path -> parameter listing the ids, comma-separated):
     * an .xlsx of one sheet, a row of field names, then a row of each record's plain fields.
     */
    byte[] export(Req r) throws IOException {
        String coll = routes.path("collection").path(r.path).asText(r.path.substring(1).split("/")[0]);
        List<ObjectNode> rows = new ArrayList<ObjectNode>();
        for (String id : String.valueOf(r.params.get(routes.path("export").path(r.path).asText())).split(",")) {
            Long n = number(id.trim());
            ObjectNode rec = n == null ? null : find(coll, n);
            if (rec != null) rows.add(rec);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        org.dhatim.fastexcel.Workbook book = new org.dhatim.fastexcel.Workbook(bytes, "BackendStandIn", "1.0");
        org.dhatim.fastexcel.Worksheet sheet = book.newWorksheet("Sheet1");
        int column = 0;
        for (Iterator<Map.Entry<String, JsonNode>> it = (rows.isEmpty() ? NODES.objectNode() : rows.get(0)).fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> f = it.next();
            if (!f.getValue().isValueNode()) continue;
            sheet.value(0, column, f.getKey());
            for (int i = 0; i < rows.size(); i++) sheet.value(i + 1, column, rows.get(i).path(f.getKey()).asText());
            column++;
        }
        book.finish();
        return bytes.toByteArray();
    }

    // ------------------------------------------------------------------ dispatch

    JsonNode answer(Req r) throws Exception {
        String p = r.path;
        if (p.startsWith("/auth/")) return auth(r);
        ObjectNode me = me(r);
        if (me == null && !has(routes.path("public"), p)) return env(-4, "登录超时，请重新登录", null);
        if (p.equals("/userInfo/changePwd")) return changePassword(r, me);
        if (p.startsWith("/file/upload") || has(routes.path("upload"), p)) return upload(r);
        if (unpaid(r)) return env(1, "微信支付不可用，订单未支付", null);
        if (p.equals("/qRCodeConnect/scanQRCodeInfo")) return scan(r);
        if (p.equals("/app/getNewAppInfo")) return newestVersion();
        JsonNode names = routes.path("collection");
        String coll = names.path(r.method + " " + p).asText(names.path(p).asText(p.substring(1).split("/")[0]));
        String op = has(routes.path("read"), p) ? "read" : op(r.method, p);
        if (op.equals("delete")) return delete(coll, r);
        if (!op.equals("read")) return write(coll, r, op);
        return read(coll, r, me);
    }

    /** The operation from the last path word; a path without one (a bare resource) goes by the method. */
    static String op(String method, String path) {
        String last = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        if (path.lastIndexOf('/') > 0) {
            if (last.matches("(delete|remove).*")) return "delete";
            if (last.matches("(select|query|get|search|list|find).*") || last.endsWith("list") || last.endsWith("detail")) return "read";
            if (last.matches(".*(insert|add|save|create|input|upload).*")) return "add";
            if (last.matches(".*(edit|update|change|modify|pay|refund|operate).*")) return "update";
        }
        if (method.equals("GET")) return "read";
        if (method.equals("DELETE")) return "delete";
        return method.equals("PUT") ? "update" : "add";
    }

    // ------------------------------------------------------------------ sign-in

    JsonNode auth(Req r) throws Exception {
        String p = r.path;
        if (p.equals("/auth/login")) {
            ObjectNode user = first("user", "loginname", r.params.get("loginname"));
            if (user == null || !user.path("pwd").asText().equals(r.params.get("pwd"))) return env(1, "账号或密码错误", null);
            String token = UUID.randomUUID().toString();
            tokens.put(token, user.path("id").asLong());
            String qr = "user:" + user.path("id").asLong();
            if (!user.hasNonNull("infoQrPicPath")) user.put("infoQrPicPath", String.valueOf(storeFile(qr + ".png", qrPicture(qr))));
            ObjectNode login = outward(user);
            login.put("token", token);
            login.set("dictList", array(coll("dict")));
            return env(0, "登录成功", login);
        }
        if (p.equals("/auth/registration")) {
            ObjectNode reg = r.record();
            String phone = reg.path("phone").asText();
            if (phone.isEmpty()) return env(1, "请输入注册人账号", null);
            if (first("user", "loginname", phone) != null) return env(1, "该账号已注册", null);
            long id = nextId++;
            ObjectNode user = reg.deepCopy();
            user.put("id", id).put("loginname", phone).put("pwd", md5(phone + FIRST_PASSWORD)).put("username", reg.path("name").asText());
            user.put("type", reg.path("userType").asInt());
            user.set("roleList", NODES.arrayNode());
            coll("user").add(user);
            coll("clientAudit").add(0, reg.put("id", id).put("createTime", System.currentTimeMillis()));
            return env(0, "注册成功，初始密码为" + FIRST_PASSWORD, NODES.numberNode(id));
        }
        ObjectNode me = me(r);
        if (me == null) return env(-4, "登录超时，请重新登录", null);
        if (p.equals("/auth/loginOut")) tokens.remove(r.token);
        if (p.equals("/auth/updateClientId")) me.put("clientId", r.params.get("clientId"));
        return env(0, "操作成功", null);
    }

    JsonNode changePassword(Req r, ObjectNode me) {
        if (!me.path("pwd").asText().equals(r.params.get("opwd"))) return env(1, "原密码错误", null);
        me.put("pwd", r.params.get("npwd"));
        return env(0, "修改成功", null);
    }

    ObjectNode me(Req r) {
        Long id = tokens.get(r.token);
        return id == null ? null : find("user", id);
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    // ------------------------------------------------------------------ records

    JsonNode write(String coll, Req r, String op) throws Exception {
        ObjectNode values = r.record();
        unwrap(values, routes.path("unwrap").path(r.path));
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!NOT_FIELDS.contains(e.getKey()) && !e.getKey().equals("ids")) values.set(e.getKey(), scalar(e.getValue()));
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("rename").path(r.path).fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String sent = leaf(e.getKey());
            for (JsonNode one : holders(values, e.getKey())) {
                if (one.has(sent)) ((ObjectNode) one).set(e.getValue().asText(), ((ObjectNode) one).remove(sent));
            }
        }
        JsonNode sets = routes.path("sets").path(r.path);
        if (sets.isObject()) values.setAll(((ObjectNode) sets).deepCopy());
        JsonNode toggle = routes.path("toggle").path(r.path);
        String toggled = toggle.isObject() ? toggle.fieldNames().next() : toggle.asText(null);
        if (toggled != null) values.put(toggled, 1 - values.path(toggled).asInt());
        String author = routes.path("author").path(r.path).asText(null);
        if (author != null && values.path(author).isNumber() && values.path(author).asLong() == 0) values.put(author, me(r).path("id").asLong());
        by(r, values);
        Long id = values.hasNonNull("id") || op.equals("add") ? number(values.path("id").asText()) : idParam(values);
        ObjectNode target = id == null ? null : find(coll, id);
        if (target == null && id != null && op.equals("update")) target = findNested(coll(coll), id);
        if (target != null) {
            if (toggle.isObject()) values = perUser(target, toggled, toggle.path(toggled).asText(), values.path(toggled).asInt(), me(r));
            values.remove("id");
            into(r.path, values, target);
            defaults(values, routes.path("defaults").path(r.path), false); // an update: only its new lines get the path's defaults, and ids
            giveIds(values);
            for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("count").path(r.path).fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next(); // a counter follows the change of its 0/1 flag
                String flag = e.getValue().asText();
                if (values.has(flag)) target.put(e.getKey(), target.path(e.getKey()).asLong() + values.path(flag).asLong() - target.path(flag).asLong());
            }
            for (Iterator<Map.Entry<String, JsonNode>> it = values.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (!e.getValue().isNull()) target.set(field(target, e.getKey()), e.getValue());
            }
            linkFiles(target, target.path("id").asLong());
            names(coll, target);
            follow(r.path, target);
            reaccount(r.path, target);
            return env(0, "修改成功", null);
        }
        if (op.equals("update")) return env(1, "记录不存在", null);
        String from = routes.path("copy").path(r.path).asText(null);
        ObjectNode rec = NODES.objectNode();
        if (from != null) {
            ObjectNode source = id == null ? null : find(from, id);
            if (source == null) return env(1, "记录不存在", null);
            rec.setAll(source);
            rec.put(from + "Id", id);
        }
        rec.setAll(values);
        if (rec.has("newState")) rec.set(field(rec, "newState"), rec.remove("newState"));
        long newId = nextId;
        for (ObjectNode one : spread(rec, routes.path("spread").path(r.path).asText(null))) {
            defaults(one, routes.path("defaults").path(r.path), true);
            if (author != null && !one.hasNonNull(author)) one.put(author, me(r).path("id").asLong());
            long oneId = nextId++;
            one.put("id", oneId);
            if (!one.hasNonNull("createTime")) one.put("createTime", System.currentTimeMillis());
            giveIds(one);
            derive(r.path, one);
            keep(r.path, one);
            account(r.path, one);
            lines(coll, r.path, one);
            coll(coll).add(0, one);
            linkFiles(one, oneId);
            names(coll, one);
            follow(r.path, one);
        }
        if (!has(routes.path("qr"), r.path)) return env(0, "添加成功", NODES.numberNode(newId));
        String content = coll + ":" + newId;
        long picId = storeFile(content + ".png", qrPicture(content));
        rec.put("qrCode", content).put("picPath", String.valueOf(picId));
        ObjectNode qr = NODES.objectNode().put("id", newId).put("content", content).put("picPath", String.valueOf(picId));
        return env(0, "添加成功", qr);
    }

    /**
     * Fields a write takes from the signed-in user (routes.json "by": "write path", or "write path?field=value,value" for
     * a write posting one of those values in that field -> {record field: user field, or "now", the time of the write}):
     * the dealer who pays a deal becomes its dealer, with its pay time; the user who audits a report, its auditor.
     */
    void by(Req r, ObjectNode values) {
        ObjectNode me = me(r);
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("by").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String[] key = e.getKey().split("[?=]");
            if (!key[0].equals(r.path) || key.length > 2 && !Arrays.asList(key[2].split(",")).contains(values.path(key[1]).asText())) continue;
            for (Iterator<Map.Entry<String, JsonNode>> f = e.getValue().fields(); f.hasNext(); ) {
                Map.Entry<String, JsonNode> set = f.next();
                String from = set.getValue().asText();
                values.set(set.getKey(), from.equals("now") ? NODES.numberNode(System.currentTimeMillis()) : me.get(from));
            }
        }
    }

    /**
     * Fields a new record gets unless posted; an object given for a list field gives each of its lines those fields.
     * An update's values (plain false) get only the fields of their new lines (without an id): a field the update leaves
     * out keeps its value.
     */
    static void defaults(ObjectNode rec, JsonNode fields, boolean plain) {
        for (Iterator<Map.Entry<String, JsonNode>> it = fields.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getValue().isObject()) {
                if (plain && !rec.hasNonNull(e.getKey())) rec.set(e.getKey(), e.getValue());
            } else {
                for (JsonNode line : rec.path(e.getKey())) if (line.isObject() && (plain || !line.hasNonNull("id"))) defaults((ObjectNode) line, e.getValue(), true);
            }
        }
    }

    /** The records an add makes: itself, or one per line of its list field, each with the fields of its other objects. */
    static List<ObjectNode> spread(ObjectNode rec, String field) {
        if (field == null || !rec.path(field).isArray()) return Arrays.asList(rec);
        ObjectNode common = NODES.objectNode();
        for (JsonNode f : rec) if (f.isObject()) common.setAll((ObjectNode) f);
        List<ObjectNode> lines = new ArrayList<ObjectNode>();
        for (JsonNode line : rec.path(field)) lines.add(common.deepCopy().setAll((ObjectNode) line));
        return lines;
    }

    /**
     * Fields the server works out for a new record (routes.json "derive"): "#NC" a code from that prefix and the id,
     * "lines[].amount" the sum over a nested list
     * ("lines[].num*weight" the sum of the products), any other word a copy of that field.
     */
    void derive(String path, ObjectNode rec) {
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("derive").path(path).fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String how = e.getValue().asText();
            if (how.startsWith("#")) {
                rec.put(e.getKey(), how.substring(1) + rec.path("id").asLong());
            } else if (how.contains("[].")) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonNode line : rec.path(how.substring(0, how.indexOf('[')))) {
                    BigDecimal value = BigDecimal.ONE;
                    for (String f : how.substring(how.indexOf('.') + 1).split("\\*")) value = value.multiply(line.path(f).decimalValue());
                    sum = sum.add(value);
                }
                rec.put(e.getKey(), sum);
            } else if (rec.has(how)) {
                rec.set(e.getKey(), rec.get(how));
            }
        }
    }

    /**
     * A new record that can sign in (routes.json "account": add path -> {user field: field of the record, or a fixed
     * non-text value}): a user of the same id is made from it. The posted pwd, encrypted as the app's DESEncryption does
     * (DES/ECB/PKCS5Padding, Base64, key the first 8 bytes of the login name), is kept as the sign-in hash md5(loginname + password).
     */
    void account(String path, ObjectNode rec) throws Exception {
        JsonNode how = routes.path("account").path(path);
        if (!how.isObject() || !rec.hasNonNull("pwd")) return;
        ObjectNode user = NODES.objectNode().put("id", rec.path("id").asLong());
        for (Iterator<Map.Entry<String, JsonNode>> it = how.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!e.getValue().isTextual()) user.set(e.getKey(), e.getValue());
        }
        coll("user").add(user);
        reaccount(path, rec);
        String login = user.path("loginname").asText();
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Arrays.copyOf(login.getBytes(StandardCharsets.UTF_8), 8))));
        String password = new String(des.doFinal(Base64.getDecoder().decode(rec.remove("pwd").asText())), StandardCharsets.UTF_8);
        user.put("pwd", md5(login + password));
    }

    /** The user made from a record (routes.json "account") takes the record's fields: when it is made and on each update. */
    void reaccount(String path, ObjectNode rec) {
        ObjectNode user = find("user", rec.path("id").asLong());
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("account").path(path).fields(); user != null && it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().isTextual() && rec.hasNonNull(e.getValue().asText())) user.set(e.getKey(), rec.get(e.getValue().asText()));
        }
    }

    /**
     * A new record's posted lines as the back end keeps them (routes.json "lines": [posted list, kept list, QR field]):
     * under the kept name, with names joined in ("names" of the kept list) and a QR picture each ("collection:record id").
     */
    void lines(String coll, String path, ObjectNode rec) throws Exception {
        JsonNode how = routes.path("lines").path(path);
        if (!how.isArray() || !rec.path(how.path(0).asText()).isArray()) return;
        JsonNode lines = rec.remove(how.path(0).asText());
        String content = coll + ":" + rec.path("id").asLong();
        String picture = String.valueOf(storeFile(content + ".png", qrPicture(content)));
        for (JsonNode line : lines) {
            names(how.path(1).asText(), (ObjectNode) line);
            ((ObjectNode) line).put(how.path(2).asText(), picture);
        }
        rec.set(how.path(1).asText(), lines);
    }

    /**
     * Names the server joins in for ids a record holds (routes.json "names"): e.g. a region id gets its region's name.
     * [id field, collection, name field] finds the record by id; a fourth and fifth element find it by that field
     * instead, among the records that match a fixed filter (a dictionary entry by its type and value).
     * Either field may be "list[].field": the values of that field in the lines of the list (an order's product by
     * the format of its first line); a name field "list[].field" is set on each line of the list (a format's product name).
     * A name field and an id field on the same list are matched line by line, each line by its own id, and a name
     * field "list[].field" of the found record is read from its line that matched (an order line's format name).
     */
    void names(String coll, ObjectNode rec) {
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("names").path(coll).fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode how = e.getValue();
            String name = e.getKey(), id = how.path(0).asText(), match = how.path(3).asText("id"), from = how.path(2).asText();
            boolean each = name.contains("[].") && id.startsWith(name.substring(0, name.indexOf("[].") + 3));
            for (JsonNode one : holders(rec, name)) {
                List<String> ids = values(each ? one : rec, each ? leaf(id) : id);
                for (ObjectNode named : ids.isEmpty() ? new ArrayList<ObjectNode>() : coll(how.path(1).asText())) {
                    if (!values(named, match).contains(ids.get(0)) || !matches(named, how.path(4))) continue;
                    for (JsonNode line : holders(named, from)) {
                        if (!from.contains("[].") || line.path(leaf(match)).asText().equals(ids.get(0))) ((ObjectNode) one).set(leaf(name), line.path(leaf(from)));
                    }
                    break;
                }
            }
        }
    }

    /** The values of a field of the record, or ("list[].field") of that field in each line of its list. */
    static List<String> values(JsonNode rec, String field) {
        List<String> found = new ArrayList<String>();
        for (JsonNode one : holders(rec, field)) {
            JsonNode value = one.get(leaf(field));
            if (value != null && !value.isNull()) found.add(value.asText());
        }
        return found;
    }

    /** Where a field is read or set: the record itself, or ("list[].field") each line of its list. */
    static JsonNode holders(JsonNode rec, String field) {
        int at = field.indexOf("[].");
        return at < 0 ? NODES.arrayNode().add(rec) : rec.path(field.substring(0, at));
    }

    /** The field's own name ("list[].field": field). */
    static String leaf(String field) {
        return field.substring(field.indexOf("[].") < 0 ? 0 : field.indexOf("[].") + 3);
    }

    /**
     * Records listed (by id) in a written record's list field take its field, or its fields named by {listed field: its
     * field} (routes.json "follow": an entry's batches its state, plate and driver). A field holding a single id lists
     * that one record (a dispatch note's authorisation takes its state).
     */
    void follow(String path, ObjectNode rec) {
        JsonNode how = routes.path("follow").path(path);
        if (!how.isArray()) return;
        JsonNode fields = how.path(2).isObject() ? how.path(2) : NODES.objectNode().put(how.path(2).asText(), how.path(2).asText());
        JsonNode listing = rec.path(how.path(0).asText());
        if (listing.isValueNode() && !listing.isNull()) listing = NODES.arrayNode().add(NODES.objectNode().set("id", listing));
        for (JsonNode line : listing) {
            ObjectNode listed = find(how.path(1).asText(), line.path("id").asLong());
            for (Iterator<Map.Entry<String, JsonNode>> it = fields.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> f = it.next();
                if (!rec.has(f.getValue().asText())) continue;
                for (ObjectNode o : Arrays.asList((ObjectNode) line, listed)) if (o != null) o.set(f.getKey(), rec.get(f.getValue().asText()));
            }
        }
    }

    /** Lines of a new record also kept as records of another collection, with the record's named fields (routes.json "keep"). */
    void keep(String path, ObjectNode rec) {
        JsonNode how = routes.path("keep").path(path);
        for (JsonNode line : how.isArray() ? rec.path(how.path(0).asText()) : NODES.arrayNode()) {
            ObjectNode kept = ((ObjectNode) line).deepCopy();
            for (int i = 2; i < how.size(); i++) kept.set(how.get(i).asText(), rec.get(how.get(i).asText()));
            coll(how.path(1).asText()).add(0, kept);
        }
    }

    /**
     * Posted lines that become records of another collection instead of lines of the record updated (routes.json "into":
     * write path -> [list field, collection, shape]): each makes a new record of the shape, whose text values name a field
     * of the posted line, else of the record's stored line of the same id, else of the record ("stored.field": of the
     * stored line), whose objects make a list of one line of that shape, and whose other values are fixed. A fourth
     * element [field, "list[].key", "list[].amount"] names the record already holding the line: the one with the same
     * field and a line with the same key, whose line takes the new line's values, the amount added to its own (a
     * conversion of a format the dealer's library holds adds to that format's stock).
     */
    void into(String path, ObjectNode values, ObjectNode target) {
        JsonNode how = routes.path("into").path(path);
        for (JsonNode line : how.isArray() && values.has(how.path(0).asText()) ? values.remove(how.path(0).asText()) : NODES.arrayNode()) {
            ObjectNode stored = findNested(Arrays.asList(target), line.path("id").asLong());
            ObjectNode rec = shape(how.path(2), (ObjectNode) line, stored == null ? NODES.objectNode() : stored, target);
            if (addTo(how.path(1).asText(), how.path(3), rec)) continue;
            rec.put("id", nextId++).put("createTime", System.currentTimeMillis());
            giveIds(rec);
            coll(how.path(1).asText()).add(0, rec);
            names(how.path(1).asText(), rec);
        }
    }

    /** Adds the made record's line to the line of the record of the collection already holding it (see into); false if none does. */
    boolean addTo(String coll, JsonNode how, ObjectNode made) {
        String same = how.path(0).asText(), key = how.path(1).asText(), amount = leaf(how.path(2).asText());
        JsonNode line = holders(made, key).path(0);
        if (!how.isArray() || !line.hasNonNull(leaf(key))) return false;
        for (ObjectNode rec : coll(coll)) {
            if (!rec.path(same).asText().equals(made.path(same).asText())) continue;
            for (JsonNode held : holders(rec, key)) {
                if (!held.path(leaf(key)).asText().equals(line.path(leaf(key)).asText())) continue;
                BigDecimal sum = held.path(amount).decimalValue().add(line.path(amount).decimalValue());
                ((ObjectNode) held).setAll((ObjectNode) line);
                ((ObjectNode) held).put(amount, sum);
                return true;
            }
        }
        return false;
    }

    /** A record of the shape (see into) from a posted line, its stored line and the record. */
    static ObjectNode shape(JsonNode shape, ObjectNode line, ObjectNode stored, ObjectNode rec) {
        ObjectNode made = NODES.objectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = shape.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            String f = e.getValue().asText();
            JsonNode v = e.getValue().isObject() ? NODES.arrayNode().add(shape(e.getValue(), line, stored, rec)) : !e.getValue().isTextual() ? e.getValue()
                    : f.startsWith("stored.") ? stored.get(f.substring(7)) : line.has(f) ? line.get(f) : stored.has(f) ? stored.get(f) : rec.get(f);
            if (v != null && !v.isNull()) made.set(e.getKey(), v);
        }
        return made;
    }

    JsonNode delete(String coll, Req r) throws IOException {
        ObjectNode values = r.record();
        for (Map.Entry<String, String> e : r.params.entrySet()) values.put(e.getKey(), e.getValue());
        String ids = values.has("ids") ? values.path("ids").toString() : String.valueOf(idParam(values));
        int removed = 0;
        for (String s : ids.replaceAll("[\\[\\]\" ]", "").split(",")) {
            Long id = number(s);
            if (id == null || !removeById(coll(coll), id)) continue;
            removed++;
            if (routes.path("account").has(r.path)) removeById(coll("user"), id); // its user can no longer sign in
        }
        return removed > 0 ? env(0, "删除成功", null) : env(1, "记录不存在", null);
    }

    JsonNode read(String coll, Req r, ObjectNode me) {
        String p = r.path;
        if (has(routes.path("me"), p)) return env(0, "查询成功", outward(me));
        if (routes.path("daily").has(p)) return daily(coll, r, routes.path("daily").path(p));
        if (routes.path("tally").has(p)) return tally(coll, r, routes.path("tally").path(p));
        if (routes.path("progress").has(p)) return progress(routes.path("progress").path(p));
        String itemKey = routes.path("items").path(p).asText(null);
        if (itemKey != null) {
            ObjectNode rec = first(coll, itemKey, r.params.get(itemKey));
            ArrayNode lines = rec == null ? NODES.arrayNode() : items(rec);
            String wrap = routes.path("wrap").path(p).asText(null);
            if (wrap == null) return env(0, "查询成功", lines);
            ArrayNode wrapped = NODES.arrayNode();
            for (JsonNode line : lines) wrapped.addObject().set(wrap, line);
            return env(0, "查询成功", wrapped);
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("rename").path(p).fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (r.params.containsKey(e.getKey())) r.params.put(e.getValue().asText(), r.params.remove(e.getKey()));
        }
        JsonNode own = routes.path("own").path(p);
        for (ObjectNode rec : me == null ? new ArrayList<ObjectNode>() : coll(coll)) mine(coll, rec, me);
        for (String scope : new String[]{p, "*"}) {
            for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("any").path(scope).fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                if (e.getValue().asText().equals(r.params.get(e.getKey()))) r.params.remove(e.getKey());
            }
        }
        List<ObjectNode> found = new ArrayList<ObjectNode>();
        String distinct = routes.path("distinct").path(p).asText(null);
        Set<String> seen = new HashSet<String>();
        boolean stock = routes.path("stock").has(p);
        List<ObjectNode> source = stock ? stock(routes.path("stock").path(p), own, me) : coll(coll);
        for (ObjectNode rec : source) {
            if (matches(rec, r.params, source) && matches(rec, routes.path("where").path(p))
                    && (stock || owned(rec, own, me))
                    && (distinct == null || seen.add(rec.path(distinct).asText()))) found.add(rec);
        }
        if (has(routes.path("array"), p)) return env(0, "查询成功", array(found));
        if (r.params.containsKey("startPage") || r.params.containsKey("pageSize") || has(routes.path("paged"), p)) {
            int page = Math.max(1, intOr(r.params.get("startPage"), 1));
            int size = Math.max(1, intOr(r.params.get("pageSize"), 10));
            int from = Math.min(found.size(), (page - 1) * size);
            ObjectNode pageInfo = NODES.objectNode();
            pageInfo.put("pageNum", page).put("pageSize", size).put("total", found.size())
                    .put("hasNextPage", found.size() > page * size);
            pageInfo.set("list", array(found.subList(from, Math.min(found.size(), from + size))));
            return env(0, "查询成功", pageInfo);
        }
        for (String key : ID_KEYS) {
            if (number(r.params.get(key)) == null) continue;
            ObjectNode rec = first(coll, key, r.params.get(key));
            return rec == null ? env(1, "记录不存在", null) : env(0, "查询成功", outward(rec));
        }
        String none = routes.path("none").path(p).asText(null);
        if (found.isEmpty() && none != null) return env(1, none, null);
        return env(0, "查询成功", found.isEmpty() ? null : outward(found.get(0)));
    }

    /**
     * Stock per key (routes.json "stock": path -> {in: [collection, lines, key, amount], out: [the same], into, keep}):
     * one row a key among the lines of the in and out records, its id the key, "into" the in amounts less the out
     * amounts, and each field of "keep" taken from the newest line that holds its line field. With an "own" field
     * (routes.json "own" of the path), only the signed-in user's in and out records count: a dealer's own stock.
     */
    List<ObjectNode> stock(JsonNode how, JsonNode own, ObjectNode me) {
        Map<String, ObjectNode> rows = new LinkedHashMap<String, ObjectNode>();
        for (String side : new String[]{"in", "out"}) {
            JsonNode s = how.path(side);
            for (ObjectNode rec : coll(s.path(0).asText())) {
                if (!owned(rec, own, me)) continue;
                for (JsonNode line : rec.path(s.path(1).asText())) {
                    String key = line.path(s.path(2).asText()).asText();
                    ObjectNode row = rows.get(key);
                    if (row == null) rows.put(key, row = NODES.objectNode().put("id", number(key)).put(how.path("in").path(2).asText(), number(key)));
                    BigDecimal amount = line.path(s.path(3).asText()).decimalValue();
                    row.put(how.path("into").asText(), row.path(how.path("into").asText()).decimalValue().add(side.equals("in") ? amount : amount.negate()));
                    for (Iterator<Map.Entry<String, JsonNode>> it = how.path("keep").fields(); it.hasNext(); ) {
                        Map.Entry<String, JsonNode> e = it.next();
                        if (!row.has(e.getKey()) && line.has(e.getValue().asText())) row.set(e.getKey(), line.get(e.getValue().asText()));
                    }
                }
            }
        }
        return new ArrayList<ObjectNode>(rows.values());
    }

    /**
     * Whether the record is the signed-in user's (routes.json "own": a field, or a list of fields of which one, holding
     * the user's id, "list[].field" in a line of that list; an object in the list, a fixed filter of the records that
     * are everyone's), or {user type: such fields} where it depends on the user's role; none: every record is.
     */
    static boolean owned(ObjectNode rec, JsonNode own, ObjectNode me) {
        if (own.isObject()) own = own.path(me.path("type").asText()); // a role not named: every record
        if (own.isMissingNode()) return true;
        for (JsonNode f : own.isArray() ? own : NODES.arrayNode().add(own)) {
            if (f.isObject() ? matches(rec, f) : values(rec, f.asText()).contains(me.path("id").asText())) return true;
        }
        return false;
    }

    /**
     * Fields answered for the reader (routes.json "mine": collection -> {field: [fields]}): 1 when the first of those
     * fields that the record holds is (or, a list, holds) the signed-in user's id, else 0 (a report's canAudit for its
     * current auditor, its canEdit for its current handler; a news item's isCollect for a user who collected it).
     */
    void mine(String coll, ObjectNode rec, ObjectNode me) {
        for (Iterator<Map.Entry<String, JsonNode>> it = routes.path("mine").path(coll).fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode whose = NullNode.getInstance();
            for (JsonNode f : e.getValue()) if (whose.isNull() && rec.hasNonNull(f.asText())) whose = rec.get(f.asText());
            rec.put(e.getKey(), has(whose, me.path("id").asText()) || !whose.isNull() && whose.asLong() == me.path("id").asLong() ? 1 : 0);
        }
    }

    /**
     * A flag kept per user (routes.json "toggle": path -> {flag: list field}): the write keeps only the signed-in user's
     * id in the list (1) or out of it (0), nothing else it posts; the record's flag is first the writer's, so that a
     * "count" follows the writer's own change (a news item's collectNum).
     */
    static ObjectNode perUser(ObjectNode target, String flag, String list, int value, ObjectNode me) {
        ArrayNode users = target.has(list) ? (ArrayNode) target.get(list) : target.putArray(list);
        long id = me.path("id").asLong();
        target.put(flag, has(users, String.valueOf(id)) ? 1 : 0);
        for (int i = users.size() - 1; i >= 0; i--) if (users.get(i).asLong() == id) users.remove(i);
        if (value == 1) users.add(id);
        return NODES.objectNode().put(flag, value);
    }

    /**
     * A month's daily totals (routes.json "daily"): one entry a day of the month that the parameter names ("2026-3"),
     * each field of "into" summing "sum" over that day's matching records whose "by" field holds the field's key.
     */
    JsonNode daily(String coll, Req r, JsonNode how) {
        String[] month = String.valueOf(r.params.remove(how.path("month").asText())).split("-");
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Integer.parseInt(month[0]), Integer.parseInt(month[1]) - 1, 1);
        ArrayNode days = NODES.arrayNode();
        for (int d = day.getActualMaximum(Calendar.DAY_OF_MONTH); d > 0; d--) {
            ObjectNode one = days.addObject();
            for (JsonNode field : how.path("into")) one.put(field.asText(), BigDecimal.ZERO);
        }
        for (ObjectNode rec : coll(coll)) {
            String field = how.path("into").path(rec.path(how.path("by").asText()).asText()).asText(null);
            Long t = time(rec.path("createTime").asText(), false);
            if (field == null || t == null || !matches(rec, r.params, coll(coll))) continue;
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(t);
            if (at.get(Calendar.YEAR) != day.get(Calendar.YEAR) || at.get(Calendar.MONTH) != day.get(Calendar.MONTH)) continue;
            ObjectNode one = (ObjectNode) days.get(at.get(Calendar.DAY_OF_MONTH) - 1);
            one.put(field, one.path(field).decimalValue().add(rec.path(how.path("sum").asText()).decimalValue()));
        }
        return env(0, "查询成功", days);
    }

    /**
     * Totals per group (routes.json "tally": path -> {by: field, sum: [fields]}): one row a value of "by" among the
     * matching records, [that value, how many records, then each sum], answered as {list: rows}.
     */
    JsonNode tally(String coll, Req r, JsonNode how) {
        Map<String, BigDecimal[]> totals = new LinkedHashMap<String, BigDecimal[]>();
        for (ObjectNode rec : coll(coll)) {
            if (!matches(rec, r.params, coll(coll))) continue;
            String group = rec.path(how.path("by").asText()).asText();
            BigDecimal[] row = totals.get(group);
            if (row == null) {
                row = new BigDecimal[how.path("sum").size() + 1];
                Arrays.fill(row, BigDecimal.ZERO);
                totals.put(group, row);
            }
            row[0] = row[0].add(BigDecimal.ONE);
            for (int i = 0; i < how.path("sum").size(); i++) row[i + 1] = row[i + 1].add(rec.path(how.path("sum").get(i).asText()).decimalValue());
        }
        ArrayNode list = NODES.arrayNode();
        for (Map.Entry<String, BigDecimal[]> e : totals.entrySet()) {
            ArrayNode row = list.addArray().add(e.getKey());
            for (BigDecimal total : e.getValue()) row.add(total.toPlainString());
        }
        return env(0, "查询成功", NODES.objectNode().set("list", list));
    }

    /**
     * How far a collection is done (routes.json "progress": path -> {of, done, by, into: [all, done, rest]}): of the
     * records of "of", those that a record of "done" names by its "by" field, and the rest.
     */
    JsonNode progress(JsonNode how) {
        Set<Long> named = new HashSet<Long>();
        for (ObjectNode rec : coll(how.path("done").asText())) named.add(rec.path(how.path("by").asText()).asLong());
        int all = 0, done = 0;
        for (ObjectNode rec : coll(how.path("of").asText())) {
            all++;
            if (named.contains(rec.path("id").asLong())) done++;
        }
        JsonNode into = how.path("into");
        return env(0, "查询成功", NODES.objectNode().put(into.path(0).asText(), all).put(into.path(1).asText(), done)
                .put(into.path(2).asText(), all - done));
    }

    /**
     * True when every parameter that names a field of the collection (and a keyword or date range) matches the record:
     * a record without that field does not match, and a parameter that no record of the collection keeps filters nothing.
     * A negative number filters as any other value (a draft's -1); where the app sends one for every record, routes.json
     * "any" says so.
     */
    static boolean matches(ObjectNode rec, Map<String, String> params, List<ObjectNode> of) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (v == null || v.isEmpty() || v.equals("null") || NOT_FIELDS.contains(k)) continue;
            if (k.equals("key") || k.equals("keyword") || k.endsWith("Key")) {
                if (!mentions(rec, v)) return false;
            } else if (k.matches("(begin|start)(Date|Time)|\\w+Begin")) {
                if (compareTime(rec, k.replaceAll("Begin$", ""), v, false) < 0) return false;
            } else if (k.matches("end(Date|Time)|\\w+End")) {
                if (compareTime(rec, k.replaceAll("End$", ""), v, true) > 0) return false;
            } else {
                JsonNode f = rec.get(field(rec, k));
                if ((f == null || f.isNull()) && kept(of, k)) return false;
                if (f == null || f.isNull() || f.isContainerNode()) continue;
                boolean same = isNumber(v) && isNumber(f.asText()) ? new BigDecimal(v).compareTo(new BigDecimal(f.asText())) == 0
                        : f.isTextual() ? f.asText().contains(v) : f.asText().equals(v);
                if (!same) return false;
            }
        }
        return true;
    }

    /** Whether some record of the collection keeps a value under that name. */
    static boolean kept(List<ObjectNode> of, String name) {
        for (ObjectNode rec : of) if (rec.hasNonNull(field(rec, name))) return true;
        return false;
    }

    /** Whether the record holds each value of a fixed filter (a null value: holds none there). */
    static boolean matches(ObjectNode rec, JsonNode where) {
        for (Iterator<Map.Entry<String, JsonNode>> it = where.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getValue().isNull() ? rec.hasNonNull(e.getKey()) : !rec.path(e.getKey()).asText().equals(e.getValue().asText())) return false;
        }
        return true;
    }

    static boolean mentions(JsonNode node, String word) {
        if (node.isTextual()) return node.asText().contains(word);
        for (JsonNode n : node) if (mentions(n, word)) return true;
        return false;
    }

    /** Record time (the named field, else createTime) against a date parameter; an end date counts to its last second. */
    static int compareTime(ObjectNode rec, String name, String param, boolean end) {
        JsonNode t = rec.has(name) ? rec.get(name) : rec.get("createTime");
        Long recTime = t == null ? null : t.isNumber() ? Long.valueOf(t.asLong()) : time(t.asText(), false);
        Long bound = time(param, end);
        return recTime == null || bound == null ? 0 : recTime.compareTo(bound);
    }

    static Long time(String text, boolean end) {
        if (isNumber(text)) return Long.valueOf(text);
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                long t = new SimpleDateFormat(format).parse(text).getTime();
                return end && format.length() == 10 ? t + 86399999L : t;
            } catch (ParseException ignored) {
                // next format
            }
        }
        return null;
    }

    /** "state", "orderState" and "newState" name the same thing: use the one the record has. */
    static String field(ObjectNode rec, String name) {
        if (!STATE_NAMES.contains(name) || rec.has(name) && !name.equals("newState")) return name;
        if (rec.has("state")) return "state";
        return rec.has("orderState") ? "orderState" : name.equals("newState") ? "state" : name;
    }

    /** Fields (at any depth) whose object the back end keeps as a flat row: its fields move up to its parent. */
    static void unwrap(JsonNode node, JsonNode names) {
        if (names.size() == 0 || !node.isContainerNode()) return;
        if (node.isObject()) {
            for (JsonNode name : names) {
                JsonNode inner = node.get(name.asText());
                if (inner != null && inner.isObject()) ((ObjectNode) node).setAll((ObjectNode) ((ObjectNode) node).remove(name.asText()));
            }
        }
        for (JsonNode n : node) unwrap(n, names);
    }

    /** The nested list of a record (its lines: goods, formats, details), or an empty list. */
    static ArrayNode items(ObjectNode rec) {
        for (JsonNode f : rec) if (f.isArray() && f.size() > 0 && f.get(0).isObject()) return (ArrayNode) f;
        return NODES.arrayNode();
    }

    /** Lines of a new record get ids of their own, so they can be changed later. */
    void giveIds(JsonNode node) {
        for (JsonNode f : node) {
            if (!f.isArray()) continue;
            for (JsonNode line : f) {
                if (line.isObject() && !line.hasNonNull("id")) ((ObjectNode) line).put("id", nextId++);
            }
        }
    }

    static ObjectNode findNested(List<ObjectNode> list, long id) {
        for (ObjectNode rec : list) {
            for (JsonNode f : rec) {
                for (JsonNode line : f) if (line.isObject() && line.path("id").asLong() == id) return (ObjectNode) line;
            }
        }
        return null;
    }

    static boolean removeById(List<ObjectNode> list, long id) {
        for (Iterator<ObjectNode> it = list.iterator(); it.hasNext(); ) {
            if (it.next().path("id").asLong() == id) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    List<ObjectNode> coll(String name) {
        List<ObjectNode> list = store.get(name);
        if (list == null) store.put(name, list = new ArrayList<ObjectNode>());
        return list;
    }

    ObjectNode find(String coll, long id) {
        for (ObjectNode rec : coll(coll)) if (rec.path("id").asLong() == id) return rec;
        return null;
    }

    /** The record whose field of that name (or, failing that, whose id) equals the value. */
    ObjectNode first(String coll, String key, String value) {
        if (value == null) return null;
        for (ObjectNode rec : coll(coll)) if (rec.path(key).asText().equals(value)) return rec;
        Long id = number(value);
        return id == null ? null : find(coll, id);
    }

    static Long idParam(ObjectNode values) {
        for (String key : ID_KEYS) if (number(values.path(key).asText()) != null) return number(values.path(key).asText());
        return null;
    }

    // ------------------------------------------------------------------ files, QR codes, payment, version

    JsonNode upload(Req r) {
        ArrayNode list = NODES.arrayNode();
        ObjectNode byName = NODES.objectNode();
        for (Part part : r.files) {
            long id = storeFile(part.fileName, part.data);
            list.add(find("file", id));
            byName.put(part.fileName, String.valueOf(id));
        }
        if (list.size() == 0) return env(1, "没有上传文件", null);
        if (r.path.equals("/file/uploadMultipleFiles")) return env(0, "上传成功", NODES.objectNode().set("fileList", list));
        return env(0, "上传成功", r.path.equals("/file/uploadSingleFile") || has(routes.path("upload"), r.path) ? list.get(0) : byName);
    }

    long storeFile(String name, byte[] data) {
        long id = nextId++;
        fileBytes.put(id, data);
        String type = contentType(name);
        coll("file").add(NODES.objectNode().put("id", id).put("fileName", name).put("filePath", String.valueOf(id))
                .put("fileType", type.startsWith("image/") ? 1 : 2).put("objectId", 0).put("createTime", System.currentTimeMillis()));
        return id;
    }

    /** Files a record carries (objects with a stored filePath) belong to it: /file/selectFiles finds them by objectId. */
    void linkFiles(JsonNode node, long objectId) {
        if (node.isObject() && node.has("filePath") && number(node.path("filePath").asText()) != null) {
            ObjectNode file = find("file", number(node.path("filePath").asText()));
            if (file != null) file.put("objectId", objectId);
        }
        for (JsonNode n : node) if (n.isContainerNode()) linkFiles(n, objectId);
    }

    static byte[] qrPicture(String content) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A scanned QR code holds "collection:id" (see write): answer that record. */
    JsonNode scan(Req r) {
        String content = String.valueOf(r.params.get("content"));
        int colon = content.lastIndexOf(':');
        Long id = colon < 0 ? null : number(content.substring(colon + 1));
        ObjectNode rec = id == null ? null : find(content.substring(0, colon), id);
        return rec == null ? env(1, "无法识别的二维码", null) : env(0, "查询成功", outward(rec));
    }

    /** WeChat pay is billing and is not to be had here: the paths in routes.json "unpaid" answer unpaid and change nothing. */
    boolean unpaid(Req r) throws Exception {
        JsonNode when = routes.path("unpaid").get(r.path);
        if (when == null) return false;
        ObjectNode values = r.record();
        for (Map.Entry<String, String> e : r.params.entrySet()) values.put(e.getKey(), e.getValue());
        return matches(values, when);
    }

    JsonNode newestVersion() {
        ObjectNode newest = null;
        for (ObjectNode v : coll("app")) {
            if (newest == null || v.path("versionNumber").asInt() > newest.path("versionNumber").asInt()) newest = v;
        }
        return env(0, newest == null ? "没有版本信息" : "最新版本" + newest.path("versionName").asText(), newest);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif") || n.endsWith(".bmp") || n.endsWith(".webp")) return "image/" + n.substring(n.lastIndexOf('.') + 1);
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ JSON helpers

    static ObjectNode env(int code, String msg, JsonNode obj) {
        ObjectNode env = NODES.objectNode().put("resultCode", code).put("msg", msg);
        env.set("obj", obj == null ? NullNode.getInstance() : obj);
        return env;
    }

    /** A record as answered: copied, without the password hash. */
    static ObjectNode outward(ObjectNode rec) {
        ObjectNode copy = rec.deepCopy();
        copy.remove("pwd");
        return copy;
    }

    static ArrayNode array(List<ObjectNode> recs) {
        ArrayNode a = NODES.arrayNode();
        for (ObjectNode rec : recs) a.add(outward(rec));
        return a;
    }

    static boolean has(JsonNode list, String value) {
        for (JsonNode n : list) if (n.asText().equals(value)) return true;
        return false;
    }

    static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d{1,18}(\\.\\d+)?");
    }

    static Long number(String s) {
        return s != null && s.matches("-?\\d{1,18}") ? Long.valueOf(s) : null;
    }

    static int intOr(String s, int otherwise) {
        Long n = number(s);
        return n == null ? otherwise : n.intValue();
    }

    /** A form value as stored: whole numbers without a leading zero become numbers, JSON objects and lists stay JSON. */
    static JsonNode scalar(String v) {
        if (v == null) return NullNode.getInstance();
        if (number(v) != null && !v.matches("-?0\\d+")) return NODES.numberNode(Long.parseLong(v));
        if (v.startsWith("{") || v.startsWith("[")) {
            try {
                return JSON.readTree(v);
            } catch (IOException notJson) {
                return NODES.textNode(v);
            }
        }
        return NODES.textNode(v);
    }

    // ------------------------------------------------------------------ requests

    static final class Part {
        String name, fileName;
        byte[] data;
    }

    /** One request: path below /manage/connector, token, query and form parameters, JSON body, uploaded files. */
    static final class Req {
        final String method, path, token;
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final List<Part> files = new ArrayList<Part>();
        JsonNode body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath().substring(ROOT.length());
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            form(ex.getRequestURI().getRawQuery());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String type = contentType.toLowerCase();
            byte[] data = readAll(ex.getRequestBody());
            if (type.startsWith("application/json") && data.length > 0) {
                body = JSON.readTree(data);
            } else if (type.startsWith("multipart/form-data")) {
                multipart(data, "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else {
                form(new String(data, StandardCharsets.UTF_8));
            }
            String t = ex.getRequestHeaders().getFirst("token");
            token = t != null ? t : params.get("token");
        }

        /** The record a write carries: the JSON body, or a form field (body, record, info) holding a JSON object. */
        ObjectNode record() throws IOException {
            if (body != null && body.isObject()) return ((ObjectNode) body).deepCopy();
            for (String key : Arrays.asList("body", "record", "info")) {
                String v = params.get(key);
                if (v != null && v.trim().startsWith("{")) return (ObjectNode) JSON.readTree(v);
            }
            return NODES.objectNode();
        }

        void form(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        void multipart(byte[] data, String boundary) {
            byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(data, b, 0);
            while (at >= 0) {
                int start = at + b.length + 2;
                int next = indexOf(data, b, start);
                if (next < 0) break;
                int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(data, start, Math.max(0, headEnd - start), StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                part.data = Arrays.copyOfRange(data, headEnd + 4, next - 2);
                if (head.contains("filename=\"")) {
                    part.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    files.add(part);
                } else {
                    params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
                return i;
            }
            return -1;
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
