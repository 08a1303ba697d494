/*
 * Stand-in for the app's backend API (HttpConstant.base_url, https hosts under sample-app.example) and for the
 * Tencent COS bucket hosts (<bucket>.cos.<region>.myqcloud.com) the upload goes to. Neither can be had here.
 * Serves the endpoints the app calls, in the BaseResponse envelope {errcode, errmsg, data}; users, posts,
 * the latest release and the blocked words come from a data file, everything else is state built from requests
 * (comments, likes, follows, shares, collects, media, credentials, face-check orders).
 * Settings: -Dbackend.stub.data (default stubs/backend-data.json), -Dbackend.stub.keystore (default
 * target/stub-tls/server.p12, made by keytool at build time), -Dbackend.stub.port (default 443).
 * The app reaches it through -Djdk.net.hosts.file=stubs/backend-hosts and a trust store holding its certificate.
 */
package com.sampleapp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {
    private static final String PASSWORD = "changeit";
    private static HttpsServer server;

    private final JsonObject data;
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Set<String> follows = new HashSet<>();
    private final Map<String, Integer> shareCounts = new HashMap<>();
    /** Every share and collect as received, with the user who made it. */
    public final List<JsonObject> shares = new ArrayList<>();
    public final List<JsonObject> collects = new ArrayList<>();
    private final Map<String, JsonObject> media = new HashMap<>();
    private final Map<String, JsonObject> credentials = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> faceOrders = new HashMap<>();
    private final Set<String> realNameDone = new HashSet<>();

    private static BackendStub instance;

    private BackendStub(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u, "userUuid"), u);
            usersByToken.put(str(u, "token"), u);
        }
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            posts.put(str(p, "postUuid"), p);
            comments.put(str(p, "postUuid"), new ArrayList<>());
        }
    }

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized BackendStub start() throws Exception {
        if (instance != null) return instance;
        String dataFile = System.getProperty("backend.stub.data", "stubs/backend-data.json");
        JsonObject json;
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(r).getAsJsonObject();
        }
        BackendStub stub = new BackendStub(json);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.stub.keystore", "target/stub-tls/server.p12"))) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = Integer.getInteger("backend.stub.port", 443);
        // Another JVM on this machine (a parallel test run) may hold the port: wait for it up to 5 minutes.
        for (int waited = 0; server == null; waited++) {
            try {
                server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                if (waited == 300) throw new IllegalStateException("port " + port + " is taken by another process", e);
                if (waited == 0) System.err.println("backend stand-in: port " + port + " busy, waiting");
                Thread.sleep(1000);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        instance = stub;
        return stub;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on https://127.0.0.1:" + server.getAddress().getPort());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            synchronized (this) {
                if (host.endsWith(".myqcloud.com")) {
                    cos(ex, host, body);
                } else if ("POST".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().startsWith("/api/")) {
                    api(ex, body);
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- API

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private void api(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        JsonObject req = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject me = usersByToken.get(ex.getRequestHeaders().getFirst("X-Token"));
        JsonObject resp = new JsonObject();
        try {
            JsonElement result = route(path, req, me, ex.getRequestHeaders().getFirst("X-Ver"));
            if (result == UNKNOWN) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            resp.addProperty("errcode", 0);
            resp.addProperty("errmsg", "ok");
            resp.add("data", result);
        } catch (Fail f) {
            resp.addProperty("errcode", f.code);
            resp.addProperty("errmsg", f.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static final JsonObject UNKNOWN = new JsonObject();

    private JsonElement route(String path, JsonObject req, JsonObject me, String clientVersion) {
        switch (path) {
            case "api/app/info": return appInfo(clientVersion);
            case "api/post/detail": return postDetail(need(req, "postUuid"), me);
            case "api/comment/list": return commentList(req, me);
            case "api/comment/submit": return submit(req, login(me));
            case "api/like/like": return like(need(req, "objectUuid"), login(me), true);
            case "api/like/unlike": return like(need(req, "objectUuid"), login(me), false);
            case "api/risk/moderation": return moderation(need(req, "content"));
            case "api/sharing/share": return share(req, me);
            case "api/bookmark/collect": return collect(req, login(me));
            case "api/user/info": return userJson(user(need(req, "userUuid")), me, false);
            case "api/user/info/encrypt": return userJson(userByEncrypted(need(req, "encryptUserUuid")), me, false);
            case "api/user/info/my/simple": return userJson(login(me), me, true);
            case "api/follow/follow": return follow(user(need(req, "objectUuid")), login(me), true);
            case "api/follow/unfollow": return follow(user(need(req, "objectUuid")), login(me), false);
            case "api/user/faceid/param/get": return faceParam(req, login(me));
            case "api/user/faceid/result/sync": return faceResult(need(req, "orderNo"), login(me));
            case "api/media/sts/init": return mediaInit(need(req, "fileName"), login(me));
            case "api/media/sts/credentials": return newCredentials(login(me));
            case "api/media/sts/uploaded": return mediaUploaded(need(req, "mediaUuid"), login(me));
            default: return UNKNOWN;
        }
    }

    private static JsonObject login(JsonObject me) {
        if (me == null) throw new Fail(40001, "请先登录");
        return me;
    }

    private static String need(JsonObject req, String key) {
        String v = str(req, key);
        if (v == null || v.isEmpty()) throw new Fail(40003, "缺少参数 " + key);
        return v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject user(String uuid) {
        JsonObject u = users.get(uuid);
        if (u == null) throw new Fail(40004, "用户不存在");
        return u;
    }

    private JsonObject userByEncrypted(String eUuid) {
        for (JsonObject u : users.values()) if (eUuid.equals(str(u, "encryptUserUuid"))) return u;
        throw new Fail(40004, "用户不存在");
    }

    private JsonObject userJson(JsonObject u, JsonObject me, boolean self) {
        String uuid = str(u, "userUuid");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userUuid", "encryptUserUuid", "userNickname", "userAvatar", "userIntro", "userSignature"}) {
            o.add(k, u.get(k));
        }
        o.addProperty("userAvatarCircle", str(u, "userAvatar"));
        int followCount = 0, followbyCount = 0;
        for (String f : follows) {
            if (f.startsWith(uuid + ">")) followCount++;
            if (f.endsWith(">" + uuid)) followbyCount++;
        }
        o.addProperty("followCount", followCount);
        o.addProperty("followbyCount", followbyCount);
        o.addProperty("followStatus", me != null && follows.contains(str(me, "userUuid") + ">" + uuid) ? 1 : 0);
        int praised = 0;
        for (Map.Entry<String, Set<String>> e : likes.entrySet()) if (uuid.equals(ownerOf(e.getKey()))) praised += e.getValue().size();
        o.addProperty("praisedSum", praised);
        if (self) {
            o.add("mobileBound", u.get("mobileBound"));
            o.add("userStatus", u.get("userStatus"));
            o.addProperty("userAuthType", realNameDone.contains(uuid) ? 1 : 0);
        }
        return o;
    }

    private String ownerOf(String objectUuid) {
        JsonObject p = posts.get(objectUuid);
        if (p != null) return str(p, "userUuid");
        for (List<JsonObject> list : comments.values())
            for (JsonObject c : list) if (objectUuid.equals(str(c, "commentUuid"))) return str(c, "userUuid");
        return null;
    }

    private JsonObject appInfo(String clientVersion) {
        JsonObject release = data.getAsJsonObject("appRelease");
        JsonObject o = release.deepCopy();
        if (compareVersions(str(release, "version"), clientVersion) <= 0) o.addProperty("type", 0);
        return o;
    }

    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try { return i < parts.length ? Integer.parseInt(parts[i]) : 0; } catch (NumberFormatException e) { return 0; }
    }

    private JsonObject postDetail(String postUuid, JsonObject me) {
        JsonObject p = posts.get(postUuid);
        if (p == null) throw new Fail(40004, "内容不存在");
        JsonObject o = p.deepCopy();
        o.remove("userUuid");
        o.addProperty("commentCount", comments.get(postUuid).size());
        o.addProperty("sharingCount", shareCounts.getOrDefault(postUuid, 0));
        Set<String> l = likes.getOrDefault(postUuid, Set.of());
        o.addProperty("likebyCount", l.size());
        o.addProperty("userIsLike", me != null && l.contains(str(me, "userUuid")));
        o.add("userVO", userJson(user(str(p, "userUuid")), me, false));
        return o;
    }

    private JsonObject commentList(JsonObject req, JsonObject me) {
        String objectUuid = need(req, "objectUuid");
        List<JsonObject> all = comments.get(objectUuid);
        if (all == null) throw new Fail(40004, "内容不存在");
        int pageNum = req.has("pageNum") && !req.get("pageNum").isJsonNull() ? req.get("pageNum").getAsInt() : 1;
        int pageSize = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
        JsonArray list = new JsonArray();
        // newest first
        for (int i = all.size() - 1 - (pageNum - 1) * pageSize, n = 0; i >= 0 && n < pageSize; i--, n++) {
            list.add(commentJson(all.get(i), me));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("list", list);
        return o;
    }

    private JsonObject commentJson(JsonObject c, JsonObject me) {
        JsonObject o = c.deepCopy();
        Set<String> l = likes.getOrDefault(str(c, "commentUuid"), Set.of());
        o.addProperty("likeCount", l.size());
        o.addProperty("userIsLike", me != null && l.contains(str(me, "userUuid")));
        o.add("userVO", userJson(user(str(c, "userUuid")), me, false));
        return o;
    }

    private JsonObject submit(JsonObject req, JsonObject me) {
        String objectUuid = need(req, "objectUuid");
        String content = need(req, "commentContent");
        List<JsonObject> list = comments.get(objectUuid);
        if (list == null) throw new Fail(40004, "内容不存在");
        moderation(content);
        JsonObject c = new JsonObject();
        c.addProperty("commentUuid", UUID.randomUUID().toString());
        c.addProperty("commentContent", content);
        c.addProperty("objectUuid", objectUuid);
        c.addProperty("objectType", 1);
        c.addProperty("userUuid", str(me, "userUuid"));
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("isVisible", true);
        c.addProperty("replyCount", 0);
        list.add(c);
        return commentJson(c, me);
    }

    private JsonObject like(String objectUuid, JsonObject me, boolean like) {
        if (ownerOf(objectUuid) == null) throw new Fail(40004, "内容不存在");
        Set<String> l = likes.computeIfAbsent(objectUuid, k -> new HashSet<>());
        if (like) l.add(str(me, "userUuid")); else l.remove(str(me, "userUuid"));
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return o;
    }

    private JsonElement moderation(String content) {
        for (JsonElement w : data.getAsJsonArray("blockedWords")) {
            if (content.contains(w.getAsString())) throw new Fail(42001, "内容包含敏感词，请修改后再发");
        }
        return null;
    }

    private JsonObject share(JsonObject req, JsonObject me) {
        String objectUuid = need(req, "objectUuid");
        int count = shareCounts.merge(objectUuid, 1, Integer::sum);
        JsonObject record = req.deepCopy();
        record.addProperty("userUuid", me == null ? null : str(me, "userUuid"));
        shares.add(record);
        String shareUuid = UUID.randomUUID().toString();
        JsonObject o = new JsonObject();
        o.addProperty("shareUuid", shareUuid);
        o.addProperty("objectUuid", objectUuid);
        o.addProperty("objectType", posts.containsKey(objectUuid) ? 1 : 0);
        o.addProperty("linkUrl", "https://m.sample-app.example/s/" + shareUuid);
        o.add("shareTitle", req.get("shareTitle"));
        o.add("shareDesc", req.get("shareDesc"));
        o.add("shareImage", req.get("shareImage"));
        o.addProperty("sharingCount", count > 0);
        return o;
    }

    private JsonObject collect(JsonObject req, JsonObject me) {
        need(req, "objectUuid");
        JsonObject record = req.deepCopy();
        record.addProperty("userUuid", str(me, "userUuid"));
        collects.add(record);
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return o;
    }

    private JsonObject follow(JsonObject target, JsonObject me, boolean follow) {
        String key = str(me, "userUuid") + ">" + str(target, "userUuid");
        if (follow) follows.add(key); else follows.remove(key);
        JsonObject o = new JsonObject();
        o.addProperty("followStatus", follow ? 1 : 0);
        o.addProperty("objectUuid", str(target, "userUuid"));
        o.addProperty("userUuid", str(me, "userUuid"));
        return o;
    }

    private JsonObject faceParam(JsonObject req, JsonObject me) {
        need(req, "name");
        need(req, "idNo");
        String uuid = str(me, "userUuid");
        if (realNameDone.contains(uuid)) throw new Fail(43002, "已完成实名认证");
        String orderNo = "order-" + UUID.randomUUID();
        faceOrders.put(orderNo, uuid);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = new JsonObject();
        o.addProperty("agreementNo", orderNo);
        o.addProperty("bizSeqNo", Long.toString(System.currentTimeMillis()));
        o.addProperty("faceId", "face-" + UUID.randomUUID());
        o.addProperty("openApiNonce", nonce);
        o.addProperty("openApiSign", hmac(nonce, orderNo + uuid));
        o.addProperty("openApiUserId", uuid);
        o.addProperty("userUuid", uuid);
        return o;
    }

    private JsonElement faceResult(String orderNo, JsonObject me) {
        String uuid = str(me, "userUuid");
        if (!uuid.equals(faceOrders.remove(orderNo))) throw new Fail(43001, "认证订单不存在");
        realNameDone.add(uuid);
        return new JsonPrimitive("ok");
    }

    private JsonObject mediaInit(String fileName, JsonObject me) {
        String mediaUuid = UUID.randomUUID().toString();
        String name = fileName.substring(fileName.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        JsonObject m = new JsonObject();
        m.addProperty("mediaUuid", mediaUuid);
        m.addProperty("mediaName", "media/" + mediaUuid + ext.toLowerCase());
        m.addProperty("originalName", name);
        m.addProperty("userUuid", str(me, "userUuid"));
        media.put(mediaUuid, m);
        JsonObject o = new JsonObject();
        o.add("mediaUuid", m.get("mediaUuid"));
        o.add("mediaName", m.get("mediaName"));
        return o;
    }

    private JsonObject newCredentials(JsonObject me) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject c = new JsonObject();
        c.addProperty("tmpSecretId", "AKID" + UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("sessionToken", UUID.randomUUID().toString());
        c.addProperty("startTime", now);
        c.addProperty("expiredTime", now + 1800);
        c.addProperty("expiration", java.time.Instant.ofEpochSecond(now + 1800).toString());
        credentials.put(str(c, "tmpSecretId"), c);
        return c;
    }

    private JsonObject mediaUploaded(String mediaUuid, JsonObject me) {
        JsonObject m = media.get(mediaUuid);
        if (m == null) throw new Fail(40004, "文件不存在");
        String key = str(m, "mediaName");
        String bucketHost = null;
        for (String k : objects.keySet()) if (k.endsWith("/" + key)) bucketHost = k.substring(0, k.length() - key.length() - 1);
        if (bucketHost == null) throw new Fail(44001, "文件未上传");
        byte[] bytes = objects.get(bucketHost + "/" + key);
        String ext = key.contains(".") ? key.substring(key.lastIndexOf('.') + 1) : "";
        String mime = mimeOf(ext);
        JsonObject o = m.deepCopy();
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("fileType", mime);
        o.addProperty("mediaType", mime.startsWith("image/") ? 1 : mime.startsWith("video/") ? 2 : 3);
        o.addProperty("mediaSize", bytes.length);
        o.addProperty("mediaStatus", 1);
        o.addProperty("mediaUrl", "https://" + bucketHost + "/" + key);
        m.addProperty("uploaded", true);
        return o;
    }

    private static String mimeOf(String ext) {
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "mov": return "video/quicktime";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- COS bucket hosts

    /** PUT stores the object when signed with issued, unexpired credentials; GET serves it back. */
    private void cos(HttpExchange ex, String host, byte[] body) throws IOException {
        String key = host + ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if ("GET".equals(method)) {
            byte[] bytes = objects.get(key);
            // Every error reply from this method is a short plain-text body ("NoSuchKey",
            // "MethodNotAllowed", "InvalidAccessKeyId", "SignatureDoesNotMatch"). Real COS hosts
            // answer errors with an XML document holding Code and Message elements.
            if (bytes == null) send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, mimeOf(key.substring(key.lastIndexOf('.') + 1)), bytes);
            return;
        }
        if (!"PUT".equals(method)) {
            send(ex, 405, "text/plain", "MethodNotAllowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> auth = new HashMap<>();
        for (String kv : String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) auth.put(kv.substring(0, i), kv.substring(i + 1));
        }
        // Only the q-ak, q-key-time and q-signature fields of the Authorization header are read
        // here. COS also requires q-sign-algorithm, q-sign-time, q-header-list and
        // q-url-param-list and checks the signed headers and parameters they name.
        JsonObject c = credentials.get(auth.get("q-ak"));
        long now = System.currentTimeMillis() / 1000;
        if (c == null || !str(c, "sessionToken").equals(ex.getRequestHeaders().getFirst("x-cos-security-token"))
                || c.get("expiredTime").getAsLong() < now) {
            send(ex, 403, "text/plain", "InvalidAccessKeyId".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // COS first derives a SignKey as HMAC-SHA1 of q-key-time under the secret key. It then
        // signs a string that holds the SHA1 of the formatted request (method, path, parameters,
        // headers). This stub instead HMACs "put", the path and q-key-time directly with
        // tmpSecretKey, so only a client signing in that same way gets through.
        String toSign = "put\n" + ex.getRequestURI().getPath() + "\n" + auth.get("q-key-time");
        if (!hmac(str(c, "tmpSecretKey"), toSign).equals(auth.get("q-signature"))) {
            send(ex, 403, "text/plain", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(key, body);
        // For a simple PUT, COS returns the hex MD5 of the body as the ETag. Here it is the hex of
        // Arrays.hashCode(body), which will not match an MD5 the client computes itself.
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        send(ex, 200, "text/plain", new byte[0]);
    }

    /** The signature the COS stand-in client (com.tencent.cos.xml.transfer) puts in its Authorization header. */
    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The bytes stored under a media URL, or null. */
    public synchronized byte[] object(String url) {
        return objects.get(url.replaceFirst("^https?://", ""));
    }
}
