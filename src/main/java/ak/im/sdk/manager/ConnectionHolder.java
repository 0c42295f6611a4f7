package ak.im.sdk.manager;

import ak.im.module.Server;
import app.im.AppConstants;
import app.im.AppContext;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;

import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.jivesoftware.smack.AbstractConnectionListener;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

/**
 * Holds the app's one XMPP connection.
 */
public class ConnectionHolder {

    /**
     * The XMPP connection of the logged-in user: connects to the server found by discovery, logs
     * in, and reconnects on its own after a loss. Changes of the connection go out as the
     * broadcast AppConstants.reconnectStateAction with "reconnect_state" xmpp.connected,
     * xmpp.disconnected or xmpp.connecting.
     */
    public static class XmppManager {

        private static final String TAG = "XmppManager";

        private static final XmppManager instance = new XmppManager();

        private volatile XMPPTCPConnection connection;

        // set while a login runs; connectivity and reconnect broadcasts are ignored meanwhile
        private volatile boolean doLogin;

        private XmppManager() {
        }

        public static XmppManager getInstance() {
            return instance;
        }

        /**
         * The connection of the last login, or null before the first one.
         */
        public AbstractXMPPConnection getConnection() {
            return connection;
        }

        /**
         * True while the connection is up and logged in.
         */
        public boolean isEffective() {
            XMPPTCPConnection c = connection;
            return c != null && c.isConnected() && c.isAuthenticated();
        }

        public boolean isDoLogin() {
            return doLogin;
        }

        public void setDoLogin(boolean doLogin) {
            this.doLogin = doLogin;
        }

        /**
         * Connects to the XMPP server of server and logs username in with password (the MD5 the
         * servers take), as resource. A connection from an earlier login is closed first. Throws
         * what the connect or the login threw.
         */
        public synchronized AbstractXMPPConnection login(Server server, String username, String password,
                                                         String resource) throws Exception {
            disconnect();
            String host = TextUtils.isEmpty(server.getResolvedXmppIP()) ? server.getXmppIP() : server.getResolvedXmppIP();
            String domain = TextUtils.isEmpty(server.getXmppDomain()) ? server.getXmppIP() : server.getXmppDomain();
            XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                    .setXmppDomain(domain)
                    .setHostAddress(InetAddress.getByName(host))
                    .setPort(server.getXmppPort())
                    .setResource(resource)
                    .setUsernameAndPassword(username, password)
                    .setConnectTimeout(15000)
                    // the login sends the presence once its listeners are in place (sendPresence)
                    .setSendPresence(false)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible);
            if (!ActivityNavigator.isNeedVerifyCertificate(host)) {
                // a server on this machine (localhost) signs its certificate itself
                builder.setCustomSSLContext(trustAllContext());
                builder.setHostnameVerifier((hostname, session) -> true);
            }
            XMPPTCPConnection c = new XMPPTCPConnection(builder.build());
            c.addConnectionListener(new StateBroadcaster());
            c.addAsyncStanzaListener(stanza -> {
                @SuppressWarnings("unchecked")
                Observable<Object> passed = Observable.just((Object) stanza).map(StanzaPassThroughFunction.instance);
                passed.subscribe(s -> { }, ActivityNavigator::logRXException);
            }, stanza -> true);
            connection = c;
            Logger.i(TAG, "connect to " + host + ":" + server.getXmppPort() + ",domain:" + domain);
            c.connect();
            c.login();
            ReconnectionManager manager = ReconnectionManager.getInstanceFor(c);
            manager.addReconnectionListener(new ReconnectionListener() {
                @Override
                public void reconnectingIn(int seconds) {
                    Logger.i(TAG, "reconnect in " + seconds + "s");
                    sendState("xmpp.connecting");
                }

                @Override
                public void reconnectionFailed(Exception e) {
                    Logger.w(TAG, "reconnection failed:" + e.getMessage());
                }
            });
            manager.enableAutomaticReconnection();
            return c;
        }

        /**
         * Sends the available presence, which makes the server hand over what waited offline.
         */
        public void sendPresence() throws Exception {
            XMPPTCPConnection c = connection;
            if (c != null) {
                c.sendStanza(new Presence(Presence.Type.available));
            }
        }

        /**
         * Closes the connection and stops its reconnection.
         */
        public synchronized void disconnect() {
            XMPPTCPConnection c = connection;
            connection = null;
            if (c == null) {
                return;
            }
            ReconnectionManager.getInstanceFor(c).disableAutomaticReconnection();
            try {
                c.disconnect();
            } catch (Exception e) {
                Logger.w(TAG, "disconnect failed:" + e.getMessage());
            }
        }

        private static void sendState(String state) {
            if (AppContext.get() == null) {
                return;
            }
            Intent intent = new Intent(AppConstants.reconnectStateAction);
            intent.putExtra("reconnect_state", state);
            AppContext.get().sendBroadcast(intent);
        }

        private static SSLContext trustAllContext() throws Exception {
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
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return context;
        }

        /**
         * Tells the app about a lost connection and about one that came back on its own.
         */
        private class StateBroadcaster extends AbstractConnectionListener {
            @Override
            public void authenticated(XMPPConnection c, boolean resumed) {
                AppConfigManager.getInstance().setOnline(true);
                if (!resumed && !doLogin) {
                    // a reconnection: the listeners of the first login are still in place
                    try {
                        sendPresence();
                    } catch (Exception e) {
                        Logger.w(TAG, "presence failed:" + e.getMessage());
                    }
                }
            }

            @Override
            public void connectionClosedOnError(Exception e) {
                Logger.w(TAG, "connection closed on error:" + e.getMessage());
                AppConfigManager.getInstance().setOnline(false);
                sendState("xmpp.disconnected");
            }

            @Override
            public void reconnectionSuccessful() {
                Logger.i(TAG, "reconnected");
                sendState("xmpp.connected");
            }
        }
    }
}
