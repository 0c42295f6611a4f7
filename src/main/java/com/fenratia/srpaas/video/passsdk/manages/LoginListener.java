package com.fenratia.srpaas.video.passsdk.manages;

/**
 * Result of the meeting service login, passed on by HuiJianLoginEvent: the user id, nickname and
 * token on success, empty strings on failure.
 */
public interface LoginListener {

    void onLoginState(boolean isLogined, String uid, String nickName, String token);
}
