package ak.im.sdk.manager;

import ak.db.DataBaseHelper;
import ak.db.QueryExecutor;
import ak.api.ApprovalResponse;
import ak.im.module.AKStrException;
import ak.im.module.DiscoverException;
import ak.im.module.EnterpriseConfig;
import ak.im.module.EnterpriseInfo;
import ak.im.module.FaceConfig;
import ak.im.module.LoginConfig;
import ak.im.module.RequestSignUpResult;
import ak.im.module.ResetPwdData;
import ak.im.module.Server;
import ak.im.module.SignUpBuilder;
import ak.im.module.User;
import app.comm.Base64Utils;
import app.comm.ByteArrayUtils;
import app.im.AppContext;
import app.im.StringRes;
import app.im.utils.ActivityNavigator;
import app.im.utils.Logger;
import ak.im.uitls.GsonHelper;
import ak.im.uitls.NetworkUtils;
import app.im.utils.HttpClientUtils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Flowable;
import app.comm.Md5Utils;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jivesoftware.smack.packet.Stanza;

/**
 * The app's configuration: the account that logs in (login name, password, phone), the server
 * found by discovery, the enterprises chosen, the user's settings mirrored from the local database
 * (MyPrivateInfoManager), the features the server allows and the simple key/value data.
 * <p>
 * The account and the server are kept in the preferences "login_config"; the enterprises in
 * "enterprise_config" (one JSON per enterprise id, and the discover address under
 * "enterpriser_info_key"); simple data in the table simple_data.
 */
public class AppConfigManager {

    private static final String TAG = "AppConfigManager";

    private static final String LOGIN_PREFS = "login_config";
    private static final String ENTERPRISE_PREFS = "enterprise_config";
    private static final String ENTERPRISE_ADDRESS_KEY = "enterpriser_info_key";

    private static final String KEY_USERNAME = "username";
    private static final String KEY_LOGIN_KEY = "login_key";
    private static final String KEY_LOGIN_CATEGORY = "login_category";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ENCRYPTED_PASSWORD = "encrypted_password";
    private static final String KEY_PASSWORD_SAVE_TIME = "password_save_time";
    private static final String KEY_PWD_VALID_DAYS = "pwd_save_valid_date";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_SERVER = "server_info";
    private static final String KEY_PRE_VER_SETTING_DIALOG = "pre_ver_4_setting_dialog";

    private static final String SIMPLE_DATA_TABLE = "simple_data";
    private static final String SIMPLE_FIXED_TOP_CHAT = "simple_fixed_top_chat";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static volatile AppConfigManager instance;

    private final LoginConfig mLoginCfg = new LoginConfig();
    private final EnterpriseConfig mEnterpriseCfg = new EnterpriseConfig();

    private String accessToken;

    // login data handed over by another app ("AnyOffice" login)
    private String mUserNameFromIntent;
    private String mPasswordFromIntent;

    // -1 keeps the password for ever, 0 keeps it not at all, more is a number of days
    private int pwdSaveValidDate = -1;
    private int mPreVer4SettingDialog;

    private RequestSignUpResult reqSignUpResult;
    private ResetPwdData mReqsetPwdData;

    // settings of the user, mirrored from the table my_private_info by MyPrivateInfoManager
    private int lockMode;
    private String patternUnlockCode;
    private boolean privacyRecvAndReadSwitch = true;
    private boolean privacyDestroySwitch = true;
    private boolean privacyShowSwitch = true;
    private boolean privacyMessageNoticeVoiceSwitch = true;
    private boolean searchAsimId = true;
    private boolean searchPhoneNum = true;
    private boolean publicSwitch = true;
    private boolean securityAutoClose;
    private boolean secModeSwitchHide;
    private String idNO;
    private long noShotCount;
    private long remoteDestroyCount;
    private long unstableCount;
    private long sipCount;
    private boolean fixedTopChat;
    private boolean isStopDownloadOver;

    // features of the server
    private boolean supportFileSend = true;
    private boolean supportPlainMode = true;
    private boolean supportBurnFeature = true;
    private boolean supportGroupReceipt = true;
    private boolean supportDLP;
    private boolean supportNews;
    private boolean workspaceOpen = true;
    private boolean allowAutoAddFriend = true;
    private boolean allowFindSatelliteDevice;
    private boolean forbiddenModifyBasicInfo;
    private int mMaxMemberCount = 500;
    private String kingGridLicenseInfo;
    private final FaceConfig faceConfig = new FaceConfig();

    private static boolean supportBot = true;
    private static boolean supportChannel = true;

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    private AppConfigManager() {
        faceConfig.setApplicationValues(new ArrayList<>());
        faceConfig.setWorkspaceValues(new ArrayList<>());
        loadLoginConfig();
        loadEnterpriseConfig();
        fixedTopChat = "true".equals(getSimpleDataValue(SIMPLE_FIXED_TOP_CHAT));
    }

    private SharedPreferences loginPrefs() {
        return AppContext.get().getSharedPreferences(LOGIN_PREFS, Context.MODE_PRIVATE);
    }

    private SharedPreferences enterprisePrefs() {
        return AppContext.get().getSharedPreferences(ENTERPRISE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Reads the saved account and server. A password older than its valid days is dropped.
     */
    private void loadLoginConfig() {
        SharedPreferences sp = loginPrefs();
        mLoginCfg.setUsername(sp.getString(KEY_USERNAME, null));
        mLoginCfg.setLoginKey(sp.getString(KEY_LOGIN_KEY, null));
        mLoginCfg.setLoginCategory(sp.getInt(KEY_LOGIN_CATEGORY, mLoginCfg.getLoginCategory()));
        mLoginCfg.setPhone(sp.getString(KEY_PHONE, null));
        mLoginCfg.setCountryCode(sp.getString(KEY_COUNTRY_CODE, null));
        pwdSaveValidDate = sp.getInt(KEY_PWD_VALID_DAYS, -1);
        mPreVer4SettingDialog = sp.getInt(KEY_PRE_VER_SETTING_DIALOG, 0);
        long savedAt = sp.getLong(KEY_PASSWORD_SAVE_TIME, 0);
        boolean expired = pwdSaveValidDate == 0
                || (pwdSaveValidDate > 0 && System.currentTimeMillis() - savedAt > pwdSaveValidDate * DAY_MILLIS);
        if (expired) {
            sp.edit().remove(KEY_PASSWORD).remove(KEY_ENCRYPTED_PASSWORD).apply();
        } else {
            mLoginCfg.setPassword(sp.getString(KEY_PASSWORD, null));
            mLoginCfg.setEncryptedPassword(sp.getString(KEY_ENCRYPTED_PASSWORD, null));
        }
        String serverJson = sp.getString(KEY_SERVER, null);
        Server server = TextUtils.isEmpty(serverJson) ? null : Server.loads(serverJson);
        mLoginCfg.setServer(server != null && server.isEffective() ? server : null);
    }

    private void loadEnterpriseConfig() {
        Map<String, String> enterprises = new HashMap<>();
        for (Map.Entry<String, ?> e : enterprisePrefs().getAll().entrySet()) {
            if (!ENTERPRISE_ADDRESS_KEY.equals(e.getKey()) && e.getValue() instanceof String) {
                enterprises.put(e.getKey(), (String) e.getValue());
            }
        }
        mEnterpriseCfg.loadEnterprise(enterprises);
    }

    public LoginConfig getmLoginCfg() {
        return mLoginCfg;
    }

    public EnterpriseConfig getmEnterpriseCfg() {
        return mEnterpriseCfg;
    }

    // ------------------------------------------------------------ server and enterprise

    /**
     * The server found by the last discovery, or the saved one; null before the first discovery.
     */
    public Server getServer() {
        return mLoginCfg.getServer();
    }

    /**
     * Uses server from now on and keeps it for the next start.
     */
    public void setAndSaveServerInfo(Server server) {
        if (server == null) {
            Logger.w(TAG, "server is null, do not save");
            return;
        }
        mLoginCfg.setServer(server);
        loginPrefs().edit().putString(KEY_SERVER, server.getSeverData()).apply();
    }

    /**
     * "https://host:port/" of the app server; null before the first discovery.
     */
    public String getBaseURL() {
        Server server = getServer();
        if (server == null) {
            return null;
        }
        return server.getSvrUrltype() + server.getAppSrvHost() + ":" + server.getAppSrvPort() + "/";
    }

    public void chooseOneEnterprise(EnterpriseInfo info) {
        mEnterpriseCfg.addOneEnterpriseInfo(info);
        mEnterpriseCfg.setCurrentEnterprise(info);
    }

    /**
     * Keeps the enterprises and the discover address of the current one for the next start.
     */
    public void saveServerToPrefs() {
        SharedPreferences.Editor editor = enterprisePrefs().edit();
        if (mEnterpriseCfg.getmEnterpriseMap() != null) {
            for (EnterpriseInfo ei : mEnterpriseCfg.getmEnterpriseMap().values()) {
                editor.putString(ei.enterpriseID, ei.toJsonString());
            }
        }
        String address = Server.getDiscoverUrl();
        if (!TextUtils.isEmpty(address) && !address.contains(":") && !TextUtils.isEmpty(Server.getDiscoverPort())) {
            address = address + ":" + Server.getDiscoverPort();
        }
        editor.putString(ENTERPRISE_ADDRESS_KEY, address);
        editor.apply();
    }

    /**
     * Finds the server of an enterprise: input is what the user typed (a short name, a host name
     * or an address; see EnterpriseManager.discoverServer) or, with isDiscoverAddress, a discover
     * address "host[:port]" as Server.getDiscoverUrl keeps it. With save, an effective server is
     * kept as the app's server. Null while no network is available.
     */
    public Observable<Server> startDiscover(String input, boolean isDiscoverAddress, boolean save) {
        if (!NetworkUtils.isNetWorkAvailable()) {
            Logger.w(TAG, "network is not available, do not discover");
            return null;
        }
        if (!isDiscoverAddress) {
            return discover(EnterpriseManager.getInstance().discoverServer(input), save);
        }
        if (TextUtils.isEmpty(input)) {
            return Observable.error(new DiscoverException(DiscoverException.HAS_NOT_CHOOSE_ENTERPRISE));
        }
        StringBuilder url = new StringBuilder("https://").append(input);
        if (!input.contains(":")) {
            String port = Server.getDiscoverPort();
            url.append(":").append(TextUtils.isEmpty(port) ? "30149" : port);
        }
        url.append("/app/");
        return discover(ActivityNavigator.discoverServerFromRemote(url.toString(), "get_server_https"), save);
    }

    private Observable<Server> discover(Observable<String> json, final boolean save) {
        return json.map(Server::loads)
                .map(server -> {
                    if (save && server.isEffective()) {
                        setAndSaveServerInfo(server);
                    }
                    return server;
                });
    }

    // ------------------------------------------------------------ account

    public String getUsername() {
        return mLoginCfg.getUsername();
    }

    /**
     * The login name resolved by the server; kept for the next start.
     */
    public void setUsername(String username) {
        mLoginCfg.setUsername(username);
        loginPrefs().edit().putString(KEY_USERNAME, username).apply();
    }

    public String getLoginKey() {
        return mLoginCfg.getLoginKey();
    }

    public void setLoginKey(String loginKey) {
        mLoginCfg.setLoginKey(loginKey);
    }

    public void setLoginCategory(int category) {
        mLoginCfg.setLoginCategory(category);
    }

    /**
     * Keeps what the user typed as login name and the kind of login for the next start.
     */
    public void saveLoginKeyAndCategory() {
        loginPrefs().edit()
                .putString(KEY_LOGIN_KEY, mLoginCfg.getLoginKey())
                .putInt(KEY_LOGIN_CATEGORY, mLoginCfg.getLoginCategory())
                .apply();
    }

    /**
     * The MD5 of the password, as the servers take it.
     */
    public String getPassword() {
        return mLoginCfg.getPassword();
    }

    public void setPassword(String md5) {
        mLoginCfg.setPassword(md5);
    }

    public String getEncryptedPassword() {
        return mLoginCfg.getEncryptedPassword();
    }

    public void setEncryptedPassword(String encryptedPassword) {
        mLoginCfg.setEncryptedPassword(encryptedPassword);
    }

    /**
     * Uses the password from now on and keeps it as long as the user chose (pwdSaveValidDate):
     * not at all for 0.
     */
    public void savePassword(String md5, String encrypted) {
        mLoginCfg.setPassword(md5);
        mLoginCfg.setEncryptedPassword(encrypted);
        SharedPreferences.Editor editor = loginPrefs().edit();
        if (pwdSaveValidDate == 0) {
            editor.remove(KEY_PASSWORD).remove(KEY_ENCRYPTED_PASSWORD);
        } else {
            editor.putString(KEY_PASSWORD, md5)
                    .putString(KEY_ENCRYPTED_PASSWORD, encrypted)
                    .putLong(KEY_PASSWORD_SAVE_TIME, System.currentTimeMillis());
        }
        editor.apply();
    }

    public int getPwdSaveValidDate() {
        return pwdSaveValidDate;
    }

    /**
     * Sets how long the password is kept; a saved password starts its new term now.
     */
    public Observable<Integer> updatePwdSaveValidDate(int days) {
        return Observable.fromCallable(() -> {
            pwdSaveValidDate = days;
            loginPrefs().edit().putInt(KEY_PWD_VALID_DAYS, days).apply();
            return days;
        });
    }

    public String getPhone() {
        return mLoginCfg.getPhone();
    }

    public void setPhone(String phone) {
        mLoginCfg.setPhone(phone);
    }

    public void savePhone(String phone) {
        mLoginCfg.setPhone(phone);
        loginPrefs().edit().putString(KEY_PHONE, phone).apply();
    }

    public String getCountryCode() {
        return mLoginCfg.getCountryCode();
    }

    public void setCountryCode(String countryCode) {
        mLoginCfg.setCountryCode(countryCode);
        loginPrefs().edit().putString(KEY_COUNTRY_CODE, countryCode).apply();
    }

    public void setOnline(boolean online) {
        mLoginCfg.setOnline(online);
    }

    /**
     * The token of the app server for the logged-in user, sent with every HTTP request.
     */
    public String getAccessToken() {
        return accessToken;
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getmUserNameFromIntent() {
        return mUserNameFromIntent;
    }

    public String getmPasswordFromIntent() {
        return mPasswordFromIntent;
    }

    public RequestSignUpResult getReqSignUpResult() {
        return reqSignUpResult;
    }

    public void setReqSignUpResult(RequestSignUpResult result) {
        this.reqSignUpResult = result;
    }

    public ResetPwdData getmReqsetPwdData() {
        return mReqsetPwdData;
    }

    /**
     * The user's information for a web page, as hex of the base64 of a JSON object (phone, name,
     * id card number, sex, group, photo, username and token).
     */
    public String getCurrentUserInfo() {
        User me = UserManager.getInstance().getUserMe();
        JSONObject object = new JSONObject();
        if (me != null) {
            object.put("phonenumber", me.getPhone());
            object.put("name", me.getNickName());
            object.put("sex", me.getGender() == null ? null : me.getGender().toLowerCase());
            object.put("group", me.getmGroup());
            object.put("photo_thumb_url", me.getHeadImgOrignal());
            String thumb = me.getHeadImgThumb();
            if (!TextUtils.isEmpty(thumb)) {
                object.put("photo_thumb_url", thumb.startsWith("http") ? thumb : ActivityNavigator.getDownloadUrl(thumb));
            }
        }
        object.put("idcard", getIDNO());
        object.put("username", getUsername());
        object.put("token", getAccessToken());
        try {
            String base64 = Base64Utils.encodeBytes(object.toJSONString().getBytes("utf-8"));
            return ByteArrayUtils.stringToHex(base64);
        } catch (Exception e) {
            ActivityNavigator.logException(e);
            return null;
        }
    }

    /**
     * Signs data a web page gave ("myb-sign") with the device's signing certificate (the SXCA
     * SDK). Runs on the calling thread.
     */
    public com.sxca.mybsdk.vo.Result signWithMYBAPI(String data) {
        return com.sxca.mybsdk.MybApi.sign(AppContext.get(), data);
    }

    /**
     * Every stanza from the server passes here: one arriving shows the connection is alive.
     */
    static void onStanzaReceived(Stanza stanza) {
        if (stanza != null) {
            getInstance().setOnline(true);
        }
    }


    // ------------------------------------------------------------ sign up and password reset

    /**
     * Posts form to the app server at path (under baseURL) and reads the JSON answer as type.
     * Runs on the calling thread.
     */
    private <T> T postToAppServer(String path, Map<String, String> form, Class<T> type) throws Exception {
        String base = getBaseURL();
        if (base == null) {
            throw new DiscoverException(DiscoverException.HAS_NOT_CHOOSE_ENTERPRISE);
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        OkHttpClient client = HttpClientUtils.getOkHttpClientBuilder(base, accessToken,
                ActivityNavigator.isNeedVerifyCertificate(base)).build();
        Request request = new Request.Builder().url(base + path).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody rb = response.body();
            T answer = GsonHelper.akGson().fromJson(rb == null ? "" : rb.string(), type);
            if (answer == null) {
                throw new AKStrException("empty answer of " + path);
            }
            return answer;
        }
    }

    /**
     * Asks the app server to sign up phone (a whole phone number); the answer carries the request
     * id and, when the server sends SMS, the code goes out to the phone.
     */
    public Flowable<RequestSignUpResult> getRequestIdBeforeSign(String phone) {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        return Flowable.fromCallable(() -> postToAppServer("app/user/signup/request", form, RequestSignUpResult.class));
    }

    /**
     * Checks the SMS code of a sign up request.
     */
    public Observable<ApprovalResponse> verifySMSCodeForSignUp(String reqId, String code) {
        Map<String, String> form = new HashMap<>();
        form.put("reqid", reqId);
        form.put("code", code);
        return Observable.fromCallable(() -> postToAppServer("app/user/signup/verify", form, ApprovalResponse.class));
    }

    /**
     * Creates the account of a sign up request with the profile in builder.
     */
    public Observable<ApprovalResponse> doRealSignUp(SignUpBuilder builder) {
        Map<String, String> form = new HashMap<>();
        form.put("reqid", builder.getReqId());
        form.put("password", builder.getPassword());
        form.put("username", builder.getUserName());
        form.put("nickname", builder.getNickname());
        form.put("keydata", builder.getKeydata());
        form.put("sn", builder.getSn());
        form.put("email", builder.getEmailAddress());
        form.put("wechat_nickname", builder.getWeChatNickName());
        form.put("bds_id", builder.getBdsId());
        form.put("thuraya_id", builder.getThurayaId());
        form.put("whatsapp_id", builder.getWhatsAppId());
        return Observable.fromCallable(() -> postToAppServer("app/user/signup", form, ApprovalResponse.class));
    }

    /**
     * Asks the app server to reset the password of account (a login name or a phone); the SMS
     * code goes out to the account's phone. The request is kept for the next step.
     */
    public Flowable<ResetPwdData> getRequestAndSMSCodeForResetPwd(String account) {
        Map<String, String> form = new HashMap<>();
        form.put("account", account);
        return Flowable.fromCallable(() -> {
            ResetPwdData data = postToAppServer("app/user/reset_password/request", form, ResetPwdData.class);
            if (data.getReturnCode() == 0) {
                mReqsetPwdData = data;
            }
            return data;
        });
    }

    /**
     * Checks the SMS code of a password reset request.
     */
    public Observable<ResetPwdData> verifySMSCodeForResetPwd(String reqId, String code) {
        Map<String, String> form = new HashMap<>();
        form.put("reqid", reqId);
        form.put("code", code);
        return Observable.fromCallable(() -> postToAppServer("app/user/reset_password/verify", form, ResetPwdData.class));
    }

    /**
     * Sets the new password (MD5) of a reset request whose SMS code was checked.
     */
    public Observable<ApprovalResponse> resetPassword(String reqId, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("reqid", reqId);
        form.put("password", password);
        return Observable.fromCallable(() -> postToAppServer("app/user/reset_password", form, ApprovalResponse.class));
    }

    /**
     * Changes the logged-in user's password to password at the app server (both as MD5) and, once
     * done, uses and keeps the new one. Runs on the calling thread.
     */
    public ApprovalResponse modifyPassword(String password) throws Exception {
        String md5 = Md5Utils.MD5Encode(password);
        Map<String, String> form = new HashMap<>();
        form.put("username", getUsername());
        form.put("old_password", getPassword());
        form.put("password", md5);
        ApprovalResponse response = postToAppServer("app/user/modify_password", form, ApprovalResponse.class);
        if (response.getReturnCode() == 0) {
            savePassword(md5, AKeyManager.getInstance().encryptPasswordByPublicKey(password));
        }
        return response;
    }

    /**
     * Sets a new PIN for the signing certificate on this device (the SXCA SDK). Runs on the
     * calling thread.
     */
    public com.sxca.mybsdk.vo.Result repeatPin(String pin) {
        return com.sxca.mybsdk.MybApi.resetPin(AppContext.get(), pin);
    }

    /**
     * Revokes the signing certificate id on this device (the SXCA SDK) with its PIN.
     */
    public Observable<com.sxca.mybsdk.vo.Result> revokeCert(String id, String pin) {
        return Observable.fromCallable(() -> com.sxca.mybsdk.MybApi.revokeCert(AppContext.get(), id, pin));
    }

    // ------------------------------------------------------------ settings of the user

    public int getLockMode() {
        return lockMode;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    public void setPatternUnlockCode(String code) {
        this.patternUnlockCode = code;
    }

    public boolean getPrivacyRecvAndReadSwitch() {
        return privacyRecvAndReadSwitch;
    }

    public void setPrivacyRecvAndReadSwitch(boolean on) {
        this.privacyRecvAndReadSwitch = on;
    }

    public boolean getPrivacyDestroySwitch() {
        return privacyDestroySwitch;
    }

    public void setPrivacyDestroySwitch(boolean on) {
        this.privacyDestroySwitch = on;
    }

    public boolean getPrivacyShowSwitch() {
        return privacyShowSwitch;
    }

    public void setPrivacyShowSwitch(boolean on) {
        this.privacyShowSwitch = on;
    }

    public boolean getPrivacyMessageNoticeVoiceSwitch() {
        return privacyMessageNoticeVoiceSwitch;
    }

    public void setPrivacyMessageNoticeVoice(Boolean on) {
        this.privacyMessageNoticeVoiceSwitch = on != null && on;
    }

    public boolean getSearchAsimId() {
        return searchAsimId;
    }

    public void setPrivacySearchAsimId(Boolean on) {
        this.searchAsimId = on != null && on;
    }

    public boolean getSearchPhoneNum() {
        return searchPhoneNum;
    }

    public void setPrivacySearchPhoneNum(Boolean on) {
        this.searchPhoneNum = on != null && on;
    }

    public boolean getPublicSwitch() {
        return publicSwitch;
    }

    public void setPublicSwitch(Boolean on) {
        this.publicSwitch = on != null && on;
    }

    public boolean isSecurityAutoClose() {
        return securityAutoClose;
    }

    public void setSecurityAutoClose(boolean on) {
        this.securityAutoClose = on;
    }

    public void setSecModeSwitchHide(boolean hide) {
        this.secModeSwitchHide = hide;
    }

    public boolean isSecModeSwitchHide() {
        return secModeSwitchHide;
    }

    public String getIDNO() {
        return idNO;
    }

    public void setIDNO(String idNO) {
        this.idNO = idNO;
    }

    public void setNoShotCount(long count) {
        this.noShotCount = count;
    }

    public void setRemoteDestroyCount(long count) {
        this.remoteDestroyCount = count;
    }

    public void setUnstableCount(long count) {
        this.unstableCount = count;
    }

    public void setSipCount(long count) {
        this.sipCount = count;
    }

    public boolean isFixedTopChat() {
        return fixedTopChat;
    }

    public void setFixedTopChat(boolean fixed) {
        this.fixedTopChat = fixed;
    }

    public void setIsstopdownloadover(boolean over) {
        this.isStopDownloadOver = over;
    }

    /**
     * The version at which the battery setting dialog was last offered.
     */
    public void setmPreVer4SettingDialog(int versionCode) {
        mPreVer4SettingDialog = versionCode;
        loginPrefs().edit().putInt(KEY_PRE_VER_SETTING_DIALOG, versionCode).apply();
    }

    public int getmPreVer4SettingDialog() {
        return mPreVer4SettingDialog;
    }

    // ------------------------------------------------------------ features of the server

    public static boolean isSupportBot() {
        return supportBot;
    }

    public static boolean isSupportChannel() {
        return supportChannel;
    }

    /**
     * True when the server sends SMS (sign up and password reset by SMS code).
     */
    public static boolean isSupportSmsService() {
        Server server = getInstance().getServer();
        return server != null && server.isSupportSmsMsg();
    }

    public boolean isSupportFileSend() {
        return supportFileSend;
    }

    public boolean isSupportPlainMode() {
        return supportPlainMode;
    }

    public boolean isSupportBurnFeature() {
        return supportBurnFeature;
    }

    public boolean isSupportGroupReceipt() {
        return supportGroupReceipt;
    }

    public boolean isSupportDLP() {
        return supportDLP;
    }

    public boolean isSupportNews() {
        return supportNews;
    }

    public boolean isWorkspaceOpen() {
        return workspaceOpen;
    }

    public String getWorkspaceName(Context context) {
        return context.getString(StringRes.workspace);
    }

    public boolean isAllowAutoAddFriend() {
        return allowAutoAddFriend;
    }

    public boolean isAllowFindSatelliteDevice() {
        return allowFindSatelliteDevice;
    }

    public boolean isForbiddenModifyBasicInfo() {
        return forbiddenModifyBasicInfo;
    }

    /**
     * The most members a group may have.
     */
    public int getmMaxMemberCount() {
        return mMaxMemberCount;
    }

    public String getKingGridLicenseInfo() {
        return kingGridLicenseInfo;
    }

    /**
     * Where the face check applies (application categories and workspace apps); empty lists ask
     * for no check.
     */
    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    /**
     * The integral store page of the server, if it names one.
     */
    public String getYLTInteralStoreUrl() {
        Server server = getServer();
        return server == null ? null : server.getInteralStoreUrl();
    }

    /**
     * App id of the video meeting service: the access key of the server's video section.
     */
    public String gethJAppId() {
        Server server = getServer();
        return server == null ? null : server.getThreeTeeAccessKey();
    }

    public String gethJAppS() {
        Server server = getServer();
        return server == null ? null : server.getThreeTeeSecretKey();
    }

    /**
     * "https://host:port" of the video meeting service (the server's "three" section, with its keys).
     */
    public String gethJAdress() {
        Server server = getServer();
        if (server == null || TextUtils.isEmpty(server.getThreeTeeIP())) {
            return null;
        }
        int port = server.getThreeTeePort();
        return "https://" + server.getThreeTeeIP() + (port > 0 ? ":" + port : "");
    }

    // ------------------------------------------------------------ simple data

    private DataBaseHelper db() {
        return QueryExecutor.getDataBaseHelper();
    }

    private String getSimpleDataValue(String key) {
        DataBaseHelper helper = db();
        if (helper == null) {
            return null;
        }
        return helper.queryForObject((cursor, i) -> cursor.getString(0),
                "SELECT value FROM " + SIMPLE_DATA_TABLE + " WHERE key=?", new String[]{key});
    }

    /**
     * The values of keys, in their order; a key with no value is left out.
     */
    public List<String> getSimpleData(List<String> keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            String v = getSimpleDataValue(key);
            if (v != null) {
                values.add(v);
            }
        }
        return values;
    }

    /**
     * Stores value under key, replacing the one there.
     */
    public void setSimpleData(String key, String value) {
        DataBaseHelper helper = db();
        if (helper == null) {
            Logger.w(TAG, "no database, simple data not kept:" + key);
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("value", value);
        if (helper.isExistsByField(SIMPLE_DATA_TABLE, "key", key)) {
            helper.update(SIMPLE_DATA_TABLE, cv, "key=?", new String[]{key});
        } else {
            cv.put("key", key);
            helper.insert(SIMPLE_DATA_TABLE, cv);
        }
    }

    public void updateSimpleData(String key, String value) {
        setSimpleData(key, value);
    }
}
