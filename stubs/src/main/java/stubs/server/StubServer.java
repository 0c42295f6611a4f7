/*
 * Stand-in for the servers the app talks to, all on one loopback address: the discovery endpoint
 * and the app server's HTTPS APIs (AppHttpServer, one port) and the XMPP server (XmppServer).
 * Accounts come from <data>/accounts.json, uploaded files go to <data>/files/, the HTTPS
 * certificate from <data>/server.p12 (PKCS12, password "changeit", self-signed for localhost, 127.0.0.1 and ::1;
 * made with keytool -genkeypair -keyalg RSA -storetype PKCS12 -ext san=...), and for *.pro.example, the
 * hosts an enterprise keyword names: the test JVM resolves them to 127.0.0.1 (src/test/resources/hosts)
 * and trusts this certificate (surefire's argLine).
 *
 * Run:   stubs/run.sh [--host=127.0.0.1] [--https-port=30149] [--xmpp-port=5222]
 *                     [--domain=<host>] [--data=stubs/data]
 *        With the defaults, a user types 127.0.0.1 at login: the app adds the port 30149 itself.
 * Tests: StubServer s = StubServer.start();  (127.0.0.1, free ports, stubs/data)
 *        ... s.httpsPort(), s.xmppPort(), s.domain(), s.lastSms(phone) ...  StubServer.stop();
 *
 * The Server JSON (discovery answer) names this host and these ports: xmpp{ip,domain,port,
 * protocol "tcp"}, appserver{ip,port} (the HTTPS port), sip{ip,domain,port 5060: the pjsua2
 * stand-in's in-process registrar}, mcu{ip,domain,port 5070: VoipModule's MCU},
 * three{ka,ks,ip,domain,port: the video meeting service, MeetingApi, with its app keys, on the
 * HTTPS port}, yilian{red_evenlope_base_url: the red packet service, WalletApi, on the HTTPS
 * port}, serverinfo from the data file's "enterprise", functioninfo with everything this server
 * does not serve switched off, public_key (base64 X.509 of an RSA key made at start), area main.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

public final class StubServer {

    public static final String KEYSTORE_PASSWORD = "changeit";

    private static StubServer running;

    private final String host;
    private final Accounts accounts;
    private final KeyPair rsa;
    private final XmppServer xmpp;
    private final AppHttpServer http;
    private volatile String videoProvider = "huijian";

    private StubServer(String host, int httpsPort, int xmppPort, String domain, File data)
            throws Exception {
        this.host = host;
        File keystore = new File(data, "server.p12");
        accounts = new Accounts(new File(data, "accounts.json"));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        rsa = generator.generateKeyPair();
        xmpp = new XmppServer(host, xmppPort, domain != null ? domain : host, accounts, keystore,
                KEYSTORE_PASSWORD);
        try {
            http = new AppHttpServer(host, httpsPort, accounts, keystore, KEYSTORE_PASSWORD,
                    this::serverJson, new File(data, "files"));
        } catch (Exception e) {
            xmpp.stop();
            throw e;
        }
        http.workflows().notices = new ApprovalNotices(xmpp.context(), xmpp.domain);
    }

    /** Starts on 127.0.0.1 with free ports and stubs/data (relative to the working directory). */
    public static StubServer start() throws Exception {
        return start("127.0.0.1", 0, 0, null, new File("stubs/data"));
    }

    /** A port 0 takes a free one; a null domain is the host. One server runs at a time. */
    public static synchronized StubServer start(String host, int httpsPort, int xmppPort,
                                                String domain, File data) throws Exception {
        stop();
        running = new StubServer(host, httpsPort, xmppPort, domain, data);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running.xmpp.stop();
            running = null;
        }
    }

    public String host() {
        return host;
    }

    public int httpsPort() {
        return http.getPort();
    }

    public int xmppPort() {
        return xmpp.getPort();
    }

    public String domain() {
        return xmpp.domain;
    }

    public Accounts accounts() {
        return accounts;
    }

    /** The app releases the app server offers. */
    public AppVersions appVersions() {
        return http.appVersions;
    }

    /** The last SMS code the app server sent to phone (sign-up, password reset), or null. */
    /** True when user a has user b in the roster with subscription both. */
    public boolean friends(String a, String b) {
        return xmpp.friends(a, b);
    }

    public String lastSms(String phone) {
        return http.lastSms(phone);
    }

    /**
     * The video provider the Server JSON names from now on: "huijian" (the meeting service, at
     * start) or "three" (video conferences are three-party calls).
     */
    public void videoProvider(String provider) {
        videoProvider = provider;
    }

    /** The discovery answer, read by ak.im.module.Server.loads. */
    public JsonObject serverJson() {
        JsonObject root = new JsonObject();
        JsonObject x = new JsonObject();
        x.addProperty("ip", host);
        x.addProperty("domain", domain());
        x.addProperty("port", xmppPort());
        x.addProperty("protocol", "tcp");
        root.add("xmpp", x);
        JsonObject sip = new JsonObject();
        sip.addProperty("ip", host);
        sip.addProperty("domain", domain());
        sip.addProperty("port", VoipModule.SIP_PORT);
        sip.addProperty("use_stun", false);
        root.add("sip", sip);
        JsonObject mcu = new JsonObject();
        mcu.addProperty("ip", host);
        mcu.addProperty("domain", domain());
        mcu.addProperty("port", String.valueOf(VoipModule.MCU_PORT));
        root.add("mcu", mcu);
        JsonObject app = new JsonObject();
        app.addProperty("ip", host);
        app.addProperty("port", httpsPort());
        root.add("appserver", app);
        // the video meeting service answers on the app server's port (MeetingApi)
        JsonObject meetingKeys = new JsonObject();
        meetingKeys.addProperty("ka", MeetingApi.APP_ID);
        meetingKeys.addProperty("ks", MeetingApi.SECRET_KEY);
        meetingKeys.addProperty("ip", host);
        meetingKeys.addProperty("domain", domain());
        meetingKeys.addProperty("port", httpsPort());
        root.add("three", meetingKeys);
        // the red packet (wallet) service answers on the app server's port (WalletApi)
        JsonObject yilian = new JsonObject();
        yilian.addProperty("red_evenlope_base_url", "https://" + host + ":" + httpsPort() + "/");
        root.add("yilian", yilian);
        JsonObject info = new JsonObject();
        info.addProperty("id", accounts.enterpriseId);
        info.addProperty("name", accounts.enterpriseName);
        info.addProperty("description", accounts.enterpriseDescription);
        info.addProperty("logo_url", "");
        root.add("serverinfo", info);
        JsonObject functions = new JsonObject();
        functions.addProperty("smsmessage", true);
        functions.addProperty("pushmessage", false);
        functions.addProperty("videomcu", true);
        functions.addProperty("videomcu_provider", videoProvider);
        functions.addProperty("ldap", false);
        functions.addProperty("register_user", true);
        root.add("functioninfo", functions);
        root.addProperty("public_key", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
        root.addProperty("area", "main");
        return root;
    }

    public static void main(String[] args) throws Exception {
        String host = "127.0.0.1";
        int httpsPort = 30149;
        int xmppPort = 5222;
        String domain = null;
        File data = new File("stubs/data");
        for (String arg : args) {
            String value = arg.substring(arg.indexOf('=') + 1);
            if (arg.startsWith("--host=")) {
                host = value;
            } else if (arg.startsWith("--https-port=")) {
                httpsPort = Integer.parseInt(value);
            } else if (arg.startsWith("--xmpp-port=")) {
                xmppPort = Integer.parseInt(value);
            } else if (arg.startsWith("--domain=")) {
                domain = value;
            } else if (arg.startsWith("--data=")) {
                data = new File(value);
            } else {
                System.err.println("usage: StubServer [--host=127.0.0.1] [--https-port=30149]"
                        + " [--xmpp-port=5222] [--domain=<host>] [--data=stubs/data]");
                System.exit(2);
            }
        }
        StubServer s = start(host, httpsPort, xmppPort, domain, data);
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        System.out.println("discovery  https://" + host + ":" + s.httpsPort() + "/app/?action=get_server_https");
        System.out.println("app server https://" + host + ":" + s.httpsPort() + "/api/...");
        System.out.println("xmpp       " + host + ":" + s.xmppPort() + " domain " + s.domain()
                + " (plain, no TLS), group chat conference." + s.domain());
        System.out.println("accounts   " + s.accounts().all().size() + " from " + new File(data, "accounts.json"));
    }
}
