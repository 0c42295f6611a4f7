/*
 * Fills a caller's HashMap with the form fields of each account request, and turns a login or
 * register answer into a UserInfo. Every field goes through put, which drops null or empty values,
 * so a request names only the fields it has. The helpers add to the map and never clear it, so one
 * map can be filled by several of them in turn, e.g. getBaseParam then getUboxLoginParam. A key
 * written twice keeps the last non-empty value.
 */
package org.fenratia.huijian.business.srlogin.util;

import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LoginBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

import java.util.HashMap;

/**
 * Form fields of the account requests (login, registration, user and conference updates) and the
 * user read from their answers. Phones log in with account and password; a box (type "6") with
 * the numbers of its hardware.
 */
public class HttpServiceImplFactory {

    /** The application's key pair, sent with every request. */
    public static void getBaseParam(HashMap<String, String> map, String appId, String secretKey) {
        put(map, "appId", appId);
        put(map, "secretKey", secretKey);
    }

    /**
     * The key pair and the company the account belongs to; the domain is the server the request
     * goes to, which the fields don't name.
     */
    public static void getBaseParam(HashMap<String, String> map, String appId, String secretKey, String companyId,
                                    String domain) {
        // An empty companyId adds nothing beyond the key pair.
        getBaseParam(map, appId, secretKey);
        put(map, "companyID", companyId);
    }

    /**
     * The type is sent as the caller passes it, unlike box registration, which fixes it at "6".
     */
    public static void getMobileLoginParam(HashMap<String, String> map, String account, String pwd, String type) {
        put(map, "account", account);
        put(map, "pwd", pwd);
        put(map, "type", type);
    }

    /**
     * Reads type, the four hardware numbers and corporationCode from authInfo, which must be
     * non-null because its getters are called directly.
     */
    public static void getUboxLoginParam(HashMap<String, String> map, AuthInfo authInfo) {
        put(map, "type", authInfo.getType());
        putHardware(map, authInfo.getCpuNo(), authInfo.getDiskNo(), authInfo.getMacAddr(), authInfo.getUuid());
        put(map, "corporationCode", authInfo.getCorporationCode());
    }

    public static void getMobileRegisterParam(HashMap<String, String> map, String phone, String nickname, String pwd,
                                              String useIM) {
        put(map, "phone", phone);
        put(map, "nickname", nickname);
        put(map, "pwd", pwd);
        put(map, "useIM", useIM);
    }

    public static void getUboxRegisterParam(HashMap<String, String> map, String cpuNo, String diskNo, String macAddr,
                                            String uuid, String nickname, String corporationCode, String domain) {
        // The type is fixed here, whereas getUboxLoginParam takes it from the AuthInfo.
        put(map, "type", "6");
        putHardware(map, cpuNo, diskNo, macAddr, uuid);
        put(map, "nickname", nickname);
        put(map, "corporationCode", corporationCode);
    }

    /**
     * An empty nickname is left out of the form rather than sent blank.
     */
    public static void getUboxUpdateUserParam(HashMap<String, String> map, String token, String nickname) {
        put(map, "token", token);
        put(map, "nickname", nickname);
    }

    public static void getUpdateConferenceParam(HashMap<String, String> map, String token, String appId,
                                                String thirdConfId, String confCategory, String confName) {
        put(map, "token", token);
        // Uses the same "appId" key as getBaseParam, so if both fill one map, the later non-empty
        // value wins.
        put(map, "appId", appId);
        put(map, "thirdConfId", thirdConfId);
        put(map, "confCategory", confCategory);
        put(map, "confName", confName);
    }

    /**
     * The logged-in user; without a server list in the answer, the server logged in to.
     */
    public static UserInfo getLoginInfo(LoginBean loginBean, String domain) {
        LoginBean.data data = loginBean.data;
        UserInfo userInfo = new UserInfo();
        userInfo.setSuid(data.suid);
        userInfo.setEmail(data.email);
        userInfo.setPhone(data.phone);
        userInfo.setNickname(data.nickname);
        userInfo.setToken(data.token);
        userInfo.setTimestamp(data.timestamp);
        userInfo.setCompanyID(data.companyID);
        userInfo.setAccount(data.account);
        userInfo.setExclusiveConf(data.exclusiveConf);
        // The first server in the answer wins: ["a", "b"] gives "a", while a null or empty array
        // falls back to the domain logged in to.
        userInfo.setStServer(data.stServer != null && data.stServer.length > 0 ? data.stServer[0] : domain);
        return userInfo;
    }

    /**
     * Copies the six fields a register answer has; email, timestamp, exclusiveConf and the server
     * are not set here, since RegisterBean.data carries none of them.
     */
    public static UserInfo getRegisterInfo(RegisterBean registerBean) {
        RegisterBean.data data = registerBean.data;
        UserInfo userInfo = new UserInfo();
        userInfo.setSuid(data.suid);
        userInfo.setPhone(data.phone);
        userInfo.setNickname(data.nickname);
        userInfo.setToken(data.token);
        userInfo.setCompanyID(data.companyID);
        userInfo.setAccount(data.account);
        return userInfo;
    }

    /**
     * Each of the four "option."-prefixed keys is dropped on its own when empty, e.g. a box
     * without a disk number sends only cpuNo, macAddr and uuid.
     */
    private static void putHardware(HashMap<String, String> map, String cpuNo, String diskNo, String macAddr, String uuid) {
        put(map, "option.cpuNo", cpuNo);
        put(map, "option.diskNo", diskNo);
        put(map, "option.macAddr", macAddr);
        put(map, "option.uuid", uuid);
    }

    /** Empty values are left out of the form. */
    private static void put(HashMap<String, String> map, String key, String value) {
        if (!StringUtil.isEmptyOrNull(value)) {
            map.put(key, value);
        }
    }
}
