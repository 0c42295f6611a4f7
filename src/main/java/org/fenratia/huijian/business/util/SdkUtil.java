package org.fenratia.huijian.business.util;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.InitSdkEntry;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * Starts the meeting SDK for the box and tells the router caller whether it is ready.
 */
public class SdkUtil {
    private static SdkUtil instance;
    private final SRLog log = new SRLog(SdkUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    public static synchronized SdkUtil getInstance() {
        if (instance == null) {
            instance = new SdkUtil();
        }
        return instance;
    }

    /**
     * Initialises the SDK with the entry's settings (the module's configuration without one).
     */
    public void loadInitSdk(Context context, SRPaasSDK sdk, InitSdkEntry entry, RouterCallBack callBack) {
        if (entry != null) {
            sdk.initialize(entry.isSDKFile(), entry.isH264(), entry.getPlatformType(), entry.isUseHardEncode());
        } else {
            sdk.initialize(BaseConfiguration.isSDKFile, BaseConfiguration.isH264, BaseConfiguration.platformType,
                    ToolsVideoUtil.isUseHardEncode());
        }
        log.E("SdkUtil...loadInitSdk...isInitialized:" + sdk.isInitialized());
        setRouterCallBack(context, sdk.isInitialized(), callBack);
    }

    /**
     * Result 200 when the SDK is ready, error 100 when it is not.
     */
    public void setRouterCallBack(Context context, boolean isInit, RouterCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (isInit) {
            callBack.onRouterCallBackResult(context, 200);
        } else {
            callBack.onRouterCallBackError(new RouterError(100, "sdk init failed"));
        }
    }
}
