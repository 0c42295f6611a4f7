/*
 * Stand-in for the OA portal that the app's OA tab opens (AppHttpServer's /third/): the pages of
 * <data>/third/, served to the user of a valid access token (X-Access-Token, which the tab sends).
 *
 *   GET /third/<name>   the file's bytes (html, js, css by their extension) | HTTP 401 without a
 *                       valid token | HTTP 404 for no such file
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.Function;

class OaPages implements HttpHandler {

    static final String PATH = "/third/";

    private final File dir;
    /** The user of a request's access token, or null. */
    private final Function<HttpExchange, Accounts.Account> user;

    OaPages(File dir, Function<HttpExchange, Accounts.Account> user) {
        this.dir = dir;
        this.user = user;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        File page = new File(dir, name);
        int status = user.apply(exchange) == null ? 401
                : name.isEmpty() || name.contains("/") || name.startsWith(".") || !page.isFile() ? 404 : 200;
        if (status != 200) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        String type = name.endsWith(".html") ? "text/html" : name.endsWith(".js") ? "application/javascript"
                : name.endsWith(".css") ? "text/css" : "application/octet-stream";
        byte[] body = Files.readAllBytes(page.toPath());
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
