/*
 * A routed service, registered under "/srbusiness/srliving/service", that sends live-record
 * parameters to the server. init stores the Context that is later handed back on success.
 * getLivingRecord fills a parameter map through HttpLivingServiceImplFactory and logs an
 * equivalent query URL. It then posts the map asynchronously with OkHttpUtils to domain +
 * "/live/terWatchIt". The caller learns the outcome only through RouterCallBack, as either a
 * numeric RouterError or a success result.
 */
package org.fenratia.huijian.business.srliving.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.OkHttpUtils;
import com.fenratia.srpaas.common.http.okhttp.callback.GenericsCallback;
import com.fenratia.srpaas.common.http.okhttp.callback.JsonGenericsSerializator;

import java.util.HashMap;

import okhttp3.Call;

import org.fenratia.huijian.business.srliving.bean.LivingRecordBean;
import org.fenratia.huijian.business.srliving.util.HttpLivingServiceImplFactory;
import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.callback.RouterError;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service.ISRLivingBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.contant.SRLoginBusinessConfigure;

@Route(path = "/srbusiness/srliving/service")
public class SRLivingBusinessServiceImpl  implements ISRLivingBusinessService {

    SRLog log = new SRLog(SRLivingBusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Set by init and null until init runs. This value is what onRouterCallBackResult receives on
     * success.
     */
    private Context mContext;
    /**
     * 初始化
     */
    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void handerMessage(String type, String msg) {
    }

    @Override
    public void getLivingRecord(String domain, String appId, String token, String confId, String liveId, String clientType, final RouterCallBack callback) {
        log.E("getLivingRecord....appId:"+ appId + "  domain:"+domain + "  confId:" + confId+ " liveId: "+liveId + " clientType: "+ clientType);
        HashMap<String, String> map = new HashMap<>();
        // The factory fills the map in place. Its entries become both the logged query string and
        // the POST form parameters.
        HttpLivingServiceImplFactory.getLivingRecordParam(map,  domain,  appId,  token,  confId, liveId, clientType);
        try {
            // This URL, with its '?' and query string, is built only for the log line below. The
            // actual request posts the map to the path without a query.
            String url = domain + "/live/terWatchIt?";
            // count starts at the map size and drops after each key, so only the first key is
            // appended without a leading '&'. For keys a and b this gives domain +
            // "/live/terWatchIt?a=..&b=..". HashMap iteration order is unspecified, so key order
            // can vary between runs.
            int count = map.size();
            for(String key: map.keySet()){
                log.E("观看直播记录 count:"+count+" key= "+key+" and value= " + map.get(key));
                if(count == map.size()){
                    url = url + key + "=" + map.get(key);
                }else{
                    url = url + "&"+ key + "=" + map.get(key);
                }
                count--;
            }
            log.E("观看直播记录：utl:::" + url);
            OkHttpUtils.post()
                    .url(domain + "/live/terWatchIt")
                    .params(map)
                    .build()
                    .execute(new GenericsCallback<LivingRecordBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Failures reported by the HTTP layer become error code 2, carrying
                            // the exception message.
                            callback.onRouterCallBackError(new RouterError(2, e.getMessage()));
                        }

                        @Override
                        public void onResponse(LivingRecordBean response, int id) {
                            if (response == null) {
                                // A null parsed body is reported as error 100.
                                callback.onRouterCallBackError(new RouterError(100, "直播记录失败"));
                                return;
                            }
                            log.E("HttpLivingServiceImplFactory.....getLivingRecord=" + response.errorCode);
                            // Both a null code and the success code fall through to the success
                            // branch. Any other code is reported as an error.
                            if (response.code != null && !response.code.equals(SRLoginBusinessConfigure.HttpCode.HTTP_SUCCESS_CODE)) {
                                String code = response.code;
                                try {
                                    // When errorCode is present it takes priority over code as the
                                    // reported number. For example, code "500" with errorCode
                                    // "40001" yields RouterError(40001, "").
                                    if (response.errorCode == null) {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(code), ""));
                                    } else {
                                        callback.onRouterCallBackError(new RouterError(Integer.valueOf(response.errorCode), ""));
                                    }
                                } catch (NumberFormatException e) {
                                    // If the chosen string is not an integer, error 102 is
                                    // reported instead.
                                    callback.onRouterCallBackError(new RouterError(102, "服务器字段错误"));
                                    e.printStackTrace();
                                }
                            } else {
                                // The success branch reports 200 and true whatever else the
                                // response holds.
                                callback.onRouterCallBackResult(mContext, 200, true);
                            }
                        }
                    });
        }catch (Exception e){
            // Only exceptions thrown synchronously while building or starting the request reach
            // this catch and are reported as 102.
            callback.onRouterCallBackError(new RouterError(102, e.getMessage()));
            e.printStackTrace();
        }
    }
}
