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
 *       Looks an account up: type "phone" matches the phone, any other type the login name, and
 *       no type the login name and then the phone. A given password must match (plain or MD5).
 *       {"return_code":0,"description":"ok","username","nickname","phone"} |
 *       {"return_code":404,"description":"no such account"} |
 *       {"return_code":401,"description":"wrong password"}
 *   POST /api/file/resource  size=<bytes> and record_type=<Akeychat.RecordType name or "log">, or
 *       session_id=<chat session> and chat_type=<Akeychat.ChatType name>
 *       The upload resource step: hands out a new fid that one upload of up to size bytes may use.
 *       {"return_code":0,"description":"ok","fid"}
 *   POST /api/file/upload[?fid=<fid>]   multipart/form-data with the file in the field "file"
 *       Stores the bytes in the server's file folder under a key: the fid when one is given (it
 *       must have been handed out and not used, the file no larger than asked for), otherwise a
 *       new key of 27 characters (time and counter, then "_") followed by the file name.
 *       {"return_code":0,"description":"ok","key","fid","name","size"} | 404 unknown fid |
 *       413 larger than the resource | 400 no file field
 *   GET  /api/file/download?key=<key>
 *       The stored bytes (application/octet-stream), or HTTP 404.
 *
 * A new API is one more route(path, params -> JsonObject) in the constructor.
 */
package stubs.server;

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
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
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

    /** serverJson is asked at each discovery, once every port is known; uploads go to files. */
    public AppHttpServer(String host, int port, Accounts accounts, File keystore, String password,
                         Supplier<JsonObject> serverJson, File files) throws Exception {
        this.accounts = accounts;
        this.files = files;
        files.mkdirs();
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, password)));
        route("/app/", params -> "get_server_https".equals(params.get("action"))
                ? serverJson.get() : answer(400, "unknown action"));
        route("/api/user/query_username", this::queryUserName);
        route("/api/file/resource", this::uploadResource);
        server.createContext("/api/file/upload", this::upload);
        server.createContext("/api/file/download", this::download);
        server.start();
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
        return o;
    }

    private JsonObject uploadResource(Map<String, String> params) {
        // a fid of the form seaweedfs hands out: volume, then a hex file id
        String fid = "1," + Long.toHexString(System.currentTimeMillis()) + Long.toHexString(counter.incrementAndGet());
        resources.put(fid, Long.parseLong(params.getOrDefault("size", "0")));
        JsonObject o = answer(0, "ok");
        o.addProperty("fid", fid);
        return o;
    }

    private void upload(HttpExchange exchange) throws IOException {
        try {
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
        File file = key == null ? null : fileOf(key);
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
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

    private void route(String path, Function<Map<String, String>, JsonObject> api) {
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
                Map<String, String> params = params(exchange);
                if (!rest.isEmpty()) {
                    params.putIfAbsent("action", rest);
                }
                send(exchange, 200, api.apply(params).toString());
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
