/*
 * Stand-in for the enterprise app server's HTTPS APIs and its discovery endpoint, on one loopback
 * address and port, with the self-signed certificate of stubs/data/server.p12.
 *
 * Every API takes its parameters from the query string and, for POST, from an
 * application/x-www-form-urlencoded body, and answers JSON (UTF-8) with HTTP 200; unknown paths
 * answer 404. An API answer carries "return_code" (0 = done) and "description".
 *
 *   GET|POST /app/?action=get_server_https   (or /app/get_server_https, or action as form field)
 *       Discovery: the Server JSON that ak.im.module.Server.loads parses, naming this machine's
 *       servers (StubServer.serverJson). Another action answers {"return_code":400,...}.
 *   GET|POST /api/user/query_username?key=<login name or phone>[&type=phone|akeyid][&password=]
 *       Looks an account up: type "phone" matches the phone, any other type the login name (type
 *       "akeyid" then the ID the user chose), and no type the login name and then the phone. A
 *       given password must match (plain or MD5), and then the answer carries a new access token
 *       and the user's bound key.
 *       {"return_code":0,"description":"ok","username","nickname","phone","akeyid" (null for
 *       none),"region","label","avatar","departments" (Accounts.Account.toJson)
 *       [,"access_token"][,"bindingid"]} |
 *       {"return_code":404,"description":"no such account"} |
 *       {"return_code":401,"description":"wrong password"}
 *   [token] marks an API only for the user of an access token, sent in the X-Access-Token
 *       header; without a valid one it answers HTTP 401 {"return_code":401,...}.
 *   POST /app/user/signup/request  phone=   {"reqid","username" (a login name offered)} | 409 phone
 *       signed up | 400; sends an SMS code of 6 digits (no gateway: printed, and lastSms(phone))
 *   POST /app/user/signup/verify  reqid= code=   0 | 404 unknown request | 400 wrong code
 *   POST /app/user/signup  reqid= username= password= nickname= (and profile fields, ignored)
 *       Makes the account of a verified request: 0 | 403 not verified | 409 name taken | 400
 *   POST /app/user/reset_password/request  account=<login name or phone>   {"reqid","phone"} |
 *       404; sends an SMS code to the account's phone
 *   POST /app/user/reset_password/verify  reqid= code=   as signup/verify
 *   POST /app/user/reset_password  reqid= password= (the app sends its MD5)
 *       Sets the password of a verified reset request's account: 0 | 404 | 403 not verified | 400
 *   POST /app/user/modify_password [token]  username= old_password= password= (MD5s)
 *       Changes the token user's password: 0 | 403 another user | 401 wrong old password | 400
 *   POST /api/file/resource [token]  size=<bytes> and record_type=<Akeychat.RecordType name or
 *       "log">, or session_id=<chat session> and chat_type=<Akeychat.ChatType name>
 *       The upload resource step: hands out a new fid that one upload of up to size bytes may use.
 *       {"return_code":0,"description":"ok","fid"} | 507 the user's cloud disk is full
 *   GET  /app/upload/token [token]  size= and record_type= or chat_type= [chat_name=]
 *       The same for the app's other uploader: {"return_code":0,"token":<fid>} | 507
 *   POST /api/file/upload[?fid=<fid>] [token]   multipart/form-data, the file in the field "file"
 *       Stores the bytes in the server's file folder under a key: the fid when one is given (it
 *       must have been handed out and not used, the file no larger than asked for), otherwise a
 *       new key of 27 characters (time and counter, then "_") followed by the file name. The
 *       bytes count to the user's cloud disk.
 *       {"return_code":0,"description":"ok","key","fid","name","size"} | 404 unknown fid |
 *       413 larger than the resource | 400 no file field
 *   GET  /api/file/download?key=<key>
 *       The stored bytes (application/octet-stream, Content-Disposition with the uploaded file's
 *       URL-encoded name while the server runs), or HTTP 404; HTTP 401 for an invalid token
 *       (none is needed).
 *   GET  /api/organization [token]   The data file's organisations as a JSON array of the app's
 *       OrganizationBean fields: mId, mParentId, mDepartment, mCount (accounts in it), mPriority,
 *       isVirtual.
 *   GET  /api/workflow/define?result_md5= [token], POST /api/workflow/create [token],
 *   POST /api/workflow/operate [token], GET /api/workflow/list?type=&page= [token],
 *   GET  /api/workflow/details?workflowid= [token]   approvals: see Workflows.
 *   POST /api/version/get, /api/meeting/*   the video meeting service: see MeetingApi.
 *   GET  /api/user/search [token]   the enterprise address book: see UserDirectory.
 *   GET  /app/article?id=   a channel's article as a page: see ChannelArticles.
 *   /api/user/login, /api/user/settranspwd, /api/finance/*, /api/pocket/*   the red packet
 *       (wallet) service: see WalletApi.
 *   POST /api/face/register, /api/face/check [token]   the face check service: see FaceApi.
 *   GET  /api/app/version?platform=   the newest release of the app: see AppVersions.
 *   GET  /third/<page> [token]   the OA portal's pages (the OA tab): see OaPages.
 *
 * A new API is one more route(path, needUser, (user, params) -> JSON) in the constructor.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppHttpServer {

    private final HttpsServer server;
    private final Accounts accounts;
    /** Uploaded files, one per key. */
    private final File files;
    /** Fids handed out and not yet used, with the size asked for. */
    private final Map<String, Long> resources = new ConcurrentHashMap<>();
    private final AtomicLong counter = new AtomicLong();
    /** The name each uploaded file had (download answers it as Content-Disposition). */
    private final Map<String, String> fileNames = new ConcurrentHashMap<>();
    /** Access tokens handed out at login name queries, with their user names. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Sign-up and password reset requests by reqid, until the account is made. */
    private final Map<String, Request> requests = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Workflows workflows;
    private final MeetingApi meetings;
    final AppVersions appVersions;

    /** A sign-up ("signup") or password reset ("reset") request, with its SMS code. */
    private static final class Request {
        final String kind;
        final String phone;
        final String code;
        volatile boolean verified;

        Request(String kind, String phone, String code) {
            this.kind = kind;
            this.phone = phone;
            this.code = code;
        }
    }

    /** serverJson is asked at each discovery, once every port is known; uploads go to files. */
    public AppHttpServer(String host, int port, Accounts accounts, File keystore, String password,
                         Supplier<JsonObject> serverJson, File files) throws Exception {
        this.accounts = accounts;
        this.files = files;
        workflows = new Workflows(accounts);
        meetings = new MeetingApi(accounts);
        appVersions = new AppVersions(new File(files.getParentFile(), "app_version.json"));
        files.mkdirs();
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, password)));
        route("/app/", false, (user, params) -> "get_server_https".equals(params.get("action"))
                ? serverJson.get() : answer(400, "unknown action"));
        route("/api/user/query_username", false, (user, params) -> queryUserName(params));
        route("/app/user/signup/request", false, (user, params) -> signUpRequest(params));
        route("/app/user/signup/verify", false, (user, params) -> verify(params, "signup"));
        route("/app/user/signup", false, (user, params) -> signUp(params));
        route("/app/user/reset_password/request", false, (user, params) -> resetPasswordRequest(params));
        route("/app/user/reset_password/verify", false, (user, params) -> verify(params, "reset"));
        route("/app/user/reset_password", false, (user, params) -> resetPassword(params));
        route("/app/user/modify_password", true, this::modifyPassword);
        route("/api/file/resource", true, (user, params) -> uploadResource(user, params, "fid"));
        route("/app/upload/token", true, (user, params) -> uploadResource(user, params, "token"));
        route("/api/organization", true, (user, params) -> organizations());
        route("/api/workflow/define", true, workflows::define);
        route("/api/workflow/create", true, workflows::create);
        route("/api/workflow/operate", true, workflows::operate);
        route("/api/workflow/list", true, workflows::list);
        route("/api/workflow/details", true, workflows::details);
        route("/api/version/get", false, meetings::version);
        route("/api/meeting/login", false, meetings::login);
        route("/api/meeting/create", false, meetings::create);
        route("/api/meeting/list", false, meetings::list);
        route("/api/v2/conference/join", false, meetings::join);
        route("/api/user/search", true, new UserDirectory(accounts)::search);
        new WalletApi().register(this::route);
        new FaceApi().register(this::route);
        route("/api/app/version", false, appVersions::newest);
        server.createContext("/api/file/upload", this::upload);
        server.createContext("/api/file/download", this::download);
        server.createContext(OaPages.PATH, new OaPages(new File(files.getParentFile(), "third"), this::user));
        server.createContext("/app/article", new ChannelArticles(accounts)::page);
        server.start();
    }

    Workflows workflows() {
        return workflows;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject queryUserName(Map<String, String> params) {
        String key = params.get("key");
        String type = params.get("type");
        Accounts.Account a;
        if ("phone".equals(type)) {
            a = accounts.byPhone(key);
        } else if (type != null) {
            a = accounts.byUsername(key);
            if (a == null && "akeyid".equals(type)) {
                a = accounts.byAkeyId(key);
            }
        } else {
            a = accounts.byUsername(key);
            if (a == null) {
                a = accounts.byPhone(key);
            }
        }
        if (a == null) {
            return answer(404, "no such account");
        }
        if (params.containsKey("password") && !a.passwordMatches(params.get("password"))) {
            return answer(401, "wrong password");
        }
        JsonObject o = a.toJson();
        o.addProperty("return_code", 0);
        o.addProperty("description", "ok");
        if (params.containsKey("password")) {
            // the password proved the user: a token for the APIs that need one
            String token = UUID.randomUUID().toString();
            tokens.put(token, a.username);
            o.addProperty("access_token", token);
            if (!a.bindingId.isEmpty()) {
                o.addProperty("bindingid", a.bindingId);
            }
        }
        return o;
    }

    /** The last SMS text sent to phone, or null. */
    public String lastSms(String phone) {
        return accounts.lastSms(phone);
    }

    private String sendSmsCode(String kind, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        String reqId = UUID.randomUUID().toString();
        requests.put(reqId, new Request(kind, phone, code));
        accounts.sendSms(phone, code);
        return reqId;
    }

    private JsonObject signUpRequest(Map<String, String> params) {
        String phone = params.getOrDefault("phone", "");
        if (!phone.matches("\\+?[0-9]{5,20}")) {
            return answer(400, "not a phone number");
        }
        if (accounts.byPhone(phone) != null) {
            return answer(409, "phone already signed up");
        }
        JsonObject o = answer(0, "ok");
        o.addProperty("reqid", sendSmsCode("signup", phone));
        // the login name offered; the user may choose another at the last step
        o.addProperty("username", "u" + phone.replace("+", ""));
        return o;
    }

    private JsonObject resetPasswordRequest(Map<String, String> params) {
        String key = params.get("account");
        Accounts.Account a = accounts.byUsername(key);
        if (a == null) {
            a = accounts.byPhone(key);
        }
        if (a == null) {
            return answer(404, "no such account");
        }
        if (a.phone.isEmpty()) {
            return answer(400, "no phone for this account");
        }
        JsonObject o = answer(0, "ok");
        o.addProperty("reqid", sendSmsCode("reset", a.phone));
        o.addProperty("phone", a.phone);
        return o;
    }

    private JsonObject verify(Map<String, String> params, String kind) {
        Request r = requests.get(params.getOrDefault("reqid", ""));
        if (r == null || !r.kind.equals(kind)) {
            return answer(404, "no such request");
        }
        if (!r.code.equals(params.get("code"))) {
            return answer(400, "wrong code");
        }
        r.verified = true;
        return answer(0, "ok");
    }

    private JsonObject signUp(Map<String, String> params) {
        Request r = requests.get(params.getOrDefault("reqid", ""));
        if (r == null || !r.kind.equals("signup")) {
            return answer(404, "no such request");
        }
        if (!r.verified) {
            return answer(403, "phone not verified");
        }
        String username = params.getOrDefault("username", "");
        String password = params.getOrDefault("password", "");
        if (!username.matches("[A-Za-z0-9_.-]{1,64}") || password.isEmpty()) {
            return answer(400, "illegal username or password");
        }
        String nickname = params.getOrDefault("nickname", "");
        if (!accounts.add(username, password, nickname.isEmpty() ? username : nickname, r.phone)) {
            return answer(409, "username or phone taken");
        }
        requests.remove(params.get("reqid"));
        return answer(0, "ok");
    }

    private JsonObject resetPassword(Map<String, String> params) {
        Request r = requests.get(params.getOrDefault("reqid", ""));
        if (r == null || !r.kind.equals("reset")) {
            return answer(404, "no such request");
        }
        if (!r.verified) {
            return answer(403, "phone not verified");
        }
        String password = params.getOrDefault("password", "");
        Accounts.Account a = accounts.byPhone(r.phone);
        if (password.isEmpty() || a == null) {
            return answer(400, password.isEmpty() ? "empty password" : "no such account");
        }
        a.password = password;
        requests.remove(params.get("reqid"));
        return answer(0, "ok");
    }

    private JsonObject modifyPassword(Accounts.Account user, Map<String, String> params) {
        if (params.containsKey("username") && !user.username.equals(params.get("username"))) {
            return answer(403, "not the user of the access token");
        }
        if (!user.passwordMatches(params.get("old_password"))) {
            return answer(401, "wrong old password");
        }
        String password = params.getOrDefault("password", "");
        if (password.isEmpty()) {
            return answer(400, "empty password");
        }
        user.password = password;
        return answer(0, "ok");
    }

    /** The organisation tree as OrganizationBean's fields, with the users in each node. */
    private JsonArray organizations() {
        JsonArray list = new JsonArray();
        for (JsonElement e : accounts.section("organizations")) {
            JsonObject org = e.getAsJsonObject();
            String id = org.get("id").getAsString();
            long count = 0;
            for (Accounts.Account a : accounts.all()) {
                for (JsonElement d : a.departments) {
                    if (id.equals(d.getAsJsonObject().get("id").getAsString())) {
                        count++;
                        break;
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("mId", id);
            o.addProperty("mParentId", org.get("parent").getAsString());
            o.addProperty("mDepartment", org.get("name").getAsString());
            o.addProperty("mCount", count);
            o.addProperty("mPriority", org.has("priority") ? org.get("priority").getAsInt() : 0);
            o.addProperty("isVirtual", org.has("virtual") && org.get("virtual").getAsBoolean());
            list.add(o);
        }
        return list;
    }

    /** A fid for one upload of up to size bytes, answered under name ("fid" or "token"). */
    private JsonObject uploadResource(Accounts.Account user, Map<String, String> params, String name) {
        long size = Long.parseLong(params.getOrDefault("size", "0"));
        long capacity = accounts.diskCapacity();
        if (capacity > 0 && user.diskUsed.get() + size > capacity) {
            return answer(507, "cloud disk full");
        }
        // a fid of the form seaweedfs hands out: volume, then a hex file id
        String fid = "1," + Long.toHexString(System.currentTimeMillis()) + Long.toHexString(counter.incrementAndGet());
        resources.put(fid, size);
        JsonObject o = answer(0, "ok");
        o.addProperty(name, fid);
        return o;
    }

    /** The user of the request's X-Access-Token, or null. */
    private Accounts.Account user(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
        return token == null ? null : accounts.byUsername(tokens.get(token));
    }

    private void upload(HttpExchange exchange) throws IOException {
        try {
            Accounts.Account user = user(exchange);
            if (user == null) {
                send(exchange, 401, answer(401, "invalid access token").toString());
                return;
            }
            Map<String, String> query = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            int boundaryAt = contentType == null ? -1 : contentType.indexOf("boundary=");
            Part part = boundaryAt < 0 ? null
                    : filePart(body, contentType.substring(boundaryAt + 9).replace("\"", ""));
            if (part == null) {
                send(exchange, 200, answer(400, "no file field").toString());
                return;
            }
            String fid = query.get("fid");
            String key;
            if (fid != null) {
                Long size = resources.remove(fid);
                if (size == null) {
                    send(exchange, 200, answer(404, "unknown fid").toString());
                    return;
                }
                if (part.bytes.length > size) {
                    send(exchange, 200, answer(413, "larger than the resource").toString());
                    return;
                }
                key = fid;
            } else {
                key = String.format("%013d%013d_", System.currentTimeMillis(), counter.incrementAndGet())
                        + part.name;
            }
            Files.write(fileOf(key).toPath(), part.bytes);
            fileNames.put(key, part.name);
            user.diskUsed.addAndGet(part.bytes.length);
            JsonObject o = answer(0, "ok");
            o.addProperty("key", key);
            o.addProperty("fid", key);
            o.addProperty("name", part.name);
            o.addProperty("size", part.bytes.length);
            send(exchange, 200, o.toString());
        } catch (RuntimeException e) {
            send(exchange, 500, answer(500, String.valueOf(e)).toString());
        }
    }

    private void download(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        String key = query.get("key");
        if (exchange.getRequestHeaders().containsKey("X-Access-Token") && user(exchange) == null) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        File file = key == null ? null : fileOf(key);
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (fileNames.containsKey(key)) {
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\""
                    + java.net.URLEncoder.encode(fileNames.get(key), StandardCharsets.UTF_8) + "\"");
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /** The stored file of a key; the key is URL-encoded so that no key leaves the folder. */
    private File fileOf(String key) {
        return new File(files, java.net.URLEncoder.encode(key, StandardCharsets.UTF_8));
    }

    /** A file of a multipart body: its file name and bytes. */
    private static final class Part {
        final String name;
        final byte[] bytes;

        Part(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    /** The part named "file" of a multipart/form-data body, or null. */
    private static Part filePart(byte[] body, String boundary) {
        // ISO-8859-1 keeps one char per byte, so string offsets are byte offsets
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headersStart = at + delimiter.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? headersStart : headersEnd);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = text.substring(headersStart, headersEnd);
            if (headers.contains("name=\"file\"")) {
                int fn = headers.indexOf("filename=\"");
                String name = fn < 0 ? "file"
                        : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                name = new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] bytes = new byte[next - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, bytes, 0, bytes.length);
                return new Part(name, bytes);
            }
            at = next + 2;
        }
        return null;
    }

    static JsonObject answer(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", code);
        o.addProperty("description", description);
        return o;
    }

    /** An API at path; with needUser only for the user of a valid access token (else HTTP 401). */
    private void route(String path, boolean needUser,
                       BiFunction<Accounts.Account, Map<String, String>, JsonElement> api) {
        server.createContext(path, exchange -> {
            try {
                // a context matches every path it prefixes: only a path ending in "/" takes a
                // rest, as its action
                String asked = exchange.getRequestURI().getPath();
                String rest = asked.substring(path.length());
                if (!rest.isEmpty() && (!path.endsWith("/") || rest.contains("/"))) {
                    send(exchange, 404, answer(404, "no such path").toString());
                    return;
                }
                Accounts.Account user = user(exchange);
                if (needUser && user == null) {
                    send(exchange, 401, answer(401, "invalid access token").toString());
                    return;
                }
                Map<String, String> params = params(exchange);
                if (!rest.isEmpty()) {
                    params.putIfAbsent("action", rest);
                }
                send(exchange, 200, api.apply(user, params).toString());
            } catch (RuntimeException e) {
                send(exchange, 500, answer(500, String.valueOf(e)).toString());
            }
        });
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static SSLContext sslContext(File keystore, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }
}
