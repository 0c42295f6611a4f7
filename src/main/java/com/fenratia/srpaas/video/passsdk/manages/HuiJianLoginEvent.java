/*
 * Turns the SDK's login callbacks into one login-state call on a single registered LoginListener.
 * The lazily built singleton registers itself with the SDK auth server when it is first
 * constructed, so getInstance must run before login results can reach it. Every failure callback,
 * and a success with a null user, reports a logged-out state with empty strings.
 */
package com.fenratia.srpaas.video.passsdk.manages;

import java.util.Observable;

import okhttp3.Call;

import org.fenratia.srpaas.entry.UserInfo;
import org.fenratia.srpaas.sdk.AuthLoginListener;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 *视频会议登录的接口管理类
 *
 */

public class HuiJianLoginEvent extends Observable implements AuthLoginListener {
    private LoginListener loginListener;
    private static volatile HuiJianLoginEvent instance = null;
    private static SRPaasSDK srpaasSdk;


    /**
     * Fetches the SDK instance only if the shared static is still null, then subscribes this
     * object to auth events. This runs once, from getInstance under the class lock.
     */
    private HuiJianLoginEvent() {
        if (srpaasSdk == null)
            srpaasSdk = SRPaasSDK.getInstance();
        srpaasSdk.getAuthServer().addAuthLoginListener(this);
    }

    public static HuiJianLoginEvent getInstance() {
        if (instance == null) {
            synchronized (HuiJianLoginEvent.class) {
                if (instance == null) {
                    instance = new HuiJianLoginEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is kept: adding replaces any earlier one, and removal clears it whatever
     * argument is passed.
     */
    public void addLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void removeLoginListener(LoginListener loginListener) {
        this.loginListener = null;
    }

    public void onLoginState(boolean isLogined, String uid, String nickName,
                             String sessionId) {
        if (loginListener != null) {
            loginListener.onLoginState(isLogined, uid, nickName, sessionId);
        }
    }

    @Override
    public void onHttpAuthError(int errCode, String errReason) {
        onLoginState(false, "", "", "");
    }

    @Override
    public void onHttpError(Call call, Exception e, int code) {
        onLoginState(false, "", "", "");
    }

    @Override
    public void onLoginError(SRPaas.eLoginError error) {
        onLoginState(false, "", "", "");
    }

    @Override
    public void onLoginSuccess(UserInfo user) {
        if(user != null){
            // The user's suid, nickname and token are passed as uid, nickName and sessionId.
            onLoginState(true, user.getSuid(), user.getNickname(), user.getToken());
        }else{
            onLoginState(false, "", "", "");
        }
    }



}
