/*
 * Implements the login-side business service that the router hands out. It turns a launch Intent's
 * URI into stored meeting info, decides which jump code to give an IntentCallbackListener, and
 * sends register, login, user-update and conference-update requests over HTTP with OkHttpUtils. A
 * DAO obtained in init holds the shared state: login status, VPN state, finger-login flag and the
 * parsed meeting info. Because of this, init must run before the other methods can do useful work.
 * In initUrlConf, a meeting type is chosen from the URI path, getUriParams stores the parsed
 * query, and then either a jump code is reported directly or resetLogin decides, possibly
 * auto-logging in through reqLogin. The network methods report through a RouterCallBack: errors
 * carry 100 for bad input or an empty answer, 2 for transport failure, 102 for thrown exceptions
 * or non-numeric server codes, and successes carry 200 with a UserInfo.
 */
package org.fenratia.huijian.business.srlogin.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.Call;

import org.fenratia.huijian.business.srlogin.dao.ISRLoginDao;
import org.fenratia.huijian.business.srlogin.dao.impl.SRLoginDaoimpl;
import org.fenratia.huijian.business.srlogin.util.HttpServiceImplFactory;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.AuthInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.LoginBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.RegisterBean;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UrlConfInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.UserInfo;
import org.fenratia.huijian.hd.basemodule.entry.srlogin.VPNInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.listener.IntentCallbackListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service.ISRLoginBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.MD5;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

/**
 * Registered under a router path so callers obtain the service through the router. The instance
 * fields below carry the last parsed link between getUriParams and initUrlConf, so a single
 * instance is stateful across calls.
 */
@Route(path = "/srbusiness/srlogin/service")
public class SRLoginBusinessServiceImpl implements ISRLoginBusinessService {
    /**
     * The log tag is the class name, and the level comes from BaseAppConfigure.
     */
    SRLog log = new
            SRLog(SRLoginBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Stays null until init runs. Most methods check it and then skip the DAO work, return false
     * or return null instead of failing.
     */
    ISRLoginDao isrLoginDao;
    /**
     * Meeting type chosen from the URI path: 0 for startApp or an unmatched path, 10 for start, 11
     * for join, 12 for end and 13 for jm. getUriParams switches on this value, so it must be set
     * before that call.
     */
    private int TH_TYPE = 0;
    /**
     * Filled by getUriParams from the URI query. Types 12 and 13 overwrite only the meeting number
     * (and pwd for 13), so the other fields keep whatever an earlier link put there.
     */
    private String MeetingNumber = "";
    private String pwd = "";
    private String appid = "";
    private String NickName = "";
    private String uid = "";
    private String Domain = "";
    private String secretKeyTh = "";
    /**
     * Read by initUrlConf right after getUriParams. An empty or missing token sends start and join
     * links through resetLogin instead of straight to a jump.
     */
    private String token = "";
    /**
     * Application context captured in init. It is passed to every DAO call and to each successful
     * callback result.
     */
    private Context mContext;

    @Override
    public void init(Context mContext) {
        // Keeping the application context rather than the caller's means this long-lived service
        // does not keep the caller's Activity alive.
        this.mContext = mContext.getApplicationContext();
        // The DAO is a shared singleton, and repeated init calls keep the first instance.
        if (isrLoginDao == null) {
            isrLoginDao = SRLoginDaoimpl.getInstance();
        }
    }

    @Override
    public void handerMessage(String msg, String info) {
        // Only two messages are handled; any other msg value falls through the switch and is
        // ignored. A null msg would throw, because a switch on a String calls hashCode.
        switch (msg) {
            case "vpn_connect_success": //VPN成功
                if (isrLoginDao != null) {
                    // An empty info only turns the VPN flag on. A non-empty info is parsed with
                    // Gson into VPNInfo and stored together with the flag. For example, info ""
                    // leads to setVPN_Status(true), while a JSON VPNInfo object leads to
                    // setVpnInfo(vpnInfo, true).
                    if (StringUtil.isEmptyOrNull(info)) {
                        isrLoginDao.setVPN_Status(mContext, true);
                    } else {
                        VPNInfo vpnInfo = GsonUtil.gsonToBean(info, VPNInfo.class);
                        isrLoginDao.setVpnInfo(mContext, vpnInfo, true);
                    }
                }
                break;
            case "vpn_connect_fail": //VPN失败
                if (isrLoginDao != null) {
                    isrLoginDao.setVPN_Status(mContext, false);
                }
                break;
        }
    }

    @Override
    public boolean isFingerLogin(Context context) {
        // Without init there is no stored state, so finger login reports false.
        if (isrLoginDao == null) {
            return false;
        }
        return isrLoginDao.isFingerLogin(context);
    }

    @Override
    public void initUrlConf(String domain, Intent data, boolean isLaunchClose, IntentCallbackListener intentCallback) {
        // Each branch ends either in resetLogin or in a direct onJumpActivity call. An exception
        // anywhere inside is caught and printed, and in that case the caller gets no jump at all.
        try {
            // A missing Intent, URI or path means there is no link to parse. These cases go
            // straight to the normal login decision and leave the stored meeting info untouched.
            if (data == null) {
                log.E("SRLoginBusinessServiceImpl.....00....");
                //不解析其他的，直接登录
                resetLogin(domain, isLaunchClose, intentCallback);
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                log.E("SRLoginBusinessServiceImpl.....11....");
                resetLogin(domain, isLaunchClose, intentCallback);
                return;
            }
            String spliteStr = uri.getPath();
            if (StringUtil.isEmptyOrNull(spliteStr)) {
                log.E("SRLoginBusinessServiceImpl.....22....");
                resetLogin(domain, isLaunchClose, intentCallback);
                return;
            }
            log.E("SRLoginBusinessServiceImpl.....33....path:" + spliteStr + "    uri:" + uri);
            // Order matters here: "startApp" also contains "start", so it must be tested first,
            // and any path containing "start" wins over the words tested later. For example,
            // "/app/startApp" gives type 0, and getUriParams then hits its default and clears the
            // stored meeting info; "/start" gives type 10. Matching is by substring, so "/rejoin"
            // also counts as join.
            if (spliteStr.contains("startApp") || spliteStr.contains("startapp")) {
                TH_TYPE = 0;
                getUriParams(uri);
                resetLogin(domain, isLaunchClose, intentCallback);
            } else if (spliteStr.contains("start")) {
                // Start links use the token that getUriParams just parsed. With a token present,
                // auto-login is skipped and the jump is 2 when isLaunchClose is set, 1 when the
                // DAO login status is 2, and 0 otherwise, each passed with true.
                TH_TYPE = 10;
                getUriParams(uri);
                //直接加入会议
                if (StringUtil.isEmptyOrNull(token)) {
                    resetLogin(domain, isLaunchClose, intentCallback);
                } else {
                    if (isLaunchClose) {
                        if (intentCallback != null) {
                            log.E("SRLoginBusinessServiceImpl.....00.....onJumpActivity");
                            intentCallback.onJumpActivity(2, true);
                        }
                    } else {
                        //判断是否已登录
                        if (isrLoginDao.getLoginStatus(mContext) == 2) {
                            if (intentCallback != null) {
                                log.E("SRLoginBusinessServiceImpl.....11.....onJumpActivity");
                                intentCallback.onJumpActivity(1, true);
                            }
                        } else {
                            if (intentCallback != null) {
                                log.E("SRLoginBusinessServiceImpl.....22.....onJumpActivity");
                                intentCallback.onJumpActivity(0, true);
                            }
                        }
                    }
                }
            } else if (spliteStr.contains("join")) { //加入会议
                // Same decision as the start branch; the only difference is that type 11 is stored
                // with the meeting info.
                TH_TYPE = 11;
                getUriParams(uri);
                //直接加入会议
                if (StringUtil.isEmptyOrNull(token)) {
                    resetLogin(domain, isLaunchClose, intentCallback);
                } else {
                    if (isLaunchClose) {
                        if (intentCallback != null) {
                            log.E("SRLoginBusinessServiceImpl.....1212.....onJumpActivity");
                            intentCallback.onJumpActivity(2, true);
                        }
                    } else {
                        //判断是否已登录
                        if (isrLoginDao.getLoginStatus(mContext) == 2) {
                            if (intentCallback != null) {
                                log.E("SRLoginBusinessServiceImpl.....1313.....onJumpActivity");
                                intentCallback.onJumpActivity(1, true);
                            }
                        } else {
                            if (intentCallback != null) {
                                log.E("SRLoginBusinessServiceImpl.....1414.....onJumpActivity");
                                intentCallback.onJumpActivity(0, true);
                            }
                        }
                    }
                }
            } else if (spliteStr.contains("end")) { //结束会议
                // End links record only the meeting number and then take the ordinary login path,
                // whatever token the fields hold.
                TH_TYPE = 12;
                getUriParams(uri);
                //不解析其他的，直接登录
                resetLogin(domain, isLaunchClose, intentCallback);
            } else if (spliteStr.contains("jm")) { //连接入会
                // Jm links record the decoded id and pwd, then take the ordinary login path like
                // end links.
                TH_TYPE = 13;
                getUriParams(uri);
                //不解析其他的，直接登录
                resetLogin(domain, isLaunchClose, intentCallback);
            } else {
                // Unmatched paths set type 0 but do not call getUriParams, so the meeting info
                // stored earlier in the DAO stays as it was.
                TH_TYPE = 0;
                resetLogin(domain, isLaunchClose, intentCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chooses the jump for links that do not join directly. It reports 2 with true whenever
     * isLaunchClose is set, 1 with true only after an auto-login succeeds, and 0 with false for
     * every other outcome. With a null listener nothing is decided and no auto-login is attempted.
     */
    private void resetLogin(String domain, boolean isLaunchClose, IntentCallbackListener intentCallback) {
        if (intentCallback == null) {
            return;
        }
        if (isLaunchClose) {
            log.E("SRLoginBusinessServiceImpl.....44....onJumpActivity");
            intentCallback.onJumpActivity(2, true);
            return;
        }
        // Status 2 is what reqLogin stores after a successful login, so only a user already logged
        // in is auto-logged in. Finger-login users get jump 0 instead of a replayed password.
        if (isrLoginDao != null && isrLoginDao.getLoginStatus(mContext) == 2) {
            if (isrLoginDao.isFingerLogin(mContext)) {
                intentCallback.onJumpActivity(0, false);
                return;
            }
            // Credentials come from local storage. reqLogin passes the password through
            // MD5.getMD5Str before sending it.
            String account = LoginSpUtil.getInstance().getLoginAccount(mContext);
            String password = LoginSpUtil.getInstance().getLoginPassword(mContext);
            String companyId = ShareUtil.getInstance().getLoginCompanyID(mContext);
            // companyId may be empty. Only account, password and the global appId are required,
            // and a missing one gives jump 0 without any request.
            if (StringUtil.isEmptyOrNull(account) || StringUtil.isEmptyOrNull(password) || StringUtil.isEmptyOrNull(BaseConfiguration.appId)) {
                log.E("SRLoginBusinessServiceImpl.....4040....参数有空值...onJumpActivity");
                intentCallback.onJumpActivity(0, false);
                return;
            }
            final AuthInfo authInfo = new AuthInfo();
            authInfo.setAccount(account);
            authInfo.setPwd(password);
            authInfo.setAppid(BaseConfiguration.appId);
            // Type "1" makes reqLogin use the mobile login parameters, because only type "6"
            // switches to the other form.
            authInfo.setType("1"); //汇见
            authInfo.setCompanyID(companyId);
            log.E("SRLoginBusinessServiceImpl.....自动登录....domain:" + domain + "  account:" + account + "    password:***" + "  companyID:" + companyId + "  appId:" + BaseConfiguration.appId);
            // The jump is reported from the asynchronous login callback, so resetLogin can return
            // before the decision is made. On the way, reqLogin moves the DAO login status to 1
            // and then to 2 or 3.
            reqLogin(domain, authInfo, new RouterCallBack() {

                @Override
                public void onRouterCallBackError(RouterError routerError) {
                    log.E("SRLoginBusinessServiceImpl.....88....onJumpActivity");
                    intentCallback.onJumpActivity(0, false);
                }

                @Override
                public void onRouterCallBackResult(Context context, int result, Object... results) {
                    log.E("SRLoginBusinessServiceImpl.....77....onJumpActivity");
                    intentCallback.onJumpActivity(1, true);
                }
            });
        } else {
            log.E("SRLoginBusinessServiceImpl.....66....onJumpActivity");
            intentCallback.onJumpActivity(0, false);
        }
    }

    @Override
    public UrlConfInfo getUrlCofInfo() {
        // Returns the meeting info that getUriParams stored last, or null before init or after a
        // type-0 link cleared it.
        if (isrLoginDao == null) {
            return null;
        }
        return isrLoginDao.getUrlCofInfo();
    }

    @Override
    public void setUrlCofInfo(UrlConfInfo urlCofInfo) {
        // Direct replacement of the stored meeting info. Before init the call is silently dropped.
        if (isrLoginDao == null) {
            return;
        }
        isrLoginDao.setUrlCofInfo(urlCofInfo);
    }

    private void getUriParams(Uri uri) {
        // Writes the parsed link into the DAO, replacing what was there; type 0 stores null. It
        // relies on TH_TYPE having been set by initUrlConf beforehand.
        if (uri == null || isrLoginDao == null) {
            return;
        }
        switch (this.TH_TYPE) {
            case 10:   //开始会议
            case 11: //加入会议
                log.E("SRLoginBusinessServiceImpl......开始会议/加入会议...");
                // Uri.getQueryParameter returns null for a missing key, so each of these fields is
                // overwritten, with null when its key is absent.
                this.appid = uri.getQueryParameter("appid");
                this.MeetingNumber = uri.getQueryParameter("meetingnumber");
                this.NickName = uri.getQueryParameter("nickname");
                this.pwd = uri.getQueryParameter("pwd");
                this.uid = uri.getQueryParameter("uid");
                this.Domain = uri.getQueryParameter("domain");
                this.secretKeyTh = uri.getQueryParameter("secretKey");
                this.token = uri.getQueryParameter("token");
                //解析会议
                StringUtil.getSplitStr(MeetingNumber, "@");
                // A link without secretKey reuses appid as the key. For example, ?appid=a1 with no
                // secretKey makes secretKeyTh "a1".
                if (StringUtil.isEmptyOrNull(secretKeyTh)) {
                    secretKeyTh = appid;
                }
                // The full constructor also carries the type, so readers of the stored info can
                // tell start (10) from join (11).
                UrlConfInfo urlConfInfo = new UrlConfInfo(MeetingNumber, pwd, appid, NickName, uid, Domain, secretKeyTh, token, TH_TYPE);
                if (isrLoginDao != null) {
                    isrLoginDao.setUrlCofInfo(urlConfInfo);
                }
                break;
            case 12:  //结束会议
                log.E("SRLoginBusinessServiceImpl......结束会议...");
                this.MeetingNumber = uri.getQueryParameter("meetingnumber");
                // End links need only the meeting number and the type.
                UrlConfInfo endconfinfo = new UrlConfInfo(MeetingNumber, TH_TYPE);
                if (isrLoginDao != null) {
                    isrLoginDao.setUrlCofInfo(endconfinfo);
                }
                break;
            case 13:  //连接入会
                try {
                    log.E("SRLoginBusinessServiceImpl......连接入会...");
                    // getQueryParameter already decodes the value once, and URLDecoder decodes it
                    // a second time. For example, ?id=12%2534 becomes "12%34" and then "124". A
                    // missing id makes decode throw; the catch below then leaves the stored info
                    // unchanged.
                    this.MeetingNumber = URLDecoder.decode(uri.getQueryParameter("id"), "UTF-8"); //解析会议
                    this.pwd = uri.getQueryParameter("pwd");
                    UrlConfInfo jmUrlConfInfo = new UrlConfInfo(MeetingNumber, pwd, TH_TYPE);
                    if (isrLoginDao != null) {
                        isrLoginDao.setUrlCofInfo(jmUrlConfInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Type 0 and any other value clear the stored meeting info.
            default:
                log.E("SRLoginBusinessServiceImpl.....沒有会议....");
                if (isrLoginDao != null) {
                    isrLoginDao.setUrlCofInfo(null);
                }
                break;
        }

    }

    @Override
    public void register(String domain, AuthInfo authInfo, final RouterCallBack callBack) {
        // callBack must be non-null, because every path, including this early check, calls it. A
        // null authInfo or an empty domain fails at once with 100.
        if (authInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
            return;
        }
        String se_phone = authInfo.getPhone();
        String se_appId = authInfo.getAppid();
        String secretKey = authInfo.getSecretKey();
        String nickname = authInfo.getNickname();
        // The password is sent as its MD5.getMD5Str value, the same way reqLogin sends it.
        String pwd = MD5.getMD5Str(authInfo.getPwd());
        int useIM = authInfo.getUseIM();
        String type = authInfo.getType();
        String UUID = authInfo.getUuid();
        String MACAddress = authInfo.getMacAddr();
        String CPU = authInfo.getCpuNo();
        String Disk = authInfo.getDiskNo();
        String se_companyID = authInfo.getCompanyID();
        String se_corporationCode = authInfo.getCorporationCode();

        log.E("Register....phone:" + se_phone + "    pwd:***" + "  appid:" + se_appId + "  nikename:" + nickname + "  useIM:" + useIM + " companyId: " + se_companyID);
        String path = "/user/register";
        HashMap<String, String> map = new HashMap<>();
        // The base parameters (app id, secret key, company, domain) go in first, and the
        // type-specific helpers then add to the same map.
        HttpServiceImplFactory.getBaseParam(map, se_appId, secretKey, se_companyID, domain);
        // Type "6" registers by hardware identifiers, nickname and corporation code at
        // /terminal/register. Any other type, including null, registers a phone user with password
        // and useIM at /user/register.
        if (!StringUtil.isEmptyOrNull(type) && StringUtil.isSameString(type, "6")) {
            HttpServiceImplFactory.getUboxRegisterParam(map, CPU, Disk, MACAddress, UUID, nickname, se_corporationCode, domain);
            path = "/terminal/register";
        } else {
            HttpServiceImplFactory.getMobileRegisterParam(map, se_phone, nickname, pwd, String.valueOf(useIM));
        }
        try {
            String url = domain + path + "?";
            int count = map.size();
            for (String key : map.keySet()) {
                log.E("开始注册 count:" + count + " key= " + key);
                if (count == map.size()) {
                    url += key + "=" + map.get(key);
                } else {
                    url += "&" + key + "=" + map.get(key);
                }
                count = count - 1;
            }
            log.E("开始注册：utl:::" + domain + path);
            // The request goes to domain plus path, and the map is sent as POST form parameters
            // rather than in the query string.
            url = domain + path;
            // execute returns at once; onError and onResponse report to callBack later.
            OkHttpUtils.post().url(url).params(map).build().
                    execute(new GenericsCallback<RegisterBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call request, Exception e, int id) {
                            callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(RegisterBean registerBean, int id) {
                            log.E("HttpServiceImpl.....Register=" + registerBean);
                            if (registerBean == null) {
                                callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
                                return;
                            }
                            // A null code skips this check and falls through to the data test. A
                            // non-success code is reported as the numeric errorCode when present,
                            // otherwise as the code itself; a non-numeric value gives 102. For
                            // example, code "500" with a null errorCode gives RouterError(500).
                            if (registerBean.code != null && !registerBean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                try {
                                    if (registerBean.errorCode == null) {
                                        callBack.onRouterCallBackError(new RouterError(Integer.valueOf(registerBean.code), "注册账号非法"));
                                    } else {
                                        callBack.onRouterCallBackError(new RouterError(Integer.valueOf(registerBean.errorCode), "注册账号非法"));
                                    }
                                } catch (NumberFormatException e) {
                                    callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                                return;
                            }
                            if (registerBean.data == null) {
                                callBack.onRouterCallBackError(new RouterError(100, "注册失败"));
                            } else {
                                // Success requires a success or null code and a data body. Unlike
                                // reqLogin, nothing is stored in the DAO here; the UserInfo goes
                                // only to the callback with 200.
                                UserInfo userInfo = HttpServiceImplFactory.getRegisterInfo(registerBean);
                                callBack.onRouterCallBackResult(mContext, 200, userInfo);
                            }
                        }
                    });
        } catch (Exception e) {
            // Covers failures while building or starting the request; the asynchronous callbacks
            // above are not involved.
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }


    }

    @Override
    public void reqLogin(String domain, AuthInfo authInfo, final RouterCallBack callBack) {
        // Drives the DAO login status: 0 for rejected input, 1 while the request is pending, 2 on
        // success together with the user info, and 3 for every later failure. callBack must be
        // non-null.
        if (authInfo == null || StringUtil.isEmptyOrNull(domain)) {
            if (isrLoginDao != null) {
                isrLoginDao.setLoginStatus(mContext, 0);
            }
            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }
        if (isrLoginDao != null) {
            // Records the attempt with status 1 before the request is built. Each path below then
            // replaces that status with 2 or 3.
            isrLoginDao.setReqLoginInfo(mContext, authInfo, 1);
        }
        String username = authInfo.getAccount();
        String userpwd = MD5.getMD5Str(authInfo.getPwd());
        String userAppID = authInfo.getAppid();
        String userAppKey = authInfo.getSecretKey();
        String userLoginType = authInfo.getType();
        String se_companyID = authInfo.getCompanyID();
        log.E("SRLoginBusinessServiceImpl....reqLogin....companyId:" + se_companyID + "  domain:" + domain);
        HashMap<String, String> map = new HashMap<>();
        HttpServiceImplFactory.getBaseParam(map, userAppID, userAppKey, se_companyID, domain);
        // Type "6" logs in by the device fields carried in authInfo. Any other type uses account,
        // the hashed password and the type.
        if (!StringUtil.isEmptyOrNull(userLoginType) && StringUtil.isSameString(userLoginType, "6")) {
            HttpServiceImplFactory.getUboxLoginParam(map, authInfo);
            log.E("SRLoginBusinessServiceImpl...ANDROID_TV....url=" + domain + "/user/login?appId=" + map.get("appId") +
                    "&secretKey=***" + "&type=" + map.get("type") + "&option.cpuNo=" + map.get("option.cpuNo")
                    + "&option.diskNo=" + map.get("option.diskNo") + "&option.macAddr=" + map.get("option.macAddr") + "&option.uuid=" + map.get("option.uuid")
                    + "&companyID=" + map.get("companyID") + "&corporationCode=" + map.get("corporationCode"));
        } else {
            HttpServiceImplFactory.getMobileLoginParam(map, username, userpwd, userLoginType);
            log.E("SRLoginBusinessServiceImpl..HUIJIAN.....url=" + domain + "/user/login?appId=" + map.get("appId") +
                    "&account=" + map.get("account") + "&pwd=***" + "&type=" + map.get("type") + "&corporationCode=" + map.get("corporationCode") + "&companyID=" + map.get("companyID"));
        }
        try {
            String url = domain + "/user/login";
            // A request is sent only when StringUtil.isIP accepts the URL. Otherwise the attempt
            // fails at once with status 3 and error 2 with an empty message.
            if (StringUtil.isIP(url)) {
                OkHttpUtils.post().url(url).params(map).build()
                        .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call request, Exception e, int id) {
                                if (isrLoginDao != null) {
                                    isrLoginDao.setLoginStatus(mContext, 3);
                                }
                                callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                            }

                            @Override
                            public void onResponse(LoginBean loginbean, int id) {
                                log.E("SRLoginBusinessServiceImpl...........LoginBean=" + loginbean);
                                if (loginbean == null) {
                                    if (isrLoginDao != null) {
                                        isrLoginDao.setLoginStatus(mContext, 3);
                                    }
                                    callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                                    return;
                                }
                                // A success needs both the success code and a data body, and a
                                // success code without data still fails with 100. A null code also
                                // fails with 100 and is not parsed.
                                if (loginbean.code != null) {
                                    if (loginbean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                        if (loginbean.data != null) {
                                            UserInfo userInfo = HttpServiceImplFactory.getLoginInfo(loginbean, domain);
                                            if (isrLoginDao != null) {
                                                // The user info and status 2 are stored before
                                                // callBack runs, so the callback can already read
                                                // the logged-in state.
                                                isrLoginDao.setLoginInfo(mContext, userInfo, 2);
                                            }
                                            callBack.onRouterCallBackResult(mContext, 200, userInfo);
                                        } else {
                                            if (isrLoginDao != null) {
                                                isrLoginDao.setLoginStatus(mContext, 3);
                                            }
                                            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                                        }
                                    } else {
                                        // A non-success code stores status 3 before reporting. It
                                        // uses the same errorCode-then-code mapping as register,
                                        // but with an empty message.
                                        if (isrLoginDao != null) {
                                            isrLoginDao.setLoginStatus(mContext, 3);
                                        }
                                        try {
                                            if (loginbean.errorCode == null) {
                                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(loginbean.code), ""));
                                            } else {
                                                callBack.onRouterCallBackError(new RouterError(Integer.valueOf(loginbean.errorCode), ""));
                                            }
                                        } catch (NumberFormatException e) {
                                            callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                            e.printStackTrace();
                                        }

                                    }

                                } else {
                                    if (isrLoginDao != null) {
                                        isrLoginDao.setLoginStatus(mContext, 3);
                                    }
                                    callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                                }
                            }
                        });
            } else {
                if (isrLoginDao != null) {
                    isrLoginDao.setLoginStatus(mContext, 3);
                }
                callBack.onRouterCallBackError(new RouterError(2, ""));
            }
        } catch (Exception e) {
            // Any exception while building or starting the request also leaves status 3 and is
            // reported as 102.
            if (isrLoginDao != null) {
                isrLoginDao.setLoginStatus(mContext, 3);
            }
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void updateUser(String domain, AuthInfo authInfo, final RouterCallBack callBack) {
        // Input failures reuse the login failure text with code 100.
        if (authInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }
        String userAppID = authInfo.getAppid();
        String userAppKey = authInfo.getSecretKey();
        String nickname = authInfo.getNickname();
        String token = authInfo.getToken();
        String userLoginType = authInfo.getType();
        String url = domain;
        HashMap<String, String> map = new HashMap<>();
        // Uses the two-argument base parameters, so no company or domain is added to the map.
        HttpServiceImplFactory.getBaseParam(map, userAppID, userAppKey);
        // Only type "6" adds the token and nickname and targets /user/update. For any other type
        // the url stays the bare domain and the map holds only the base parameters.
        if (!StringUtil.isEmptyOrNull(userLoginType) && StringUtil.isSameString(userLoginType, "6")) {
            url = domain + "/user/update";
            log.E("HttpServiceImpl...updateUser...domain:" + domain + "/user/update  getAuthInfoString:" + authInfo.getAuthInfoString());
            HttpServiceImplFactory.getUboxUpdateUserParam(map, token, nickname);
        }
        try {
            OkHttpUtils.post().url(url).params(map).build()
                    .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call request, Exception e, int id) {
                            callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(LoginBean loginbean, int id) {
                            log.E("HttpServiceImpl.....updateUser=" + loginbean);
                            if (loginbean == null) {
                                callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                                return;
                            }
                            if (loginbean.code != null) {
                                if (loginbean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                    if (loginbean.data != null) {
                                        UserInfo userInfo = HttpServiceImplFactory.getLoginInfo(loginbean, domain);
                                        // On success only the nickname is written back to the DAO,
                                        // and the login status is left unchanged.
                                        if (isrLoginDao != null && userInfo != null) {
                                            isrLoginDao.setNikeName(mContext, userInfo.getNickname());
                                        }

                                        callBack.onRouterCallBackResult(mContext, 200, userInfo);
                                    } else {
                                        callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                                    }
                                } else {
                                    // Same numeric mapping as reqLogin: errorCode if present,
                                    // otherwise code, and 102 when neither parses.
                                    try {
                                        if (loginbean.errorCode == null) {
                                            callBack.onRouterCallBackError(new RouterError(Integer.valueOf(loginbean.code), ""));
                                        } else {
                                            callBack.onRouterCallBackError(new RouterError(Integer.valueOf(loginbean.errorCode), ""));
                                        }
                                    } catch (NumberFormatException e) {
                                        callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                        e.printStackTrace();
                                    }

                                }

                            } else {
                                callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
                            }
                        }
                    });
        } catch (Exception e) {
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void updateConference(String domain, UrlConfInfo urlCofInfo, final RouterCallBack callBack) {
        // A null conference info or an empty domain fails at once with 100.
        if (urlCofInfo == null || StringUtil.isEmptyOrNull(domain)) {
            callBack.onRouterCallBackError(new RouterError(100, "登录失败"));
            return;
        }
        String appId = urlCofInfo.getAppId();
        String token = urlCofInfo.getToken();
        String thirdConfId = urlCofInfo.getThirdConfId();
        String confCategory = urlCofInfo.getConfCategory();
        String confName = urlCofInfo.getConfName();
        String url = domain + "/conference/update" + "?";
        HashMap<String, String> map = new HashMap<>();
        // Token, app id, third-party conference id, category and name all go through the helper
        // into one map.
        HttpServiceImplFactory.getUpdateConferenceParam(map, token, appId, thirdConfId, confCategory, confName);
        int count = map.size();
        try {
            for (String key : map.keySet()) {
                log.E("修改会议属性 count:" + count + " key= " + key + " and value= " + map.get(key));
                if (count == map.size()) {
                    url += key + "=" + map.get(key);
                } else {
                    url += "&" + key + "=" + map.get(key);
                }
                count = count - 1;
            }
            log.E("修改会议属性：utl:::" + url);
            // The request is posted to /conference/update with the map as form parameters.
            url = domain + "/conference/update";

            OkHttpUtils.post().url(url).params(map).build()
                    .execute(new GenericsCallback<LoginBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call request, Exception e, int id) {
                            callBack.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(LoginBean loginbean, int id) {
                            log.E("HttpServiceImpl.....updateUser=" + loginbean);
                            if (loginbean == null) {
                                callBack.onRouterCallBackError(new RouterError(100, "修改失败"));
                                return;
                            }
                            if (loginbean.code != null) {
                                if (loginbean.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                    // The response is parsed as LoginBean, and a success returns
                                    // getLoginInfo's UserInfo with 200. Nothing is stored in the
                                    // DAO.
                                    if (loginbean.data != null) {
                                        UserInfo userInfo = HttpServiceImplFactory.getLoginInfo(loginbean, domain);
                                        callBack.onRouterCallBackResult(mContext, 200, userInfo);
                                    } else {
                                        callBack.onRouterCallBackError(new RouterError(100, "修改失败"));
                                    }
                                } else {
                                    try {
                                        // Non-success codes map to RouterError exactly as in
                                        // updateUser, and non-numeric values give 102.
                                        if (loginbean.errorCode == null) {
                                            callBack.onRouterCallBackError(new RouterError(Integer.valueOf(loginbean.code), ""));
                                        } else {
                                            callBack.onRouterCallBackError(new RouterError(Integer.valueOf(loginbean.errorCode), ""));
                                        }
                                    } catch (NumberFormatException e) {
                                        callBack.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                callBack.onRouterCallBackError(new RouterError(100, "修改失败"));
                            }
                        }
                    });

        } catch (Exception e) {
            callBack.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }


    }

}
