/*
 * Carries a third-party app's name, icon URL, small icon URL and a return code. parseData reads
 * the three strings from JSON with fastjson, and getJsonData writes the same three keys back. The
 * SerializedName annotations give Gson the same keys. parseData never fills returnCode, so it
 * stays 0 unless the setter or Gson sets it.
 */
package ak.im.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

public class ThirdAppInfo {
    public static final String ICON_URL="icon_url";
    public static final String APP_NAME="app_name";
    public static final String RETURN_CODE="return_code";
    public static final String SMALL_ICON_URL="small_icon_url";
    @SerializedName(RETURN_CODE)
    int returnCode;
    @SerializedName(APP_NAME)
    String appName;
    @SerializedName(ICON_URL)
    String appLogo;
    @SerializedName(SMALL_ICON_URL)
    String smallAppLogo;

    /**
     * 返回第三方 APP真正的数据（除去errorCode)
     */
    public static ThirdAppInfo parseData(String json) {
        // Null or empty input returns null before any parsing is tried.
        if(TextUtils.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject=null;

        // A parse failure is caught and printed, which leaves jsonObject null, so the check below
        // returns null instead of throwing.
        try {
            jsonObject=JSON.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(jsonObject==null) {
            return null;
        }

        ThirdAppInfo thirdAppInfo=new ThirdAppInfo();

        // A key that is absent from the JSON leaves its field null.
        thirdAppInfo.appName=jsonObject.getString(APP_NAME);
        thirdAppInfo.appLogo=jsonObject.getString(ICON_URL);
        thirdAppInfo.smallAppLogo=jsonObject.getString(SMALL_ICON_URL);

        return thirdAppInfo;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Writes exactly the keys parseData reads, so parseData(getJsonData()) gives back the name and
     * both icon URLs.
     */
    public String getJsonData() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put(APP_NAME, appName);
        jsonObject.put(ICON_URL, appLogo);
        jsonObject.put(SMALL_ICON_URL, smallAppLogo);
        return jsonObject.toJSONString();
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getSmallAppLogo() {
        return smallAppLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setSmallAppLogo(String smallAppLogo) {
        this.smallAppLogo = smallAppLogo;
    }

    @Override
    public String toString() {
        return "ThirdAppInfo{" +
                "returnCode=" + returnCode +
                ", appName='" + appName + '\'' +
                ", appLogo='" + appLogo + '\'' +
                ", smallAppLogo='" + smallAppLogo + '\'' +
                '}';
    }
}
