/*
 * Receives the result of a server discovery request and turns it into the next login step. A
 * usable Server is stored in the login configuration, and login then starts with the original
 * input. An unusable one is reported to AKCoreService as a discovery failure. An error is mapped
 * to a message resource and an error code. Unreachable-server errors first fall back to the saved
 * server and retry login; any other error ends in a LoginResultEvent.
 */
package ak.im.service;

import app.im.StringRes;
import ak.im.module.AKStrException;
import ak.im.module.DiscoverException;
import ak.im.module.Server;
import ak.im.sdk.manager.ConnectionHolder.XmppManager;
import ak.im.sdk.manager.AppConfigManager;
import app.im.utils.EventHelper;
import app.im.utils.Logger;
import ak.rx.BaseObserver;
import ak.smack.LoginResultEvent;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

class DiscoverObserver extends BaseObserver<Server> {
            final AKCoreService service;
            /**
             * The user's discovery input, passed unchanged to startLogin both on success and on
             * the saved-server fallback.
             */
            final String discoverInput;

            DiscoverObserver(final AKCoreService service, final String discoverInput) {
                super();
                this.service = service;
                this.discoverInput = discoverInput;
            }

            @Override
            public void onComplete() {
                Logger.i("AKCoreService", "discover complete");
            }

            @Override
            public void onError(Throwable e) {
                if (e != null)
                    e.printStackTrace();
                // The login-in-progress flag is cleared on every error, including the path that
                // retries login below.
                XmppManager.getInstance().setDoLogin(false);
                int stringID = -1;
                int errorCode = -1;
                String errStr = null;
                // Set only for timeouts, refused connections and HTTP errors, and only these
                // enable the saved-server fallback.
                boolean isTimeOut = false;
                if (e instanceof DiscoverException) {
                    stringID = (((DiscoverException) e).mCode == DiscoverException.HAS_NOT_CHOOSE_ENTERPRISE) ? StringRes.pls_choose_a_server
                            : StringRes.unkown_error;
                } else if (e instanceof SocketTimeoutException) {
                    stringID = StringRes.discover_server_unavailable;
                    isTimeOut = true;
                } else if (e instanceof ConnectException) {
                    stringID = StringRes.discover_server_unavailable;
                    isTimeOut = true;
                } else if (e instanceof UnknownHostException) {
                    stringID = StringRes.please_check_your_network_configure;
                } else if (e instanceof SSLHandshakeException) {
                    String msg = ((SSLHandshakeException) e).getMessage();
                    // A handshake message containing "invalid date of" gets the certificate-date
                    // text; an empty or different message gets the generic handshake text.
                    stringID = (!TextUtils.isEmpty(msg) && msg.contains("invalid date of") ? StringRes.certificate_invalid_data : StringRes.ssl_handshake_failed);
                } else if (e instanceof AKStrException) {
                    // The exception's own description replaces the resource text, and its
                    // errorCode is reported unless it is -1.
                    errStr = ((AKStrException) e).des;
                    stringID = StringRes.unkown_error;
                    errorCode = ((AKStrException) e).errorCode;
                } else if (e instanceof HttpException) {
                    stringID = StringRes.discover_server_unavailable;
                    isTimeOut = true;
                } else {
                    stringID = StringRes.unkown_error;
                }
                // the discover server is unreachable: fall back to the saved server if there is one
                if (isTimeOut) {
                    Server retServer = AppConfigManager.getInstance().getServer();
                    Logger.w("AKCoreService", "socket time out:" + retServer);
                    // With no saved server, the timeout falls through to the failure event like
                    // any other error.
                    if (retServer != null) {
                        retServer.setEffective(true);
                        service.startLogin(discoverInput);
                        return;
                    }
                }
                // Example: an UnknownHostException leaves errStr null and errorCode -1, so the
                // event carries the network-check text and code 911.
                String content = TextUtils.isEmpty(errStr) ? service.getString(stringID) : errStr;
                if (errorCode == -1) {
                    errorCode = 911;
                }
                EventHelper.sendEvent(new LoginResultEvent(errorCode, content));
                Logger.w("AKCoreService", "discover failed");
            }

            @Override
            public void onNext(Server server) {
                Logger.i("AKCoreService", "on next-discover");
                // A null or non-effective server counts as failure, and login is not started.
                if (server != null
                        && server.isEffective()) {
                    AppConfigManager.getInstance().getmLoginCfg().setServer(server);
                } else {
                    service.onDiscoverFailed();
                    return;
                }
                service.startLogin(discoverInput);
            }
        }
