// Stand-in for the SR PaaS SDK's login callback interface (the native SDK is not available).
package org.fenratia.srpaas.sdk;

import okhttp3.Call;

import org.fenratia.srpaas.entry.UserInfo;

/**
 * Result of AuthServer.Login.
 */
public interface AuthLoginListener {

    void onLoginSuccess(UserInfo user);

    void onLoginError(SRPaas.eLoginError error);

    void onHttpAuthError(int errCode, String errReason);

    void onHttpError(Call call, Exception e, int code);
}
