/*
 * Works out which server and REST version the app talks to, and loads the app's runtime settings
 * either from the server or from a properties file bundled with the app. loadRestfulVersion splits
 * a configured address into a local part and a proxy part, saves both, and asks the local server
 * for its version. A connection failure retries once through the proxy. Each outcome ends in
 * onPostError, onErrors or setRestfulVersion, which store the version, domain and company ID and
 * report to the RouterCallBack. loadHuiJianProperties downloads a properties file or reads a
 * bundled one, and getProperties copies its values into static configuration fields. init must run
 * first, because the other paths read the context and DAO it sets. The isProxy, companyID and
 * proxyDomain fields carry state from a request to its proxy retry.
 */
package org.fenratia.huijian.business.serverconfigure.service;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.contant.BaseConfigure;
import com.fenratia.srpaas.base.error.AppConfigure;
import com.fenratia.srpaas.base.error.ErrConfigure;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;
import com.fenratia.srpaas.common.permission.AndPermission;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.fenratia.huijian.business.serverconfigure.ServerBusinessConfigure;
import org.fenratia.huijian.business.serverconfigure.dao.ISRServerConfigureDao;
import org.fenratia.huijian.business.serverconfigure.dao.impl.SRServerConfigureDaoimpl;
import org.fenratia.huijian.business.util.SRBusinessUtils;
import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.CertcodeBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ConfProPertiesBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.RestfulVersioSuccess;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.RestfulVersionBean;
import org.fenratia.huijian.hd.basemodule.entry.serverconfigure.ServerConfigureEntry;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareConfigure;

/**
 * The router annotation exposes this implementation of the interface under this path.
 */
@Route(path = "/srbusiness/server/configure/service")
public class SRServerConfigureBusinessServiceImpl implements
        ISRServerConfigureBusinessService {

    /**
     * Set by init and used for every preference and DAO call, including the ones made later inside
     * asynchronous HTTP callbacks.
     */
    private Context mContext;
    /**
     * The level argument is evaluated once, when the service is constructed, so later changes to
     * LOG_LEVE made by getProperties are not passed again here.
     */
    SRLog log = new SRLog(SRServerConfigureBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Version stored when the server gives no usable version, when the version lookup returns a
     * 404, and before most errors are reported.
     */
    private static final String defaultServer = "v2";
    /**
     * Filled by init with the DAO singleton. Methods that check it for null return early, or
     * return empty or null, when init has not run.
     */
    private ISRServerConfigureDao serverConfigureDao;
    /**
     * One-shot flag that is true only while the retry through proxyDomain is in flight. It is
     * cleared on a successful answer, inside onErrors, and when the proxy attempt itself cannot
     * connect, so the retry chain stops after one proxy hop.
     */
    private boolean isProxy = false;
    /**
     * Company ID passed to loadRestfulVersion. It is used only when saving the proxy domain and
     * for the proxy retry; the first request to the local domain is sent without it.
     */
    private String companyID = "";
    /**
     * Proxy part of the last address split by loadRestfulVersion. When it is empty, a connection
     * failure is reported at once instead of being retried.
     */
    private String proxyDomain = "";

    /**
     * @param mContext
     * @Description 获取服务器配置路径
     */
    private String getConfServerAdress(Context mContext) {
        // Company ID saved by the last successful version lookup, read through the DAO.
        String companyId = getLoginCompanyID(mContext);
        String serverAdress = "/huijian4/v1/clientconf/path";
        // The prefix is added only when the saved successful domain is the proxy one. For example,
        // company 42 yields a slash, then 42, then the fixed path.
        if (isProxy() && !StringUtil.isEmptyOrNull(companyId)) {
            serverAdress = "/"+companyId+serverAdress;
        }
        return serverAdress;
    }

    /**
     * @param version
     * @param doMain
     */
    private void onPostVersion(String version, String doMain, String companyID, RouterCallBack mCallBack) {
        // Reports status 200 with the version and domain, and an empty third field. Nothing is
        // sent when the callback is null.
        if (mCallBack != null)
            mCallBack.onRouterCallBackResult(mContext, 200, new RestfulVersioSuccess(version, doMain, ""));
    }

    /**
     * @param errorCode
     * @param errorType 错误类型
     * @param message
     * @param mCallBack
     */
    private void onPostError(int errorCode, int errorType, String message, RouterCallBack mCallBack) {
        // Wraps the type and code in a RouterError. The report is dropped silently when there is
        // no callback.
        if (mCallBack != null)
            mCallBack.onRouterCallBackError(new RouterError(errorType,
                    errorCode, message));
    }

    /**
     * @param errorCode
     * @param errorType
     * @param message
     * @param mContext
     */
    private void onErrors(int errorCode, int errorType, String message,
                          Context mContext, String doMain, String companyID, RouterCallBack mCallBack) {
        //15798277 为404错误，走else分支
        if (errorCode != ErrConfigure.Version.GET_VERSION_REQUEST_FAIL) {
            // Every error except the 404 case first resets the stored version to the default, so
            // later calls build URLs with a known version.
            serverConfigureDao.setRestfulVersion(mContext, defaultServer);
            // After a failed proxy retry, the domain and company ID of that attempt are still
            // saved and the original error code reaches the caller. Without a proxy, the caller
            // gets the generic request-failure code with the app prefix instead.
            if (isProxy) {
                log.E("....onErrors....292929.....代理也失败了......doMain:"+doMain+" companyId:"+companyID);

                ShareUtil.getInstance().setDoMain(mContext, doMain);
                ShareUtil.getInstance().setLoginCompanyID(mContext, companyID);
                onPostError(errorCode, errorType, message, mCallBack);

            }else{
                //默认v2,返回错误
                onPostError(AppConfigure.ExcCode.getServerVersion_request_server_fail, BaseConfigure.prefix.AppPrefix, "", mCallBack);
            }

        } else {
            //默认v2
            log.E("....onErrors...282828..request..... failed..... 404");
            // A 404 is not reported as an error. setRestfulVersion saves the default version
            // together with this domain and company, disconnects the socket if they changed, and
            // sends a success to the callback.
            setRestfulVersion(mContext, defaultServer, doMain, companyID, mCallBack);
        }
        //只能使用一次，使用后设置成false
        isProxy = false;
    }

    /**
     * 1.判断之前的换成server是否相同
     * 相同-不操作
     * 2.不同，断开长连接
     *
     * @param mContext
     * @param doMain
     */
    private void isDisConnectWS(Context mContext, String doMain, String companyID) {
        // Without the DAO there is no saved domain to compare against, so no disconnect is sent.
        if (serverConfigureDao == null)
            return;
        // Domain saved by the previous successful lookup. The new domain has not been stored yet
        // when this runs.
        String oldDoMain = serverConfigureDao.getSharePreferDoMain(mContext);
        String proxyDoMain = ShareUtil.getInstance().getProxyDomain(mContext);//获取代理的doMain
        log.E("setupWebSocket........doMain:"+doMain+"   oldDoMain:"+oldDoMain
                +"   proxyDoMain:"+proxyDoMain);
        // When a proxy domain is saved, a changed company ID also counts as a new server. For
        // example, the same domain with company 7 changing to 8 still sends the disconnect event.
        // Without a proxy, only a changed domain does.
        if (!StringUtil.isEmptyOrNull(proxyDoMain)) {
            //走的后端服务器的代理地址
            String oldCompanyID = serverConfigureDao.getLoginCompanyID(mContext);

            log.E("setupWebSocket.......companyId:"+companyID+"  oldCompanyId:"+oldCompanyID);
            if (!oldDoMain.equals(doMain)
                    || !oldCompanyID.equals(companyID)) {
                //断开连接
                EventBusHander.getInstance().handMessageEvent(
                        "disconnect_ws",
                        "");
            }
        } else {
            //没有代理地址
            if (!oldDoMain.equals(doMain)) {
                //断开连接
                EventBusHander.getInstance().handMessageEvent(
                        "disconnect_ws",
                        "");
            }
        }
    }

    /**
     * @param mContext
     * @param version
     * @param doMain
     * @param companyID
     * @param mCallBack
     */
    private void setRestfulVersion(Context mContext, String version, String doMain, String companyID, RouterCallBack mCallBack) {

        //服务器地址变化时断开长连接
        isDisConnectWS(mContext, doMain, companyID);
        // The disconnect check above must run before the domain is saved below, or it would
        // compare the new domain with itself. An empty version stores the default instead.
        if (TextUtils.isEmpty(version)) {
            serverConfigureDao.setRestfulVersion(mContext, defaultServer);
        } else {
            serverConfigureDao.setRestfulVersion(mContext, version);
        }
        // The domain, company and success callback follow only a non-empty version. With an empty
        // version the default is stored and only a log line is written, so the caller gets no
        // callback.
        if (!TextUtils.isEmpty(version)) {
            serverConfigureDao.setDoMain(mContext, doMain);
            serverConfigureDao.setLoginCompanyID(mContext, companyID);
            PubLogUtil.writeToFile("","保存真正的...."+ "SRServerConfigureBusinessServiceImpl"+"...242424....."+"onVersion....."+
                    "保存companyId："+companyID+
                    " getCompanyID: " + serverConfigureDao.getLocalServerDoMain(mContext).getProxyCompanyId() +
                    " getLoginCompanyID:" + serverConfigureDao.getLoginCompanyID(mContext) +
                    " doMain:" + doMain);
            // Success is reported after everything is stored, so a caller that reads preferences
            // inside the callback sees the new domain and company.
            onPostVersion(version, doMain, companyID, mCallBack);
        } else {
            log.E("setRestfulVersion..." + "setVersion..错误..26262626." + "version为空.");
        }
    }

    /**
     * @param isVideoSetting true 读取视频配置文件，false 读取会见配置文件
     */
    private void getLocalSRhuiJianProperties(Properties properties, boolean isVideoSetting) {
        // The stream is closed in finally whether or not loading succeeds.
        InputStream in = null;
        try {
            log.E("SRServerConfigureBusinessServiceImpl" + ".......读取本地配置文件......");
            // The flag selects the bundled file. It is read through the class loader, so the path
            // is resolved from the root of the packaged resources.
            if (isVideoSetting) {
                in = SRServerConfigureBusinessServiceImpl.class
                        .getResourceAsStream("/assets/videoSetting.properties");
            } else {
                in = SRServerConfigureBusinessServiceImpl.class
                        .getResourceAsStream("/assets/srhuijian_properties.properties");
            }
            // If the asset is missing, the stream is null, load throws, and the catch only logs.
            // getProperties is then not called and the static fields keep their values. Keys
            // loaded here are added on top of any keys a failed download already put into the same
            // Properties, and keys of the same name replace them.
            properties.load(in);

            //检测配置数据可用状态
            getProperties(properties, isVideoSetting);
        } catch (Exception e) {
            // Parse and read failures are logged, not reported, so callers cannot tell whether the
            // settings were applied.
            log.E("SRServerConfigureBusinessServiceImpl" + ".......读取本地配置文件......ex:" + e.getMessage());
            e.printStackTrace();
        } finally {
            // The close error is ignored because the properties have already been read or failed
            // by this point.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * @param properties
     * @Description 获取配置属性
     */
    private void getProperties(Properties properties, boolean isVideoSetting) {

        // A null Properties only logs. The DAO is not updated in that case.
        if (properties != null) {
            if (isVideoSetting) {
                // Each video setting passes its current static value as the default to the helper,
                // so a file that leaves a key out does not replace that key's current value.
                BaseConfiguration.isSupportIM = SRBusinessUtils.getBoolean(
                        properties.getProperty("isSupportIM"), BaseConfiguration.isSupportIM);

                BaseConfiguration.isNativeFile = SRBusinessUtils.getBoolean(properties.getProperty("isNativeFile"), BaseConfiguration.isNativeFile);
                BaseConfiguration.isLogFile = SRBusinessUtils.getBoolean(properties.getProperty("isLogFile"), BaseConfiguration.isLogFile);
                // In the video branch the log level falls back to the current level. The other
                // branch falls back to 0.
                BaseAppConfigure.LOG_LEVE = SRBusinessUtils.getInt(properties.getProperty(
                        "LOG_LEVE"), BaseAppConfigure.LOG_LEVE);
                BaseConfiguration.isCheckBack = SRBusinessUtils.getBoolean(properties.getProperty("isCheckBack"), BaseConfiguration.isCheckBack);
                BaseConfiguration.isStreamInfo = SRBusinessUtils.getBoolean(properties.getProperty("isStreamInfo"), BaseConfiguration.isStreamInfo);
                BaseConfiguration.isOpenImChat = SRBusinessUtils.getBoolean(properties.getProperty("isOpenImChat"), BaseConfiguration.isOpenImChat);
                BaseConfiguration.isSDKFile = SRBusinessUtils.getBoolean(properties.getProperty("isSDKFile"), BaseConfiguration.isSDKFile);
                BaseConfiguration.isRecord = SRBusinessUtils.getBoolean(properties.getProperty("isRecord"), BaseConfiguration.isRecord);
                BaseConfiguration.isOnlive = SRBusinessUtils.getBoolean(properties.getProperty("isOnlive"), BaseConfiguration.isOnlive);
                BaseConfiguration.isChat = SRBusinessUtils.getBoolean(properties.getProperty("isChat"), BaseConfiguration.isChat);
                BaseConfiguration.isGalleryPort = SRBusinessUtils.getBoolean(properties.getProperty("isGalleryPort"), BaseConfiguration.isGalleryPort);
                BaseConfiguration.reconnectTime = SRBusinessUtils.getInt(properties.getProperty("reconnectTime"), BaseConfiguration.reconnectTime);
                BaseConfiguration.reconnectNum = SRBusinessUtils.getInt(properties.getProperty("reconnectNum"), BaseConfiguration.reconnectNum);
                BaseConfiguration.ScreenLabelRemoveAllTimer = SRBusinessUtils.getInt(properties.getProperty(
                        "ScreenLabelRemoveAllTimer"), BaseConfiguration.ScreenLabelRemoveAllTimer);
                BaseConfiguration.isDeveloperOptions = SRBusinessUtils.getBoolean(properties.getProperty("isDeveloperOptions"), BaseConfiguration.isDeveloperOptions);
                BaseConfiguration.isJoinOrLeaveMeetingMsg = SRBusinessUtils.getBoolean(properties.getProperty("isJoinOrLeaveMeetingMsg"), BaseConfiguration.isJoinOrLeaveMeetingMsg);

                log.E("SRServerConfigureBusinessServiceImpl" + "...getProperties..isSupportIM:"
                        + BaseConfiguration.isSupportIM +
                        "  LOG_LEVE: " + BaseAppConfigure.LOG_LEVE + "  isOpenImChat: " + BaseConfiguration.isOpenImChat +
                        "  isCheckBack: " + BaseConfiguration.isCheckBack +
                        "   isLogFile:" + BaseConfiguration.isLogFile +
                        " isNativeFile:" + BaseConfiguration.isNativeFile +
                        " isSDKFile:" + BaseConfiguration.isSDKFile +
                        " isStreamInfo:" + BaseConfiguration.isStreamInfo +
                        " isRecord:" + BaseConfiguration.isRecord +
                        "  isOnlive:" + BaseConfiguration.isOnlive +
                        "   isChat:" + BaseConfiguration.isChat +
                        "   isGalleryPort:" + BaseConfiguration.isGalleryPort +
                        "   reconnectTime:" + BaseConfiguration.reconnectTime +
                        "   reconnectNum:" + BaseConfiguration.reconnectNum +
                        "   ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer +
                        "    isDeveloperOptions:" + BaseConfiguration.isDeveloperOptions +
                        "   isJoinOrLeaveMeetingMsg:" + BaseConfiguration.isJoinOrLeaveMeetingMsg);

                //设置log等级和日志存储
                if (BaseAppConfigure.LOG_LEVE == 5)
                    SRLog.DebugType.setSRLog(false);
                else
                    SRLog.DebugType.setSRLog(true);


                // File logging starts only when it is enabled in the settings and both external
                // storage permissions are already granted. It is never requested here.
                if (BaseConfiguration.isLogFile && AndPermission.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && AndPermission.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE))
                    PubLogUtil.initWriteToFile(BaseConfiguration.isLogFile, true, "/logs/ui");

            } else {
                // Settings for the non-video file. The check after download requires appId to be
                // present before these are applied.
                BaseConfiguration.VERSION_UPDATE = SRBusinessUtils.getBoolean(properties.getProperty("VERSION_UPDATE"), BaseConfiguration.VERSION_UPDATE);
                // appId and secretKey are taken as they are. A missing key sets the field to null,
                // with no fallback.
                BaseConfiguration.appId = properties.getProperty("appId");
                BaseConfiguration.secretKey = properties.getProperty("secretKey");
                // Unlike the video branch, a missing LOG_LEVE here means 0, not the current level.
                // isVpnModule and WS_SSL likewise fall back to false.
                BaseAppConfigure.LOG_LEVE = SRBusinessUtils.getInt(properties.getProperty(
                        "LOG_LEVE"), 0);
                BaseConfiguration.isVpnModule = SRBusinessUtils.getBoolean(properties.getProperty("isVpnModule"), false);
                // A WS_PORT value that is non-empty is also assigned directly just below, so a
                // present port ends up in pushServer_WSPort either way.
                BaseConfiguration.pushServer_WSPort = SRBusinessUtils.getString(properties.getProperty("WS_PORT"), BaseConfiguration.pushServer_WSPort);
                String pushServer_WSPort = properties.getProperty("WS_PORT");
                if (!StringUtil.isEmptyOrNull(pushServer_WSPort))
                    BaseConfiguration.pushServer_WSPort = pushServer_WSPort;
                BaseConfiguration.pushServer_ssl = SRBusinessUtils.getBoolean(properties.getProperty("WS_SSL"), false);

                // The secret key is masked in the log, shown only as present or empty.
                log.E("SRServerConfigureBusinessServiceImpl" + "......getProperties " +
                        "appId: " + BaseConfiguration.appId +
                        " secretKey: " + (StringUtil.isEmptyOrNull(BaseConfiguration.secretKey) ? "" : "***") +
                        "    VERSION_UPDATE:" + BaseConfiguration.VERSION_UPDATE +
                        "   LOG_LEVE:" + BaseAppConfigure.LOG_LEVE +
                        "   isVpnModule:" + BaseConfiguration.isVpnModule +
                        "    pushServer_WSPort:" + BaseConfiguration.pushServer_WSPort +
                        "   pushServer_WSType:" + BaseConfiguration.pushServer_WSType);

                //设置log等级和日志存储
                if (BaseAppConfigure.LOG_LEVE == 5)
                    SRLog.DebugType.setSRLog(false);
                else
                    SRLog.DebugType.setSRLog(true);
            }

            //存表
            if (serverConfigureDao != null)
                serverConfigureDao.updateLocalProperties(mContext);

        } else {
            // Nothing is written to the DAO when there are no properties.
            log.E("SRServerConfigureBusinessServiceImpl" + "........properties  is null");
        }
    }

    @Override
    public String getSharePreferDoMain() {
        // Returns an empty string rather than null before init.
        if (serverConfigureDao == null)
            return "";
        return serverConfigureDao.getSharePreferDoMain(mContext);
    }

    /**
     * 获取会见配置文件
     *
     * @param serverAdress
     * @param properties
     * @param isVideoSetting
     */
    private void getServerConf(final String serverAdress, String confServerAdress, final Properties properties,
                               final boolean isVideoSetting) {

        try {
            // The full request URL is the server address followed by the config path. The path
            // already carries the company prefix when the saved domain is the proxy one.
            final String confServerAdres = serverAdress + confServerAdress;
            // The client version, platform and model ask the server for the config that matches
            // this build. The model is video for the video settings and all otherwise.
            Map<String, String> params = new HashMap<String, String>();
            params.put("clientversion", PubShareConfigure.versionNum);
            params.put("clienttype", "android");
            //isVideoSetting 是属于视频还是普通的类型
            //视频获取clientmodel=video
            if (isVideoSetting)
                params.put("clientmodel", "video");
            else
                params.put("clientmodel", "all");

            //配置文件下载地址
            final String adressIpUrl = SRBusinessUtils.getServerConfigUrl(serverAdress);
            // The check runs on the joined URL. An address that fails it goes straight to the
            // bundled file without any request.
            if (!StringUtil.isIP(confServerAdres)) {
                log.E("......loadProperties......getServerConf......ip地址错误，走本地配置文件.....");
                getLocalSRhuiJianProperties(properties, isVideoSetting);
                return;
            } else {
                log.E("......loadProperties......getServerConf..wwwwwww...." +
                        "confServerAdress: " + confServerAdres + "   adressIpUrl:" + adressIpUrl);

            }

            // The request is asynchronous, so this method returns before any settings are applied.
            // Each failure path below loads the bundled file instead.
            OkHttpUtils.post()
                    .url(confServerAdres)
                    .params(params)
                    .build()
                    .execute(new GenericsCallback<ConfProPertiesBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            log.E("......loadProperties......getServerConf.....onError.....getMessage:" +
                                    e.getMessage());
                            getLocalSRhuiJianProperties(properties, isVideoSetting);
                        }

                        @Override
                        public void onResponse(ConfProPertiesBean jsonBean, int i) {
                            log.E("......loadProperties......getServerConf......onResponse..." +
                                    "jsonBean:" + GsonUtil.gsonString(jsonBean));
                            try {

                                // An answer with no download URL means the bundled file is used.
                                if (jsonBean == null || jsonBean.url == null || jsonBean.url.equals("")) {
                                    //加载本地配置文件
                                    getLocalSRhuiJianProperties(properties, isVideoSetting);
                                } else {
                                    //请求地址的相应网络文件
                                    String downLoadUrl = SRBusinessUtils.downLoadUrl(mContext, jsonBean.url, adressIpUrl);
                                    // The download URL is built by the helper from the server's
                                    // answer and the configured address.
                                    log.E("......loadProperties......getServerConf....end.." +
                                            "onResponse.......downLoadUrl: " + downLoadUrl);

                                    // The settings file itself is fetched with a plain GET on the
                                    // shared OkHttp client, outside the POST helper.
                                    Request request = new Request.Builder().url(downLoadUrl).build();

                                    // This second call is also asynchronous, so the settings are
                                    // applied on an OkHttp callback thread.
                                    OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(
                                            new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    getLocalSRhuiJianProperties(properties, isVideoSetting);
                                                    log.E("......loadProperties......getServerConf.....onFailure" +
                                                            "...e:" + e.getMessage());
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    try {
                                                        // The stream comes from the response body and is
                                                        // released by closing the response in finally.
                                                        InputStream inputStream = null;
                                                        String app_id = "";
                                                        inputStream = response.body().byteStream();
                                                        // The download is loaded into the same Properties
                                                        // object that was passed in, which a later fallback
                                                        // can add to.
                                                        properties.load(inputStream);
                                                        // A marker key decides whether the download is a
                                                        // real settings file: isSupportIM for the video
                                                        // file, appId for the other one.
                                                        if (isVideoSetting) {
                                                            app_id = properties.getProperty("isSupportIM");
                                                            log.E("......loadProperties......getServerConf...onResponse00..." +
                                                                    "serverAdress:" + app_id);
                                                            // No marker means the bundled file is loaded on top
                                                            // of what was downloaded, and getProperties then
                                                            // runs on the merged set.
                                                            if (app_id == null || app_id.equals(""))
                                                                getLocalSRhuiJianProperties(properties, isVideoSetting);
                                                            else
                                                                getProperties(properties, isVideoSetting);
                                                        } else {
                                                            app_id = properties.getProperty("appId");
                                                            log.E("......loadProperties......getServerConf...onResponse11..." +
                                                                    "app_id:" + app_id);
                                                            // Same rule for the non-video file: an empty appId
                                                            // means the download is not applied as it is.
                                                            if (app_id == null || app_id.equals(""))
                                                                getLocalSRhuiJianProperties(properties, isVideoSetting);
                                                            else
                                                                getProperties(properties, isVideoSetting);
                                                        }

                                                    } catch (Exception e) {
                                                        // A read or parse error in the download also falls
                                                        // back to the bundled file.
                                                        log.E("......loadProperties......getServerConf...Exception00" +
                                                                "...e:" + e.getMessage());
                                                        getLocalSRhuiJianProperties(properties, isVideoSetting);
                                                        e.printStackTrace();
                                                    } finally {
                                                        // The response is closed whether parsing worked or
                                                        // not, which frees the connection for reuse.
                                                        response.close();
                                                    }
                                                }
                                            }
                                    );
                                }

                            } catch (Exception e) {
                                // Errors thrown while handling the first answer, including while
                                // building the download request, fall back to the bundled file.
                                log.E("......loadProperties......getServerConf..Exception11" +
                                        "...e:" + e.getMessage());
                                getLocalSRhuiJianProperties(properties, isVideoSetting);
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Errors thrown before the POST is sent, such as while building the URL helper values,
            // also fall back to the bundled file.
            log.E("......loadProperties......getServerConf..Exception22" +
                    "...e:" + e.getMessage());
            getLocalSRhuiJianProperties(properties, isVideoSetting);
            e.printStackTrace();
        }
    }

    /**
     * @param serverAdress
     * @param secretKey
     * @param accessToken
     * @Description 获取服务器restful版本，成功返回RestfulVersioSuccess对象
     */
    private void getServerVersion(final String serverAdress, String secretKey, final String accessToken, final String companyId,
                                  final String urlPath, final RouterCallBack mCallBack) {

        try {
            // Checks run in order, secret key first and then address. Each empty value ends in
            // onErrors with its own code, which also resets the stored version to the default.
            if (!(secretKey == null)
                    && !secretKey.equals("")) {

                if (!(serverAdress == null)
                        && !serverAdress.equals("")) {

                    // The version endpoint is the server address plus the path given by the
                    // caller.
                    final String url = serverAdress + urlPath;
                    Map<String, String> mapParam = new HashMap<String, String>();
                    mapParam.put("secretKey", secretKey);
                    //有companyId时传companyID，否则传token
                    if (!TextUtils.isEmpty(companyId)) {
                        // With a company ID the request authenticates by company. Without one it
                        // sends the access token, which is the case for the first request from
                        // loadRestfulVersion.
                        mapParam.put("companyID", companyId);
                        log.E("....loadRestfulVersion..1010...setVersion." +
                                "...URL: " + url + "?secretKey=***" + "&companyID=" + companyId);
                    } else {
                        mapParam.put("token", accessToken);
                        log.E("....loadRestfulVersion.11111...setVersion....URL: " + url + "?secretKey=***" + "&token=***");
                    }

                    //判断ip地址是否符合规定的
                    if (!StringUtil.isIP(url)) {
                        // An address that fails the IP check fails at once, without falling back
                        // to the proxy.
                        log.E("....loadRestfulVersion...121212.....ip地址是否包含特殊字符...");
                        onPostError(AppConfigure.ExcCode.getServerVersion_request_server_fail,
                                BaseConfigure.prefix.AppPrefix, "", mCallBack);

                        // Outside box devices, the default version, this domain and an empty
                        // company are saved, so later reads have values. On a box, nothing is
                        // saved.
                        if (!PlatFormTypeUtil.isBox()) {
                            //默认v2,返回错误
                            ShareUtil.getInstance().setRestfulVersion(mContext, defaultServer);
                            ShareUtil.getInstance().setDoMain(mContext, serverAdress);
                            ShareUtil.getInstance().setLoginCompanyID(mContext, "");
                        }
                        return;
                    }

                    //请求版本
                    OkHttpUtils.post()
                            .url(url)
                            .params(mapParam)
                            .build()
                            .connTimeOut(10000L)
                            .execute(new GenericsCallback<RestfulVersionBean>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Any message without "404", including a null message, counts
                                    // as a connection failure. For example, "HTTP 404" goes to
                                    // onErrors, while a timeout message goes to the proxy logic
                                    // below.
                                    String message = e.getMessage();
                                    boolean isNotConnect = false;
                                    if ((message == null || message.indexOf("404") <= -1)) {
                                        isNotConnect = true;
                                    }
                                    log.E("....loadRestfulVersion..131313.onError...setVersion.错误...111.." + message + "  isNotConnect: " + isNotConnect);
                                    //服务器连接失败
                                    if (isNotConnect) {
                                        log.E("....loadRestfulVersion..141414.onError....服务器连接失败");
                                        // First connection failure: with no proxy, a failure is
                                        // reported and defaults are saved. With a proxy, the flag
                                        // is set and the same request is repeated against
                                        // proxyDomain. The retry passes the saved companyID field,
                                        // so it sends the company instead of the token.
                                        if (!isProxy) {
                                            //如果本地连接不是代理地址，则可以尝试获取代理地址，如果本地连接是代理地址，将不进行二次代理
                                            if (StringUtil.isEmptyOrNull(proxyDomain)) {
                                                //没有代理地址，返回错误
                                                onPostError(AppConfigure.ExcCode.getServerVersion_request_server_fail,
                                                        BaseConfigure.prefix.AppPrefix, "", mCallBack);

                                                // Same saving rule as the IP check failure: skipped
                                                // on box devices.
                                                if (!PlatFormTypeUtil.isBox()) {
                                                    //默认v2,返回错误
                                                    ShareUtil.getInstance().setRestfulVersion(mContext, defaultServer);
                                                    ShareUtil.getInstance().setDoMain(mContext, serverAdress);
                                                    ShareUtil.getInstance().setLoginCompanyID(mContext, "");
                                                }

                                            } else {
                                                // Setting the flag before the retry is what lets a
                                                // second connection failure take the branch that
                                                // ends the chain.
                                                isProxy = true;
                                                log.E("....loadRestfulVersion......161616....开始走代理.....proxyDomain:" + proxyDomain);
                                                //本次重走代理
                                                getServerVersion(proxyDomain, secretKey, accessToken, companyID, urlPath, mCallBack);
                                            }

                                        } else {
                                            //只能代理一次，为防止死循环
                                            isProxy = false;
                                            // A connection failure during the proxy retry ends the
                                            // chain. The flag is cleared and a generic failure is
                                            // reported.
                                            onPostError(AppConfigure.ExcCode.getServerVersion_request_server_fail,
                                                    BaseConfigure.prefix.AppPrefix, "", mCallBack);
                                        }
                                    } else {
                                        // 404 path: onErrors treats this code as a success with
                                        // the default version.
                                        onErrors(ErrConfigure.Version.GET_VERSION_REQUEST_FAIL,
                                                BaseConfigure.prefix.AppPrefix, "", mContext, serverAdress, companyId, mCallBack);
                                    }

                                }

                                @Override
                                public void onResponse(RestfulVersionBean jsonBean, int i) {
                                    // A null body is only logged, and no callback is made.
                                    log.E("....loadRestfulVersion...onResponse.191919.." + "jsonBean:" + jsonBean);
                                    if (jsonBean != null) {
                                        try {
                                            // An empty code also ends without a callback. Only
                                            // "200" counts as success.
                                            String codeStr = jsonBean.code;
                                            if (!StringUtil.isEmptyOrNull(codeStr)) {
                                                if (codeStr.equals("200")) {
                                                    //保持版本
                                                    String version = "";
                                                    // A 200 without data or version leaves version
                                                    // empty. setRestfulVersion then stores the default
                                                    // and sends no success.
                                                    if (jsonBean.data != null) {
                                                        version = jsonBean.data.version;
                                                        if (!StringUtil.isEmptyOrNull(version)) {
                                                            //version正常返回，改变version
                                                            serverConfigureDao.setRestfulVersion(mContext, version);
                                                        }
                                                    }
                                                    //保存版本，服务器地址变化时断开长连接
                                                    setRestfulVersion(mContext, version, serverAdress, companyId, mCallBack);
                                                    //网络请求只能使用一次，使用后设置成false。重走代理后，不再使用代理
                                                    isProxy = false;

                                                } else {
                                                    // Non-200 answer: the server's errorCode with the
                                                    // API prefix when present, otherwise a private
                                                    // exception code.
                                                    if (jsonBean.errorCode == null) {
                                                        onErrors(AppConfigure.ExcCode.getVerion_Exception,
                                                                BaseConfigure.prefix.APrivate, "", mContext, serverAdress, companyId, mCallBack);
                                                    } else {
                                                        // A non-numeric errorCode throws here and is
                                                        // reported by the catch below as a number-format
                                                        // error.
                                                        onErrors(Integer.parseInt(jsonBean.errorCode),
                                                                BaseConfigure.prefix.ApiPrefix, "", mContext, serverAdress, companyId, mCallBack);
                                                    }
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            // Like every onErrors call, this clears isProxy, so a
                                            // later load starts without the proxy flag.
                                            onErrors(AppConfigure.ExcCode.getVerion_NumberFormatException,
                                                    BaseConfigure.prefix.APrivate, "", mContext, serverAdress, companyId, mCallBack);
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                } else {
                    //服务器地址为空
                    onErrors(ErrConfigure.Version.GET_VERSION_URL_IS_NULL,
                            BaseConfigure.prefix.AppPrefix, "", mContext, serverAdress, companyId, mCallBack);
                    // onErrors has already reported or stored the default, so nothing else runs.
                    return;
                }

            } else {
                //secretKey为空
                onErrors(ErrConfigure.Version.GET_VERSION_SECRETKEY_IS_NULL,
                        BaseConfigure.prefix.AppPrefix, "", mContext, serverAdress, companyId, mCallBack);
                // Same as the empty-address case, but with the secret-key error code.
                return;
            }


        } catch (Exception e) {
            // Anything thrown while building or sending the request is reported through onErrors
            // as a generic exception, with the private prefix.
            onErrors(AppConfigure.ExcCode.getVerion_Exception,
                    BaseConfigure.prefix.APrivate, "", mContext, serverAdress, companyId, mCallBack);
            e.printStackTrace();
        }
    }

    /**
     * @Description 获取本地服务器地址
     */
    @Override
    public ServerConfigureEntry getLocalServerDoMain() {
        // Returns null before init.
        if (serverConfigureDao != null)
            return serverConfigureDao.getLocalServerDoMain(mContext);
        return null;
    }

    /**
     * Messages sent to this service are ignored.
     */
    @Override
    public void handerMessage(String mss, String key) {

    }

    @Override
    public void init(Context mContext) {
        // The context is kept for later calls, including asynchronous callbacks. The DAO singleton
        // is fetched only on the first init.
        this.mContext = mContext;
        if (serverConfigureDao == null)
            serverConfigureDao = SRServerConfigureDaoimpl.getInstance();
    }


    @Override
    public void loadHuiJianProperties(String seriveName, Context context, boolean isVideoSetting) {
        // A new Properties for each load, shared by the server download and any fallback to the
        // bundled file.
        Properties properties = new Properties();
        //url为空或null，获取本地配置文件属性配置
        if (StringUtil.isEmptyOrNull(seriveName)) {
            log.E(".....loadProperties.........获取本地的配置文件......video:" + isVideoSetting);
            getLocalSRhuiJianProperties(properties, isVideoSetting);
        } else {
            // The config path is built from the context saved by init, not from the context
            // argument. It gets the company prefix when the saved domain is the proxy one.
            String confServerAdress = getConfServerAdress(mContext);
            //获取服务器配置文件属性
            getServerConf(seriveName, confServerAdress, properties, isVideoSetting);
        }


    }

    @Override
    public void loadRestfulVersion(final String doMain, String secretKey, final String accessToken,
                                   String companyId, String urlPath, final RouterCallBack mCallBack) {
        // Before init this returns without calling back.
        if (serverConfigureDao == null)
            return;
        //服务器为空
        if (StringUtil.isEmptyOrNull(doMain)) {
            // The flag records whether a server address is currently configured.
            ServerBusinessConfigure.isSetServer = false;
            onPostError(AppConfigure.ExcCode.loadRestfulVersion_domian_is_null,
                    BaseConfigure.prefix.APrivate, "", mCallBack);
            return;
        } else
            ServerBusinessConfigure.isSetServer = true;
        // Kept for the proxy retry in getServerVersion, which reads the field rather than a
        // parameter.
        this.companyID = companyId;
        // SRBusinessUtils splits doMain into its proxy and local parts. This method only validates
        // and stores the results.
        proxyDomain = SRBusinessUtils.getProxyDomain(doMain);
        final String localDomain = SRBusinessUtils.getLocalDomain(doMain);

        log.E("....loadRestfulVersion...11..localDomain: " + localDomain + " proxyDomain: " + proxyDomain + " companyId: " + companyId);
        //先存储localDomain，localDomain不合法，将不进行代理处理
        if (SRBusinessUtils.isUrlPort(localDomain)) {
            // The local domain is saved before any request, so it stays saved even if the version
            // lookup fails.
            log.E("....loadRestfulVersion..33..loadRestfulVersion....localDomain:保存.....localDomain:" + localDomain);
            serverConfigureDao.updateLocalDomain(mContext, localDomain);
            // A valid proxy domain is saved together with the company ID given here.
            if (SRBusinessUtils.isUrlPort(proxyDomain)) {
                log.E("....loadRestfulVersion.77...loadRestfulVersion....proxyDomain: 符合规则保存proxyDomain,companyId" + proxyDomain + "..............." + companyID);
                serverConfigureDao.updateProxyDomain(mContext, proxyDomain, companyID);
            } else {
                log.E("....loadRestfulVersion.44...loadRestfulVersion....proxyDomain: 代理不符合规则，不保存...1");
                // A proxy part that is present but invalid aborts the whole call before any
                // request. An empty proxy part clears the saved proxy and company.
                if (!StringUtil.isEmptyOrNull(proxyDomain)) {
                    log.E("....loadRestfulVersion..55..loadRestfulVersion....proxyDomain: 不保存, 返回错误...2");
                    onPostError(ErrConfigure.Version.SET_PROXY_IP_FORMAT_ERROR,
                            BaseConfigure.prefix.AppPrefix, "代理服务器格式错误", mCallBack);
                    return;
                } else {
                    log.E("....loadRestfulVersion..66...loadRestfulVersion....proxyDomain:保存, 代理保存为空");
                    //代理置为空
                    serverConfigureDao.updateProxyDomain(mContext, "", "");
                }
            }
        } else {
            log.E("....loadRestfulVersion.22...loadRestfulVersion....localDomain: 不保存, 返回错误");
            // An invalid local part stops the call before anything is saved.
            onPostError(ErrConfigure.Version.SET_LOCAL_IP_FORMAT_ERROR,
                    BaseConfigure.prefix.AppPrefix, "服务器格式错误", mCallBack);
            return;
        }
        // The first request goes to the local domain with an empty company, so it authenticates by
        // token. The company ID is sent only on the proxy retry.
        getServerVersion(localDomain, secretKey, accessToken, "", urlPath, mCallBack);

    }

    /**
     * True only when the saved successful domain equals the saved proxy domain and the local
     * domain is missing or different. For example, success A, proxy A and local B gives true,
     * while local A gives false. Before init it returns false.
     */
    @Override
    public boolean isProxy() {
        //代理地址与正确连接地址对比
        if (serverConfigureDao!=null){
            String sharePreferDoMain = serverConfigureDao.getSharePreferDoMain(mContext);
            String proxyDomain = ShareUtil.getInstance().getProxyDomain(mContext);
            String localDomain = ShareUtil.getInstance().getLocalDomain(mContext);
            log.E(".....isProxy...isProxyDoMain....真正成功的doMain:" + sharePreferDoMain
                    + " 代理的doMain:" + proxyDomain + " localDoMain: " + localDomain);
            //1.真正成功连接的地址要与代理地址相同
            if (sharePreferDoMain!=null
                && proxyDomain!=null
                && sharePreferDoMain.equals(proxyDomain)
                ){
                //2.本地连接地址与代理地址不同时为代理
                if (localDomain==null
                    || !localDomain.equals(proxyDomain)){
                    // A local domain equal to the proxy one means the connection does not go
                    // through a separate proxy.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getLoginCompanyID(Context mContext) {
        // Requires init to have run, since the DAO is used directly here.
        return serverConfigureDao.getLoginCompanyID(mContext);
    }

    @Override
    public void checkEnterpriseCode(final String doMain, String appId, final String enterpriseCode, final RouterCallBack callBack) {
        // Each missing input returns without calling back, so the callback is not invoked for
        // empty arguments.
        if (StringUtil.isEmptyOrNull(doMain))
            return;

        if (StringUtil.isEmptyOrNull(appId))
            return;

        if (StringUtil.isEmptyOrNull(enterpriseCode))
            return;
        
        String companyId = "";
        // When the app is connected through the proxy, the saved company ID must be sent. If none
        // is saved, the check is skipped without a callback.
        if (SRBusinessUtils.isProxyDoMain(mContext)){
            companyId = serverConfigureDao.getLoginCompanyID(mContext);
            if (StringUtil.isEmptyOrNull(companyId))
                return;
        }

        try {
            Map<String, String> mapParam = new HashMap<String, String>();
            mapParam.put("appId", appId);
            // Outside proxy mode the company ID is sent empty.
            mapParam.put("companyID", companyId);
            mapParam.put("corporationCode", enterpriseCode);
            log.E("...checkEnterpriseCode............." +
                    "appId:" + appId + "  companyId：" + companyId + "  companyCode:" + enterpriseCode);

            // The endpoint is the given domain plus a fixed path, with no REST version in it.
            String url = doMain + "/user/checkCertcode";
            OkHttpUtils.post()
                    .url(url)
                    .params(mapParam)
                    .build()
                    .connTimeOut(10000L)
                    .execute(new GenericsCallback<CertcodeBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            log.E("......checkEnterpriseCode.....onError.....getMessage:" +
                                    e.getMessage());
                            //保存企业码
                            if (serverConfigureDao != null)
                                serverConfigureDao.setCorporationCode(mContext, enterpriseCode);

                            // A network failure still saves the entered enterprise code, and then
                            // reports error 100.
                            callBack.onRouterCallBackError(new RouterError(100, ""));
                        }

                        @Override
                        public void onResponse(CertcodeBean jsonBean, int i) {
                            log.E("..checkEnterpriseCode.........." +
                                    "onResponse..." + jsonBean);


                            //保存企业码
                            if (serverConfigureDao != null)
                                serverConfigureDao.setCorporationCode(mContext, enterpriseCode);

                            // The code is saved before the body is inspected, so it is stored even
                            // when the answer is empty or an error.
                            if (jsonBean == null) {
                                callBack.onRouterCallBackError(new RouterError(100, ""));
                                return;
                            }

                            String codeStr = jsonBean.code;
                            // Success when the code matches the configured success code. The whole
                            // bean goes back to the caller.
                            if (codeStr != null && codeStr.equals(ServerBusinessConfigure.Certcode.HTTP_SUCCESS_CODE)) {

                                callBack.onRouterCallBackResult(mContext, 200,
                                        jsonBean);
                            } else {
                                try {
                                    // Otherwise the errorCode takes precedence over code. A
                                    // non-numeric or null value makes valueOf throw, and the catch
                                    // reports 100.
                                    if (jsonBean.errorCode == null)
                                        callBack.onRouterCallBackError(new RouterError(Integer.valueOf(codeStr), ""));
                                    else
                                        callBack.onRouterCallBackError(new RouterError(Integer.valueOf(jsonBean.errorCode), ""));
                                } catch (NumberFormatException e) {
                                    callBack.onRouterCallBackError(new RouterError(100, ""));
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Errors thrown while building or sending the request also report 100.
            callBack.onRouterCallBackError(new RouterError(100, ""));
            e.printStackTrace();
        }
    }
}
