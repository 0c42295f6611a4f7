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
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppHttpServer {

    private final HttpsServer server;
    private final Accounts accounts;

    /** serverJson is asked at each discovery, once every port is known. */
    public AppHttpServer(String host, int port, Accounts accounts, File keystore, String password,
                         Supplier<JsonObject> serverJson) throws Exception {
        this.accounts = accounts;
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, password)));
        route("/app/", params -> "get_server_https".equals(params.get("action"))
                ? serverJson.get() : answer(400, "unknown action"));
        route("/api/user/query_username", this::queryUserName);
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
