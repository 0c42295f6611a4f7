/*
 * Reads and writes login session data as key-value pairs in a SharedPreferences file named
 * "sharedPreferences", through one shared instance. The data covers account, suid, token, profile
 * fields, company, login state, the finger-login flag and VPN settings. When the context is null,
 * each method returns a default (empty string, 0, false or null) or does nothing. Otherwise it
 * opens the preferences file once and reuses it. Writers batch their keys in one editor and commit
 * synchronously, so a group such as setLoginInfo's fields is written together. Getters read keys
 * that only particular writers fill, for example "account" from setLoginInfo and "login_account"
 * from setReqLoginInfo.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class LoginSpUtil {
    /**
     * Opened lazily by whichever method first runs with a non-null context. Later calls reuse this
     * handle, so that first call's mode argument is the one that sticks: 0x0000 in setLoginState
     * and getLoginAccount, MODE_MULTI_PROCESS elsewhere.
     */
    private SharedPreferences sp = null;
    public static volatile LoginSpUtil instance = null;

    /**
     * Double-checked creation: the volatile field publishes a fully built object, and the second
     * check under the lock keeps two racing threads from making two instances.
     */
    public static LoginSpUtil getInstance() {
        if (instance == null) {
            synchronized (LoginSpUtil.class) {
                if (instance == null) {
                    instance = new LoginSpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the state under "hj_login_state". setLoginInfo and setReqLoginInfo write the same
     * key, so whichever of these calls runs last decides what getLoginState returns.
     */
    public void setLoginState(Context context, int state) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", 0x0000);
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("hj_login_state", state);
        editor.commit();
    }

    /**
     * Returns 0 both for a null context and when no state was ever stored.
     */
    public int getLoginState(Context context) {
        if (context == null) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt("hj_login_state", 0);
    }

    public String getLoginNikeName(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("nickname", "");
    }

    public void setLoginNikeName(Context context, String nickname) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("nickname", nickname);
        editor.commit();
    }

    /**
     * In this class, phone, email and token are written only by setLoginInfo and updateUserInfo.
     * Before either has run, these getters return "".
     */
    public String getPhone(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("phone", "");
    }

    public String getEmail(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("email", "");
    }

    public String getToken(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("token", "");
    }

    public String getLoginSuid(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("suid", "");
    }

    /**
     * Reads "account", which setLoginInfo fills with the account or, if that is empty, the suid.
     * It is a different key from the "login_account" that getLoginAccount reads.
     */
    public String getAccount(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("account", "");
    }

    public void setLoginSuid(Context context, String  suid) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("suid", suid);
        editor.commit();
    }


    /**
     * Reads "login_account", which setReqLoginInfo writes from an AuthInfo rather than from a
     * UserInfo.
     */
    public String getLoginAccount(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", 0x0000);
        }
        return sp.getString("login_account", "");
    }

    public String getLoginPassword(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("PWD", "");
    }

    /**
     * The type is stored as an int parsed by setReqLoginInfo; 0 is returned both for a null
     * context and when nothing is stored.
     */
    public int getUserType(Context context) {
        if (context == null) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt("userType", 0);
    }

    /**
     * setLoginInfo also writes the company ID and exclusiveConf keys from its UserInfo, so a later
     * setLoginInfo call overwrites values set here.
     */
    public void setLoginCompanyID(Context context, String Login_success_companyID) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Login_success_companyID", Login_success_companyID);
        editor.commit();
    }

    public String getLoginCompanyID(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("Login_success_companyID", "");
    }


    public String getExclusiveConf(Context context) {
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("exclusiveConf", "");
    }

    public void setExclusiveConf(Context context, String exclusiveConf) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("exclusiveConf", exclusiveConf);
        editor.commit();
    }

    /**
     * Does nothing if the context or the info is null. All profile keys plus the login state go
     * into one editor and a single commit, so they are stored together.
     */
    public void setLoginInfo(Context context, UserInfo info, int loginState) {
        if (context == null || info == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("suid", info.getSuid());
        // Falls back to the suid when the account is null or empty, so getAccount still returns an
        // identifier. For example, account "" with suid "u1" stores "u1" under "account".
        if (StringUtil.isEmptyOrNull( info.getAccount())) {
            editor.putString("account", info.getSuid());
        } else {
            editor.putString("account", info.getAccount());
        }
        editor.putString("Login_success_companyID", info.getCompanyID());
        editor.putString("exclusiveConf", info.getExclusiveConf());
        editor.putString("token", info.getToken());
        editor.putString("nickname", info.getNickname());
        editor.putString("phone", info.getPhone());
        editor.putString("email", info.getEmail());
        editor.putInt("hj_login_state", loginState);
        editor.commit();
    }

    /**
     * Overwrites only the five profile keys. Account, company ID, exclusiveConf and login state
     * keep the values they had before.
     */
    public void updateUserInfo(Context context, String token, String phone, String suid, String nikeName, String email) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("suid", suid);
        editor.putString("token", token);
        editor.putString("nickname", nikeName);
        editor.putString("phone", phone);
        editor.putString("email", email);
        editor.commit();
    }

    /**
     * Stores the account, the pwd value, the user type and the login state in one commit; it
     * writes neither suid nor token.
     */
    public void setReqLoginInfo(Context context, AuthInfo info, int loginState) {
        if (context == null || info == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_account", info.getAccount());
        editor.putString("PWD", info.getPwd());
        // Integer.parseInt throws NumberFormatException for a null or non-numeric type such as
        // "a". The exception escapes before commit, so none of this call's edits are saved.
        editor.putInt("userType", Integer.parseInt(info.getType()));
        editor.putInt("hj_login_state", loginState);
        editor.commit();
    }

    public boolean getOpenFingerLoginState(Context context) {
        if (context == null) {
            return false;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean("open_finger_login_state", false);
    }

    /**
     * When the flag is turned on, the current process ID is saved with it under "lase_processID".
     * Turning the flag off keeps whatever ID was stored before.
     */
    public void setOpenFingerLoginState(Context context, boolean state) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("open_finger_login_state", state);
        if (state) {
            editor.putInt("lase_processID", android.os.Process.myPid());
        }
        editor.commit();
    }

    /**
     * Returns the ID saved the last time the finger-login flag was enabled, or 0 if it never was
     * or the context is null.
     */
    public int getLastProcessID(Context context) {
        if (context == null) {
            return 0;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getInt("lase_processID", 0);
    }

    /**
     * setVpnInfo writes the same "vpn_login_status" key, so the later of the two calls decides the
     * stored status.
     */
    public void setVPN_Status(Context context, boolean status) {
        if (context == null) {
            return;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("vpn_login_status", status);
        editor.commit();
    }

    public boolean getVPN_Status(Context context) {
        if (context == null) {
            return false;
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getBoolean("vpn_login_status", false);
    }

    /**
     * Writes the status and the four connection fields in one commit; a null context or info
     * writes nothing.
     */
    public void setVpnInfo(Context content,VPNInfo info,boolean status){
        if (content == null || info == null) {
            return;
        }
        if (sp == null) {
            sp = content.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("vpn_login_status", status);
        editor.putString("vpn_ip",info.getIp());
        editor.putInt("vpn_port",info.getPort());
        editor.putString("vpn_user", info.getUser());
        editor.putString("vpn_pwd", info.getPwd());
        editor.commit();
    }

    /**
     * Returns null only for a null context. Missing keys give a VPNInfo holding "", 0, "" and "",
     * so callers have to inspect the fields to tell whether VPN data was ever stored.
     */
    public VPNInfo getVpnInfo(Context content){
        if (content == null) {
            return null;
        }
        if (sp == null) {
            sp = content.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        String server = sp.getString("vpn_ip","");
        int service = sp.getInt("vpn_port",0);
        String user = sp.getString("vpn_user","");
        String pwd = sp.getString("vpn_pwd","");
        return new VPNInfo(server,service,user,pwd);
    }

    /**
     * Returns "" when the context is null or no "WsType" value is stored.
     */
    public String getWsType(Context context){
        if (context == null) {
            return "";
        }
        if (sp == null) {
            sp = context.getSharedPreferences("sharedPreferences", Context.MODE_MULTI_PROCESS);
        }
        return sp.getString("WsType", "");
    }

}
