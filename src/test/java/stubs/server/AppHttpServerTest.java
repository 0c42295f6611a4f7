/*
 * Starts the local HTTPS server once for the class and queries it through HttpsURLConnection,
 * parsing each response body as JSON. One test checks the server-discovery answer: its sections
 * and ports, that the query and path forms return the same document, and that an unknown action
 * yields return_code 400. The other looks users up by account id or phone, with and without a
 * type, checks plain and MD5 passwords, and expects 401 for a wrong password and 404 for a
 * mismatched type.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class AppHttpServerTest {

    /**
     * Shared by every test; started before the first and stopped after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Trusts the stand-in's self-signed certificate. */
    static SSLContext trustAll() throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        // The trust manager checks neither chain and lists no issuers, so handshakes with the
        // server's self-signed certificate succeed; null key managers and random source take the
        // platform defaults.
        ssl.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        return ssl;
    }

    static JSONObject get(String pathAndQuery) throws Exception {
        // Always connects to the loopback address on the server's HTTPS port; pathAndQuery must
        // start with a slash.
        HttpsURLConnection c = (HttpsURLConnection) new URL(
                "https://127.0.0.1:" + server.httpsPort() + pathAndQuery).openConnection();
        // Set on this connection only, so the JVM-wide default socket factory is untouched.
        c.setSSLSocketFactory(trustAll().getSocketFactory());
        // getInputStream throws for HTTP error statuses, so the 400, 401 and 404 cases below must
        // come back as return_code inside a successful response body.
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void discoveryAnswersTheServersOfThisHost() throws Exception {
        JSONObject root = get("/app/?action=get_server_https");
        // the sections and ports that Server.loads requires
        assertEquals(server.xmppPort(), (int) root.getJSONObject("xmpp").getInteger("port"));
        assertEquals("127.0.0.1", root.getJSONObject("xmpp").getString("ip"));
        assertEquals(server.domain(), root.getJSONObject("xmpp").getString("domain"));
        assertEquals(5060, (int) root.getJSONObject("sip").getInteger("port"));
        assertEquals("5070", root.getJSONObject("mcu").getString("port"));
        assertEquals(server.httpsPort(), (int) root.getJSONObject("appserver").getInteger("port"));
        assertEquals("loopback", root.getJSONObject("serverinfo").getString("id"));
        assertEquals(true, root.getJSONObject("functioninfo").getBoolean("smsmessage"));
        // The path form without the action query returns an identical JSON object.
        assertEquals(root, get("/app/get_server_https"));
        assertEquals(400, (int) get("/app/?action=nothing").getInteger("return_code"));
    }

    @Test
    public void queryUserNameFindsAccountsOfTheDataFile() throws Exception {
        JSONObject bob = get("/api/user/query_username?key=bob&type=akeyid&password=bob123");
        assertEquals(0, (int) bob.getInteger("return_code"));
        assertEquals("Bob", bob.getString("nickname"));
        assertEquals("13800000002", bob.getString("phone"));
        // The password is not sent back; getString yields null for the missing field.
        assertEquals(null, bob.getString("password"));
        assertEquals("carol", get("/api/user/query_username?key=13800000003&type=phone").getString("username"));
        // Without a type parameter, a phone-number key still resolves the user.
        assertEquals("alice", get("/api/user/query_username?key=13800000001").getString("username"));
        // the app keeps the MD5 of the password
        assertEquals(0, (int) get("/api/user/query_username?key=bob&password=" + Accounts.md5("bob123"))
                .getInteger("return_code"));
        // A wrong password gives 401; a type that does not fit the key gives 404.
        assertEquals(401, (int) get("/api/user/query_username?key=bob&password=x").getInteger("return_code"));
        assertEquals(404, (int) get("/api/user/query_username?key=bob&type=phone").getInteger("return_code"));
    }
}
