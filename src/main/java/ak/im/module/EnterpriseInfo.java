/*
 * Holds one enterprise's settings as public fields and converts them to and from a JSON object.
 * The key names come from the static JSON_* strings, so toJsonString output can be read back by
 * loadEnterpriseInfo. Reading tolerates gaps: the four storage fields may fail on their own, and a
 * failure among the earlier fields still returns what was read so far.
 */
package ak.im.module;

import app.im.utils.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class EnterpriseInfo {
    /**
     * These keys are shared by toJsonString and loadEnterpriseInfo and are not final, so changing
     * one changes writing and reading together.
     */
    public static String JSON_ID_KEY = "id";
    public static String JSON_ENTERPRISE_NAME_KEY = "name";
    public static String JSON_ENTERPRISE_DESC_KEY = "desc";
    public static String JSON_ENTERPRISE_LOGO_URL_KEY = "logo_url";
    public static String JSON_ENTERPRISE_ISFIXEDWANIP_KEY = "is_fix";
    public static String JSON_DISCOVER_SERVER_IP_KEY = "ip";
    public static String JSON_DISCOVER_SERVER_PORT_KEY = "port";
    public static String JSON_TIMESTAMP_KEY = "time";
    public static String JSON_CLOUD_VENDOR_KEY = "cloud_vendor";
    public static String JSON_UPLOADURL_KEY = "upload_url";
    public static String JSON_DOWNLOADURLPREFIX_KEY = "download_prefix";
    public static String JSON_FILEBUCKETNAME_KEY = "file_bucket_name";

    static String TAG = "EnterpriseInfo";

    public String enterpriseID;
    public String enterpriseName;
    public String enterpriseDescription;
    public String enterpriseLogoUrl;
    public String isFixedWanIP;
    public String discoverServerIP;
    public String discoverServerPort;

    public String cloudVendor;
    public String uploadUrl;
    public String downloadUrlPrefix;
    public String fileBucketName;

    /**
     * Written under the time key. EnterpriseConfig picks the entry with the largest value as
     * current.
     */
    public long chooseTimestamp;

    /**
     * Only the ID is set; every other field stays null or 0 until filled.
     */
    public EnterpriseInfo(String id){
        this.enterpriseID = id;
    }

    public String toJsonString(){
        JSONObject object = new JSONObject();
        object.put(JSON_ID_KEY,this.enterpriseID);
        object.put(JSON_ENTERPRISE_NAME_KEY,this.enterpriseName);
        object.put(JSON_ENTERPRISE_DESC_KEY,this.enterpriseDescription);
        object.put(JSON_ENTERPRISE_LOGO_URL_KEY,this.enterpriseLogoUrl);
        object.put(JSON_ENTERPRISE_ISFIXEDWANIP_KEY,this.isFixedWanIP);
        object.put(JSON_DISCOVER_SERVER_IP_KEY,this.discoverServerIP);
        object.put(JSON_DISCOVER_SERVER_PORT_KEY,this.discoverServerPort);
        object.put(JSON_TIMESTAMP_KEY,this.chooseTimestamp);
        object.put(JSON_CLOUD_VENDOR_KEY, cloudVendor);
        object.put(JSON_UPLOADURL_KEY, uploadUrl);
        object.put(JSON_DOWNLOADURLPREFIX_KEY,downloadUrlPrefix);
        object.put(JSON_FILEBUCKETNAME_KEY,fileBucketName);
        return object.toJSONString();
    }
    /**
     * key holds JSON text, not a lookup key. A parse failure or a null parse result gives null,
     * because no info object exists yet.
     */
    public static EnterpriseInfo loadEnterpriseInfo(String key){
        EnterpriseInfo entInfo = null;
        try {
            JSONObject object = JSON.parseObject(key);
            if(object != null){
                String id = object.getString(JSON_ID_KEY);
                entInfo = new EnterpriseInfo(id);
                entInfo.enterpriseName = object.getString(JSON_ENTERPRISE_NAME_KEY);
                entInfo.enterpriseDescription = object.getString(JSON_ENTERPRISE_DESC_KEY);
                entInfo.enterpriseLogoUrl = object.getString(JSON_ENTERPRISE_LOGO_URL_KEY);
                entInfo.isFixedWanIP = object.getString(JSON_ENTERPRISE_ISFIXEDWANIP_KEY);
                entInfo.discoverServerIP = object.getString(JSON_DISCOVER_SERVER_IP_KEY);
                entInfo.discoverServerPort = object.getString(JSON_DISCOVER_SERVER_PORT_KEY);
                // getLong yields a Long; if that is null, unboxing into the long field throws and
                // control jumps to the outer catch. chooseTimestamp then stays 0 and only the
                // fields above are set.
                entInfo.chooseTimestamp = object.getLong(JSON_TIMESTAMP_KEY);

                // The four storage fields are read in their own try, so a failure here leaves some
                // of them null but still returns the info.
                try {
                    entInfo.cloudVendor = object.getString(JSON_CLOUD_VENDOR_KEY);
                    entInfo.uploadUrl = object.getString(JSON_UPLOADURL_KEY);
                    entInfo.downloadUrlPrefix = object.getString(JSON_DOWNLOADURLPREFIX_KEY);
                    entInfo.fileBucketName = object.getString(JSON_FILEBUCKETNAME_KEY);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return entInfo;
            }else {
                Logger.w(TAG,"json obj is null:"+key);
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
            // a partly filled info is still returned
            return entInfo;
        }
    }

    @Override
    public String toString() {
        // Lists every field, with chooseTimestamp last and unquoted; EnterpriseConfig logs this
        // text for each entry it loads.
        return "EnterpriseInfo{" +
                "enterpriseID='" + enterpriseID + '\'' +
                ", enterpriseName='" + enterpriseName + '\'' +
                ", enterpriseDescription='" + enterpriseDescription + '\'' +
                ", enterpriseLogoUrl='" + enterpriseLogoUrl + '\'' +
                ", isFixedWanIP='" + isFixedWanIP + '\'' +
                ", discoverServerIP='" + discoverServerIP + '\'' +
                ", discoverServerPort='" + discoverServerPort + '\'' +
                ", cloudVendor='" + cloudVendor + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", downloadUrlPrefix='" + downloadUrlPrefix + '\'' +
                ", fileBucketName='" + fileBucketName + '\'' +
                ", chooseTimestamp=" + chooseTimestamp +
                '}';
    }
}
