/*
 * Declares the store behind login. The meeting link settings (UrlConfInfo) are read and written
 * without a Context; the login status, VPN switch, nickname, login request and answer, and VPN
 * settings go through a Context. Only three reads appear: getUrlCofInfo, getLoginStatus and
 * isFingerLogin.
 */
package org.fenratia.huijian.business.srlogin.dao;

import android.content.Context;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;

/**
 * Login data kept on the device: accounts, server and VPN settings.
 */
public interface ISRLoginDao {

    UrlConfInfo getUrlCofInfo();

    void setUrlCofInfo(UrlConfInfo cofInfo);

    int getLoginStatus(Context context);

    void setLoginStatus(Context context, int status);

    void setVPN_Status(Context context, boolean flag);

    void setNikeName(Context context,String nikeName);

    /**
     * Keeps what was sent (AuthInfo) apart from what came back (setLoginInfo's UserInfo); both
     * take an int authType.
     */
    void setReqLoginInfo(Context context, AuthInfo reqLoginInfo, int authType);

    void setLoginInfo(Context context, UserInfo loginInfo, int authType);

    void setVpnInfo(Context context, VPNInfo vpnInfo, boolean login);

    boolean isFingerLogin(Context context);
}
