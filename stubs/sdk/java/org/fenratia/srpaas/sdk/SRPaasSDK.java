// Stand-in for the SR PaaS SDK entry point (the native SDK is not available).
package org.fenratia.srpaas.sdk;

import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The SDK singleton: server addresses and app keys, then initialize(), after which the meeting
 * and control services are there at once (null before, which callers read as "SDK not ready").
 * The services are made once and kept across unInit(), so a holder of an old reference still
 * reaches the same engine after the next initialize().
 */
public class SRPaasSDK {

    private static volatile SRPaasSDK instance;

    private final AuthServer authServer = new AuthServer();
    private MeetingService meetingService;
    private MeetingControlService meetingControlService;
    private volatile boolean initialized;

    private String doMain;
    private String inviteUrl;
    private String passUrl;
    private String companyID;
    private String uid;
    private String nickName;
    private int platform;

    private SRPaasSDK() {
    }

    public static SRPaasSDK getInstance() {
        if (instance == null) {
            synchronized (SRPaasSDK.class) {
                if (instance == null) {
                    instance = new SRPaasSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the engine. The stand-in has no native library, codec or files to load, so the
     * arguments only matter to the real engine.
     */
    public synchronized void initialize(boolean isSDKFile, boolean isH264, int platformType, boolean hardEncode) {
        if (meetingService == null) {
            // the engine talks HTTPS to the meeting server from its start on
            initOkHttpSSL();
            meetingService = new MeetingService(this);
            meetingControlService = new MeetingControlService(meetingService);
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public synchronized void unInit() {
        initialized = false;
    }

    /**
     * Sets the module's HTTP client up for the meeting server's HTTPS: its certificate is taken
     * as the server's (the meeting servers run with their own, often self-signed, certificates).
     */
    public void initOkHttpSSL() {
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            OkHttpUtils.initClient(new OkHttpClient.Builder()
                    .sslSocketFactory(context.getSocketFactory(), trustManager)
                    .hostnameVerifier((hostname, session) -> true)
                    .build());
        } catch (Exception e) {
            throw new IllegalStateException("ssl set-up failed", e);
        }
    }

    public synchronized MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public synchronized MeetingControlService getMeetingControlService() {
        return initialized ? meetingControlService : null;
    }

    public AuthServer getAuthServer() {
        return authServer;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    String getDoMain() {
        return doMain;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setPassUrl(String passUrl) {
        this.passUrl = passUrl;
    }

    public String getPassUrl() {
        return passUrl;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    String getCompanyID() {
        return companyID;
    }

    /**
     * App credentials and the user this terminal speaks for; the stand-in keeps the user id and
     * nickname, which name this terminal in a meeting, and the platform its errors carry.
     */
    public void setAppKey(String appId, String secretKey, String uid, String userId, String reserved1, String reserved2,
                          String nickName, int platform) {
        this.uid = uid;
        this.nickName = nickName;
        this.platform = platform;
    }

    String getUid() {
        return uid;
    }

    String getNickName() {
        return nickName;
    }

    int getPlatform() {
        return platform;
    }
}
