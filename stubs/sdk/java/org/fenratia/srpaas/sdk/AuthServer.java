// Stand-in for the SR PaaS SDK's auth server (the native SDK and its service are not available).
package org.fenratia.srpaas.sdk;

import android.text.TextUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fenratia.srpaas.entry.AuthInfo;
import org.fenratia.srpaas.entry.UserInfo;

/**
 * Logs an account in to the meeting service. The stand-in accepts every non-empty account: the
 * user id is a stable number made from the account, the nickname is the account and each login
 * gets a fresh token. The result goes to every listener on the calling thread.
 */
public class AuthServer {

    private final List<AuthLoginListener> listeners = new CopyOnWriteArrayList<>();

    public void addAuthLoginListener(AuthLoginListener listener) {
        listeners.add(listener);
    }

    public void Login(AuthInfo authInfo) {
        String account = authInfo == null ? null : authInfo.getAccount();
        if (TextUtils.isEmpty(account)) {
            for (AuthLoginListener listener : listeners) {
                listener.onLoginError(SRPaas.eLoginError.eLoginErrorAccountEmpty);
            }
            return;
        }
        UserInfo user = new UserInfo();
        user.setAccount(account);
        user.setSuid(String.valueOf(10000000 + (account.hashCode() & 0x7fffffff) % 90000000));
        user.setNickname(account);
        user.setToken(UUID.randomUUID().toString());
        user.setTimestamp(String.valueOf(System.currentTimeMillis()));
        for (AuthLoginListener listener : listeners) {
            listener.onLoginSuccess(user);
        }
    }
}
