/*
 * Holds login state for the app in one lazily created shared instance. The URL configuration lives
 * only in memory on that instance. Login status, nickname, VPN settings and request/login info are
 * read and written through LoginSpUtil. isFingerLogin combines the stored fingerprint flag, a
 * stored process ID and the stored login state to decide whether fingerprint login is required.
 */
package org.fenratia.huijian.business.srlogin.dao.impl;

import android.content.Context;
import android.os.Process;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.srlogin.dao.ISRLoginDao;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;

public class SRLoginDaoimpl implements ISRLoginDao {
    SRLog log = new SRLog(SRLoginDaoimpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Kept only in this object's memory, so it is null in a fresh process until setUrlCofInfo is
     * called.
     */
    private UrlConfInfo urlCofInfo;
    private static volatile SRLoginDaoimpl instance = null;
    /**
     * Double-checked locking on the class object: volatile makes a fully built instance visible to
     * threads that skip the lock. The private constructor forces every caller through this method.
     */
    public static SRLoginDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRLoginDaoimpl.class) {
                if (instance == null) {
                    instance = new SRLoginDaoimpl();
                }
            }
        }
        return instance;
    }

    private SRLoginDaoimpl(){

    }

    @Override
    public UrlConfInfo getUrlCofInfo() {
        return urlCofInfo;
    }

    @Override
    public void setUrlCofInfo(UrlConfInfo cofInfo) {
        urlCofInfo = cofInfo;
    }

    @Override
    public int getLoginStatus(Context context) {
        return LoginSpUtil.getInstance().getLoginState(context);
    }

    @Override
    public void setLoginStatus(Context context, int status) {
        LoginSpUtil.getInstance().setLoginState(context, status);
    }

    @Override
    public void setVPN_Status(Context context, boolean flag) {
        LoginSpUtil.getInstance().setVPN_Status(context,flag);
    }

    @Override
    public void setNikeName(Context context,String nikeName) {
        LoginSpUtil.getInstance().setLoginNikeName(context,nikeName);
    }
    
    @Override
    public void setReqLoginInfo(Context context, AuthInfo reqLoginInfo, int authType) {
        LoginSpUtil.getInstance().setReqLoginInfo(context, reqLoginInfo, authType);
    }

    @Override
    public void setLoginInfo(Context context, UserInfo loginInfo, int authType) {
        LoginSpUtil.getInstance().setLoginInfo(context, loginInfo, authType);
    }

    @Override
    public void setVpnInfo(Context context, VPNInfo vpnInfo, boolean login) {
        LoginSpUtil.getInstance().setVpnInfo(context,vpnInfo,login);
    }

    @Override
    public boolean isFingerLogin(Context context) {
        // Returns false whenever the stored fingerprint-login flag is off, without looking at
        // process or login state.
        if(LoginSpUtil.getInstance().getOpenFingerLoginState(context)){  //已经开启开启指纹
            int lastProcessID = LoginSpUtil.getInstance().getLastProcessID(context);
            int currentProcessID = Process.myPid();
            log.E("FingerprintUtil......00......lastProcessID:"+lastProcessID + "  currentProcessID:" + currentProcessID);
            // A stored process ID that differs from Process.myPid() means the app now runs in a
            // different process from the one recorded, so fingerprint login is required. For
            // example, stored 1234 and current 5678 give true.
            if(lastProcessID != currentProcessID){  //不相等，需要指纹登陆
                return  true;
            }else{
                int loginState = LoginSpUtil.getInstance().getLoginState(context);
                log.E("FingerprintUtil.......4444.....loginState:" + loginState);
                // In the same process, only login state 2 skips fingerprint login. With stored and
                // current ID both 1234, state 2 gives false and state 0 gives true.
                if(loginState != 2){
                    return  true;
                }else{
                    log.E("FingerprintUtil.......66666");
                    return  false ;
                }
            }
        }else {
            log.E("FingerprintUtil.......66666");
            return false;
        }
    }
}
